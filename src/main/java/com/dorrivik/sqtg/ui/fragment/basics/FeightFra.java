/*
 * Edits the shop's carriage and free-shipping setting and saves them to Url.updateCarriage from
 * the title bar's right button. The carriage comes in through the arguments, while the
 * free-shipping flag and limit are read from, and after a successful save written back to, the
 * static fields of AppConsts that other screens share.
 */
package com.dorrivik.sqtg.ui.fragment.basics;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import com.dorrivik.sqtg.AppConsts;
import com.dorrivik.sqtg.R;
import com.dorrivik.sqtg.actlink.NaviRightListener;
import com.dorrivik.sqtg.bean.ResultBean;
import com.dorrivik.sqtg.http.SpotsCallBack;
import com.dorrivik.sqtg.http.Url;
import com.dorrivik.sqtg.ui.fragment.TitleFragment;
import com.dorrivik.sqtg.utils.StringUtil;
import com.dorrivik.sqtg.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

/**
 * 运费设置: the shop's carriage ("carriage" from the home screen) and its free-shipping amount.
 */
public class FeightFra extends TitleFragment implements NaviRightListener {
    private EditText etCarriage, etPinkageLimit;
    private CheckBox cbPinkage;

    @Override
    public String getTitleName() {
        return "运费设置";
    }

    @Override
    public String rightText() {
        return "保存";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_feight, container, false);
        etCarriage = rootView.findViewById(R.id.etCarriage);
        cbPinkage = rootView.findViewById(R.id.cbPinkage);
        etPinkageLimit = rootView.findViewById(R.id.etPinkageLimit);
        etCarriage.setText(getArguments().getString("carriage"));
        // Only the string "1" checks the box; any other value, null included, leaves it unchecked.
        cbPinkage.setChecked("1".equals(AppConsts.pinkageAmountFlag));
        etPinkageLimit.setText(AppConsts.pinkageAmountLimit);
        return rootView;
    }

    @Override
    public void onRightClicked(View v) {
        // Both values are trimmed, so whitespace-only input counts as empty.
        String carriage = etCarriage.getText().toString().trim(), limit = etPinkageLimit.getText().toString().trim();
        String flag = cbPinkage.isChecked() ? "1" : "0";
        if (StringUtil.isEmpty(carriage)) {
            ToastUtil.show("请输入运费");
            return;
        }
        // A limit is required only when free shipping is on; with it off the limit may be empty
        // and is still sent as typed.
        if (flag.equals("1") && StringUtil.isEmpty(limit)) {
            ToastUtil.show("请输入包邮金额");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("sid", userId);
        map.put("carriage", carriage);
        map.put("pinkageAmountFlag", flag);
        map.put("pinkageAmountLimit", limit);
        mOkHttpHelper.post_json(getContext(), Url.updateCarriage, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // The shared AppConsts values change only after the server accepts the save, so a
                // failed request leaves them as before and the next opening shows the last saved
                // state.
                AppConsts.pinkageAmountFlag = flag;
                AppConsts.pinkageAmountLimit = limit;
                ToastUtil.show("保存成功");
                act.finishSelf();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }
}
