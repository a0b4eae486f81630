/*
 * Reads and writes the private "passenger" SharedPreferences file: strings, booleans, and lists
 * stored as fastjson JSON strings under a single key.
 */
package anda.travel.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;

import java.util.List;

/**
 * Key-value preferences over SharedPreferences; lists are stored as JSON.
 */
public class AppSchedulers {
    private final SharedPreferences sp;

    public AppSchedulers(Context context) {
        sp = context.getSharedPreferences("passenger", Context.MODE_PRIVATE);
    }

    public String getString(String key) {
        // A missing key gives null; getBoolean gives false unless another default is passed.
        return sp.getString(key, null);
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public void put(String key, String value) {
        // apply writes in the background, but reads see the new value right away.
        sp.edit().putString(key, value).apply();
    }

    public void put(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public <T> List<T> getList(String key, Class<T> clazz) {
        String json = getString(key);
        // An absent key returns null, not an empty list. For example, putList("k", null) followed
        // by getList gives null.
        return json == null ? null : JSON.parseArray(json, clazz);
    }

    public <T> void putList(String key, List<T> list) {
        // A null list stores null, which SharedPreferences treats as removing the key.
        put(key, list == null ? null : JSON.toJSONString(list));
    }
}
