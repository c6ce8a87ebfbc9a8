/*
 * Connects six views in the SafeHouseFragment layout to click handlers on the fragment. The
 * constructor looks up each view by id in the source view and attaches a debouncing listener that
 * calls the matching fragment method. It keeps each view so unbind can detach the listener later.
 * unbind clears the target and all six views and may run only once per binding.
 */
package com.belletix.modules.safehouse.view;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.uk.cyvenor.snatch.R;

public final class SafeHouseFragment_ViewBinding implements Unbinder {
  private com.belletix.modules.safehouse.view.SafeHouseFragment target;

  private View closeView;

  private View checkInView;

  private View hoursHolderView;

  private View websiteHolderView;

  private View phoneHolderView;

  private View addressHolderView;

  @UiThread
  public SafeHouseFragment_ViewBinding(com.belletix.modules.safehouse.view.SafeHouseFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not under source. The quoted text names the handler in
    // that error message.
    view = Utils.findRequiredView(source, R.id.fs_close_ib, "method 'onCloseClicked'");
    closeView = view;
    // DebouncingOnClickListener ignores a repeat click that arrives before its previous click has
    // finished being handled, so a fast double tap calls onCloseClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.fs_check_in_bt, "method 'onCheckInClicked'");
    checkInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheckInClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.fs_hours_holder_ll, "method 'displayOpeningHours'");
    hoursHolderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.displayOpeningHours();
      }
    });
    view = Utils.findRequiredView(source, R.id.fs_ll_website_holder, "method 'openWebsite'");
    websiteHolderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openWebsite();
      }
    });
    view = Utils.findRequiredView(source, R.id.fs_phone_holder_ll, "method 'call'");
    phoneHolderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.call();
      }
    });
    view = Utils.findRequiredView(source, R.id.fs_address_holder_ll, "method 'showDirections'");
    addressHolderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDirections();
      }
    });
  }

  @Override
  public void unbind() {
    com.belletix.modules.safehouse.view.SafeHouseFragment target = this.target;
    // A null target means unbind already ran, so a second call fails loudly instead of touching
    // views that were already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing each listener drops the view's reference to the anonymous listener, and through it
    // to the fragment. Nulling the field drops this binding's reference to the view.
    closeView.setOnClickListener(null);
    closeView = null;
    checkInView.setOnClickListener(null);
    checkInView = null;
    hoursHolderView.setOnClickListener(null);
    hoursHolderView = null;
    websiteHolderView.setOnClickListener(null);
    websiteHolderView = null;
    phoneHolderView.setOnClickListener(null);
    phoneHolderView = null;
    addressHolderView.setOnClickListener(null);
    addressHolderView = null;
  }
}
