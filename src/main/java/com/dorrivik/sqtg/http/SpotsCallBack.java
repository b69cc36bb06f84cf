package com.dorrivik.sqtg.http;

import android.content.Context;

import com.dorrivik.kotlin.ui.common.dialog.LoadingDialog;
import com.dorrivik.sqtg.R;
import com.dorrivik.sqtg.utils.ToastUtil;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Shows a loading dialog while the request runs.
 */
public abstract class SpotsCallBack<T> extends BaseCallback<T> {
    private final LoadingDialog dialog;

    public SpotsCallBack(Context context) {
        dialog = new LoadingDialog(context, false);
    }

    @Override
    public void onBeforeRequest(Request request) {
        dialog.show();
    }

    @Override
    public void onFailure(Request request, Exception e) {
        dismissDialog();
        ToastUtil.show(dialog.getContext().getString(R.string.httperror));
    }

    @Override
    public void onResponse(Response response) {
        dismissDialog();
    }

    private void dismissDialog() {
        // The screen may be gone already; its window then went with it.
        try {
            dialog.dismiss();
        } catch (Exception e) {
        }
    }
}
