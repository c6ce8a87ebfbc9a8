/*
 * Assigns the holder's three view fields and wires the clickable image view to onProductClicked.
 * unbind clears these fields and the listener. The holder constructor calls ButterKnife.bind
 * before initImageView, so imageView is already set when it is resized.
 */
package com.belletix.modules.safehouse.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.uk.cyvenor.snatch.R;

public class SafehouseProductHolder_ViewBinding implements Unbinder {
  private SafehouseProductHolder target;

  private View clickableImageView;

  @UiThread
  public SafehouseProductHolder_ViewBinding(final SafehouseProductHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the given class.
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.item_safehouse_offer_title_text_view, "field 'nameTextView'", TextView.class);
    target.summaryTextView = Utils.findRequiredViewAsType(source, R.id.item_safehouse_offer_body_text_view, "field 'summaryTextView'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.item_safehouse_offer_image_view, "field 'imageView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.item_safehouse_offer_clickable_image_view, "method 'onProductClicked'");
    clickableImageView = view;
    // Repeat taps arriving before the previous click is handled are dropped, so one tap reports
    // the offer once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProductClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SafehouseProductHolder target = this.target;
    // A second unbind throws rather than clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTextView = null;
    target.summaryTextView = null;
    target.imageView = null;

    clickableImageView.setOnClickListener(null);
    clickableImageView = null;
  }
}
