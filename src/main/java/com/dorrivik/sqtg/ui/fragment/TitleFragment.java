package com.dorrivik.sqtg.ui.fragment;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.dorrivik.sqtg.GlobalBeans;
import com.dorrivik.sqtg.biz.EventCenter;
import com.dorrivik.sqtg.http.OkHttpHelper;
import com.dorrivik.sqtg.ui.activity.CommonActivity;
import com.dorrivik.sqtg.utils.SharePrefUtil;

/**
 * 带标题栏的页面基类. Subclasses inflate and bind their own views; the fields below are set in
 * onAttach, before onCreateView.
 */
public abstract class TitleFragment extends Fragment {
    /**
     * The hosting CommonActivity; null when hosted elsewhere (OrderListFra in MainActivity).
     */
    protected CommonActivity act;
    protected Context mContext;
    protected View rootView;
    public OkHttpHelper mOkHttpHelper;
    public String userId;
    protected EventCenter eventCenter;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
        if (context instanceof CommonActivity) {
            act = (CommonActivity) context;
        }
        mOkHttpHelper = OkHttpHelper.getInstance();
        userId = SharePrefUtil.getString(context, "uid", null);
        eventCenter = GlobalBeans.getSelf().getEventCenter();
    }

    public abstract String getTitleName();
}
