/*
 * Sends a new phone number together with a verification code to update it. onCreateView inflates
 * and binds the layout, and initView routes both button clicks to onClick. The get-code button
 * needs only a phone number and calls getAuthCode. The confirm button needs a phone number and a
 * code and calls updateMobile; on success that stores the number, opens LoginFra and finishes the
 * current activity. Both requests post a JSON map through the inherited mOkHttpHelper.
 */
package com.dorrivik.sqtg.ui.fragment.basics;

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
import com.dorrivik.sqtg.biz.ActivitySwitcher;
import com.dorrivik.sqtg.http.SpotsCallBack;
import com.dorrivik.sqtg.http.Url;
import com.dorrivik.sqtg.ui.fragment.TitleFragment;
import com.dorrivik.sqtg.ui.fragment.login.LoginFra;
import com.dorrivik.sqtg.utils.SharePrefUtil;
import com.dorrivik.sqtg.utils.StringUtil;
import com.dorrivik.sqtg.utils.TimerUtil;
import com.dorrivik.sqtg.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

public class Amend_phoneFra extends TitleFragment implements View.OnClickListener {
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etCode)
    EditText etCode;
    @BindView(R.id.tvGetCode)
    TextView tvGetCode;
    @BindView(R.id.tvConfirm)
    TextView tvConfirm;
    /**
     * Handle from ButterKnife.bind; it is released in onDestroyView.
     */
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_amend_phone, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    @Override
    public String getTitleName() {
        return "修改绑定手机号";
    }

    protected void initView() {
        tvConfirm.setOnClickListener(this);
        tvGetCode.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvConfirm:
                // An empty phone returns before the code check, so each click shows at most one
                // toast.
                if (StringUtil.isEmpty(etPhone.getText().toString())) {
                    ToastUtil.show("请输入手机号");
                    return;
                }
                if (StringUtil.isEmpty(etCode.getText().toString())) {
                    ToastUtil.show("请输入验证码");
                    return;
                }
                //修改绑定手机号
                updateMobile();

                break;
            case R.id.tvGetCode:
                // Requesting a code checks only that the phone field has text; its format is not
                // checked here.
                if (StringUtil.isEmpty(etPhone.getText().toString())) {
                    ToastUtil.show("请输入手机号");
                    return;
                }
                //获取验证码
                getAuthCode();
                break;
        }
    }


    //获取验证码
    private void getAuthCode() {
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", etPhone.getText().toString());

        mOkHttpHelper.post_json(mContext, Url.getAuthCode, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Only a result of "0" starts TimerUtil on tvGetCode and shows the sent message.
                // Any other result shows the resultNote from the server.
                if (resultBean.getResult().equals("0")) {
                    new TimerUtil(tvGetCode).timers();
                    ToastUtil.show("验证码已发送，请注意查收");
                } else {
                    ToastUtil.show(resultBean.getResultNote());
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    //修改绑定手机号
    private void updateMobile() {
        Map<String, Object> map = new HashMap<>();
        // sid is the inherited userId, sent with the new mobile and the typed authCode.
        map.put("sid", userId);
        map.put("mobile", etPhone.getText().toString());
        map.put("authCode", etCode.getText().toString());

        mOkHttpHelper.post_json(getContext(), Url.updateMobile, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // The number saved under "phone" is read from etPhone again when the response
                // arrives. LoginFra is started before act.finish(), so the login screen opens as
                // this one closes.
                SharePrefUtil.saveString(mContext, "phone", etPhone.getText().toString());
                ActivitySwitcher.startFragment(act, LoginFra.class);
                act.finish();
            }

            @Override
            public void onError(Response response, int errCode, Exception e) {
                // Request failures show the shared httperror string.
                ToastUtil.show(getString(R.string.httperror));
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
