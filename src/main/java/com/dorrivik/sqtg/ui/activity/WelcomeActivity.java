/*
 * Runs the splash screen: on first launch it shows an agreement dialog, then loads the user
 * profile, sets up continuous location and asks for permissions. Either permission outcome starts
 * a three-second countdown that ends in enterApp(), which the skip label can also trigger.
 * enterApp() opens MainActivity when a "uid" is stored and the login fragment otherwise. Location
 * fixes and profile fields are written into shared preferences and AppConsts for later screens.
 * The countdown timer and the location client are released on destroy.
 */
package com.dorrivik.sqtg.ui.activity;

import android.Manifest;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewKt;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.dorrivik.kotlin.utils.app.AppUtils;
import com.dorrivik.sqtg.AppConsts;
import com.dorrivik.sqtg.GlobalBeans;
import com.dorrivik.sqtg.HcbApp;
import com.dorrivik.sqtg.R;
import com.dorrivik.sqtg.bean.ResultBean;
import com.dorrivik.sqtg.biz.ActivitySwitcher;
import com.dorrivik.sqtg.http.BaseCallback;
import com.dorrivik.sqtg.http.OkHttpHelper;
import com.dorrivik.sqtg.http.Url;
import com.dorrivik.sqtg.ui.fragment.login.LoginFra;
import com.dorrivik.sqtg.utils.SharePrefUtil;
import com.dorrivik.sqtg.utils.StringUtil;
import com.dorrivik.sqtg.utils.ToastUtil;
import com.dorrivik.sqtg.view.AgreementDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 描述：欢迎页面
 */
public class WelcomeActivity extends BaseActivity {

    /**
     * Milliseconds per second; used both as the countdown length unit and as the tick interval.
     */
    private static final int SECOND = 1000;
    private TextView tvJump;

    private Context context;
    private GlobalBeans beans;
    private Handler uiHandler;
    /**
     * Multiplier for the countdown length: 1 * SECOND * 3 gives a 3000 ms countdown.
     */
    private int downCount = 1;//倒计时
    private CountDownTimer countDownTimer;
    /**
     * Set once the first navigation starts, so a skip tap and the timer finishing cannot both open
     * the next screen.
     */
    private AtomicBoolean isEnterFlag = new AtomicBoolean(false);

