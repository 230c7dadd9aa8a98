package com.valsavex.guangzhongservice.until;

import android.text.Html;

/**
 * HTML helpers.
 */
public class HtmlUtils {

    /**
     * The text of an HTML fragment: tags dropped, entities decoded, paragraphs as line breaks.
     */
    public static String Html2Text(String html) {
        // Html.fromHtml leaves line breaks around block elements, and trim drops them at both
        // ends.
        return Html.fromHtml(html).toString().trim();
    }
}
