/*
 * A single shared instance puts plain text on the system clipboard, using the application context
 * so callers need not pass one.
 */
package com.dorrivik.sqtg.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.dorrivik.sqtg.HcbApp;

public class ClipCopyBoard {
    private static final ClipCopyBoard INSTANCE = new ClipCopyBoard();

    public static ClipCopyBoard getInstance() {
        return INSTANCE;
    }

    public void copy(String text) {
        ClipboardManager cm = (ClipboardManager) HcbApp.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // Replaces any current clip; "text" is only the label of the clip.
        cm.setPrimaryClip(ClipData.newPlainText("text", text));
    }
}
