/*
 * Attaches a debouncing click listener on the flu_bt_ok view that calls
 * LevelledUpFragment.onOkClicked. The view is stored so unbind can detach the listener. No fields
 * are bound, so the fragment keeps no view references from here.
 */
package com.belletix.modules.levelledup.view;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.uk.cyvenor.snatch.R;

public final class LevelledUpFragment_ViewBinding implements Unbinder {
  private LevelledUpFragment target;

  private View view2131296592;

  @UiThread
  public LevelledUpFragment_ViewBinding(final LevelledUpFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.flu_bt_ok, "method 'onOkClicked'");
    view2131296592 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOkClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // A repeated unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131296592.setOnClickListener(null);
    view2131296592 = null;
  }
}
