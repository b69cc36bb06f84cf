package com.dorrivik.sqtg.html;

/**
 * The text style at the cursor: flags, size in sp (0 = default) and colour (0 = default).
 */
public class FontStyle {
    public boolean isBold, isItalic, isUnderline, isStreak;
    public int fontSize, color;
}
