/*
 * Binds twelve views of a SettingsFragment's layout to its handlers and removes those bindings on
 * unbind. Four views are toggles that all route to one shared checked-change handler. The other
 * eight are click targets, each routed to its own handler through a debouncing listener. Every
 * bound view is kept in a field only so unbind can reach it again. unbind clears target first and
 * may run only once.
 */
package com.belletix.modules.settings.view;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CompoundButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.uk.cyvenor.snatch.R;

public final class SettingsFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, and it doubles as the already-unbound flag checked
     * there.
     */
    private SettingsFragment target;

    /**
     * These fields are held only so unbind can detach each listener; all are null after unbind.
     */
    private View view2131297166;
    private View view2131297167;
    private View view2131297165;
    private View view2131297168;
    private View view2131297163;
    private View view2131297154;
    private View view2131297164;
    private View view2131297162;
    private View view2131297161;
    private View view2131297159;
    private View view2131297156;
    private View view2131297153;

    @UiThread
    public SettingsFragment_ViewBinding(final SettingsFragment target, View source) {
        this.target = target;

        View view;
        // The four toggles share onCheckedChanged$app_productionRelease, so the fragment must tell
        // them apart by the CompoundButton it receives, for example by comparing p0's id with
        // R.id.sf_rb_music.
        view = Utils.findRequiredView(source, R.id.sf_rb_music, "method 'onCheckedChanged$app_productionRelease'");
        // The cast throws ClassCastException if the view under this id is not a CompoundButton.
        // Android also fires this listener for programmatic setChecked calls that change the
        // state, so restoring saved settings after binding reaches the handler too.
        view2131297166 = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                // p1 is the new checked state, which the button has already applied by the time
                // this runs.
                target.onCheckedChanged$app_productionRelease(p0, p1);
            }
        });
        view = Utils.findRequiredView(source, R.id.sf_rb_sounds_effect, "method 'onCheckedChanged$app_productionRelease'");
        view2131297167 = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onCheckedChanged$app_productionRelease(p0, p1);
            }
        });
        view = Utils.findRequiredView(source, R.id.sf_rb_animation, "method 'onCheckedChanged$app_productionRelease'");
        view2131297165 = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onCheckedChanged$app_productionRelease(p0, p1);
            }
        });
        view = Utils.findRequiredView(source, R.id.sf_rb_vibrate, "method 'onCheckedChanged$app_productionRelease'");
        view2131297168 = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onCheckedChanged$app_productionRelease(p0, p1);
            }
        });
        // From here on each view gets its own click handler. DebouncingOnClickListener ignores
        // clicks that arrive before it re-enables after the previous click, so a quick double tap
        // runs the handler once.
        view = Utils.findRequiredView(source, R.id.sf_ibt_back_button, "method 'onCloseClicked$app_productionRelease'");
        view2131297163 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCloseClicked$app_productionRelease();
            }
        });
        // As with every binding here, a missing id makes findRequiredView throw at construction,
        // so removing a settings view from the layout also requires removing its binding.
        view = Utils.findRequiredView(source, R.id.sf_ftv_log_out, "method 'onLogOutClicked$app_productionRelease'");
        view2131297154 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLogOutClicked$app_productionRelease();
            }
        });
        view = Utils.findRequiredView(source, R.id.sf_ibt_my_restart_tutorial_button, "method 'onResetTutorialClicked$app_productionRelease'");
        view2131297164 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onResetTutorialClicked$app_productionRelease();
            }
        });
        view = Utils.findRequiredView(source, R.id.sf_ib_twitter, "method 'onTwitterLinkClicked$app_productionRelease'");
        view2131297162 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTwitterLinkClicked$app_productionRelease();
            }
        });
        view = Utils.findRequiredView(source, R.id.sf_ib_facebook, "method 'onFacebookLinkClicked$app_productionRelease'");
        view2131297161 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFacebookLinkClicked$app_productionRelease();
            }
        });
        view = Utils.findRequiredView(source, R.id.sf_ftv_tac, "method 'onTandCLinkClicked$app_productionRelease'");
        view2131297159 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTandCLinkClicked$app_productionRelease();
            }
        });
        view = Utils.findRequiredView(source, R.id.sf_ftv_privacy_policy, "method 'onPrivacyLinkClicked$app_productionRelease'");
        view2131297156 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPrivacyLinkClicked$app_productionRelease();
            }
        });
        view = Utils.findRequiredView(source, R.id.sf_ftv_delete_account, "method 'onDeleteAccountClicked$app_productionRelease'");
        view2131297153 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDeleteAccountClicked$app_productionRelease();
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws instead of passing silently, because the view fields would
        // already be null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target does not stop callbacks, because the listeners hold the constructor's
        // parameter, so each one is detached below. The toggles need the same CompoundButton cast
        // as in the constructor, since setOnCheckedChangeListener is not defined on View.
        target = null;

        ((CompoundButton) view2131297166).setOnCheckedChangeListener(null);
        view2131297166 = null;
        ((CompoundButton) view2131297167).setOnCheckedChangeListener(null);
        view2131297167 = null;
        ((CompoundButton) view2131297165).setOnCheckedChangeListener(null);
        view2131297165 = null;
        ((CompoundButton) view2131297168).setOnCheckedChangeListener(null);
        view2131297168 = null;
        // The click views are cleared in the order they were bound, and nothing depends on that
        // order.
        view2131297163.setOnClickListener(null);
        view2131297163 = null;
        view2131297154.setOnClickListener(null);
        view2131297154 = null;
        view2131297164.setOnClickListener(null);
        view2131297164 = null;
        view2131297162.setOnClickListener(null);
        view2131297162 = null;
        view2131297161.setOnClickListener(null);
        view2131297161 = null;
        view2131297159.setOnClickListener(null);
        view2131297159 = null;
        view2131297156.setOnClickListener(null);
        view2131297156 = null;
        view2131297153.setOnClickListener(null);
        view2131297153 = null;
    }
}
