/*
 * Builds a request signature from a parameter map: it picks the keys to sign, joins their values
 * in sorted key order after a fixed prefix, and returns PasswordEncoder.encode of the result.
 */
package com.galvenix.common.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

public class SignatureUtils {

    /**
     * 签名密钥
     */
    private static String SIGNATURE_TOKEN = "YOUR_SIGNATURE_KEY";

    public SignatureUtils() {
    }

    /**
     * 参数排序
     */
    public static String signParams(TreeMap<String, Object> treeMap) {
        List<String> temp = new ArrayList();
        Iterator keyIterator = treeMap.keySet().iterator();

        // The nested do-while loops skip keys that start with "_" or contain "sign" or "file", and
        // the exact key "headPhoto"; every other key is collected. An empty key makes subSequence
        // throw.
        while (true) {
            String key;
            do {
                do {
                    do {
                        if (!keyIterator.hasNext()) {
                            String[] params = temp.toArray(new String[temp.size()]);
                            Arrays.sort(params);
                            StringBuffer sb = new StringBuffer(SIGNATURE_TOKEN);
                            String[] sortedParams = params;
                            int count = params.length;

                            for (int i = 0; i < count; ++i) {
                                String param = sortedParams[i];
                                Object value = treeMap.get(param);
                                // Only the values are joined, with no keys or separators, and null
                                // values are skipped. {a=1, b=null, c=x} gives the prefix followed
                                // by "1x".
                                if (value != null) {
                                    sb.append(value.toString());
                                }
                            }

                            return PasswordEncoder.encode(sb.toString());
                        }

                        key = (String) keyIterator.next();
                    } while (key.subSequence(0, 1).equals("_"));
                } while (key.contains("sign"));
            } while (key.contains("file"));

            if (!key.equals("headPhoto")) {
                temp.add(key);
            }
        }
    }

}
