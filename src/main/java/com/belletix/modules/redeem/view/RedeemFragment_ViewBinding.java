/*
 * Binds RedeemFragment's views after its layout is inflated. The constructor looks up each id in
 * the source view and stores the view in the matching fragment field. It also attaches debounced
 * click listeners that call onClickPlayVideo and onClickCloseButton. unbind reverses this: it
 * nulls every bound field and detaches both listeners, and it may be called only once per binding.
 */
package com.belletix.modules.redeem.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.uk.cyvenor.snatch.R;

import com.belletix.view.SnatchTimerView;

public class RedeemFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private RedeemFragment target;

  /**
   * Kept only so that unbind can remove the play video listener.
   */
  private View playVideoView;

  /**
   * Kept only so that unbind can remove the close listener; the close view has no field in the
   * fragment.
   */
  private View closeView;

  @UiThread
  public RedeemFragment_ViewBinding(final RedeemFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws with the quoted field name if the id is missing or the view has the wrong
    // type, so the layout must contain every id bound here.
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.frw_sv_scroll, "field 'mScrollView'", ScrollView.class);
    target.mItemTitleTextView = Utils.findRequiredViewAsType(source, R.id.frw_ftv_winning_title, "field 'mItemTitleTextView'", TextView.class);
    target.mItemInfoTextView = Utils.findRequiredViewAsType(source, R.id.frw_ftv_winning_summary, "field 'mItemInfoTextView'", TextView.class);
    target.mItemInstTextView = Utils.findRequiredViewAsType(source, R.id.frw_tv_winning_inst, "field 'mItemInstTextView'", TextView.class);
    target.mItemExpiryTextView = Utils.findRequiredViewAsType(source, R.id.frw_tv_expiry_date, "field 'mItemExpiryTextView'", TextView.class);
    target.mItemBackgroundImageView = Utils.findRequiredViewAsType(source, R.id.frw_iv_background, "field 'mItemBackgroundImageView'", ImageView.class);
    target.mShareButton = Utils.findRequiredViewAsType(source, R.id.frw_ib_share, "field 'mShareButton'", ImageView.class);
    target.mCodeImageView = Utils.findRequiredViewAsType(source, R.id.frw_iv_code, "field 'mCodeImageView'", ImageView.class);
    target.mRedeemButton = Utils.findRequiredViewAsType(source, R.id.frw_ib_video, "field 'mRedeemButton'", Button.class);
    target.mLinkButton = Utils.findRequiredViewAsType(source, R.id.frw_ib_link, "field 'mLinkButton'", Button.class);
    // One view serves as both the mPlayVideoButton field and the onClickPlayVideo click target, so
    // it is looked up once and cast afterwards.
    view = Utils.findRequiredView(source, R.id.frw_ib_play_video, "field 'mPlayVideoButton' and method 'onClickPlayVideo'");
    target.mPlayVideoButton = Utils.castView(view, R.id.frw_ib_play_video, "field 'mPlayVideoButton'", Button.class);
    playVideoView = view;
    // The debouncing listener drops clicks that arrive right after an earlier one, so a double tap
    // fires the action only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPlayVideo();
      }
    });
    target.mRedemptionLinearLayout = Utils.findRequiredViewAsType(source, R.id.frw_ll_redemption, "field 'mRedemptionLinearLayout'", LinearLayout.class);
    target.mRedemptionTitleTextView = Utils.findRequiredViewAsType(source, R.id.frw_tv_redemption_title, "field 'mRedemptionTitleTextView'", TextView.class);
    target.mRedemptionPayloadTextView = Utils.findRequiredViewAsType(source, R.id.frw_tv_redemption_code, "field 'mRedemptionPayloadTextView'", TextView.class);
    target.mExpireLinearLayout = Utils.findRequiredViewAsType(source, R.id.frw_ll_expire, "field 'mExpireLinearLayout'", LinearLayout.class);
    target.mExpireHeaderTextView = Utils.findRequiredViewAsType(source, R.id.frw_tv_expired, "field 'mExpireHeaderTextView'", TextView.class);
    target.timerSTV = Utils.findRequiredViewAsType(source, R.id.frw_stv_timer, "field 'timerSTV'", SnatchTimerView.class);
    // The close button is bound for its click method only and is never stored on the fragment.
    view = Utils.findRequiredView(source, R.id.frw_ib_close, "method 'onClickCloseButton'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCloseButton();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RedeemFragment target = this.target;
    // A second unbind throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mScrollView = null;
    target.mItemTitleTextView = null;
    target.mItemInfoTextView = null;
    target.mItemInstTextView = null;
    target.mItemExpiryTextView = null;
    target.mItemBackgroundImageView = null;
    target.mShareButton = null;
    target.mCodeImageView = null;
    target.mRedeemButton = null;
    target.mLinkButton = null;
    target.mPlayVideoButton = null;
    target.mRedemptionLinearLayout = null;
    target.mRedemptionTitleTextView = null;
    target.mRedemptionPayloadTextView = null;
    target.mExpireLinearLayout = null;
    target.mExpireHeaderTextView = null;
    target.timerSTV = null;

    // Detaching the listeners stops the views from keeping the fragment reachable through the
    // captured target.
    playVideoView.setOnClickListener(null);
    playVideoView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
