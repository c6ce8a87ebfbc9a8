/*
 * Wires a profile-detail fragment to its layout. The constructor looks up each required view
 * inside the given root view, stores it into the fragment's fields, and attaches click listeners
 * that forward to the fragment's handler methods. Views that get listeners are also kept in the
 * view2131... fields so unbind can detach them later. The constructor runs once on the UI thread
 * after the layout exists, and unbind runs once before the fragment drops its views; a second
 * unbind call throws.
 */
package com.belletix.modules.profile.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import at.grabner.circleprogress.CircleProgressView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.uk.cyvenor.snatch.R;

import com.belletix.utils.IrregularButton;

public class ProfileDetailFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled in; unbind sets it to null, and that null is how a
   * repeated unbind is detected.
   */
  private ProfileDetailFragment target;

  /**
   * Each of these seven fields holds a view that received a click listener, kept only so unbind
   * can remove that listener: the XP progress view, the details and edit-avatar controls, the
   * three friend buttons and the close button.
   */
  private View view2131296558;

  private View view2131296631;

  private View view2131296630;

  private View view2131297041;

  private View view2131297038;

  private View view2131297040;

  private View view2131296633;

  /**
   * Each required lookup throws IllegalStateException, naming the field or method from its
   * description string, when the id is absent from source or the view has the wrong type, so a
   * layout change that drops or retypes an id fails here rather than later as a null.
   */
  @UiThread
  public ProfileDetailFragment_ViewBinding(final ProfileDetailFragment target, View source) {
    this.target = target;

    // Reused for each view that also needs a listener: it is found once, cast into the field,
    // remembered for unbind, then given its listener.
    View view;
    target.mProfileAvatarImageView = Utils.findRequiredViewAsType(source, R.id.profile_avatar_image_view, "field 'mProfileAvatarImageView'", ImageView.class);
    target.mProfileLabelTextView = Utils.findRequiredViewAsType(source, R.id.fpd_tv_level, "field 'mProfileLabelTextView'", TextView.class);
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.fpd_tv_user_name, "field 'mTitleTextView'", TextView.class);
    // Tapping the XP progress circle runs onEditAvatarTextClicked; the pencil control below runs
    // the separate onEditAvatarPencilClicked.
    view = Utils.findRequiredView(source, R.id.fdp_cpv_xp_progress, "field 'mXpLevelProgressView' and method 'onEditAvatarTextClicked'");
    target.mXpLevelProgressView = Utils.castView(view, R.id.fdp_cpv_xp_progress, "field 'mXpLevelProgressView'", CircleProgressView.class);
    view2131296558 = view;
    // DebouncingOnClickListener ignores further taps until the main thread re-enables clicks, so a
    // quick double tap runs the handler once. The listener captures the constructor's final target
    // parameter, not this.target, so it keeps calling the fragment until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditAvatarTextClicked();
      }
    });
    target.mXpScoreDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.fpd_tv_xp_progress, "field 'mXpScoreDescriptionTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fpd_bt_my_details, "field 'myDetailsBT' and method 'onMyDetailsClicked'");
    target.myDetailsBT = Utils.castView(view, R.id.fpd_bt_my_details, "field 'myDetailsBT'", Button.class);
    view2131296631 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyDetailsClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.fpd_bt_edit_avatar, "field 'editAvatarBT' and method 'onEditAvatarPencilClicked'");
    target.editAvatarBT = Utils.castView(view, R.id.fpd_bt_edit_avatar, "field 'editAvatarBT'", ImageView.class);
    view2131296630 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditAvatarPencilClicked();
      }
    });
    // The other-user and pending-invitation containers are bound without listeners; each friend
    // button below forwards to its own fragment handler.
    target.otherUserButtonsRelativeLayout = Utils.findRequiredViewAsType(source, R.id.profile_other_user_relative_layout, "field 'otherUserButtonsRelativeLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.profile_invite_remove_friend_button, "field 'inviteRemoveFriendIrregularBtn' and method 'onInviteRemoveFriendClicked'");
    target.inviteRemoveFriendIrregularBtn = Utils.castView(view, R.id.profile_invite_remove_friend_button, "field 'inviteRemoveFriendIrregularBtn'", IrregularButton.class);
    view2131297041 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInviteRemoveFriendClicked();
      }
    });
    target.pendingInvitationLinearLayout = Utils.findRequiredViewAsType(source, R.id.profile_pending_invitation_linear_layout, "field 'pendingInvitationLinearLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.profile_accept_friend_button, "field 'acceptFriendIrregularBtn' and method 'onAcceptFriendClicked'");
    target.acceptFriendIrregularBtn = Utils.castView(view, R.id.profile_accept_friend_button, "field 'acceptFriendIrregularBtn'", IrregularButton.class);
    view2131297038 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAcceptFriendClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.profile_decline_friend_button, "field 'declineFriendIrregularBtn' and method 'onDeclineFriendClicked'");
    target.declineFriendIrregularBtn = Utils.castView(view, R.id.profile_decline_friend_button, "field 'declineFriendIrregularBtn'", IrregularButton.class);
    view2131297040 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeclineFriendClicked();
      }
    });
    // The refresh layout and the six statistics text views get no listeners, so unbind only clears
    // their fields.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fpd_srl_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.collectionDistanceTV = Utils.findRequiredViewAsType(source, R.id.fpd_tv_collection_distance, "field 'collectionDistanceTV'", TextView.class);
    target.collectionLimitTV = Utils.findRequiredViewAsType(source, R.id.fpd_tv_collection_limit, "field 'collectionLimitTV'", TextView.class);
    target.snatchingLimitTV = Utils.findRequiredViewAsType(source, R.id.fpd_tv_snatching_limit, "field 'snatchingLimitTV'", TextView.class);
    target.collectedTV = Utils.findRequiredViewAsType(source, R.id.fpd_tv_collected, "field 'collectedTV'", TextView.class);
    target.snatchedTV = Utils.findRequiredViewAsType(source, R.id.fpd_tv_snatched, "field 'snatchedTV'", TextView.class);
    target.lostTV = Utils.findRequiredViewAsType(source, R.id.fpd_tv_lost, "field 'lostTV'", TextView.class);
    // The close button has no field on the fragment; it is looked up only to attach the listener,
    // so its sole reference is view2131296633.
    view = Utils.findRequiredView(source, R.id.fpd_ib_close, "method 'onCloseClicked'");
    view2131296633 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClicked();
      }
    });
  }

  /**
   * Subclasses overriding unbind must call this version so the fields and listeners are still
   * cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    ProfileDetailFragment target = this.target;
    // Clearing this.target before anything else marks the binding as cleared even if a later step
    // fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields lets the old view hierarchy be collected while the
    // fragment instance lives on.
    target.mProfileAvatarImageView = null;
    target.mProfileLabelTextView = null;
    target.mTitleTextView = null;
    target.mXpLevelProgressView = null;
    target.mXpScoreDescriptionTextView = null;
    target.myDetailsBT = null;
    target.editAvatarBT = null;
    target.otherUserButtonsRelativeLayout = null;
    target.inviteRemoveFriendIrregularBtn = null;
    target.pendingInvitationLinearLayout = null;
    target.acceptFriendIrregularBtn = null;
    target.declineFriendIrregularBtn = null;
    target.swipeRefreshLayout = null;
    target.collectionDistanceTV = null;
    target.collectionLimitTV = null;
    target.snatchingLimitTV = null;
    target.collectedTV = null;
    target.snatchedTV = null;
    target.lostTV = null;

    // Removing each listener breaks the link from the view to the anonymous listener that still
    // holds the fragment. These fields are non-null here because the constructor sets all seven.
    view2131296558.setOnClickListener(null);
    view2131296558 = null;
    view2131296631.setOnClickListener(null);
    view2131296631 = null;
    view2131296630.setOnClickListener(null);
    view2131296630 = null;
    view2131297041.setOnClickListener(null);
    view2131297041 = null;
    view2131297038.setOnClickListener(null);
    view2131297038 = null;
    view2131297040.setOnClickListener(null);
    view2131297040 = null;
    view2131296633.setOnClickListener(null);
    view2131296633 = null;
  }
}
