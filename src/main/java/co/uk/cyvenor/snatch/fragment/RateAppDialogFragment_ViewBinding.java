/*
 * Attaches click handlers to the no, later and rate buttons of a RateAppDialogFragment's layout
 * and removes them on unbind. The constructor finds each button in the given root view, stores it
 * in a field and sets a debouncing listener that calls onNoClicked, onLaterClicked or
 * onRateClicked on the fragment. No fragment fields are written, so unbind only clears the three
 * listeners and the stored references.
 */
package co.uk.cyvenor.snatch.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.uk.cyvenor.snatch.R;

public class RateAppDialogFragment_ViewBinding implements Unbinder {
  private RateAppDialogFragment target;

  private View view2131297061;

  private View view2131297060;

  private View view2131297062;

  @UiThread
  public RateAppDialogFragment_ViewBinding(final RateAppDialogFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rate_app_dialog_no_button, "method 'onNoClicked'");
    view2131297061 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNoClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rate_app_dialog_later_button, "method 'onLaterClicked'");
    view2131297060 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLaterClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rate_app_dialog_rate_button, "method 'onRateClicked'");
    view2131297062 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRateClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A null target means unbind already ran, so a second call throws instead of touching released
    // buttons.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131297061.setOnClickListener(null);
    view2131297061 = null;
    view2131297060.setOnClickListener(null);
    view2131297060 = null;
    view2131297062.setOnClickListener(null);
    view2131297062 = null;
  }
}
