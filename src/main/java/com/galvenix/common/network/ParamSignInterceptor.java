/*
 * An OkHttp interceptor that adds common device parameters, read from preferences, plus a sign
 * value to requests. For POST form bodies it merges the form fields with the common parameters and
 * rebuilds the body. For other methods it merges the query parameters, then appends the missing
 * common ones and sign to the URL. Other POST bodies, multipart included, pass on without
 * parameters. addCommonParams is public so other code can build the same parameter set, signed or
 * not.
 */
package com.galvenix.common.network;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import com.galvenix.common.shake.ShakeLogger;
import com.galvenix.common.utils.PreferenceUtils;
import com.galvenix.common.utils.SignatureUtils;

import java.io.IOException;
import java.util.TreeMap;

/**
 * 参数签名拦截器
 */

public class ParamSignInterceptor implements Interceptor {
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request orginalRequest = chain.request();

        // A TreeMap iterates its keys in sorted order, so the rebuilt form and the map given to
        // signParams follow key order.
        TreeMap<String, Object> paramMap = new TreeMap<>();
        // addSign is false because signRequest computes sign only after merging in the request's
        // own parameters.
        addCommonParams(paramMap, false);
        Request newRequest = signRequest(orginalRequest, paramMap);

        return chain.proceed(newRequest);
    }

    /**
     * 添加公共参数，addSign为true时追加签名
     *
     * @param paramMap
     * @param addSign
     */
    public static TreeMap<String, Object> addCommonParams(TreeMap<String, Object> paramMap, boolean addSign) {
        // Missing preferences default to empty strings, so all nine keys are always present.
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

    private Request signRequest(Request request, TreeMap<String, Object> paramMap) {
        boolean isPost = request.method().equalsIgnoreCase("post");
        if (isPost) {
            RequestBody requestBody = request.body();
            if (requestBody instanceof FormBody) {
                FormBody.Builder newRequestBody = new FormBody.Builder();
                FormBody originalRequestBody = (FormBody) requestBody;
                for (int i = 0; i < originalRequestBody.size(); ++i) {
                    // Form fields are put after the common parameters, so a field with the same
                    // name overrides the common value.
                    paramMap.put(originalRequestBody.name(i), originalRequestBody.value(i));
                }

                for (String key : paramMap.keySet()) {
                    newRequestBody.add(key, paramMap.get(key).toString());
                }

                // sign is computed over the merged map, which does not contain sign itself, and is
                // appended to the body separately.
                newRequestBody.add("sign", SignatureUtils.signParams(paramMap));
                return request.newBuilder().post(newRequestBody.build()).build();
            } else if (requestBody instanceof MultipartBody) {
                ShakeLogger.logDebug("MultipartBody: ", ((MultipartBody) requestBody).type().toString());
                return request.newBuilder().build();
            } else {
                return request.newBuilder().build();
            }
        } else {
            // 非POST请求把公共参数和签名加到URL的查询参数中
            int size = request.url().querySize();
            HttpUrl.Builder newBuilder = request.url().newBuilder();
            for (int i = 0; i < size; ++i) {
                String name = request.url().queryParameterName(i),
                        value = request.url().queryParameterValue(i);

                // Query values replace common values of the same name. A name repeated in the
                // query keeps only its last value in the map.
                paramMap.put(name, value);
            }

            for (String key : paramMap.keySet()) {
                // Common parameters the URL already has are not added again; the signature still
                // covers the URL's own values for those names.
                if (!request.url().queryParameterNames().contains(key)) {
                    newBuilder.addQueryParameter(key, paramMap.get(key).toString());
                }
            }

            newBuilder.addQueryParameter("sign", SignatureUtils.signParams(paramMap));
            HttpUrl newUrl = newBuilder.build();
            return request.newBuilder().url(newUrl).build();
        }
    }
}
