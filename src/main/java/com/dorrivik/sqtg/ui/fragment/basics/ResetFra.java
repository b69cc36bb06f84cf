/*
 * Screen for changing the login password. onCreateView inflates the layout, binds the views
 * through ButterKnife and wires the commit button to onClick. A tap validates the three inputs in
 * order, and only when all of them pass does resetPassword post the old and new passwords to the
 * server. Success opens the login screen and closes the host activity; failure shows a generic
 * network error. onDestroyView releases the bindings.
 */
package com.dorrivik.sqtg.ui.fragment.basics;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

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
import com.dorrivik.sqtg.utils.Md5;
import com.dorrivik.sqtg.utils.StringUtil;
import com.dorrivik.sqtg.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

/**
 * 重置登录密码
 */
public class ResetFra extends TitleFragment implements View.OnClickListener {
    /**
     * These view fields are not private because ResetFra_ViewBinding assigns them directly. They
     * are null before onCreateView and after onDestroyView.
     */
    @BindView(R.id.etOldPassword)
    EditText etOldPassword;
    @BindView(R.id.etNewPassword)
    EditText etNewPassword;
    @BindView(R.id.etAffirmPassword)
    EditText etAffirmPassword;
    @BindView(R.id.tvCommit)
    TextView tvCommit;

    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.layout_reset, container, false);
        // Binding has to happen before initView, because initView dereferences tvCommit.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        tvCommit.setOnClickListener(this);
    }

    @Override
    public String getTitleName() {
        return "重置登录密码";
    }

    @Override
    public void onClick(View v) {
        // The checks run in order, and the first failure shows its toast and returns, so one tap
        // yields at most one message. The equality test is exact: "abc" and "abc " do not match.
        switch (v.getId()) {
            case R.id.tvCommit:
                if (StringUtil.isEmpty(etOldPassword.getText().toString())) {
                    ToastUtil.show("请输入登录密码");
                    return;
                }

                if (StringUtil.isEmpty(etNewPassword.getText().toString())) {
                    ToastUtil.show("请输入新的登录密码");
                    return;
                }

                if (StringUtil.isEmpty(etAffirmPassword.getText().toString())) {
                    ToastUtil.show("请再次输入新的登录密码");
                    return;
                }

                if (!etNewPassword.getText().toString().equals(etAffirmPassword.getText().toString())) {
                    ToastUtil.show("登录密码验证错误");
                    return;
                }

                resetPassword();

                break;
        }
    }

    private void resetPassword() {
        Map<String, Object> params = new HashMap<>();
        // The confirmation field is not sent; it only served the equality check in onClick. Both
        // passwords go through Md5.encode, so the server receives those encoded values instead of
        // the typed text.
        params.put("sid", userId);
        params.put("oldPassword", Md5.encode(etOldPassword.getText().toString()));
        params.put("password", Md5.encode(etNewPassword.getText().toString()));

        mOkHttpHelper.post_json(getContext(), Url.resetPassword, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Opening the login screen and then finishing the host activity leaves the user at
                // login after a successful change.
                ActivitySwitcher.startFragment(act, LoginFra.class);
                act.finish();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                ToastUtil.show(getString(R.string.httperror));
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields. The same binder throws IllegalStateException if it is
        // unbound a second time.
        unbinder.unbind();
    }
}
