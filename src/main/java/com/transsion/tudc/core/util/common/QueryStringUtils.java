/*
 * Builds a canonical query string, so the same map always gives the same text whatever its
 * iteration order.
 */
package com.transsion.tudc.core.util.common;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.TreeMap;

public class QueryStringUtils {
    /**
     * "k=v&k=v" with the keys sorted and the values URL-encoded; a null value is empty.
     */
    public static String buildQueryString(Map<String, String> params) {
        StringBuilder query = new StringBuilder();
        // The TreeMap copy sorts keys in String order, so {b=2, a="x y"} gives a=x+y&b=2. Keys are
        // added without encoding, and a null key makes the copy throw.
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            if (query.length() > 0) {
                query.append('&');
            }
            String value = entry.getValue() == null ? "" : entry.getValue();
            try {
                query.append(entry.getKey()).append('=').append(URLEncoder.encode(value, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                // Java always supports UTF-8, so this path is not reached in practice.
                throw new IllegalStateException(e);
            }
        }
        return query.toString();
    }
}
