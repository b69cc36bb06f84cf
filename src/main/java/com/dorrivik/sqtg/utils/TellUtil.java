package com.dorrivik.sqtg.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class TellUtil {
    /** Calls the number (CALL_PHONE is granted by the caller). */
    public static void tell(Context context, String phone) {
        context.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone)));
    }
}
