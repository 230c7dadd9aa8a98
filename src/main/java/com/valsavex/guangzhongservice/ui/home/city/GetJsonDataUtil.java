/*
 * Reads a text file from the app's assets into one string, joining lines with no separator;
 * MyLocationActivity uses it to load its grouped location JSON.
 */
package com.valsavex.guangzhongservice.ui.home.city;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class GetJsonDataUtil {

    //解析本地json数据
    public String getJson(Context context, String fileName) {
        StringBuilder stringBuilder = new StringBuilder();
        try {
            AssetManager assetManager = context.getAssets();
            //读取json文件
            BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName)));
            String line;
            // readLine drops line endings, so a multi-line file comes back as a single line.
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            // On a missing asset or read error the text read so far is returned, which is empty if
            // opening failed.
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

}
