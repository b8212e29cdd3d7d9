/*
 * An OkHttp interceptor that lets a request choose its host through a base_url header. When the
 * header is present it is removed. For the value appmgr_https, the URL's scheme, host and port are
 * replaced with those of ApiConfig.siteHost, and path and query are kept. Requests without the
 * header pass through unchanged.
 */
package com.galvenix.common.network;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.util.List;

/**
 * BaseUrl修改拦截器
 */

public class BaseUrlInterceptor implements Interceptor {

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request oldRequest = chain.request();

        HttpUrl httpUrl = oldRequest.url();
        Request.Builder builder = oldRequest.newBuilder();

        List<String> headerValues = oldRequest.headers("base_url");
        if (headerValues != null && headerValues.size() > 0) {
            builder.removeHeader("base_url");

            // Only the first value counts if the header is repeated.
            String headerValue = headerValues.get(0);
            HttpUrl newHttpUrl = null;
            HttpUrl.Builder httpBuilder = httpUrl.newBuilder();

            if ("appmgr_https".equals(headerValue)) {
                newHttpUrl = HttpUrl.parse(ApiConfig.siteHost + "/");
            }

            httpBuilder.scheme(newHttpUrl.scheme()).host(newHttpUrl.host()).port(newHttpUrl.port());

            //有了新的url，肯定要有新的request
            Request newRequest = builder.url(httpBuilder.build()).build();

            return chain.proceed(newRequest);
        }

        return chain.proceed(oldRequest);
    }

}
