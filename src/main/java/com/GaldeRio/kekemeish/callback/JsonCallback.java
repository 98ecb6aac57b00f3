package com.GaldeRio.kekemeish.callback;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lzy.okhttputils.exception.IllegalStateException;

import okhttp3.Response;

/**
 * Reads the backend's answer {"code": ..., "msg": ..., "data": ...} into T with Gson. Any code
 * other than 200 becomes an IllegalStateException(code, msg), which CommonCallback routes.
 */
public abstract class JsonCallback<T> extends CommonCallback<T> {

    /** Code of a successful answer. */
    public static final int SUCCESS_CODE = 200;

    private final Class<T> clazz;

    public JsonCallback(Class<T> clazz) {
        this.clazz = clazz;
    }

    @Override
    public T convertSuccess(Response response) throws Exception {
        String body = response.body().string();
        JsonObject json = new JsonParser().parse(body).getAsJsonObject();
        int code = json.has("code") ? json.get("code").getAsInt() : -1;
        if (code != SUCCESS_CODE) {
            JsonElement msg = json.get("msg");
            throw new IllegalStateException(String.valueOf(code),
                    msg == null || msg.isJsonNull() ? "" : msg.getAsString());
        }
        return new Gson().fromJson(json, clazz);
    }
}
