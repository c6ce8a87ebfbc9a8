/*
 * Connects two views in a ToolDetailsFragment layout to click handlers on that fragment and later
 * disconnects them. The constructor finds the help icon and the deploy button under the given root
 * view, keeps each one in a field, and sets a debouncing listener that calls the fragment's
 * handler. unbind drops the fragment reference and both listeners, and it may run only once.
 */
package com.belletix.modules.tools.details.view;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.uk.cyvenor.snatch.R;

public final class ToolDetailsFragment_ViewBinding implements Unbinder {
  private ToolDetailsFragment target;

  private View view2131296705;

  private View view2131296701;

  @UiThread
  public ToolDetailsFragment_ViewBinding(final ToolDetailsFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is not under source, and the text naming the handler goes
    // into that error.
    view = Utils.findRequiredView(source, R.id.ftd_iv_help, "method 'onHelpClicked'");
    view2131296705 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHelpClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ftd_bt_deploy_tool, "method 'onDeployToolClicked'");
    view2131296701 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeployToolClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // A second call throws here before any view is touched, because the view fields are already
    // null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view2131296705.setOnClickListener(null);
    view2131296705 = null;
    view2131296701.setOnClickListener(null);
    view2131296701 = null;
  }
}
