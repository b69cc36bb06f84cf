/*
 * Shows the layout_audit screen titled "审核中" with one button that calls act.finishSelf. Its views
 * are bound with ButterKnife for the life of the view.
 */
package com.dorrivik.sqtg.ui.fragment.basics;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.sqtg.R;
import com.dorrivik.sqtg.ui.fragment.TitleFragment;

//审核中
public class AuditFra extends TitleFragment {
    Unbinder unbinder;
    @BindView(R.id.tvLogin)
    TextView tvLogin;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.layout_audit, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // tvLogin is filled only by ButterKnife.bind, so this listener has to be set after the
        // bind.
        tvLogin.setOnClickListener(v -> act.finishSelf());
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases ButterKnife's view references once the view is gone. This relies on
        // onCreateView having set unbinder.
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        return "审核中";
    }
}
