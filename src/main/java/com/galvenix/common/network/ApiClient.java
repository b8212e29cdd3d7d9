/*
 * Builds and caches the app's Retrofit services on one shared OkHttpClient. The client keeps no
 * cookies, passes every request through BaseUrlInterceptor and then ParamSignInterceptor, uses
 * 30-second timeouts and bypasses any proxy. createService keys each service by interface name
 * plus the current base URL. getRetrofit rebuilds Retrofit whenever ApiConfig.siteHost has
 * changed, so services created after a host switch through refreshBaseUrl target the new host.
 */
package com.galvenix.common.network;

import android.content.Context;
import android.content.Intent;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import com.galvenix.common.utils.AppContext;

import java.net.Proxy;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 访问网络的基类
 */

public class ApiClient {

    /**
     * ServerDialog picks from this list through refreshBaseUrl; until then the host is the
     * setting in ApiConfig.siteHost.
     */
    public static List<String> hostList = new ArrayList<>();

    static {
        // hostIndex starts at 0, so this first entry is picked unless setHostIndex chooses
        // another.
        hostList.add("https://w.company.example/");
        hostList.add("http://10.10.54.62:8080/");
        hostList.add("http://10.10.54.64:8080/");
        hostList.add("http://10.10.54.63:8080/");
        hostList.add("http://192.168.10.12:8080/");
    }

    private static Retrofit retrofit;
    /**
     * Held only in memory by setHostIndex, so it goes back to 0 when the process restarts.
     */
    private static int hostIndex = 0;
    /**
     * Accessed only inside synchronized blocks on itself in createService, since LinkedHashMap has
     * no locking of its own.
     */
    private static final Map<String, Object> serviceCache = new LinkedHashMap<>();

    private static OkHttpClient httpClient = new OkHttpClient.Builder()
            .cookieJar(new CookieJar() {
                // Never assigned, so loadForRequest always returns an empty list.
                private List<Cookie> cookies = null;

                @Override
                public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
                    // 不保存Cookie
                }

                @Override
                public List<Cookie> loadForRequest(HttpUrl url) {
                    if (cookies == null) return new ArrayList<>();
                    return cookies;
                }
            })
            .addInterceptor(new BaseUrlInterceptor())
            .addInterceptor(new ParamSignInterceptor())
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .proxy(Proxy.NO_PROXY)
            .build();

    /**
     * Points siteHost, and so getBaseUrl(), Retrofit and the services created next, at the chosen
     * host.
     */
    public static void refreshBaseUrl() {
        // Reads the index through getHostIndex so an out-of-range index is clamped first.
        ApiConfig.siteHost = ApiClient.hostList.get(getHostIndex(AppContext.getContext().getApplicationContext()));
        ApiConfig.baseUrl = getBaseUrl();
        retrofit = buildRetrofit();
    }


    /**
     * Starts the package's launch intent with FLAG_ACTIVITY_CLEAR_TOP from the application
     * context.
     */
    public static void restartApp() {
        Intent intent = AppContext.getContext().getPackageManager().getLaunchIntentForPackage(
                AppContext.getContext().getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        AppContext.getContext().startActivity(intent);
    }

    public static int getHostIndex(Context context) {
        // Example: with 5 hosts and hostIndex 7, the index becomes 4, the last entry.
        if (hostIndex >= hostList.size()) {
            hostIndex = hostList.size() - 1;
            setHostIndex(context, hostIndex);
        }
        return hostIndex;
    }

    public static void setHostIndex(Context context, int hostIndex) {
        ApiClient.hostIndex = hostIndex;
    }

    private static OkHttpClient getHttpClient() {
        return httpClient;
    }

    @SuppressWarnings("unchecked")
    public static <T> T createService(Class<T> tClass) {
        synchronized (serviceCache) {
            // Adding the base URL to the key makes a host switch miss the cache and create a new
            // service; entries for earlier hosts stay in the map.
            String key = tClass.getName() + getBaseUrl();
            Object service = serviceCache.get(key);
            if (service == null) {
                service = getRetrofit().create(tClass);
                serviceCache.put(key, service);
            }

            return (T) service;
        }
    }

    private static Retrofit buildRetrofit() {
        return new Retrofit.Builder()
                .baseUrl(getBaseUrl())
                .client(getHttpClient())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    /**
     * Built on first use and reused while the base URL stays the same; services are cached by
     * class name plus base URL, so they follow a host change too.
     */
    private static Retrofit getRetrofit() {
        // Double-checked rebuild: the outer check avoids locking in the common case, and the inner
        // one stops two threads from both rebuilding.
        if (retrofit == null || !retrofit.baseUrl().toString().equals(getBaseUrl())) {
            synchronized (Retrofit.class) {
                if (retrofit == null || !retrofit.baseUrl().toString().equals(getBaseUrl())) {
                    retrofit = buildRetrofit();
                }
            }
        }
        return retrofit;
    }

    /**
     * ApiConfig.siteHost with a trailing slash.
     */
    public static String getBaseUrl() {
        return ApiConfig.siteHost.endsWith("/") ? ApiConfig.siteHost : ApiConfig.siteHost + "/";
    }
}
