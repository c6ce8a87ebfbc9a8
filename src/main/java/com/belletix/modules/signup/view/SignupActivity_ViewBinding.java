/*
 * Connects SignupActivity's annotated fields to views in a layout and wires the DOB field and done
 * button to their click methods. The constructor looks up each view by id under a root view,
 * checks its type and assigns it to the target. The two clickable views are also kept here so
 * unbind can remove their listeners. unbind clears every reference and may run only once.
 */
package com.belletix.modules.signup.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.uk.cyvenor.snatch.R;
import co.uk.cyvenor.snatch.view.SnatchValidatedTextInputLayout;

public class SignupActivity_ViewBinding implements Unbinder {
  private SignupActivity target;

  /**
   * Kept only so unbind can detach this view's click listener, as with the field below.
   */
  private View view2131297177;

  private View view2131297233;

  /**
   * With no root given, lookup starts at the window's decor view, so the activity's content view
   * must already be set.
   */
  @UiThread
  public SignupActivity_ViewBinding(SignupActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignupActivity_ViewBinding(final SignupActivity target, View source) {
    this.target = target;

    // Each required lookup throws when no view has that id or the type does not match; the quoted
    // field and method names only go into that error message.
    View view;
    target.mUsernameInputLayout = Utils.findRequiredViewAsType(source, R.id.signup_username, "field 'mUsernameInputLayout'", SnatchValidatedTextInputLayout.class);
    target.mUsernameEditText = Utils.findRequiredViewAsType(source, R.id.signup_username_edittext, "field 'mUsernameEditText'", EditText.class);
    target.checkmarkUsername = Utils.findRequiredViewAsType(source, R.id.image_checkmark_username, "field 'checkmarkUsername'", ImageView.class);
    target.mUserEmailInputLayout = Utils.findRequiredViewAsType(source, R.id.signup_email, "field 'mUserEmailInputLayout'", SnatchValidatedTextInputLayout.class);
    target.mUserEmailEditText = Utils.findRequiredViewAsType(source, R.id.signup_email_edittext, "field 'mUserEmailEditText'", EditText.class);
    target.checkmarkEmail = Utils.findRequiredViewAsType(source, R.id.image_checkmark_email, "field 'checkmarkEmail'", ImageView.class);
    target.mUserDobInputLayout = Utils.findRequiredViewAsType(source, R.id.signup_dob, "field 'mUserDobInputLayout'", SnatchValidatedTextInputLayout.class);
    // The DOB field is fetched once as a plain View so the same object can be cast for the field
    // and also given the click listener.
    view = Utils.findRequiredView(source, R.id.signup_dob_edittext, "field 'mDobEditText' and method 'onDobClicked'");
    target.mDobEditText = Utils.castView(view, R.id.signup_dob_edittext, "field 'mDobEditText'", EditText.class);
    view2131297177 = view;
    // The debouncing listener ignores taps that arrive in quick succession, so a double tap opens
    // one picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDobClicked();
      }
    });
    target.checkmarkDob = Utils.findRequiredViewAsType(source, R.id.image_checkmark_dob, "field 'checkmarkDob'", ImageView.class);
    target.femaleRB = Utils.findRequiredViewAsType(source, R.id.sua_rb_female, "field 'femaleRB'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.sua_done_button, "field 'doneButton' and method 'onDoneButtonClicked'");
    target.doneButton = Utils.castView(view, R.id.sua_done_button, "field 'doneButton'", Button.class);
    view2131297233 = view;
    // Same debouncing here, so a quick double tap submits once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDoneButtonClicked();
      }
    });
    target.optInForMarketingCB = Utils.findRequiredViewAsType(source, R.id.asu_cb_marketing_opt_in, "field 'optInForMarketingCB'", CheckBox.class);
  }

  /**
   * Setting target to null marks the bindings as cleared, so a second unbind throws instead of
   * running again.
   */
  @Override
  @CallSuper
  public void unbind() {
    SignupActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's hold on the views; any use of them after unbind hits
    // null.
    target.mUsernameInputLayout = null;
    target.mUsernameEditText = null;
    target.checkmarkUsername = null;
    target.mUserEmailInputLayout = null;
    target.mUserEmailEditText = null;
    target.checkmarkEmail = null;
    target.mUserDobInputLayout = null;
    target.mDobEditText = null;
    target.checkmarkDob = null;
    target.femaleRB = null;
    target.doneButton = null;
    target.optInForMarketingCB = null;

    // Removing the listeners stops clicks on the stored views from reaching the activity.
    view2131297177.setOnClickListener(null);
    view2131297177 = null;
    view2131297233.setOnClickListener(null);
    view2131297233 = null;
  }
}
