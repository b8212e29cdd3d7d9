package com.galvenix.common.network;

import c.aa;
import c.ac;
import c.t;
import c.u;

import java.io.IOException;
import java.util.List;

/**
 * BaseUrl修改拦截器
 */

public class BaseUrlInterceptor implements u {

    /**
     * Requests without a base_url header are passed on as oldRequest.
     */
    @Override
    public ac a(u.a_2 chain) throws IOException {
        aa oldRequest = chain.a();

        t httpUrl = oldRequest.a();
        aa.a_2 builder = oldRequest.e();

        List<String> headerValues = oldRequest.b("base_url");
        if (headerValues != null && headerValues.size() > 0) {
            builder.b("base_url");

            // Only the first base_url value is read, and only "appmgr_https" maps to a host. That
            // host is taken from ApiConfig.siteHost at call time, so a refreshBaseUrl change
            // applies to the next request.
            String headerValue = headerValues.get(0);
            t newHttpUrl = null;
            t.a_2 httpBuilder = httpUrl.p();

            if ("appmgr_https".equals(headerValue)) {
                newHttpUrl = t.e(ApiConfig.siteHost + "/");
            }

            httpBuilder.a(newHttpUrl.b()).d(newHttpUrl.f()).a(newHttpUrl.g());

            //有了新的url，肯定要有新的request
            aa newRequest = builder.a(httpBuilder.c()).a();

            return chain.a(newRequest);
        }

        return chain.a(oldRequest);
    }

}
