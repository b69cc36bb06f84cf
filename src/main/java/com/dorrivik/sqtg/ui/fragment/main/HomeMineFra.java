/*
 * Mine tab built on the cached fragment base. initView looks up the logo and name views and wires
 * four rows to open the shop, profile, wallet and settings screens. The name and logo are read
 * from the static AppConsts fields on every resume instead of being fetched here. They therefore
 * show whatever another part of the app last stored in those fields.
 */
package com.dorrivik.sqtg.ui.fragment.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorrivik.sqtg.AppConsts;
import com.dorrivik.sqtg.R;
import com.dorrivik.sqtg.biz.ActivitySwitcher;
import com.dorrivik.sqtg.ui.fragment.CachableFrg;
import com.dorrivik.sqtg.ui.fragment.basics.SetFra;
import com.dorrivik.sqtg.ui.fragment.basics.StoreFra;
import com.dorrivik.sqtg.ui.fragment.basics.UserinfoFra;
import com.dorrivik.sqtg.ui.fragment.basics.WalletFra;

/**
 * 我的: the shop's logo and name (from the last home load) and the entries to the shop and account screens.
 */
public class HomeMineFra extends CachableFrg implements View.OnClickListener {
    private ImageView ivLogo;
    private TextView tvname;

    @Override
    protected int rootLayout() {
        return R.layout.fra_mine;
    }

    @Override
    protected void initView() {
        ivLogo = rootView.findViewById(R.id.ivLogo);
        tvname = rootView.findViewById(R.id.tvname);
        rootView.findViewById(R.id.tvStore).setOnClickListener(this);
        rootView.findViewById(R.id.tvUserinfo).setOnClickListener(this);
        rootView.findViewById(R.id.tvWallet).setOnClickListener(this);
        rootView.findViewById(R.id.tvSet).setOnClickListener(this);
    }

    @Override
    public void onResume() {
        // Refreshing in onResume picks up changes made in the screens opened from this tab when
        // the user comes back.
        super.onResume();
        tvname.setText(AppConsts.userName);
        // The default image is shown while the logo loads and also when the load fails.
        Glide.with(this).load(AppConsts.userIcon).apply(new RequestOptions().error(R.mipmap.ic_defaut).placeholder(R.mipmap.ic_defaut)).into(ivLogo);
    }

    @Override
    public void onClick(View v) {
        // Each listed row opens its screen through the fragment host; ids not listed here are
        // ignored.
        switch (v.getId()) {
            case R.id.tvStore://店铺信息
                ActivitySwitcher.startFragment(getActivity(), StoreFra.class);
                break;
            case R.id.tvUserinfo://店铺资料
                ActivitySwitcher.startFragment(getActivity(), UserinfoFra.class);
                break;
            case R.id.tvWallet://我的钱包
                ActivitySwitcher.startFragment(getActivity(), WalletFra.class);
                break;
            case R.id.tvSet://设置
                ActivitySwitcher.startFragment(getActivity(), SetFra.class);
                break;
        }
    }
}
