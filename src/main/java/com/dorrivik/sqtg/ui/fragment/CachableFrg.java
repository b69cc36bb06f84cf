/*
 * Abstract fragment base that inflates its layout once and keeps the same root view for later view
 * creations. It also registers for login and logout events and preloads user id, city and
 * coordinates from preferences, with defaults. Subclasses supply rootLayout() and initView();
 * initView() therefore runs only the first time the view is created for an instance. It also
 * offers one reusable progress dialog and refreshes userId when login state changes.
 */
package com.dorrivik.sqtg.ui.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.dorrivik.sqtg.GlobalBeans;
import com.dorrivik.sqtg.biz.EventCenter;
import com.dorrivik.sqtg.http.OkHttpHelper;
import com.dorrivik.sqtg.utils.ScreenUtil;
import com.dorrivik.sqtg.utils.SharePrefUtil;

/**
 * 基类
 */


public abstract class CachableFrg extends Fragment implements EventCenter.EventListener {
    /**
     * OKhttp帮助类
     */
    public OkHttpHelper mOkHttpHelper;

    /**
     * Event管理类
     */
    protected EventCenter eventCenter;
    /**
     * Global bean holder, set in onCreate and used to reach the shared event center.
     */
    protected GlobalBeans beans;
    protected int screenWidth;

    /**
     * 缓存Fragment view
     */
    protected View rootView;

    /**
     * The stored "uid", or null when nobody is logged in; refreshed by onEvent.
     */
    public String userId;

    /**
     * Location values are read once in onCreate and fall back to fixed defaults when preferences
     * are empty.
     */
    public String cityId;
    public String city;
    public String lng;
    public String lat;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        beans = GlobalBeans.getSelf();
        eventCenter = beans.getEventCenter();
        // 注册事件
        eventCenter.registEvent(this, EventCenter.EventType.EVT_LOGIN);
        eventCenter.registEvent(this, EventCenter.EventType.EVT_LOGOUT);
        // 初始化OkHttp
        mOkHttpHelper = OkHttpHelper.getInstance();

        userId = SharePrefUtil.getString(getContext(), "uid", null);
        cityId = SharePrefUtil.getString(getContext(), "currentcityid", "defaultcityid");
        city = SharePrefUtil.getString(getContext(), "city", "北京");
        lat = SharePrefUtil.getString(getContext(), "lat", "39.91095");
        lng = SharePrefUtil.getString(getContext(), "lng", "116.403981");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // When the view exists from an earlier creation, it is detached from its old parent before
        // being returned, because a View can belong to only one parent. ButterKnife binding and
        // initView() happen only on first inflation.
        if (rootView == null) {
            rootView = inflater.inflate(rootLayout(), container, false);
            ButterKnife.bind(this, rootView);
            // -----初始化View
            initView();
        } else {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }

        // Recomputed on every view creation, unlike the cached layout.
        screenWidth = ScreenUtil.getScreenWidth(getContext());

        return rootView;
    }

    /**
     * 设置布局id
     *
     * @return
     */
    protected abstract int rootLayout();

    /**
     * 初始化view
     */
    protected abstract void initView();

    /**
     * Shared by both showProgressDialog overloads. It is created on first use and afterwards
     * retitled and reshown.
     */
    ProgressDialog dialog;

    protected void showProgressDialog(final int titleId, final int messageId) {
        showProgressDialog(getString(titleId), getString(messageId));
    }

    protected void showProgressDialog(final String title, final String message) {
        if (dialog == null) {
            dialog = ProgressDialog.show(getActivity(), title, message);
        } else {
            dialog.setTitle(title);
            dialog.setMessage(message);
            dialog.show();
        }
    }

    /**
     * Any exception is swallowed, including the case where no dialog was ever shown and dialog is
     * null.
     */
    protected void dismissDialog() {
        try {
            dialog.dismiss();
        } catch (Exception e) {
        }
    }

    /**
     * 解绑EVENT
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissDialog();
        eventCenter.unregistEvent(this, EventCenter.EventType.EVT_LOGIN);
        eventCenter.unregistEvent(this, EventCenter.EventType.EVT_LOGOUT);
    }

    /**
     * Both login and logout re-read "uid", so after a logout userId becomes null or whatever
     * remains stored.
     */
    @Override
    public void onEvent(EventCenter.HcbEvent event) {
        switch (event.type) {
            case EVT_LOGIN:
                userId = SharePrefUtil.getString(getActivity(), "uid", null);
                break;
            case EVT_LOGOUT:
                userId = SharePrefUtil.getString(getActivity(), "uid", null);
                break;
            default:
                break;
        }
    }
}
