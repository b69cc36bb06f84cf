/*
 * Base for pages inside a ViewPager: it inflates the subclass's layout, binds ButterKnife fields
 * and calls initView, then turns the pager's visible hint and the resume/pause lifecycle into one
 * onUserVisible/onUserInvisible pair. changeVisible folds both sources into the single userVisible
 * flag, so each callback fires only when the state actually changes.
 */
package com.dorrivik.sqtg.ui.fragment.basics;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

/**
 * Pager page that is told when it becomes visible or hidden: by the pager's user-visible hint, and
 * by resume/pause.
 */
public abstract class LazyFragment extends Fragment {
    /**
     * Last state reported to the subclass. It starts false, so a page that is never shown gets no
     * onUserInvisible at all.
     */
    private boolean userVisible;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(setContentView(), container, false);
        // Binding happens before initView, so ButterKnife fields are already set when the subclass
        // sets up its views.
        ButterKnife.bind(this, view);
        initView(view);
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A hint that arrives before the fragment is resumed is not reported here; onResume picks
        // it up by reading getUserVisibleHint.
        if (isResumed()) {
            changeVisible(isVisibleToUser);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // If the hint was already true and reported while resumed, this call matches userVisible
        // and fires nothing.
        changeVisible(getUserVisibleHint());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing always counts as hidden, whatever the pager hint says.
        changeVisible(false);
    }

    private void changeVisible(boolean visible) {
        // Only changes are passed on: two visible events in a row produce one onUserVisible.
        if (visible != userVisible) {
            userVisible = visible;
            if (visible) {
                onUserVisible();
            } else {
                onUserInvisible();
            }
        }
    }

    /**
     * Returns the layout resource id that onCreateView inflates.
     */
    protected abstract int setContentView();

    protected abstract void initView(View view);

    protected void onUserVisible() {
    }

    protected void onUserInvisible() {
    }
}
