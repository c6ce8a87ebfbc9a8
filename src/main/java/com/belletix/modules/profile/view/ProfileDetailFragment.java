/*
 * Shows one player's profile: name, avatar, collected/snatched/lost counts, XP level and limits,
 * and, for other users, friendship buttons. The fragment is the view side of a presenter pair. It
 * builds a ProfileDetailPresenter from its arguments and hands it the injected services once the
 * view exists. It forwards lifecycle events and clicks to the presenter, which answers through the
 * update methods. Injection runs in onAttach before onViewCreated passes the fields on, and
 * onResume asks for fresh data each time the screen returns.
 */
package com.belletix.modules.profile.view;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.transition.TransitionInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import at.grabner.circleprogress.CircleProgressView;

import butterknife.BindView;
import butterknife.OnClick;

import co.uk.cyvenor.snatch.R;
import co.uk.cyvenor.snatch.controller.SfxManager;
import co.uk.cyvenor.snatch.controller.User;
import co.uk.cyvenor.snatch.util.NetworkErrorsHandler;

import com.alnenex.moviper.base.view.fragment.autoinject.butterknife.ViperButterKnifeFragment;
import com.belletix.modules.profile.ProfileDetailContracts;
import com.belletix.modules.profile.presenter.ProfileDetailPresenter;
import com.belletix.services.profiledetails.ProfileDetailsService;
import com.belletix.statistic.Analytics;
import com.belletix.utils.FragmentManagerUtils;
import com.belletix.utils.IrregularButton;
import com.belletix.utils.avatar.UserAvatarHelper;

import dagger.android.support.AndroidSupportInjection;

import io.reactivex.Scheduler;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * The class representing view for the Profile Details screen.
 */
