/*
 * Pending-review screen with a single return button. onCreateView inflates the layout and binds
 * tvReturn through ButterKnife, and a tap opens WalletFra through ActivitySwitcher. onDestroyView
 * releases the binding.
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
import com.dorrivik.sqtg.biz.ActivitySwitcher;
import com.dorrivik.sqtg.ui.fragment.TitleFragment;

//待审核
public class ReviewFra extends TitleFragment implements View.OnClickListener {
    Unbinder unbinder;
    /**
     * Assigned directly by ReviewFra_ViewBinding, which is why the field is not private. It is
     * null after onDestroyView.
     */
    @BindView(R.id.tvReturn)
    TextView tvReturn;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.layout_review, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        tvReturn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvReturn:
                // The host activity is left running; only WalletFra is started.
                ActivitySwitcher.startFragment(getActivity(),WalletFra.class);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls tvReturn. Each binder can be unbound only once.
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        return "等待审核";
    }
}
