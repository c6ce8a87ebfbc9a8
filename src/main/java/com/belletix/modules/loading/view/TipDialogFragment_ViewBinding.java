/*
 * Connects the four view fields of TipDialogFragment to views in an inflated layout by id, and
 * clears them again on unbind.
 */
package com.belletix.modules.loading.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.uk.cyvenor.snatch.R;

import com.belletix.utils.IrregularButton;

public class TipDialogFragment_ViewBinding implements Unbinder {
  private TipDialogFragment target;

  @UiThread
  public TipDialogFragment_ViewBinding(TipDialogFragment target, View source) {
    this.target = target;

    // Each lookup requires the id to exist in source with the given type; the quoted field name
    // appears in the error when it does not.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tip_title, "field 'titleTv'", TextView.class);
    target.bodyTv = Utils.findRequiredViewAsType(source, R.id.tip_body, "field 'bodyTv'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.tip_image_view, "field 'imageView'", ImageView.class);
    target.okBtn = Utils.findRequiredViewAsType(source, R.id.tip_close_button, "field 'okBtn'", IrregularButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TipDialogFragment target = this.target;
    // A second unbind fails fast; nulling target first marks the bindings as released before the
    // fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.bodyTv = null;
    target.imageView = null;
    target.okBtn = null;
  }
}
