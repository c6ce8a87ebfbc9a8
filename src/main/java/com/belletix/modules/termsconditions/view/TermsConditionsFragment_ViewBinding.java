/*
 * Connects five clickable views of a TermsConditionsFragment to its handler methods: the contact
 * email, contact website, terms link, logout id and accept button. Each view gets ButterKnife's
 * debouncing click listener. The constructor looks the views up under the source view in this
 * order and keeps each reference so unbind can detach its listener later.
 */
package com.belletix.modules.termsconditions.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.uk.cyvenor.snatch.R;

public class TermsConditionsFragment_ViewBinding implements Unbinder {
  private TermsConditionsFragment target;

  private View view2131230977;

  private View view2131230976;

  private View view2131230975;

  private View view2131230974;

  private View view2131230973;

  @UiThread
  public TermsConditionsFragment_ViewBinding(final TermsConditionsFragment target, View source) {
    this.target = target;

    View view;
    // The lookup throws an exception naming the method if the layout lacks this id. Binding stops
    // at the first missing view, so listeners for the views after it are never attached.
    view = Utils.findRequiredView(source, R.id.ftc_tv_contact_email, "method 'onContactEmailClick'");
    view2131230977 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContactEmailClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ftc_tv_contact_website, "method 'onContactWebsiteClick'");
    view2131230976 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContactWebsiteClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ftc_ib_terms_conditions, "method 'onTermsConditionsClick'");
    view2131230975 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTermsConditionsClick();
      }
    });
    // The view with id ftc_ib_logout triggers onRejectClick, so renaming either the id or the
    // method requires updating this pairing.
    view = Utils.findRequiredView(source, R.id.ftc_ib_logout, "method 'onRejectClick'");
    view2131230974 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRejectClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ftc_ib_accept, "method 'onAcceptClick'");
    view2131230973 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAcceptClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131230977.setOnClickListener(null);
    view2131230977 = null;
    view2131230976.setOnClickListener(null);
    view2131230976 = null;
    view2131230975.setOnClickListener(null);
    view2131230975 = null;
    view2131230974.setOnClickListener(null);
    view2131230974 = null;
    view2131230973.setOnClickListener(null);
    view2131230973 = null;
  }
}
