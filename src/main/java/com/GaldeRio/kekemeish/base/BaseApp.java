package com.GaldeRio.kekemeish.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.GaldeRio.kekemeish.greendao.DaoMaster;
import com.GaldeRio.kekemeish.greendao.DaoSession;
import com.GaldeRio.kekemeish.utils.PrintLog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.HttpUrlFetcher;
import com.bumptech.glide.load.model.GenericLoaderFactory;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.stream.StreamModelLoader;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;
import com.lzy.okhttputils.OkHttpUtils;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The application: holds the stored settings (one SharedPreferences file behind static
 * get/put helpers), the local database, the push agent and a few flags that screens hand to each
 * other.
 */
public class BaseApp extends Application {

    /** Name of the SharedPreferences file that holds every stored setting. */
    private static final String SP_NAME = "kekemeish";
    /** Name of the SQLite file of the local database (search history). */
    private static final String DB_NAME = "kekemeish.db";
    /** Umeng alias type under which the account alias ("userName" + store_id) is bound. */
    private static final String ALIAS_TYPE = "kekemeish";

    public static Context mContext;
    public static SharedPreferences sp;
    public static SharedPreferences.Editor editor;

    /** Set when a store was created or deleted, so the store list reloads when shown again. */
    public static boolean isCreateStore = false;
    /** Set when customers were moved to another staff member, so the staff page reloads. */
    public static boolean isChangeStaffCustom = false;
    /** Set after a successful chat login; false means the account was logged out by force. */
    public static boolean isForceExit = false;

    private static DaoSession daoSession;

    /** True while at least one activity of the app is started (visible). */
    public boolean isForeground = false;
    public PushAgent mPushAgent;

    private int startedActivities = 0;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
        sp = getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        editor = sp.edit();
        registerActivityLifecycleCallbacks(new ForegroundTracker());
        initHttp();
        initPush();
        initChat();
    }

    private void initHttp() {
        OkHttpUtils.init(this);
        final HttpUrl backend = backendUrl();
        if (backend == null) {
            return;
        }
        OkHttpUtils.getInstance().addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                return chain.proceed(request.newBuilder().url(toBackend(request.url(), backend)).build());
            }
        });
        // Glide fetches pictures itself, not through OkHttpUtils: send those to the same server.
        Glide.get(this).register(GlideUrl.class, InputStream.class, new ModelLoaderFactory<GlideUrl, InputStream>() {
            @Override
            public ModelLoader<GlideUrl, InputStream> build(Context context, GenericLoaderFactory factories) {
                return new StreamModelLoader<GlideUrl>() {
                    @Override
                    public DataFetcher<InputStream> getResourceFetcher(GlideUrl model, int width, int height) {
                        HttpUrl url = HttpUrl.parse(model.toStringUrl());
                        return new HttpUrlFetcher(url == null ? model : new GlideUrl(toBackend(url, backend).toString()));
                    }
                };
            }

            @Override
            public void teardown() {
            }
        });
    }

    /**
     * The server named by the system property kekemeish.backend (else the environment variable
     * KEKEMEISH_BACKEND), such as http://127.0.0.1:8089, to which every request of the app is
     * sent, keeping path and query. Null when neither is set: the code's own URLs stand.
     */
    private static HttpUrl backendUrl() {
        String value = System.getProperty("kekemeish.backend");
        if (value == null || value.isEmpty()) {
            value = System.getenv("KEKEMEISH_BACKEND");
        }
        if (value == null || value.isEmpty()) {
            return null;
        }
        HttpUrl backend = HttpUrl.parse(value);
        if (backend == null) {
            PrintLog.e("kekemeish.backend is not a URL: " + value);
        }
        return backend;
    }

    private static HttpUrl toBackend(HttpUrl url, HttpUrl backend) {
        return url.newBuilder().scheme(backend.scheme()).host(backend.host()).port(backend.port()).build();
    }

    private void initPush() {
        mPushAgent = PushAgent.getInstance(this);
        // The registration runs in the background; its answer is only logged.
        mPushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                PrintLog.d("push device token: " + deviceToken);
            }

            @Override
            public void onFailure(String s, String s1) {
                PrintLog.e("push register failed: " + s + " " + s1);
            }
        });
    }

    private void initChat() {
        // The chat client must be set up once before LoginChatUtils logs in.
        EMOptions options = new EMOptions();
        options.setAutoLogin(false);
        EMClient.getInstance().init(this, options);
    }

    /**
     * The app instance of the given activity.
     */
    public static BaseApp cast(Activity activity) {
        return (BaseApp) activity.getApplication();
    }

    public static Context getContextObject() {
        return mContext;
    }

    /**
     * Binds the account alias to this device, so pushes sent to the alias arrive here.
     */
    public void setAlias(String alias) {
        mPushAgent.setAlias(alias, ALIAS_TYPE, new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean isSuccess, String message) {
                PrintLog.d("push setAlias " + isSuccess + " " + message);
            }
        });
    }

    /**
     * Removes the binding made by setAlias, so this device gets no more pushes for the account.
     */
    public void deleteAlias(String alias) {
        mPushAgent.deleteAlias(alias, ALIAS_TYPE, new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean isSuccess, String message) {
                PrintLog.d("push deleteAlias " + isSuccess + " " + message);
            }
        });
    }

    /**
     * The session over the local SQLite database, opened on first use.
     */
    public static synchronized DaoSession getDaoInstance() {
        if (daoSession == null) {
            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(mContext, DB_NAME);
            daoSession = new DaoMaster(helper.getWritableDb()).newSession();
        }
        return daoSession;
    }

    /**
     * True until the user has agreed to the privacy terms (stored under "isfirst").
     */
    public static boolean isFirst() {
        return sp.getBoolean("isfirst", true);
    }

    public static void setFirst(boolean first) {
        putBoolean("isfirst", first);
    }

    public static int getInt(String key, int defValue) {
        return sp.getInt(key, defValue);
    }

    public static String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public static long getlong(String key, long defValue) {
        return sp.getLong(key, defValue);
    }

    public static void putInt(String key, int value) {
        editor.putInt(key, value).commit();
    }

    public static void putString(String key, String value) {
        editor.putString(key, value).commit();
    }

    public static void putBoolean(String key, boolean value) {
        editor.putBoolean(key, value).commit();
    }

    public static void putlong(String key, long value) {
        editor.putLong(key, value).commit();
    }

    /**
     * Counts started activities to keep isForeground up to date.
     */
    private class ForegroundTracker implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
            startedActivities++;
            isForeground = true;
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            startedActivities--;
            isForeground = startedActivities > 0;
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
