/*
 * Wires an AvatarEditorFragment to its inflated layout. The constructor finds each required view
 * under source and stores it in the fragment's fields. It also attaches debounced click listeners
 * that forward taps on the skin, eyes, mouth and back views to the fragment's handler methods. The
 * binding keeps its own references to those four clickable views so unbind can detach their
 * listeners later. Construct it on the UI thread once the layout exists, and call unbind only
 * once, because a second call throws IllegalStateException.
 */
package com.belletix.modules.avatar.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.uk.cyvenor.snatch.R;
import co.uk.cyvenor.snatch.view.AvatarEditorView;

public class AvatarEditorFragment_ViewBinding implements Unbinder {
    /**
     * Held only until unbind runs. Setting it to null marks the binding as released and makes any
     * later unbind fail.
     */
    private com.belletix.modules.avatar.view.AvatarEditorFragment target;

    /**
     * These four references exist so unbind can reach every view that carries a listener,
     * including the back view, which has no field on the fragment.
     */
    private View view2131296362;

    private View view2131296360;

    private View view2131296361;

    private View view2131296355;

    @UiThread
    public AvatarEditorFragment_ViewBinding(final com.belletix.modules.avatar.view.AvatarEditorFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws, naming the quoted field, if the id is missing under
        // source or the view is not of the given class, so a layout change fails at bind time
        // instead of leaving a null field.
        target.mItemsVP = Utils.findRequiredViewAsType(source, R.id.avatar_editor_items_vp, "field 'mItemsVP'", ViewPager.class);
        target.dotTabTL = Utils.findRequiredViewAsType(source, R.id.aef_tl_tab_dot, "field 'dotTabTL'", TabLayout.class);
        target.mColorsRV = Utils.findRequiredViewAsType(source, R.id.avatar_editor_colors_rv, "field 'mColorsRV'", RecyclerView.class);
        target.mAvatarIV = Utils.findRequiredViewAsType(source, R.id.avatar_editor_avatar_holder_av, "field 'mAvatarIV'", AvatarEditorView.class);
        view = Utils.findRequiredView(source, R.id.avatar_editor_type_skin, "field 'mSkinTypeV' and method 'onSkinClicked'");
        target.mSkinTypeV = view;
        view2131296362 = view;
        // A debouncing listener drops a click that arrives while an earlier debounced click is
        // still being handled, so a quick double tap normally runs onSkinClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSkinClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.avatar_editor_type_eyes, "field 'mEyesTypeV' and method 'onEyesClicked'");
        target.mEyesTypeV = view;
        view2131296360 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onEyesClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.avatar_editor_type_mouth, "field 'mMouthTypeV' and method 'onMouthClicked'");
        target.mMouthTypeV = view;
        view2131296361 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMouthClicked();
            }
        });
        target.mTypesHolderLL = Utils.findRequiredViewAsType(source, R.id.avatar_editor_types_holder_linear_layout, "field 'mTypesHolderLL'", LinearLayout.class);
        target.mLoadingFL = Utils.findRequiredViewAsType(source, R.id.avatar_editor_loading_holder_frame_layout, "field 'mLoadingFL'", FrameLayout.class);
        // The back view is looked up only for its click handler and gets no fragment field, so
        // this binding holds the only reference to it.
        view = Utils.findRequiredView(source, R.id.avatar_editor_back_bt, "method 'onBackClicked'");
        view2131296355 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        com.belletix.modules.avatar.view.AvatarEditorFragment target = this.target;
        // Copying target into a local lets the fragment's fields be cleared after this.target is
        // nulled. A repeat call sees null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mItemsVP = null;
        target.dotTabTL = null;
        target.mColorsRV = null;
        target.mAvatarIV = null;
        target.mSkinTypeV = null;
        target.mEyesTypeV = null;
        target.mMouthTypeV = null;
        target.mTypesHolderLL = null;
        target.mLoadingFL = null;

        // Listeners are removed before the references are dropped, so views that outlive the
        // binding no longer hold anonymous listeners that capture the fragment.
        view2131296362.setOnClickListener(null);
        view2131296362 = null;
        view2131296360.setOnClickListener(null);
        view2131296360 = null;
        view2131296361.setOnClickListener(null);
        view2131296361 = null;
        view2131296355.setOnClickListener(null);
        view2131296355 = null;
    }
}
