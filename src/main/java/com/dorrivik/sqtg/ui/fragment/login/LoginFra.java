/*
 * Login screen. It fills the phone field from shared preferences, checks that phone and password
 * are not empty, and posts the phone with the MD5 hex of the password. On success it saves uid,
 * token and phone to shared preferences, sends the login event, starts the main activity and
 * finishes itself. The other two buttons open the password reset screen and the merchant
 * application screen.
 */
package com.dorrivik.sqtg.ui.fragment.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.dorrivik.sqtg.R;
import com.dorrivik.sqtg.bean.ResultBean;
import com.dorrivik.sqtg.biz.ActivitySwitcher;
import com.dorrivik.sqtg.biz.EventCenter;
import com.dorrivik.sqtg.http.SpotsCallBack;
import com.dorrivik.sqtg.http.Url;
import com.dorrivik.sqtg.ui.activity.MainActivity;
import com.dorrivik.sqtg.ui.fragment.TitleFragment;
import com.dorrivik.sqtg.ui.fragment.basics.ShopFra;
import com.dorrivik.sqtg.utils.Md5;
import com.dorrivik.sqtg.utils.SharePrefUtil;
import com.dorrivik.sqtg.utils.StringUtil;
import com.dorrivik.sqtg.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

/**
 * 登录: stores uid, token and phone, sends EVT_LOGIN and opens the main tabs.
 */
public class LoginFra extends TitleFragment implements View.OnClickListener {
    private EditText etAccount;
    private EditText etPsw;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_login, container, false);
        etAccount = rootView.findViewById(R.id.etAccount);
        etPsw = rootView.findViewById(R.id.etPsw);
        // The phone saved by the last successful login fills the account field; on first run the
        // default empty string leaves the field blank.
        etAccount.setText(SharePrefUtil.getString(mContext, "phone", ""));
        rootView.findViewById(R.id.tvLogin).setOnClickListener(this);
        rootView.findViewById(R.id.tvForget).setOnClickListener(this);
        rootView.findViewById(R.id.tvApply).setOnClickListener(this);
        return rootView;
    }

    @Override
    public String getTitleName() {
        return "登录";
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvLogin:
                if (StringUtil.isEmpty(etAccount.getText().toString())) {
                    ToastUtil.show("请输入手机号");
                    return;
                }
                if (StringUtil.isEmpty(etPsw.getText().toString())) {
                    ToastUtil.show("请输入密码");
                    return;
                }
                login();
                break;
            case R.id.tvForget:
                // The forgot-password link opens RegisterFra, which resets the password through an
                // SMS code rather than creating an account.
                ActivitySwitcher.startFragment(act, RegisterFra.class);
                break;
            case R.id.tvApply://商家入驻
                ActivitySwitcher.startFragment(act, ShopFra.class);
                break;
        }
    }

    private void login() {
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", etAccount.getText().toString());
        // Only the hash is sent. RegisterFra hashes the new password with the same Md5.encode, so
        // both screens must keep the same hashing or reset passwords will stop matching at login.
        map.put("password", Md5.encode(etPsw.getText().toString()));
        mOkHttpHelper.post_json(mContext, Url.login, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // The phone saved here is read back by onCreateView to fill the account field on
                // the next visit.
                SharePrefUtil.saveString(mContext, "uid", resultBean.id);
                SharePrefUtil.saveString(mContext, "token", resultBean.token);
                SharePrefUtil.saveString(mContext, "phone", resultBean.mobile);
                // Listeners on the event center learn of the login before the main screen is
                // started.
                eventCenter.sendType(EventCenter.EventType.EVT_LOGIN);
                ActivitySwitcher.start(act, MainActivity.class);
                // Finishing removes the login screen, so Back from the main screen does not return
                // to it.
                act.finish();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }
}
