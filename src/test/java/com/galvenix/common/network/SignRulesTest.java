/*
 * Tests the request signing used by two HTTP paths: ServiceApi.generateSign over a parameter map,
 * and ParamSignInterceptor on an OkHttp chain. map builds a key-sorted TreeMap from alternating
 * keys and values. through sends a request through a client whose second interceptor records the
 * request as the signing interceptor passed it on, then answers an empty 200 without a network
 * call. The interceptor test calls fillDeviceParams first so the device fields are available.
 */
package com.galvenix.common.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import com.galvenix.common.utils.PreferenceUtils;
import com.galvenix.common.utils.SignatureUtils;
import com.galvenix.shb.api.ServiceApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.TreeMap;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** The common fields and the `sign` both clients add to every request (ServiceApi for xUtils, ParamSignInterceptor for Retrofit). */
@RunWith(RobolectricTestRunner.class)
public class SignRulesTest {

    /**
     * kv must hold an even number of items, alternating a String key and its value. A null value
     * is stored as it is.
     */
    private static TreeMap<String, Object> map(Object... kv) {
        TreeMap<String, Object> m = new TreeMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** Values are signed in key order; "_…", "…sign…", "…file…", "headPhoto" and null values are left out. */
    @Test
    public void signCoversValuesInKeyOrder() {
        // The reference sign, computed over a=1 and b=2.
        String sign = ServiceApi.generateSign(map("a", "1", "b", "2"));
        // The sign is unchanged although the map adds one key of each excluded kind: "_t" starts
        // with an underscore, "sign" and "designId" contain "sign", "fileName" contains "file",
        // plus headPhoto and a null value.
        assertEquals(sign, ServiceApi.generateSign(map("b", "2", "a", "1", "_t", "9", "sign", "old", "designId", "7",
                "fileName", "f.png", "headPhoto", "h", "c", null)));
        // Swapping the two values changes the sign, so the order of values under the sorted keys
        // counts.
        assertNotEquals(sign, ServiceApi.generateSign(map("a", "2", "b", "1")));
        // An extra ordinary key changes the sign, so only the listed kinds are skipped.
        assertNotEquals(sign, ServiceApi.generateSign(map("a", "1", "b", "2", "amount", "3")));
    }

    private static Request through(Request request) throws Exception {
        Request[] seen = new Request[1];
        // The recording interceptor runs after ParamSignInterceptor, so it sees the rewritten
        // request, and its ready-made response ends the chain.
        new OkHttpClient.Builder().addInterceptor(new ParamSignInterceptor()).addInterceptor(chain -> {
            seen[0] = chain.request();
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("")
                    .body(ResponseBody.create(null, "")).build();
        }).build().newCall(request).execute();
        // The lambda fills seen[0]. A one-element array is used because a lambda can only capture
        // effectively final locals.
        return seen[0];
    }

    /** A form post gets the device fields (a form field of the same name wins) and a sign over all of them; a GET gets a sign. */
    @Test
    public void interceptorAddsDeviceFieldsAndSign() throws Exception {
        // Device fields are filled before the call so the interceptor has them to add.
        ServiceApi.fillDeviceParams(RuntimeEnvironment.getApplication());
        FormBody form = (FormBody) through(new Request.Builder().url("http://localhost/appMgr/x")
                .post(new FormBody.Builder().add("oauthCode", "abc").add("client", "ios").build()).build()).body();
        TreeMap<String, Object> fields = new TreeMap<>();
        String sign = null;
        for (int i = 0; i < form.size(); i++) {
            // sign is taken out and every other field goes into the map. assertNull on put fails
            // if a name appears twice, so this also checks there are no duplicate fields.
            if ("sign".equals(form.name(i))) sign = form.value(i);
            else assertNull(form.name(i), fields.put(form.name(i), form.value(i)));
        }
        // The form's own values come through unchanged, as the rule that a form field wins over a
        // device field of the same name requires.
        assertEquals("abc", fields.get("oauthCode"));
        assertEquals("ios", fields.get("client"));
        assertEquals(PreferenceUtils.getString("uuid", "?"), fields.get("uuid"));
        // Exactly ten fields besides sign, which checks that nothing extra was added.
        assertEquals(10, fields.size());
        // The sign must equal signParams over every other field, device fields included.
        assertEquals(SignatureUtils.signParams(fields), sign);

        // A GET has no body, so the sign is added to the query string next to the existing version
        // parameter.
        HttpUrl url = through(new Request.Builder().url("http://localhost/appMgr/gjbUpdate.jsp?version=1.0").build()).url();
        assertEquals("1.0", url.queryParameter("version"));
        // The expected sign is computed again from addCommonParams(…, false) plus version, with no
        // other fields.
        TreeMap<String, Object> signed = ParamSignInterceptor.addCommonParams(new TreeMap<>(), false);
        signed.put("version", "1.0");
        assertEquals(SignatureUtils.signParams(signed), url.queryParameter("sign"));
    }
}
