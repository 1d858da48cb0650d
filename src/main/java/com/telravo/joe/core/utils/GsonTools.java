/*
 * Static helpers convert between JSON text and Java objects, creating a fresh Gson for each call.
 * No helper throws on bad input; each catches the exception and returns a fallback instead.
 * jsonToBean, jsonToBeans and objectToJson return null. jsonToList returns the elements converted
 * so far. jsonToMap and jsonToMapList return an empty collection.
 */
package com.telravo.joe.core.utils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GsonTools {
    public static <T> T jsonToBean(String jsonStr, Class<T> cls) {

        Gson gson = new Gson();
        T obj = null;
        try {
            obj = gson.fromJson(jsonStr, cls);
        }catch (Exception e){
            e.printStackTrace();
        }
        return obj;
    }

    public static <T> T jsonToBeans(String jsonStr,Type type) {

        Gson gson = new Gson();
        T obj = null;
        try {
            obj = gson.fromJson(jsonStr,type);
        }catch (Exception e){
            e.printStackTrace();
        }
        return obj;
    }

    public static <T> List<T> jsonToList(String jsonStr, Class<T> cls) {

        Gson gson = new Gson();
        List<T> objs = new ArrayList<T>();
        try {
            JsonArray array = gson.fromJson(jsonStr, JsonArray.class);
            // Gson gives null for empty input, so callers get null here rather than the empty list
            // returned when parsing throws.
            if (array == null) {
                return null;
            }
            // Elements are converted one at a time; if the third fails, the first two are still
            // returned.
            for (JsonElement element : array) {
                objs.add(gson.fromJson(element, cls));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return objs;

    }

    public static Map<Object, Object> jsonToMap(String jsonStr) {

        Gson gson = new Gson();
        Map<Object, Object> rs = new HashMap<Object, Object>();
        try {
            // The anonymous subclass keeps the generic type at runtime; with Object slots, Gson
            // uses its defaults, such as Double for numbers.
            Type type = new TypeToken<Map<Object, Object>>() {
            }.getType();
            rs = gson.fromJson(jsonStr, type);
        }catch (Exception e){
            e.printStackTrace();
        }
        return rs;

    }


    public static List<Map<Object, Object>> jsonToMapList(String jsonStr) {

        Gson gson = new Gson();
        List<Map<Object, Object>> rs = new ArrayList<>();
        try {
            Type type = new TypeToken<List<Map<Object, Object>>>() {
            }.getType();
            // Unlike the other helpers, parse errors here are dropped without printing, leaving
            // the empty list.
            rs = gson.fromJson(jsonStr, type);
        }catch (Exception e){
        }
        return rs;

    }
    public static String objectToJson(Object obj) {

        Gson gson = new Gson();
        String rs = null;
        try {
            // Any serialization failure is swallowed silently and leaves null.
            rs = gson.toJson(obj);
        }catch (Exception e){}
        return rs;

    }

}
