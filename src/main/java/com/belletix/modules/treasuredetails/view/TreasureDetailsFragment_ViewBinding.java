/*
 * Connects four views in a TreasureDetailsFragment layout to the fragment's handlers: close icon,
 * video overlay, thumbs up and thumbs down. The constructor looks up each view under the given
 * root, keeps it in its own field, and sets a debouncing listener that forwards the click to the
 * fragment. unbind clears the fragment reference and all four listeners, and may run only once.
 */
package com.belletix.modules.treasuredetails.view;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.uk.cyvenor.snatch.R;

public final class TreasureDetailsFragment_ViewBinding implements Unbinder {
  private TreasureDetailsFragment target;

  private View view2131297298;

  private View view2131296720;

  private View view2131296704;

  private View view2131296703;

  @UiThread
  public TreasureDetailsFragment_ViewBinding(final TreasureDetailsFragment target, View source) {
    this.target = target;

    // The local view is reused for every lookup, so each result is copied into its own field at
    // once, since unbind needs all four.
    View view;
    view = Utils.findRequiredView(source, R.id.ftd_iv_close_icon, "method 'onCloseClicked'");
    view2131297298 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClicked();
      }
    });
    // The video overlay view is wired like a button; a tap anywhere on it reaches onVideoClicked.
    view = Utils.findRequiredView(source, R.id.ftd_v_video_overlay, "method 'onVideoClicked'");
    view2131296720 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVideoClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ftd_ib_thumbs_up, "method 'onLikeClicked'");
    view2131296704 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLikeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ftd_ib_thumbs_down, "method 'onDislikeClicked'");
    view2131296703 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDislikeClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // A repeated unbind throws here before touching any view field, since those are null after the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each listener captures target through the final constructor parameter, so nulling
    // this.target alone would still leave the fragment reachable from the views; removing every
    // listener releases it.
    view2131297298.setOnClickListener(null);
    view2131297298 = null;
    view2131296720.setOnClickListener(null);
    view2131296720 = null;
    view2131296704.setOnClickListener(null);
    view2131296704 = null;
    view2131296703.setOnClickListener(null);
    view2131296703 = null;
  }
}
