/*
 * Keeps two independent recent-search lists, one in the search_dian preferences file and one in
 * search_other. Each list is stored as a single string with a comma after every entry. Saving
 * moves or inserts the term at the front and keeps at most 8 entries. Reading returns the split
 * list, newest first, and clearing wipes the whole file. The two groups of three methods mirror
 * each other and differ only in file and key names; all of them need MyApp.getContext() to return
 * a usable context.
 */
package com.valsavex.guangzhongservice.until;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.valsavex.guangzhongservice.ui.MyApp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SearchSp {
    private static final String SEARCH_DIAN ="search_dian";
    private static final String SEARCH_DIAN_HISTORY ="linya_dian_history";
    private static final String SEARCH_OTHER ="search_other";
    private static final String SEARCH_OTHER_HISTORY ="linya_other_history";
    public static void saveSearchHistory(String inputText) {
        SharedPreferences sp = MyApp.getContext().
                getSharedPreferences(SEARCH_DIAN, Context.MODE_PRIVATE);
        // Null or empty input is ignored, so no blank term is stored.
        if(TextUtils.isEmpty(inputText)){
            return;
        }
        String oldRent = sp.getString(SEARCH_DIAN_HISTORY, "");
        // split drops trailing empty strings, so the final comma adds no entry, but an empty
        // stored value still yields one empty string.
        String[] tempRent = oldRent.split(",");
        List<String> list = new ArrayList<>(Arrays.asList(tempRent));
        SharedPreferences.Editor editor = sp.edit();
        if(list.size() > 0){
            // Only the first match is removed, so a repeated search moves to the front instead of
            // appearing twice: stored a,b, plus input b gives b,a,.
            for (int i = 0; i < list.size(); i++){
                String rent = list.get(i);
                if(inputText.equals(rent)){
                    list.remove(i);
                    break;
                }
            }
            list.add(0, inputText);
            // Keeps the cap of 8 by dropping the last, oldest entry after the new term is placed
            // at the front.
            if(list.size() > 8){
                list.remove(list.size() - 1);
            }
            // Every entry, including the last, is followed by a comma, which is the format the
            // split above reads back.
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < list.size(); i ++){
                sb.append(list.get(i) + ",");
            }
            editor.putString(SEARCH_DIAN_HISTORY, sb.toString());
            // commit writes synchronously and blocks the calling thread until the write finishes.
            editor.commit();
        }else{
            editor.putString(SEARCH_DIAN_HISTORY, inputText + ",");
            editor.commit();
        }

    }

    public static List<String> getSearchHistory() {
        SharedPreferences sp = MyApp.getContext().
                getSharedPreferences(SEARCH_DIAN, Context.MODE_PRIVATE);
        String oldRent = sp.getString(SEARCH_DIAN_HISTORY, "");
        String[] tempRent = oldRent.split(",");
        List<String> list = new ArrayList<>(Arrays.asList(tempRent));
        // An empty stored string splits into a single empty entry, which is turned into an empty
        // list.
        if(list.size() == 1 && list.get(0).equals("")){
            list.clear();
        }
        return list;
    }

    public static void clearSearchDian() {
        SharedPreferences sp = MyApp.getContext().
                getSharedPreferences(SEARCH_DIAN, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Clears every key in the search_dian file, not only the history key.
        editor.clear();
        editor.commit();
    }
    public static void saveSearchOtherHistory(String inputText) {
        SharedPreferences sp = MyApp.getContext().
                getSharedPreferences(SEARCH_OTHER, Context.MODE_PRIVATE);
        if(TextUtils.isEmpty(inputText)){
            return;
        }
        String oldRent = sp.getString(SEARCH_OTHER_HISTORY, "");
        String[] tempRent = oldRent.split(",");
        List<String> list = new ArrayList<>(Arrays.asList(tempRent));
        SharedPreferences.Editor editor = sp.edit();
        // Same steps as saveSearchHistory, applied to the search_other file and key: remove the
        // first match, insert at the front, cap at 8.
        if(list.size() > 0){
            for (int i = 0; i < list.size(); i++){
                String rent = list.get(i);
                if(inputText.equals(rent)){
                    list.remove(i);
                    break;
                }
            }
            list.add(0, inputText);
            if(list.size() > 8){
                list.remove(list.size() - 1);
            }
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < list.size(); i ++){
                sb.append(list.get(i) + ",");
            }
            editor.putString(SEARCH_OTHER_HISTORY, sb.toString());
            editor.commit();
        }else{
            editor.putString(SEARCH_OTHER_HISTORY, inputText + ",");
            editor.commit();
        }

    }

    public static List<String> getSearchOtherHistory() {
        SharedPreferences sp = MyApp.getContext().
                getSharedPreferences(SEARCH_OTHER, Context.MODE_PRIVATE);
        String oldRent = sp.getString(SEARCH_OTHER_HISTORY, "");
        String[] tempRent = oldRent.split(",");
        List<String> list = new ArrayList<>(Arrays.asList(tempRent));
        // Same empty-string case as getSearchHistory: an empty stored value becomes an empty list.
        if(list.size() == 1 && list.get(0).equals("")){
            list.clear();
        }
        return list;
    }

    public static void clearSearchOther() {
        SharedPreferences sp = MyApp.getContext().
                getSharedPreferences(SEARCH_OTHER, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Clears every key in the search_other file, not only the history key.
        editor.clear();
        editor.commit();
    }
}
