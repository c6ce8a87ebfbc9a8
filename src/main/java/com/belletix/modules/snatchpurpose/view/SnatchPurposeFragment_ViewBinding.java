/*
 * Binds the skip text view of a SnatchPurposeFragment so that a tap calls its onSkipClicked,
 * following ButterKnife's Unbinder pattern. Construct it with the fragment and its root view, then
 * call unbind exactly once when that view is torn down.
 */
package com.belletix.modules.snatchpurpose.view;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.uk.cyvenor.snatch.R;

public final class SnatchPurposeFragment_ViewBinding implements Unbinder {
  private SnatchPurposeFragment target;

  private View view2131230977;

  @UiThread
  public SnatchPurposeFragment_ViewBinding(final SnatchPurposeFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.snatch_purpose_text_view_skip, "method 'onSkipClicked'");
    view2131230977 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSkipClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws here because target is already null, so the listener is only ever
    // cleared once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131230977.setOnClickListener(null);
    view2131230977 = null;
  }
}
