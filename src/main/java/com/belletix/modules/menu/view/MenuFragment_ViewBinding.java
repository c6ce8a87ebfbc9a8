/*
 * Binds nine clickable views of a MenuFragment layout to the fragment's click handlers. The
 * constructor looks up each view by id in the given root, attaches a debouncing click listener
 * that calls one handler on the fragment, and keeps a reference to the view. unbind reverses this
 * by clearing every listener and reference, and may be called only once.
 */
package com.belletix.modules.menu.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.uk.cyvenor.snatch.R;

public class MenuFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose handlers are called; unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private MenuFragment target;

  /**
   * Held only so unbind can remove the listener attached to each view.
   */
  private View view2131296610;

  private View view2131296613;

  private View view2131296614;

  private View view2131296617;

  private View view2131296623;

  private View view2131296625;

  private View view2131296619;

  private View view2131296622;

  private View view2131296621;

  /**
   * Must run on the UI thread; a view missing from source makes findRequiredView throw, and the
   * quoted method name is used in that error message.
   */
  @UiThread
  public MenuFragment_ViewBinding(final MenuFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.fm_iv_close, "method 'onCloseButtonClick'");
    view2131296610 = view;
    // The debouncing listener ignores further clicks until a re-enable it posts after a handled
    // click has run, so a quick double tap calls the handler once.
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onCloseButtonClick();
          }
        });
    view = Utils.findRequiredView(source, R.id.fm_iv_help, "method 'onHelpClick'");
    view2131296613 = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onHelpClick();
          }
        });
    view = Utils.findRequiredView(source, R.id.fm_iv_history, "method 'onHistoryClick'");
    view2131296614 = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onHistoryClick();
          }
        });
    view = Utils.findRequiredView(source, R.id.fm_iv_settings, "method 'onSettingsClick'");
    view2131296617 = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onSettingsClick();
          }
        });
    view = Utils.findRequiredView(source, R.id.fm_rl_active_parcels, "method 'onActiveParcelsClick'");
    view2131296623 = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onActiveParcelsClick();
          }
        });
    view = Utils.findRequiredView(source, R.id.fm_rl_secured_parcels, "method 'onSecuredParcelsClick'");
    view2131296625 = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onSecuredParcelsClick();
          }
        });
    view = Utils.findRequiredView(source, R.id.fm_ll_coins, "method 'onCoinsClick'");
    view2131296619 = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onCoinsClick();
          }
        });
    view = Utils.findRequiredView(source, R.id.fm_ll_winnings, "method 'onWinningsClick'");
    view2131296622 = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onWinningsClick();
          }
        });
    view = Utils.findRequiredView(source, R.id.fm_ll_prizes, "method 'onPrizesClick'");
    view2131296621 = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onPrizesClick();
          }
        });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // The anonymous listeners capture the constructor's target parameter, not this field, so
    // clearing each listener is what stops the views from keeping the fragment reachable.
    view2131296610.setOnClickListener(null);
    view2131296610 = null;
    view2131296613.setOnClickListener(null);
    view2131296613 = null;
    view2131296614.setOnClickListener(null);
    view2131296614 = null;
    view2131296617.setOnClickListener(null);
    view2131296617 = null;
    view2131296623.setOnClickListener(null);
    view2131296623 = null;
    view2131296625.setOnClickListener(null);
    view2131296625 = null;
    view2131296619.setOnClickListener(null);
    view2131296619 = null;
    view2131296622.setOnClickListener(null);
    view2131296622 = null;
    view2131296621.setOnClickListener(null);
    view2131296621 = null;
  }
}
