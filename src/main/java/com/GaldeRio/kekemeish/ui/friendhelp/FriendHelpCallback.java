/*
 * Converts an HTTP response body into T for the app's CommonCallback. The body is read once and
 * must parse as a JSON object. It is then returned as text or mapped by Gson, using the Class or
 * Type given to the constructor.
 */
package com.GaldeRio.kekemeish.ui.friendhelp;

import android.text.TextUtils;

import com.GaldeRio.kekemeish.callback.CommonCallback;
import com.google.gson.GsonBuilder;
import com.lzy.okhttputils.request.BaseRequest;

import java.lang.reflect.Type;

import okhttp3.Response;

import org.json.JSONObject;

public abstract class FriendHelpCallback<T> extends CommonCallback<T> {

	private Class<T> clazz;

	private Type type;

	public FriendHelpCallback(Class<T> clazz) {
		this.clazz = clazz;
	}
	public FriendHelpCallback() {
	}

	public FriendHelpCallback(Type type) {
		this.type = type;
	}

	@Override
	public void onBefore(BaseRequest request) {
		super.onBefore(request);
	}

	@Override
	public T convertSuccess(Response response) throws Exception {
		// The body stream can be consumed only once, so every later step works on this string.
		String body = response.body().string();
		if (TextUtils.isEmpty(body)) {
			throw new NullPointerException();
		}

		Object result = new String(body);
		// Any body that is not a JSON object throws here, even when T is String.
		JSONObject jsonObject = new JSONObject(body);
		String errmsg = jsonObject.optString("msg", "");
		int errno = jsonObject.optInt("code", -1);

		// String.class returns the raw body and a Class takes priority over a Type. After the
		// no-arg constructor both are null, so conversion throws.
		if (clazz != String.class) {
			if (clazz != null) {
				result = new GsonBuilder().serializeNulls().create().fromJson(body, clazz);
			} else {
				if (type != null) {

					result = new GsonBuilder().serializeNulls().create().fromJson(body, type);

				} else {

					throw new NullPointerException();
				}

			}
		}

		return (T) result;
	}
}
