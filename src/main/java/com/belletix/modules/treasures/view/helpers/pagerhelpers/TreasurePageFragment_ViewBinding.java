/*
 * Wires the fragment's treasure view to its click handler. The constructor finds the required view
 * under the given source view and attaches a debounced listener that calls onTreasureClicked on
 * the target. unbind detaches that listener and drops both references.
 */
package com.belletix.modules.treasures.view.helpers.pagerhelpers;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.uk.cyvenor.snatch.R;

public final class TreasurePageFragment_ViewBinding implements Unbinder {
  private TreasurePageFragment target;

  private View itTvTreasureView;

  @UiThread
  public TreasurePageFragment_ViewBinding(final TreasurePageFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.it_tv_treasure, "method 'onTreasureClicked'");
    itTvTreasureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTreasureClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // unbind can run only once, because the first call sets target to null and a second call then
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    itTvTreasureView.setOnClickListener(null);
    itTvTreasureView = null;
  }
}
