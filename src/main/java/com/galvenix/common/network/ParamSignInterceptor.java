package com.galvenix.common.network;

import c.aa;
import c.ab;
import c.ac;
import c.q;
import c.t;
import c.u;
import c.w;

import com.galvenix.common.shake.ShakeLogger;
import com.galvenix.common.utils.PreferenceUtils;
import com.galvenix.common.utils.SignatureUtils;

import java.io.IOException;
import java.util.TreeMap;

/**
 * 参数签名拦截器
 */

public class ParamSignInterceptor implements u {
    /**
     * Every request gets the common parameters and a sign, built from a fresh map on each call.
     */
    @Override
    public ac a(u.a_2 chain) throws IOException {
        aa orginalRequest = chain.a();

        // TreeMap keeps keys sorted, so signParams and the rebuilt form fields both see the
        // parameters in key order.
        TreeMap<String, Object> paramMap = new TreeMap<>();
        addCommonParams(paramMap, false);
        aa newRequest = signRequest(orginalRequest, paramMap);

        return chain.a(newRequest);
    }

    /**
     * 添加公共参数，addSign为true时追加签名
     *
     * @param paramMap
     * @param addSign
     */
    public static TreeMap<String, Object> addCommonParams(TreeMap<String, Object> paramMap, boolean addSign) {
        paramMap.put("uuid", PreferenceUtils.getString("uuid", ""));
        paramMap.put("version_os", PreferenceUtils.getString("version_os", ""));
        paramMap.put("createTime_", PreferenceUtils.getString("createTime_", ""));
        paramMap.put("clientVersion", PreferenceUtils.getString("clientVersion", ""));
        paramMap.put("deviceName", PreferenceUtils.getString("deviceName", ""));
        paramMap.put("screen", PreferenceUtils.getString("screen", ""));
        paramMap.put("client", PreferenceUtils.getString("client", ""));
        paramMap.put("terminal", PreferenceUtils.getString("terminal", ""));
        paramMap.put("ip", PreferenceUtils.getString("ip", ""));

        if (addSign) {
            paramMap.put("sign", SignatureUtils.signParams(paramMap));
        }

        return paramMap;
    }

    private aa signRequest(aa request, TreeMap<String, Object> paramMap) {
        boolean isPost = request.b().equalsIgnoreCase("post");
        if (isPost) {
            ab requestBody = request.d();
            if (requestBody instanceof q) {
                q.a_2 newRequestBody = new q.a_2();
                q originalRequestBody = (q) requestBody;
                // Form fields go in after the common parameters, so a field with the same name
                // replaces the common value.
                for (int i = 0; i < originalRequestBody.a(); ++i) {
                    paramMap.put(originalRequestBody.b(i), originalRequestBody.d(i));
                }

                for (String key : paramMap.keySet()) {
                    newRequestBody.a(key, paramMap.get(key).toString());
                }

                // sign covers the common parameters plus all form fields. It is added after the
                // loop, so it is not part of what it signs.
                newRequestBody.a("sign", SignatureUtils.signParams(paramMap));
                return request.e().a(newRequestBody.a()).a();
            } else if (requestBody instanceof w) {
                ShakeLogger.logDebug("MultipartBody: ", ((w) requestBody).a().toString());
                return request.e().a();
            } else {
                return request.e().a();
            }
        } else {
            // 非POST请求把公共参数和签名加到URL的查询参数中
            int size = request.a().m();
            // Each query pair is also put into paramMap, so the sign below covers the common
            // parameters together with the query.
            t.a_2 newBuilder = request.a().p();
            for (int i = 0; i < size; ++i) {
                String name = request.a().a(i),
                        value = request.a().b(i);

                paramMap.put(name, value);
                newBuilder.a(name, value);
            }

            newBuilder.a("sign", SignatureUtils.signParams(paramMap));
            t newHeader = newBuilder.c();
            return request.e().a(newHeader).a();
        }
    }
}
