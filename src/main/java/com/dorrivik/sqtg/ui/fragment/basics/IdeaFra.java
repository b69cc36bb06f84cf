/*
 * Sends free-text feedback to Url.feedback and closes the activity once the server accepts it.
 */
package com.dorrivik.sqtg.ui.fragment.basics;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.dorrivik.sqtg.R;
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
 * 意见反馈
 */
public class IdeaFra extends TitleFragment {
    private EditText etContent;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_idea, container, false);
        etContent = rootView.findViewById(R.id.etContent);
        rootView.findViewById(R.id.tvCommit).setOnClickListener(v -> commit());
        return rootView;
    }

    @Override
    public String getTitleName() {
        return "意见反馈";
    }

    private void commit() {
        // The emptiness check uses the trimmed text, but the untrimmed text is what gets sent, so
        // leading and trailing spaces reach the server.
        if (StringUtil.isEmpty(etContent.getText().toString().trim())) {
            ToastUtil.show("请输入反馈内容");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("sid", userId);
        map.put("content", etContent.getText().toString());
        mOkHttpHelper.post_json(mContext, Url.feedback, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                ToastUtil.show("提交成功，感谢您的反馈");
                // Unlike the other forms here, this closes through act.finish() rather than
                // act.finishSelf().
                act.finish();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }
}
