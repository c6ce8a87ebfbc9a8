/*
 * Connects a DeployToolFragment to views in its layout and later releases them. The constructor
 * finds the coins and diamonds holder layouts and their text views inside the given root view and
 * stores them in the fragment's fields. It also attaches a debouncing click listener to the close
 * button that calls onCloseClicked. unbind reverses this by clearing those four fields and the
 * listener, and it may run only once per binding.
 */
package co.uk.cyvenor.snatch.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.uk.cyvenor.snatch.R;

public class DeployToolFragment_ViewBinding implements Unbinder {
  private DeployToolFragment target;

  /**
   * Holds the close button so unbind can detach its listener without looking the view up again.
   */
  private View view2131296568;

  @UiThread
  public DeployToolFragment_ViewBinding(final DeployToolFragment target, View source) {
    this.target = target;

    View view;
    target.coinsHolderLL = Utils.findRequiredViewAsType(source, R.id.fdt_ll_coins_holder, "field 'coinsHolderLL'", LinearLayout.class);
    target.coinsTV = Utils.findRequiredViewAsType(source, R.id.fdt_tv_coins_required, "field 'coinsTV'", TextView.class);
    target.diamondsHolderLL = Utils.findRequiredViewAsType(source, R.id.fdt_ll_diamonds_holder, "field 'diamondsHolderLL'", LinearLayout.class);
    target.diamondsTV = Utils.findRequiredViewAsType(source, R.id.fdt_tv_diamonds_required, "field 'diamondsTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fdt_ib_close, "method 'onCloseClicked'");
    view2131296568 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeployToolFragment target = this.target;
    // A null target means unbind already ran, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coinsHolderLL = null;
    target.coinsTV = null;
    target.diamondsHolderLL = null;
    target.diamondsTV = null;

    view2131296568.setOnClickListener(null);
    view2131296568 = null;
  }
}
