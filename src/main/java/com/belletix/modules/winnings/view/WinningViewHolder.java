/*
 * Binds one Redeemable to a winnings card: title and summary text, a wide product image loaded
 * with Glide, and a watermark when the item is redeemed. The constructor looks up the views, wires
 * the click area and sizes the image container from the card width, which WinningsAdapter writes
 * into the layout params before constructing the holder. Clicks report the most recently bound
 * Redeemable to the listener passed in.
 */
package com.belletix.modules.winnings.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.uk.cyvenor.snatch.R;
import co.uk.cyvenor.snatch.util.TimeManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.belletix.data.model.redeemable.Redeemable;

public class WinningViewHolder extends RecyclerView.ViewHolder {

  /**
   * Last bound item; the click listener reads it at click time, so it follows rebinding and is
   * null before the first bindData.
   */
  private Redeemable redeemable;

  private TextView itemTitleTextView;
  private TextView itemInfoTextView;
  private ImageView itemImageView;
  private ImageView clickableImageView;

  private RelativeLayout watermarkRelativeLayout;
  private TextView usedWatermarkTV;
  private final OnWinningClickedListener onWinningClickedListener;

  public WinningViewHolder(View v, OnWinningClickedListener onWinningClickedListener) {
    super(v);

    this.onWinningClickedListener = onWinningClickedListener;

    itemTitleTextView = v.findViewById(R.id.item_winning_title_text_view);
    itemInfoTextView = v.findViewById(R.id.item_winning_body_text_view);
    itemImageView = v.findViewById(R.id.item_winning_image_view);
    clickableImageView = v.findViewById(R.id.item_winning_click_image_view);
    watermarkRelativeLayout = v.findViewById(R.id.item_winning_watermark_layout);
    usedWatermarkTV = v.findViewById(R.id.used_watermark_tv);

    setListeners();
    // Must run after super(v) so itemView and its layout params are available.
    setImageHeight();
  }

  private void setImageHeight() {
    View imageHolder = itemView.findViewById(R.id.winning_image_container);
    ViewGroup.LayoutParams params = imageHolder.getLayoutParams();
    float goldenRatioScalar = 1.618f;
    // Height is the card width divided by the golden ratio, so a 1000 px card gives (int)(1000 /
    // 1.618) = 618 px; this relies on the width already being in the layout params, as
    // WinningsAdapter sets it before creating the holder.
    params.height = (int) (itemView.getLayoutParams().width / goldenRatioScalar);
    imageHolder.setLayoutParams(params);
  }

  public void bindData(Redeemable redeemable) {
    this.redeemable = redeemable;
    updateViews();
  }

  private void updateViews() {
    itemTitleTextView.setText(redeemable.getProduct().getName());
    itemInfoTextView.setText(redeemable.getProduct().getSummary());

    // The placeholder is set first so a recycled holder does not keep showing the previous item's
    // image while the new one loads; Glide also falls back to it on error.
    itemImageView.setImageResource(R.drawable.product_placeholder);
    Glide.with(itemImageView.getContext())
            .asBitmap()
            .load(redeemable.getProduct().getImages().getWide())
            .apply(new RequestOptions()
                    .error(R.drawable.product_placeholder)
                    .centerCrop())
            .transition(BitmapTransitionOptions.withCrossFade())
            .into(itemImageView);

    // Redeemed items get a watermark reading expired when the expiry instant is already before the
    // synchronized current time, otherwise used; the GONE branch resets holders recycled from a
    // redeemed item.
    if (redeemable.isRedeemed()) {
      watermarkRelativeLayout.setVisibility(View.VISIBLE);
      if (redeemable.getExpireDate().getTime() < TimeManager.INSTANCE.getCurrentSynchronizedTime()) {
        usedWatermarkTV.setText(R.string.expired);
      } else {
        usedWatermarkTV.setText(R.string.used);
      }
    } else {
      watermarkRelativeLayout.setVisibility(View.GONE);
    }
  }

  private void setListeners() {
    clickableImageView.setClickable(true);

    clickableImageView.setOnClickListener(view -> {
      onWinningClickedListener.onWinningClicked(redeemable);
    });
  }


  public interface OnWinningClickedListener {
    void onWinningClicked(Redeemable redeemable);
  }
}
