package com.dorrivik.sqtg.html;

import android.text.Html;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * HTML to styled text and back for the rich editor.
 */
public class CustomHtml {
    private static final Pattern NUMERIC = Pattern.compile("&#(\\d+);");

    public static Spanned fromHtml(String source, int flags, Html.ImageGetter imageGetter, Html.TagHandler tagHandler) {
        return Html.fromHtml(source, flags, imageGetter, tagHandler);
    }

    /**
     * As Html.toHtml (bold, italic, underline, strike-through, size, colour, pictures with the
     * path given to RichEditText.setImg as src; "" for empty text), but text beyond ASCII stays as
     * written instead of "&#NNNN;": the goods screens strip every "&" before showing the HTML.
     */
    public static String toHtml(Spanned text, int option) {
        Matcher m = NUMERIC.matcher(Html.toHtml(text, option));
        StringBuffer out = new StringBuffer();
        while (m.find()) {
            m.appendReplacement(out, Matcher.quoteReplacement(new String(Character.toChars(Integer.parseInt(m.group(1))))));
        }
        return m.appendTail(out).toString();
    }
}
