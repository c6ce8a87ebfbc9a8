/*
 * Connects seven clickable views in a MyDetailsFragment layout to the fragment's handler methods,
 * and later disconnects them. The constructor finds each view by resource id under the given root
 * and keeps it in a field. It then installs a ButterKnife DebouncingOnClickListener that calls one
 * no-argument method on the target. unbind clears the target and then removes every listener and
 * view reference. One binding supports one unbind; a second call throws.
 */
package com.belletix.modules.mydetails.view;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.uk.cyvenor.snatch.R;

public final class MyDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null here means the bindings have already been
   * cleared.
   */
  private MyDetailsFragment target;

  /**
   * Each view field keeps one looked-up view so unbind can reach it again to remove its listener.
   */
  private View view2131296961;

  private View view2131296962;

  private View view2131296965;

  private View view2131296958;

  private View view2131296959;

  private View view2131296960;

  private View view2131296955;

  @UiThread
  public MyDetailsFragment_ViewBinding(final MyDetailsFragment target, View source) {
    this.target = target;

    // One local is reused for every lookup; the field assignment after each lookup is what keeps
    // the reference.
    View view;
    // findRequiredView throws, with the given description in its message, if the id is not under
    // source, so every id used here must exist in the inflated layout.
    view = Utils.findRequiredView(source, R.id.mdf_retry_get_button, "method 'onRetryGetButtonClick'");
    view2131296961 = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been handled,
    // so quick repeated taps do not run the handler several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRetryGetButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.mdf_retry_put_button, "method 'onRetryPutButtonClick'");
    view2131296962 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRetryPutButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.mdf_save_button, "method 'onSaveButtonClick'");
    view2131296965 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveButtonClick();
      }
    });
    // The radio buttons get plain click listeners, so these handlers run on every click, not on a
    // change of checked state.
    view = Utils.findRequiredView(source, R.id.mdf_rb_female, "method 'onSelectFemaleRadioButton'");
    view2131296958 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectFemaleRadioButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.mdf_rb_male, "method 'onSelectMaleRadioButton'");
    view2131296959 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectMaleRadioButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.mdf_redeem_button, "method 'onRedeemButtonClick'");
    view2131296960 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRedeemButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.mdf_back_button, "method 'onBackButtonClick'");
    view2131296955 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    // Checking target makes a second unbind fail with a clear message instead of calling
    // setOnClickListener on view fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The anonymous listeners captured the constructor's final target parameter, so clearing this
    // field alone does not release the fragment; removing the listeners below is what drops those
    // references.
    target = null;

    view2131296961.setOnClickListener(null);
    view2131296961 = null;
    view2131296962.setOnClickListener(null);
    view2131296962 = null;
    view2131296965.setOnClickListener(null);
    view2131296965 = null;
    view2131296958.setOnClickListener(null);
    view2131296958 = null;
    view2131296959.setOnClickListener(null);
    view2131296959 = null;
    view2131296960.setOnClickListener(null);
    view2131296960 = null;
    view2131296955.setOnClickListener(null);
    view2131296955 = null;
  }
}
