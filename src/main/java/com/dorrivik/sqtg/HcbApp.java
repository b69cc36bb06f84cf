package com.dorrivik.sqtg;

import android.app.Application;
import android.content.Context;

import com.amap.api.location.AMapLocationClient;
import com.dorrivik.sqtg.utils.SharePrefUtil;

public class HcbApp extends Application {
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        // Once the agreement was accepted, later launches skip the dialog that calls this.
        if (SharePrefUtil.getBoolean(this, "isAgree", false)) {
            initThirdSDK(this);
        }
    }

    public static Context getContext() {
        return context;
    }

    /**
     * Runs only after the user accepted the privacy agreement.
     */
    public static void initThirdSDK(Context ctx) {
        AMapLocationClient.updatePrivacyShow(ctx, true, true);
        AMapLocationClient.updatePrivacyAgree(ctx, true);
    }
}
