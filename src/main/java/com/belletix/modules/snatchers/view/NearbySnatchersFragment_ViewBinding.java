/*
 * Implements ButterKnife's Unbinder for the fragment. The constructor finds each bound id in the
 * inflated view, checks it against the field's type, and assigns it; it also attaches two
 * debounced click listeners that call the fragment's handlers. A missing id makes findRequiredView
 * throw, with the field or method name in the message. unbind undoes this by setting every bound
 * field to null and detaching both listeners, and it can run only once per binding.
 */
package com.belletix.modules.snatchers.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.uk.cyvenor.snatch.R;

public class NearbySnatchersFragment_ViewBinding implements Unbinder {
  private NearbySnatchersFragment target;

  /**
   * The close button view, kept so unbind can remove its listener.
   */
  private View view2131297005;

  /**
   * The add-friend button view, kept so unbind can remove its listener.
   */
  private View view2131297004;

  @UiThread
  public NearbySnatchersFragment_ViewBinding(final NearbySnatchersFragment target, View source) {
    this.target = target;

    View view;
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.nsf_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mTabsLayout = Utils.findRequiredView(source, R.id.nsf_app_bar_layout, "field 'mTabsLayout'");
    target.mSnatchersRV = Utils.findRequiredViewAsType(source, R.id.nsf_recycler_view, "field 'mSnatchersRV'", RecyclerView.class);
    target.mSnatcherListHolderRL = Utils.findRequiredViewAsType(source, R.id.nsf_list_relative_layout, "field 'mSnatcherListHolderRL'", RelativeLayout.class);
    target.mSnatchersPlaceholderLL = Utils.findRequiredViewAsType(source, R.id.nsf_placeholder_linear_layout, "field 'mSnatchersPlaceholderLL'", LinearLayout.class);
    target.mNoSnatchersTV = Utils.findRequiredViewAsType(source, R.id.nsf_placeholder_text_view, "field 'mNoSnatchersTV'", TextView.class);
    target.mFriendsPlaceholderLL = Utils.findRequiredViewAsType(source, R.id.nsf_friends_placeholder_linear_layout, "field 'mFriendsPlaceholderLL'", LinearLayout.class);
    target.mFriendsPlaceHolderTitleTV = Utils.findRequiredViewAsType(source, R.id.nsf_friends_placeholder_title_text_view, "field 'mFriendsPlaceHolderTitleTV'", TextView.class);
    target.mFriendsPlaceHolderMessageTV = Utils.findRequiredViewAsType(source, R.id.nsf_friends_placeholder_message_text_view, "field 'mFriendsPlaceHolderMessageTV'", TextView.class);
    target.inviteFriendButton = Utils.findRequiredViewAsType(source, R.id.nsf_rl_add_friend, "field 'inviteFriendButton'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.nsf_iv_close_button, "method 'onCloseClicked'");
    view2131297005 = view;
    // Debounced, so a quick double tap runs onCloseClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClicked();
      }
    });
    // The click goes to the add-friend button id, which differs from the nsf_rl_add_friend layout
    // bound to inviteFriendButton.
    view = Utils.findRequiredView(source, R.id.nsf_ib_add_friend, "method 'onInviteFriendClicked'");
    view2131297004 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInviteFriendClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NearbySnatchersFragment target = this.target;
    // A second unbind throws, because the target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are null, fragment code that still runs after unbind, such as the delayed spinner
    // runnable, must null-check them.
    target.mSwipeRefreshLayout = null;
    target.mTabsLayout = null;
    target.mSnatchersRV = null;
    target.mSnatcherListHolderRL = null;
    target.mSnatchersPlaceholderLL = null;
    target.mNoSnatchersTV = null;
    target.mFriendsPlaceholderLL = null;
    target.mFriendsPlaceHolderTitleTV = null;
    target.mFriendsPlaceHolderMessageTV = null;
    target.inviteFriendButton = null;

    // Detaching the listeners stops later clicks from reaching the fragment after unbind.
    view2131297005.setOnClickListener(null);
    view2131297005 = null;
    view2131297004.setOnClickListener(null);
    view2131297004 = null;
  }
}
