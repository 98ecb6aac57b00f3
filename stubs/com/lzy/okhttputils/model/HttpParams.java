// Replacement for okhttputils' HttpParams (com.lzy.okhttputils.model): the request's form fields
// and files.
package com.lzy.okhttputils.model;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Named values and files of a request. A put replaces earlier values of the key unless
 * {@code false} is passed as the optional last argument, which adds another value instead.
 */
public class HttpParams {

    public final LinkedHashMap<String, List<String>> urlParamsMap = new LinkedHashMap<>();
    public final LinkedHashMap<String, List<File>> fileParamsMap = new LinkedHashMap<>();

    public void put(String key, String value, boolean... isReplace) {
        add(urlParamsMap, key, value, isReplace);
    }

    public void put(String key, int value, boolean... isReplace) {
        add(urlParamsMap, key, String.valueOf(value), isReplace);
    }

    public void put(String key, File file, boolean... isReplace) {
        add(fileParamsMap, key, file, isReplace);
    }

    private static <V> void add(Map<String, List<V>> map, String key, V value, boolean[] isReplace) {
        if (key == null || value == null) return;
        List<V> values = map.get(key);
        if (values == null || isReplace.length == 0 || isReplace[0]) {
            values = new ArrayList<>();
            map.put(key, values);
        }
        values.add(value);
    }
}