public class ProfileDetailFragment extends ViperButterKnifeFragment<ProfileDetailContracts.ViewInterface,
        ProfileDetailContracts.PresenterViewInterface> implements ProfileDetailContracts.ViewInterface {

    /**
     * newInstance stores the profile id under this key in the arguments that createPresenter hands
     * to the presenter.
     */
    public static final String SNATCHER_ID = "snatcher_id";

    @Inject
    protected ProfileDetailsService profileDetailsService;

    @Inject
    @Named("JobScheduler")
    protected Scheduler jobScheduler;

    @Inject
    @Named("UIScheduler")
    protected Scheduler uiScheduler;

    @Inject
    protected Analytics analytics;

    @Inject
    protected SfxManager sfxManager;

    @Inject
    protected User user;

    @Inject
    protected FragmentManagerUtils fragmentManagerUtils;

    @BindView(R.id.fpd_tv_user_name)
    TextView mTitleTextView;

    @BindView(R.id.profile_avatar_image_view)
    ImageView mProfileAvatarImageView;

    @BindView(R.id.fpd_srl_refresh)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.fpd_tv_level)
    TextView mProfileLabelTextView;

    @BindView(R.id.fdp_cpv_xp_progress)
    CircleProgressView mXpLevelProgressView;

    @BindView(R.id.fpd_tv_xp_progress)
    TextView mXpScoreDescriptionTextView;

    @BindView(R.id.fpd_bt_edit_avatar)
    ImageView editAvatarBT;

    @BindView(R.id.fpd_bt_my_details)
    Button myDetailsBT;

    @BindView(R.id.fpd_tv_collected)
    TextView collectedTV;

    @BindView(R.id.fpd_tv_snatched)
    TextView snatchedTV;

    @BindView(R.id.fpd_tv_lost)
    TextView lostTV;

    @BindView(R.id.fpd_tv_snatching_limit)
    TextView snatchingLimitTV;

    @BindView(R.id.fpd_tv_collection_limit)
    TextView collectionLimitTV;

    @BindView(R.id.fpd_tv_collection_distance)
    TextView collectionDistanceTV;

    @BindView(R.id.profile_other_user_relative_layout)
    RelativeLayout otherUserButtonsRelativeLayout;

    @BindView(R.id.profile_invite_remove_friend_button)
    IrregularButton inviteRemoveFriendIrregularBtn;

    @BindView(R.id.profile_pending_invitation_linear_layout)
    LinearLayout pendingInvitationLinearLayout;

    @BindView(R.id.profile_accept_friend_button)
    IrregularButton acceptFriendIrregularBtn;

    @BindView(R.id.profile_decline_friend_button)
    IrregularButton declineFriendIrregularBtn;


    /**
     * Method instantiating new object of this class.
     *
     * @param snatcherId id of the snatcher.
     */
    public static ProfileDetailFragment newInstance(long snatcherId) {
        // Keeping the id in the argument bundle rather than a field lets it survive when the
        // system recreates the fragment, since recreation uses the no-argument constructor but
        // restores arguments.
        ProfileDetailFragment fragment = new ProfileDetailFragment();
        Bundle args = new Bundle();
        args.putLong(SNATCHER_ID, snatcherId);
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public ProfileDetailContracts.PresenterViewInterface createPresenter() {
        // The whole argument bundle is passed on; fragments made through newInstance always carry
        // SNATCHER_ID in it.
        return new ProfileDetailPresenter(getArguments());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_profile_details;
    }


    @Override
    public void onAttach(Context context) {
        // Fills the @Inject fields here so they are set before onViewCreated passes them to the
        // presenter.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so each return to this screen reloads the profile data.
        presenter.loadUserData();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter receives its services only through this call, made after onAttach has
        // filled the fields and the view has been created.
        presenter.passInjection(profileDetailsService, jobScheduler, uiScheduler, analytics,
                sfxManager, user, fragmentManagerUtils);

        // A pull-down only stops the spinner again; loading is started from onResume, and the
        // presenter drives the spinner through showLoadingAnimation and dismissLoadingAnimation.
        swipeRefreshLayout.setOnRefreshListener(() -> swipeRefreshLayout.setRefreshing(false));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sets a platform fade as the exit transition, applied when this fragment is later removed
        // or replaced.
        setExitTransition(TransitionInflater.from(getActivity())
                .inflateTransition(android.R.transition.fade));

        getPresenter().onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        getPresenter().onStop();
    }

    @OnClick(R.id.fpd_bt_close)
    void onCloseClicked() {
        // isAdded drops clicks delivered after the fragment has been detached, so the presenter
        // never acts for a screen no longer shown.
        if (isAdded()) {
            getPresenter().onCloseScreenClicked();
        }
    }

    @OnClick(R.id.fpd_tv_edit)
    void onEditAvatarTextClicked() {
        // The edit text and the pencil icon both lead to the same presenter action.
        if (isAdded()) {
            getPresenter().onEditAvatarClicked();
        }
    }

    @OnClick(R.id.fpd_bt_edit_avatar)
    void onEditAvatarPencilClicked() {
        if (isAdded()) {
            getPresenter().onEditAvatarClicked();
        }
    }

    @OnClick(R.id.fpd_bt_my_details)
    void onMyDetailsClicked() {
        presenter.onMyDetailsClicked();
    }

    @OnClick(R.id.profile_invite_remove_friend_button)
    void onInviteRemoveFriendClicked() {
        // The && short-circuits: connectivity is checked only while the fragment is attached, and
        // if either check fails the click goes no further.
        if (isAdded() && NetworkErrorsHandler.checkNetworkConnectivity(this)) {
            getPresenter().onInviteRemoveFriendClicked();
        }
    }

    @OnClick(R.id.profile_accept_friend_button)
    void onAcceptFriendClicked() {
        if (isAdded() && NetworkErrorsHandler.checkNetworkConnectivity(this)) {
            getPresenter().onAcceptFriendInvitationClicked();
        }
    }

    @OnClick(R.id.profile_decline_friend_button)
    void onDeclineFriendClicked() {
        if (isAdded() && NetworkErrorsHandler.checkNetworkConnectivity(this)) {
            getPresenter().onRejectFriendInvitationClicked();
        }
    }

    @Override
    public void updateFriendStatusButtons(@NonNull String friendStatus) {
        // Reuses the same layout logic as the first load, so a status change from the presenter
        // redraws the friendship controls from scratch.
        setButtonLayout(friendStatus);
    }

    @Override
    public void updateUserViewModel(@NonNull ProfileDetailContracts.UserViewModel viewModel) {
        // GONE removes the avatar-edit and My Details buttons from layout entirely, so they take
        // space only on the user's own profile.
        editAvatarBT.setVisibility(viewModel.isCurrentUserProfile() ? View.VISIBLE : View.GONE);
        myDetailsBT.setVisibility(viewModel.isCurrentUserProfile() ? View.VISIBLE : View.GONE);

        mTitleTextView.setText(viewModel.getUsername());
        // String.valueOf turns the counts into text; a bare int passed to setText would instead be
        // looked up as a string resource id.
        collectedTV.setText(String.valueOf(viewModel.getCollected()));
        snatchedTV.setText(String.valueOf(viewModel.getSnatched()));
        lostTV.setText(String.valueOf(viewModel.getLost()));
        UserAvatarHelper.getInstance().showAvatarForUser(mProfileAvatarImageView, viewModel.getUserId(), false);

        // Friendship controls are set only for other users; on the user's own profile the
        // container keeps whatever visibility the layout gives it.
        if (!viewModel.isCurrentUserProfile()) {
            setButtonLayout(viewModel.getFriendship());
        }
    }

    /**
     * Starts from a base state on every call: container visible, both inner controls INVISIBLE
     * (they keep their space), button in tint fill with dark text. The switch then reveals one
     * control. The reset is needed because a status change calls this again. For example, going
     * from "active" to "requested" must first drop the alert fill and white text set for "active",
     * and "requested" then keeps the tint colours.
     */
    private void setButtonLayout(String friendStatus) {
        otherUserButtonsRelativeLayout.setVisibility(View.VISIBLE);
        inviteRemoveFriendIrregularBtn.setVisibility(View.INVISIBLE);
        pendingInvitationLinearLayout.setVisibility(View.INVISIBLE);
        inviteRemoveFriendIrregularBtn.setFillColor(ContextCompat.getColor(getContext(), R.color.snatch_3_primary_tint));
        inviteRemoveFriendIrregularBtn.setTextColor(ContextCompat.getColor(getContext(), R.color.text_color_dark));

        // friendStatus must not be null, since switching on a null String throws
        // NullPointerException; matching is exact and case-sensitive, and any value other than the
        // three listed falls to default.
        switch (friendStatus) {
            // Already friends: an enabled remove button in alert fill with white text.
            case "active":
                inviteRemoveFriendIrregularBtn.setVisibility(View.VISIBLE);
                inviteRemoveFriendIrregularBtn.setEnabled(true);
                inviteRemoveFriendIrregularBtn.setText(getResources().getString(R.string.profile_remove_from_friend));
                inviteRemoveFriendIrregularBtn.setFillColor(ContextCompat.getColor(getContext(), R.color.snatch_3_primary_alert));
                inviteRemoveFriendIrregularBtn.setTextColor(ContextCompat.getColor(getContext(), R.color.text_color_white));
                break;
            // Request already sent: the button is shown but disabled, so it cannot be pressed
            // again.
            case "requested":
                inviteRemoveFriendIrregularBtn.setVisibility(View.VISIBLE);
                inviteRemoveFriendIrregularBtn.setEnabled(false);
                inviteRemoveFriendIrregularBtn.setText(getResources().getString(R.string.profile_sent_friend));
                break;
            // Incoming invitation: only the accept/decline pair is shown, and the invite/remove
            // button stays invisible.
            case "pending":
                pendingInvitationLinearLayout.setVisibility(View.VISIBLE);
                break;
            // Any other status shows an enabled invite button in the base colours.
            default:
                inviteRemoveFriendIrregularBtn.setVisibility(View.VISIBLE);
                inviteRemoveFriendIrregularBtn.setEnabled(true);
                inviteRemoveFriendIrregularBtn.setText(getResources().getString(R.string.profile_invite_friend));
                break;
        }
    }

    @Override
    public void updateXPViewModel(@NonNull ProfileDetailContracts.XPViewModel viewModel) {
        // getVisibility is expected to be a View visibility constant.
        mXpLevelProgressView.setVisibility(viewModel.getVisibility());
        // Fixing the range at 0 to 1 and resetting to 0 before animating makes the circle always
        // grow from empty to getProgress, read as a fraction; 0.4 fills 40% of it.
        mXpLevelProgressView.setMinValueAllowed(0.0f);
        mXpLevelProgressView.setMaxValue(1.0f);
        mXpLevelProgressView.setValue(0.0f);
        mXpLevelProgressView.setValueAnimated(viewModel.getProgress());

        mProfileLabelTextView.setText(viewModel.getLevelDescription());
        mXpScoreDescriptionTextView.setText(viewModel.getXpDescription());

        // The limit and distance values arrive as ready text from the view model and are shown
        // unchanged.
        snatchingLimitTV.setText(viewModel.getSnatchLimit());
        collectionLimitTV.setText(viewModel.getPickupLimit());
        collectionDistanceTV.setText(viewModel.getSnatchDistance());
    }

    @Override
    public void updateAvatarView() {
        // Shows the current user's own avatar rather than looking one up by id as
        // updateUserViewModel does.
        UserAvatarHelper.getInstance().showThisUsersAvatar(mProfileAvatarImageView, false);
    }

    @Override
    public void showLoadingAnimation() {
        // The presenter calls this and dismissLoadingAnimation around its loads; the swipe layout
        // serves only as the spinner.
        swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void dismissLoadingAnimation() {
        swipeRefreshLayout.setRefreshing(false);
    }
}
