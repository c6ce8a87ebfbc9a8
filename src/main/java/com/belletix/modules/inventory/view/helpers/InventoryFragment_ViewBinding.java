/*
 * Connects InventoryFragment's bound fields and click handlers to the views of its inflated
 * layout, and undoes the connection on unbind. The constructor looks up each id and fails with an
 * exception naming the field if a view is missing or has the wrong type. Two clickable views get
 * debouncing listeners that call the fragment's handler methods. unbind clears the fields and
 * listeners and can succeed only once.
 */
package com.belletix.modules.inventory.view.helpers;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.uk.cyvenor.snatch.R;

public class InventoryFragment_ViewBinding implements Unbinder {
  private InventoryFragment target;

  /**
   * The clickable views are kept so unbind can remove their listeners even after the fragment's
   * fields are cleared.
   */
  private View view2131296824;

  private View view2131296825;

  @UiThread
  public InventoryFragment_ViewBinding(final InventoryFragment target, View source) {
    this.target = target;

    View view;
    target.parcelsRecyclerView = Utils.findRequiredViewAsType(source, R.id.inventory_recycler_view, "field 'parcelsRecyclerView'", RecyclerView.class);
    target.parcelsSwipeToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.if_srl_parcels, "field 'parcelsSwipeToRefreshLayout'", SwipeRefreshLayout.class);
    target.noParcelsPlaceholder = Utils.findRequiredView(source, R.id.inventory_placeholder_linear_layout, "field 'noParcelsPlaceholder'");
    target.securedParcelsLinearLayout = Utils.findRequiredViewAsType(source, R.id.if_ll_secured_parcels, "field 'securedParcelsLinearLayout'", LinearLayout.class);
    target.numberOfSecuredParcelsTextView = Utils.findRequiredViewAsType(source, R.id.if_tv_number_of_secured_parcels, "field 'numberOfSecuredParcelsTextView'", TextView.class);
    // One lookup serves both the revealButton field and onRevealClicked, so the description names
    // both in any error message.
    view = Utils.findRequiredView(source, R.id.inventory_reveal_button, "field 'revealButton' and method 'onRevealClicked'");
    target.revealButton = Utils.castView(view, R.id.inventory_reveal_button, "field 'revealButton'", Button.class);
    view2131296824 = view;
    // The debouncing listener drops a second click that arrives before the first has finished
    // dispatching, so a quick double tap triggers reveal once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRevealClicked();
      }
    });
    // The close button has no field, so it is kept only in the stored view for later cleanup.
    view = Utils.findRequiredView(source, R.id.inventory_x_image_button, "method 'onCloseClicked'");
    view2131296825 = view;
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
    InventoryFragment target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parcelsRecyclerView = null;
    target.parcelsSwipeToRefreshLayout = null;
    target.noParcelsPlaceholder = null;
    target.securedParcelsLinearLayout = null;
    target.numberOfSecuredParcelsTextView = null;
    // Clearing the fields means any later access to them throws rather than touching a detached
    // view.
    target.revealButton = null;

    view2131296824.setOnClickListener(null);
    view2131296824 = null;
    view2131296825.setOnClickListener(null);
    view2131296825 = null;
  }
}
