/*
 * Binds the close button of a ToolsListFragment layout to the fragment's close handler through a
 * debouncing listener, and unbind removes that listener and the fragment reference.
 */
package com.belletix.modules.tools.list.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.uk.cyvenor.snatch.R;

public class ToolsListFragment_ViewBinding implements Unbinder {
  private ToolsListFragment target;

  private View view2131296723;

  @UiThread
  public ToolsListFragment_ViewBinding(final ToolsListFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ftl_ib_close, "method 'onToolsListCloseButtonClick'");
    view2131296723 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onToolsListCloseButtonClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Guards against a second unbind, which would otherwise hit the already nulled view field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view2131296723.setOnClickListener(null);
    view2131296723 = null;
  }
}