    /**
     * Because location is continuous, this listener can run many times until onDestroy. Only fixes
     * with error code 0 are stored: the city goes to AppConsts, and latitude, longitude, city and
     * address go to preferences as strings.
     */
    AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation loc) {
            if (null != loc) {
                if (loc.getErrorCode() == 0) {
                    Log.e("onLocationChanged", loc.getCity());
                    AppConsts.city = loc.getCity();
                    SharePrefUtil.saveString(context, "lat", "" + loc.getLatitude());
                    SharePrefUtil.saveString(context, "lng", "" + loc.getLongitude());
                    SharePrefUtil.saveString(context, "city", loc.getCity());
                    SharePrefUtil.saveString(context, "address", loc.getAddress());
                }
            }

        }
    };

    //声明AMapLocationClient类对象
    AMapLocationClient mLocationClient = null;
    //声明AMapLocationClientOption对象
    AMapLocationClientOption mLocationOption = null;

    /**
     * Adds the status bar height to the skip label's top margin because the status bar is made
     * transparent and the layout draws under it. The first run is gated on "isAgree": declining
     * exits the app, and accepting saves the flag, initialises the third-party SDKs and then runs
     * the same startup as a returning user.
     */
    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        tvJump = findViewById(R.id.tv_jump);
        tvJump.setOnClickListener(view -> enterApp());
        ViewKt.updateLayoutParams(tvJump, params -> {
            ((ConstraintLayout.LayoutParams) params).topMargin += AppUtils.getStatusBarHeight(this);
            return null;
        });

        context = this;
        GlobalBeans.initForMainUI(getApplication());
        beans = GlobalBeans.getSelf();
        uiHandler = beans.getHandler();
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.transparentStatusBar();
        mImmersionBar.init();

        if (SharePrefUtil.getBoolean(context, "isAgree", false)) {
            initializer();
        } else {
            final AgreementDialog agreementDialog = new AgreementDialog(context, new AgreementDialog.onRightClickListener() {
                @Override
                public void onRightClickListener() {
                    SharePrefUtil.saveBoolean(context, "isAgree", true);
                    HcbApp.initThirdSDK(WelcomeActivity.this);
                    initializer();
                }

                @Override
                public void onLeftClickListener() {
                    onExit();
                }
            });
            agreementDialog.show();

        }

    }


    /**
     * Order: the profile request is fired without waiting, then the location client is built
     * before requestPermissions(), because a granted result calls startLocation() on that client.
     * The stored city is then copied into AppConsts, and a later location fix may overwrite it.
     */
    private void initializer() {
        getUserInfo();
        // 启动定位
        try {
            initLocationClient();
        } catch (Exception e) {
            e.printStackTrace();
        }


        requestPermissions();
        AppConsts.city = SharePrefUtil.getString(context, "city", "");

    }


    /**
     * On API 23 and above, storage and coarse location are requested. onGranted goes to the
     * success path even when only some permissions were granted, and a denial still starts the
     * countdown, so the screen always moves on. Below API 23 permissions count as granted.
     */
    private void requestPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            XXPermissions.with(this)
                    .permission(
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.ACCESS_COARSE_LOCATION)
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            pmsLocationSuccess();
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            pmsLocationError();
                        }
                    });
        } else {
            pmsLocationSuccess();
        }


    }

    /**
     * Only runs when a "uid" is stored, sending it as "sid" to the home endpoint. On success, the
     * logo, name and the two permission flags are copied into AppConsts, and a flag counts as true
     * only when it equals 1. Failures and errors are ignored, so startup never waits on this
     * request.
     */
    private void getUserInfo() {
        if (!StringUtil.isEmpty(SharePrefUtil.getString(context, "uid", ""))) {
            Map<String, Object> map = new HashMap<>();
            map.put("sid", SharePrefUtil.getString(this, "uid", ""));
            OkHttpHelper.getInstance().post_json(this, Url.home, map, new BaseCallback<ResultBean>() {
                @Override
                public void onBeforeRequest(Request request) {

                }

                @Override
                public void onFailure(Request request, Exception e) {

                }

                @Override
                public void onResponse(Response response) {

                }

                @Override
                public void onSuccess(Response response, ResultBean resultBean) {
                    AppConsts.userIcon = resultBean.logo;
                    AppConsts.userName = resultBean.name;
                    AppConsts.goodsCopyEnable = resultBean.clonePermissionFlag == 1;
                    AppConsts.fictitiousSalesPermissionFlag = resultBean.fictitiousSalesPermissionFlag == 1;
                }

                @Override
                public void onError(Response response, int errorCode, Exception e) {

                }
            });

        }
    }

    //初始化定位
    private void initLocationClient() {
        // Uses low-power mode and repeated fixes. If the constructor throws, mLocationClient stays
        // null, which is why pmsLocationSuccess checks it before starting.
        try {
            mLocationClient = new AMapLocationClient(this);
            //设置定位回调监听
            mLocationClient.setLocationListener(mLocationListener);
            mLocationOption = new AMapLocationClientOption();
            //设置定位模式为AMapLocationMode.Battery_Saving，低功耗模式。
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
            //设置为持续定位
            mLocationOption.setOnceLocation(false);

            //给定位客户端对象设置定位参数
            mLocationClient.setLocationOption(mLocationOption);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Starts location only if the client was built, then starts the countdown either way.
     */
    public void pmsLocationSuccess() {
        if (mLocationClient != null) {
            mLocationClient.startLocation();
        }
        startCountDownTimer();
    }

    public void pmsLocationError() {
        startCountDownTimer();
    }


    //读秒
    private void startCountDownTimer() {
        // Cancels any earlier timer first, so only one countdown ever runs.
        releaseCountDownTimer();
        countDownTimer = new CountDownTimer(downCount * SECOND * 3, SECOND) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 2999 ms remaining shows "跳过(2s)".
                tvJump.setText(String.format("跳过(%ss)", (millisUntilFinished / SECOND)));
            }

            @Override
            public void onFinish() {
                enterApp();
            }
        }.start();
    }

    /**
     * Safe to call repeatedly; it is used before starting a timer, on entering the app, on exit
     * and on destroy.
     */
    private void releaseCountDownTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = null;
    }

    // 进入App
    private void enterApp() {
        // The timer is stopped before the flag check, so a skip tap also stops the countdown.
        releaseCountDownTimer();
        if (!isEnterFlag.getAndSet(true)) {
            // Navigation is posted to the shared UI handler. The stored "uid" decides between the
            // main screen and the login fragment, and the splash finishes in both cases.
            uiHandler.post(() -> {
                if (!StringUtil.isEmpty(SharePrefUtil.getString(context, "uid", ""))) {
                    ActivitySwitcher.start(WelcomeActivity.this, MainActivity.class);
                } else {
                    ActivitySwitcher.startFragment(WelcomeActivity.this, LoginFra.class);
                }
                finish();
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so onFinish cannot navigate after destruction, and releases the
        // location client, which otherwise keeps delivering fixes.
        releaseCountDownTimer();
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
    }


    /**
     * Uptime of the last back press that showed the toast; 0 until the first press.
     */
    private long backPressTime = 0;

    @Override
    public void onBackPressed() {
        long currentTime = SystemClock.uptimeMillis();
        // A press more than 2000 ms after the recorded one stores its time and shows the hint. A
        // second press within 2000 ms exits the whole app.
        if (currentTime - backPressTime > 2000) {
            backPressTime = currentTime;
            ToastUtil.show(getString(R.string.press_again_to_leave));
        } else {
            // 关闭整个应用
            onExit();
        }
    }

    /**
     * Used both by the declined agreement and by the double back press. It stops the timer,
     * finishes the screen and terminates the global beans when they exist.
     */
    private void onExit() {
        releaseCountDownTimer();
        finish();
        if (null != beans) {
            beans.onTerminate();
        }
    }


}
