/*
 * Generic screen that shows one TitleFragment, named by class in the starting Intent, below a
 * title bar whose text and right button come from that fragment. It also forwards activity results
 * to the fragment and closes when EVT_FINISH_ACTIVITY is sent.
 */
package com.dorrivik.sqtg.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.dorrivik.sqtg.R;
import com.dorrivik.sqtg.actlink.NaviRightListener;
import com.dorrivik.sqtg.biz.ActivitySwitcher;
import com.dorrivik.sqtg.biz.EventCenter;
import com.dorrivik.sqtg.databinding.ActCommonBinding;
import com.dorrivik.sqtg.ui.fragment.TitleFragment;

/**
 * Hosts one TitleFragment under the title bar (started by ActivitySwitcher).
 */
public class CommonActivity extends BaseActivity implements EventCenter.EventListener {
    public TextView right;
    public TextView titleTv;
    private TitleFragment frg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActCommonBinding binding = ActCommonBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        titleTv = binding.actNavi.naviTitle;
        right = binding.actNavi.naviRight;
        binding.actNavi.naviBack.setOnClickListener(v -> finishSelf());

        FragmentManager fm = getSupportFragmentManager();
        // After a restart the manager has already restored the fragment, so it is reused. Only a
        // first start instantiates the class named in EXTRA_FRAGMENT through the FragmentFactory,
        // with an empty Bundle when no arguments were passed.
        frg = (TitleFragment) fm.findFragmentById(R.id.act_content);
        if (frg == null) {
            frg = (TitleFragment) fm.getFragmentFactory().instantiate(getClassLoader(),
                    getIntent().getStringExtra(ActivitySwitcher.EXTRA_FRAGMENT));
            Bundle args = getIntent().getBundleExtra(ActivitySwitcher.EXTRA_ARGS);
            frg.setArguments(args != null ? args : new Bundle());
        }
        // Set before the fragment's view exists: its onCreateView may change both.
        titleTv.setText(frg.getTitleName());
        // Fragments that implement NaviRightListener get the right button with their text and
        // click handler; all others hide it.
        if (frg instanceof NaviRightListener) {
            NaviRightListener l = (NaviRightListener) frg;
            right.setText(l.rightText());
            right.setVisibility(View.VISIBLE);
            right.setOnClickListener(l::onRightClicked);
        } else {
            right.setVisibility(View.GONE);
        }
        if (savedInstanceState == null) {
            // Added only on a first start, since a restored fragment is already in the manager and
            // adding it a second time would throw.
            fm.beginTransaction().add(R.id.act_content, frg).commit();
        }
        eventCenter.registEvent(this, EventCenter.EventType.EVT_FINISH_ACTIVITY);
    }

    public void finishSelf() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result reaches the hosted fragment, whatever started the request.
        frg.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        eventCenter.unregistEvent(this, EventCenter.EventType.EVT_FINISH_ACTIVITY);
        super.onDestroy();
    }

    @Override
    public void onEvent(EventCenter.HcbEvent event) {
        // Each CommonActivity still registered closes on this event, so one send clears all of
        // them.
        if (event.type == EventCenter.EventType.EVT_FINISH_ACTIVITY) {
            finish();
        }
    }
}
