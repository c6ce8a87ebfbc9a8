/*
 * Wires five views of the referral fragment's layout to click handlers on the fragment and
 * detaches them again in unbind. The constructor looks each view up under the source root, keeps
 * it in a field and sets a listener that calls one method on the target. unbind works once; a
 * second call throws.
 */
package com.belletix.modules.referral.view;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.uk.cyvenor.snatch.R;

public final class ReferralFragment_ViewBinding implements Unbinder {
  private ReferralFragment target;

  private View view2131297075;

  private View view2131297071;

  private View view2131297073;

  private View view2131297070;

  private View view2131297068;

  @UiThread
  public ReferralFragment_ViewBinding(final ReferralFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing under source and quotes the handler name in
    // its message, so a layout without this view fails at bind time rather than on a later click.
    view = Utils.findRequiredView(source, R.id.referral_x_image_button, "method 'onCloseClicked'");
    view2131297075 = view;
    // ButterKnife's debouncing listener keeps rapid repeated taps from all reaching
    // onCloseClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.referral_invite_button, "method 'onInviteClicked'");
    view2131297071 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInviteClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.referral_redeem_code_text, "method 'onRedeemCodeClicked'");
    view2131297073 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRedeemCodeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.referral_info_image_button, "method 'onInfoClicked'");
    view2131297070 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInfoClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.referral_code_tv, "method 'onNetworkClicked'");
    view2131297068 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNetworkClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // target doubles as the bound flag: null means the bindings are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clearing each listener drops the anonymous listener, which captures the fragment, from the
    // view.
    view2131297075.setOnClickListener(null);
    view2131297075 = null;
    view2131297071.setOnClickListener(null);
    view2131297071 = null;
    view2131297073.setOnClickListener(null);
    view2131297073 = null;
    view2131297070.setOnClickListener(null);
    view2131297070 = null;
    view2131297068.setOnClickListener(null);
    view2131297068 = null;
  }
}
