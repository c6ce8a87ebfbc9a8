/*
 * Binds the close button of a TreasuresFragment layout to the fragment's onCloseClicked through a
 * debouncing listener. unbind drops the fragment reference and the listener, and may run only
 * once.
 */
package com.belletix.modules.treasures.view;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.uk.cyvenor.snatch.R;

public final class TreasuresFragment_ViewBinding implements Unbinder {
  private TreasuresFragment target;

  private View view2131297299;

  @UiThread
  public TreasuresFragment_ViewBinding(final TreasuresFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.treasures_close_image_button, "method 'onCloseClicked'");
    view2131297299 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // The null target marks bindings already cleared, so a second unbind throws instead of
    // touching the nulled view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view2131297299.setOnClickListener(null);
    view2131297299 = null;
  }
}
