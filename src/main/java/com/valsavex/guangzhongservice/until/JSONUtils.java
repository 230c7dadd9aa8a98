/*
 * Wraps Gson to turn objects into JSON strings and back, and reads a JSON text file from the app's
 * assets. Every call creates a fresh Gson with default settings, so no configuration carries over
 * between calls.
 */
package com.valsavex.guangzhongservice.until;

import android.app.Activity;
import android.content.res.AssetManager;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * gson转换实体类工具
 */
public class JSONUtils {

    public static String toString(Object bean) {
        Gson gson = new Gson();
        return gson.toJson(bean);
    }

    public static <T> T toObject(String jsonString, Class<T> cls) {
        Gson gson = new Gson();
        return gson.fromJson(jsonString, cls);
    }


    /**
     * 将json转换成List类型的bean对象
     * @param jsonStr 解析的json字符串
     * @param type new TypeToken<List<User>>() {}.getType();
     */

    public static <T> ArrayList<T> toList(String jsonStr,Type type) {
        Gson gson = new Gson();

        // The element type comes only from the passed Type, so the caller must build it with a
        // TypeToken for the list shape.
        return gson.fromJson(jsonStr, type);
    }

    public static String getJson(String fileName, Activity activity) {
        StringBuilder stringBuilder = new StringBuilder();

        try {
            AssetManager assetManager = activity.getAssets();


            // The asset is decoded as GB2312, so files saved in another encoding may decode
            // non-ASCII text incorrectly.
            BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName), "GB2312"));


            String line;


            while ((line = bf.readLine()) != null) {

                // readLine strips line terminators, so all lines are joined with no separators; an
                // IOException returns an empty string.
                stringBuilder.append(line);

            }
        } catch (IOException e) {

            e.printStackTrace();
            return "";
        }
        return stringBuilder.toString();
    }
}
