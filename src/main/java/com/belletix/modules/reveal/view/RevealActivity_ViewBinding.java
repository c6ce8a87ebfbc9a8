/*
 * Binds the reveal activity's winnings button to its click handler and loads the activity's error
 * text from resources. The one-argument constructor uses the window's decor view as the lookup
 * root, and unbind detaches the listener once.
 */
package com.belletix.modules.reveal.view;

import android.content.Context;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.uk.cyvenor.snatch.R;

public final class RevealActivity_ViewBinding implements Unbinder {
  private RevealActivity target;

  private View view2131297089;

  @UiThread
  public RevealActivity_ViewBinding(RevealActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RevealActivity_ViewBinding(final RevealActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.reveal_winnings_button, "method 'onRevealWinningsButtonClick'");
    view2131297089 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRevealWinningsButtonClick();
      }
    });
    // The string is read only here, through the source view's context; unbind leaves
    // revealErrorMsg set.
    Context context = source.getContext();
    target.revealErrorMsg = context.getResources().getString(R.string.reveal_error_msg);
  }

  @Override
  public void unbind() {
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131297089.setOnClickListener(null);
    view2131297089 = null;
  }
}
