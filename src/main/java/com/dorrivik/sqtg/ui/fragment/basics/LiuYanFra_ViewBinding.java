/*
 * ButterKnife binding for LiuYanFra: the constructor looks up the edit text, image grid and commit
 * button by id and assigns them to the fragment's fields. unbind sets those fields back to null.
 */
package com.dorrivik.sqtg.ui.fragment.basics;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.sqtg.R;

public class LiuYanFra_ViewBinding implements Unbinder {
    private LiuYanFra target;

    public LiuYanFra_ViewBinding(LiuYanFra target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the view is missing or has the wrong type, naming the
        // field in its message.
        target.etExplain = Utils.findRequiredViewAsType(source, R.id.etExplain, "field 'etExplain'", EditText.class);
        target.rcvImg = Utils.findRequiredViewAsType(source, R.id.rcv_img, "field 'rcvImg'", RecyclerView.class);
        target.tvCommit = Utils.findRequiredViewAsType(source, R.id.tvCommit, "field 'tvCommit'", TextView.class);
    }

    @Override
    public void unbind() {
        LiuYanFra target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etExplain = null;
        target.rcvImg = null;
        target.tvCommit = null;
    }
}
