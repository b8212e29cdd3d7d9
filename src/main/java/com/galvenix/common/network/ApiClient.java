package com.galvenix.common.network;

import android.content.Context;
import android.content.Intent;

import c.l;
import c.m_2;
import c.t;
import c.x;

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
     * getHostIndex picks from this list to set siteHost; index 0 is the starting choice.
     */
    public static List<String> hostList = new ArrayList<>();

    static {
        hostList.add("https://w.company.example/");
        hostList.add("http://10.10.54.62:8080/");
        hostList.add("http://10.10.54.64:8080/");
        hostList.add("http://10.10.54.63:8080/");
        hostList.add("http://192.168.10.12:8080/");
    }

    private static Retrofit retrofit;
    private static int hostIndex = 0;
    private static final Map<String, Object> serviceCache = new LinkedHashMap<>();

    /**
     * All services share this one client. The cookie handler drops every cookie it is given. Its
     * cookies field is never assigned, so it hands back an empty list on every request.
     */
    private static x httpClient = new x.a_2()
            .a(new m_2() {
                private List<l> cookies = null;

                @Override
                public void a(t url, List<l> cookies) {
                    // 不保存Cookie
                }

                @Override
                public List<l> a(t url) {
                    if (cookies == null) return new ArrayList<>();
                    return cookies;
                }
            })
            .a(new BaseUrlInterceptor())
            .a(new ParamSignInterceptor())
            .a(30, TimeUnit.SECONDS)
            .b(30, TimeUnit.SECONDS)
            .c(30, TimeUnit.SECONDS)
            .a(Proxy.NO_PROXY)
            .a();

    /**
     * The rebuilt Retrofit still uses the fixed getBaseUrl(), so the chosen host only reaches
     * requests through siteHost and the base_url header. Cached services keep the previous
     * Retrofit, because their key is the class name plus the same base URL.
     */
    public static void refreshBaseUrl() {
        retrofit = buildRetrofit();
        ApiConfig.siteHost = ApiClient.hostList.get(getHostIndex(AppContext.getContext().getApplicationContext()));
        ApiConfig.baseUrl = getBaseUrl();
    }


    public static void restartApp() {
        Intent intent = AppContext.getContext().getPackageManager().getLaunchIntentForPackage(
                AppContext.getContext().getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        AppContext.getContext().startActivity(intent);
    }

    /**
     * An index past the end is clamped to the last entry: with 5 hosts, 7 becomes 4.
     */
    public static int getHostIndex(Context context) {
        if (hostIndex >= hostList.size()) {
            hostIndex = hostList.size() - 1;
            setHostIndex(context, hostIndex);
        }
        return hostIndex;
    }

    /**
     * Only the static field changes, so the choice lasts for this process only.
     */
    public static void setHostIndex(Context context, int hostIndex) {
        ApiClient.hostIndex = hostIndex;
    }

    private static x getHttpClient() {
        return httpClient;
    }

    @SuppressWarnings("unchecked")
    public static <T> T createService(Class<T> tClass) {
        synchronized (serviceCache) {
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
     * Built on first use and then reused.
     */
    private static Retrofit getRetrofit() {
        if (retrofit == null) {
            synchronized (Retrofit.class) {
                if (retrofit == null) {
                    retrofit = buildRetrofit();
                }
            }
        }
        return retrofit;
    }

    /**
     * Always this constant, whatever hostIndex is.
     */
    public static String getBaseUrl() {
        return "https://w.company.example/";
    }
}
