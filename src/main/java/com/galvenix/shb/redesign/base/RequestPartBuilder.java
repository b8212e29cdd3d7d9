/*
 * Turns a map of form parameters into multipart request bodies keyed by name. Files become image
 * parts and every other value becomes a UTF-8 text part.
 */
package com.galvenix.shb.redesign.base;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.io.File;
import java.util.Map;
import java.util.TreeMap;

public class RequestPartBuilder {


    public static Map<String, RequestBody> buildParts(TreeMap<String, Object> params) {
        // A TreeMap keeps the parts sorted by key, and a null params map yields an empty map.
        TreeMap<String, RequestBody> requestBodyMap = new TreeMap<>();
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                addPart(requestBodyMap, entry.getKey(), toRequestBody(entry.getValue()));
            }
        }
        return requestBodyMap;
    }

    @NonNull
    public static RequestBody toRequestBody(Object value) {

        String s;
        // Null becomes an empty string, so a null value still produces an empty text part rather
        // than being dropped.
        if (value == null) {
            value = "";
        }

        if (value instanceof File) {
            File file = ((File) value);
            return RequestBody.create(MediaType.parse("image/*"), file);
        }

        // Non-file values go through String.valueOf, so an Integer 3 becomes the text "3".
        s = String.valueOf(value);
        return RequestBody.create(MediaType.parse("text/plain;charset=UTF-8"), s);
    }

    public static void addPart(Map<String, RequestBody> map, String key, RequestBody requestBody) {
        // Parts with a null or empty key, or with a null body, are skipped.
        if (TextUtils.isEmpty(key) || requestBody == null) {
            return;
        }
        map.put(key, requestBody);
    }
}
