/*
 * Fills the target fragment's editor and font panel fields from the given view by id, and fails if
 * either is missing or of another type; unbind clears them again.
 */
package com.dorrivik.sqtg.ui.fragment.basics;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.sqtg.R;
import com.dorrivik.sqtg.html.FontStylePanel;
import com.dorrivik.sqtg.html.RichEditText;

public class TestHtmlFra_ViewBinding implements Unbinder {
  private TestHtmlFra target;

  public TestHtmlFra_ViewBinding(TestHtmlFra target, View source) {
    this.target = target;

    target.richEditText = Utils.findRequiredViewAsType(source, R.id.richEditText, "field 'richEditText'", RichEditText.class);
    target.fontStylePanel = Utils.findRequiredViewAsType(source, R.id.fontStylePanel, "field 'fontStylePanel'", FontStylePanel.class);
  }

  @Override
  public void unbind() {
    TestHtmlFra target = this.target;
    // A second unbind finds the target already cleared and throws, so each binding is unbound at
    // most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.richEditText = null;
    target.fontStylePanel = null;
  }
}
