/*
 * Wires the surrender and defend buttons of a SnatchingInProgressFragment's view tree to its
 * onSurrenderClicked and onDefendClicked methods, using ButterKnife's Unbinder contract. The
 * constructor looks up both views under the given source and attaches a debouncing click listener
 * to each. unbind must run exactly once, when the view is torn down, to detach both listeners and
 * drop the fragment reference.
 */
package com.belletix.modules.snatchinginprogress.view;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.uk.cyvenor.snatch.R;

public final class SnatchingInProgressFragment_ViewBinding implements Unbinder {
  private SnatchingInProgressFragment target;

  private View view2131230993;

  private View view2131230992;

  @UiThread
  public SnatchingInProgressFragment_ViewBinding(final SnatchingInProgressFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id, so a renamed or removed button fails
    // when binding rather than on a click. The string names the method in that error.
    view = Utils.findRequiredView(source, R.id.snatching_in_progress_fragment_surrender_btn, "method 'onSurrenderClicked'");
    view2131230993 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSurrenderClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.snatching_in_progress_fragment_defend_btn, "method 'onDefendClicked'");
    view2131230992 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDefendClicked();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131230993.setOnClickListener(null);
    view2131230993 = null;
    view2131230992.setOnClickListener(null);
    view2131230992 = null;
  }
}
