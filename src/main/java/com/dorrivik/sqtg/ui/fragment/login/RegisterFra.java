/*
 * Password reset through an SMS code. One click handler serves both buttons: it checks the phone
 * first and builds the request map that holds it. The get-code button posts only the phone and, on
 * success, starts a countdown on that button. The confirm button also needs the code and the
 * password, adds them with the password MD5-hashed, and on success finishes back to the screen
 * that opened it. Views are bound with ButterKnife in onCreateView and unbound in onDestroyView.
 */
package com.dorrivik.sqtg.ui.fragment.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.sqtg.R;
import com.dorrivik.sqtg.bean.ResultBean;
import com.dorrivik.sqtg.http.SpotsCallBack;
import com.dorrivik.sqtg.http.Url;
import com.dorrivik.sqtg.ui.fragment.TitleFragment;
import com.dorrivik.sqtg.utils.Md5;
import com.dorrivik.sqtg.utils.StringUtil;
import com.dorrivik.sqtg.utils.TimerUtil;
import com.dorrivik.sqtg.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

/**
 * Sets a new login password for a phone after an SMS code check, then returns to the login.
 */
public class RegisterFra extends TitleFragment implements View.OnClickListener {
    @BindView(R.id.etAccount)
    EditText etAccount;
    @BindView(R.id.etCode)
    EditText etCode;
    @BindView(R.id.tvGetCode)
    TextView tvGetCode;
    @BindView(R.id.etPsw)
    EditText etPsw;
    @BindView(R.id.tvConfirm)
    TextView tvConfirm;
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_register, container, false);
        // Binding must happen right after inflation and before the listeners below use the bound
        // views; the returned unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        tvGetCode.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
        return rootView;
    }

    @Override
    public String getTitleName() {
        return "忘记密码";
    }

    @Override
    public void onClick(View v) {
        // This check runs for both buttons, so neither request is sent without a phone.
        if (StringUtil.isEmpty(etAccount.getText().toString())) {
            ToastUtil.show("请输入手机号");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", etAccount.getText().toString());
        // The get-code branch returns early, so the code and password checks below apply only to
        // the confirm button.
        if (v.getId() == R.id.tvGetCode) {
            mOkHttpHelper.post_json(mContext, Url.getAuthCode, map, new SpotsCallBack<ResultBean>(mContext) {
                @Override
                public void onSuccess(Response response, ResultBean resultBean) {
                    // The countdown starts only after the server accepts the request, so a failed
                    // send starts no countdown.
                    new TimerUtil(tvGetCode).timers();
                    ToastUtil.show("验证码已发送，请注意查收");
                }

                @Override
                public void onError(Response response, int code, Exception e) {
                }
            });
            return;
        }
        if (StringUtil.isEmpty(etCode.getText().toString())) {
            ToastUtil.show("请输入验证码");
            return;
        }
        if (StringUtil.isEmpty(etPsw.getText().toString())) {
            ToastUtil.show("请输入密码");
            return;
        }
        // The map already holds mobile from above; the reset request adds authCode and the hashed
        // password to it.
        map.put("authCode", etCode.getText().toString());
        // LoginFra uses the same hash, so the new password matches at the next login.
        map.put("password", Md5.encode(etPsw.getText().toString()));
        mOkHttpHelper.post_json(mContext, Url.forgetPassword, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                ToastUtil.show("密码已重置，请重新登录");
                act.finish();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound view references after the base teardown; the bound fields must not be
        // used after this.
        unbinder.unbind();
    }
}
