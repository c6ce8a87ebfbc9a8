/*
 * Displays one redeemable item and forwards every user action to a presenter, which is built from
 * the fragment arguments. The presenter pushes a ViewModel into updateViewModel, which fills in
 * texts and Glide images and decides which buttons, code box and expiry timer are visible. Dagger
 * injects FragmentManagerUtils in onAttach, and onViewCreated hands it to the presenter. Click
 * listeners are set in onStart, while onPause stops the timer and dismisses the waiting dialog.
 * Results go back to the target fragment through onActivityResult, as an Intent carrying a
 * Parcels-wrapped item under REDEEMABLE_KEY.
 */
package com.belletix.modules.redeem.view;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import co.uk.cyvenor.snatch.R;
import co.uk.cyvenor.snatch.controller.alerts.ToastsManager;
import co.uk.cyvenor.snatch.fragment.ProgressDialogFragment;
import co.uk.cyvenor.snatch.util.Utils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.alnenex.moviper.base.view.fragment.autoinject.butterknife.ViperButterKnifeFragment;
import com.belletix.data.model.redeemable.Redeemable;
import com.belletix.modules.redeem.RedeemContracts;
import com.belletix.modules.redeem.presenter.RedeemPresenter;
import com.belletix.modules.winnings.entity.Winning;
import com.belletix.utils.FragmentManagerUtils;
import com.belletix.view.SnatchTimerView;

import dagger.android.support.AndroidSupportInjection;

import javax.inject.Inject;

import org.parceler.Parcels;

public class RedeemFragment extends ViperButterKnifeFragment<RedeemContracts.ViewInterface, RedeemContracts.PresenterViewInterface> implements RedeemContracts.ViewInterface {

    // region | ================== ARGUMENTS ================== |
    public static final String REDEEMABLE_KEY = "winning";
    /**
     * Extra holding the long id of the offer or safehouse offer in the result Intents.
     */
    public static final String REDEEMABLE_ID = "winning_id";
    /**
     * Set to true for offers and false for available winnings; the safehouse result does not set
     * it.
     */
    public static final String IS_OFFER = "is_offer";
    public static final String IS_SAFEHOUSE_OFFER = "is_safehouse_offer";

    // region | ================== CLASS FIELDS ================== |
    @SuppressWarnings("unused")
    protected @Inject
    FragmentManagerUtils fragmentManagerUtils;
    /**
     * Non-null only while a progress dialog is showing; showWaiting and hideWaiting keep at most
     * one open.
     */
    private ProgressDialogFragment mProgressFragment;
    @BindView(R.id.frw_sv_scroll)
    ScrollView mScrollView;
    @BindView(R.id.frw_ftv_winning_title)
    TextView mItemTitleTextView;
    @BindView(R.id.frw_ftv_winning_summary)
    TextView mItemInfoTextView;
    @BindView(R.id.frw_tv_winning_inst)
    TextView mItemInstTextView;
    @BindView(R.id.frw_tv_expiry_date)
    TextView mItemExpiryTextView;
    @BindView(R.id.frw_iv_background)
    ImageView mItemBackgroundImageView;
    @BindView(R.id.frw_ib_share)
    ImageView mShareButton;
    @BindView(R.id.frw_iv_code)
    ImageView mCodeImageView;
    @BindView(R.id.frw_ib_video)
    Button mRedeemButton;
    @BindView(R.id.frw_ib_link)
    Button mLinkButton;
    @BindView(R.id.frw_ib_play_video)
    Button mPlayVideoButton;
    @BindView(R.id.frw_ll_redemption)
    LinearLayout mRedemptionLinearLayout;
    @BindView(R.id.frw_tv_redemption_title)
    TextView mRedemptionTitleTextView;
    @BindView(R.id.frw_tv_redemption_code)
    TextView mRedemptionPayloadTextView;
    @BindView(R.id.frw_ll_expire)
    LinearLayout mExpireLinearLayout;
    @BindView(R.id.frw_tv_expired)
    TextView mExpireHeaderTextView;
    /**
     * Counts down to the item's expiry; startTimer swaps it for the expired header when the
     * countdown ends.
     */
    @BindView(R.id.frw_stv_timer)
    SnatchTimerView timerSTV;
    // endregion

    // region | ================== LIFECYCLE METHODS ================== |

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_redeem_winning;
    }

    @Override
    public void onAttach(Context context) {
        // Injection runs before super.onAttach, so fragmentManagerUtils is set before
        // onViewCreated passes it on.
        AndroidSupportInjection.inject(this);

        super.onAttach(context);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getPresenter().passInjection(fragmentManagerUtils);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every onStart; each setOnClickListener replaces the earlier one, so listeners do
        // not pile up.
        setListeners();
        getPresenter().onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        getPresenter().onStop();
    }

    @Override
    public void onPause() {
        // Stops the countdown and closes any waiting dialog, so neither keeps running while the
        // screen is paused.
        timerSTV.stop();
        hideWaiting();
        super.onPause();
    }

    // endregion

    private void setListeners() {
        mShareButton.setOnClickListener(v -> getPresenter().onShareAction());
        // Passes this fragment so the presenter can hand it on, for example as the target of the
        // details screen.
        mRedeemButton.setOnClickListener(v -> getPresenter().onRedeemAction(true, this));
        mLinkButton.setOnClickListener(v -> getPresenter().onLaunchAction());
        mRedemptionLinearLayout.setOnClickListener(view -> getPresenter().onCodeAction());
    }

    @NonNull
    @Override
    public RedeemContracts.PresenterViewInterface createPresenter() {
        return new RedeemPresenter(getArguments());
    }


    @Override
    public void updateViewModel(RedeemContracts.ViewModel viewModel) {

        // Sizes the background image from a 1.618 to 1.0 ratio before the image loads, so the
        // layout does not jump.
        Utils.setHeightFromAspectRatio(mItemBackgroundImageView, 1.618, 1.0);

        mItemTitleTextView.setText(viewModel.title);
        mItemInfoTextView.setText(viewModel.summary);
        mItemInstTextView.setText(viewModel.instructions);

        if (viewModel.showExpirationDate) {
            mExpireLinearLayout.setVisibility(View.VISIBLE);

            // An expired item shows only the expired header: the timer and the expiry text are
            // both hidden.
            if (viewModel.isExpired) {
                mItemExpiryTextView.setVisibility(View.GONE);
                timerSTV.setVisibility(View.GONE);
                mExpireHeaderTextView.setVisibility(View.VISIBLE);
            } else {
                mItemExpiryTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.green));
                mItemExpiryTextView.setVisibility(View.GONE);
                mExpireHeaderTextView.setVisibility(View.GONE);
                // The countdown begins from expiryMillis; when it finishes, the callback in
                // startTimer shows the expired header.
                startTimer(viewModel.expiryMillis);
                timerSTV.setVisibility(View.VISIBLE);
            }

        } else {
            mExpireLinearLayout.setVisibility(View.GONE);
        }


        mLinkButton.setText(viewModel.linkBtnTitle);
        // The link button's enabled state comes from redeemBtnEnabled, the same flag that controls
        // the redeem button below.
        mLinkButton.setEnabled(viewModel.redeemBtnEnabled);
        Glide.with(getContext())
                .load(viewModel.imageUrl)
                .apply(new RequestOptions().placeholder(R.drawable.product_placeholder))
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(mItemBackgroundImageView);

        // Expiry hides the link and redeem buttons whatever their visibility flags say; the play
        // video button ignores expiry.
        mLinkButton.setVisibility(viewModel.isLinkBtnVisible && !viewModel.isExpired ? View.VISIBLE : View.GONE);
        mRedeemButton.setVisibility(viewModel.isRedeemBtnVisible && !viewModel.isExpired ? View.VISIBLE : View.GONE);
        mPlayVideoButton.setVisibility(viewModel.isPlayVideoBtnVisible ? View.VISIBLE : View.GONE);

        mRedeemButton.setEnabled(viewModel.redeemBtnEnabled);
        mRedeemButton.setText(viewModel.redeemBtnTitle);

        // This visibility can still be overridden by the later check on expiry, use and video.
        mRedemptionLinearLayout.setVisibility(viewModel.isCodeBoxVisible ? View.VISIBLE : View.GONE);
        mItemInstTextView.setVisibility(viewModel.isInstructionsVisible ? View.VISIBLE : View.GONE);

        // The code image loads only when a non-empty URL exists, and it loads even when hidden; it
        // is shown only for a used, unexpired item.
        if (viewModel.redeemImageUrl != null && !viewModel.redeemImageUrl.isEmpty()) {

            if (viewModel.isUsed && !viewModel.isExpired)
                mCodeImageView.setVisibility(View.VISIBLE);
            else
                mCodeImageView.setVisibility(View.GONE);

            Glide.with(getContext())
                    .load(viewModel.redeemImageUrl)
                    .apply(new RequestOptions().error(R.drawable.product_placeholder).fitCenter())
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(mCodeImageView);
        }

        mRedemptionTitleTextView.setText(viewModel.redeemTitle);
        mRedemptionPayloadTextView.setText(viewModel.redeemCode);

        // Overrides isCodeBoxVisible: for example, with isCodeBoxVisible true but isUsed false,
        // the code box still ends up hidden.
        if (viewModel.isExpired || !viewModel.isUsed || viewModel.isPlayVideoBtnVisible)
            mRedemptionLinearLayout.setVisibility(View.GONE);

        // When none of the three button flags is set, the whole row that holds the link button is
        // hidden, and nothing in this method shows it again.
        if (!viewModel.isRedeemBtnVisible && !viewModel.isLinkBtnVisible && !viewModel.isPlayVideoBtnVisible) {
            ((LinearLayout) mLinkButton.getParent()).setVisibility(View.GONE);
        }
    }

    private void startTimer(Long expiresAt) {
        // The callback runs once the timer reaches expiresAt, giving the same look as the expired
        // branch of updateViewModel.
        timerSTV.setExpiresAt(expiresAt, () -> {
            mExpireHeaderTextView.setVisibility(View.VISIBLE);
            timerSTV.setVisibility(View.GONE);
        });
    }

    // region | ================== INTERFACE ================== |

    @Override
    public void showWaiting() {
        // Closes any existing dialog first so that repeated calls never stack dialogs.
        hideWaiting();
        mProgressFragment = ProgressDialogFragment.createAndShow(getFragmentManager(), null);
        mProgressFragment.setCancelable(true);
    }

    @Override
    public void hideWaiting() {
        if (mProgressFragment != null) {
            mProgressFragment.dismiss();
            mProgressFragment = null;
        }
    }

    @Override
    public void showToast(@NonNull String message) {
        ToastsManager.INSTANCE.toast(message, getContext());
    }

    @Override
    public void scrollToBottom() {
        // Animates scrollY over 2000 ms from the current offset to the scroll view's bottom
        // coordinate.
        ObjectAnimator.ofInt(mScrollView, "scrollY", mScrollView.getScrollY(), mScrollView.getBottom())
                .setDuration(2000)
                .start();
    }

    @Override
    public void requestMoveAvailableWinningToRedeemed(Redeemable redeemable) {
        // The result goes to the target fragment with the target request code and RESULT_OK; if no
        // target is set, nothing is sent.
        Intent intent = new Intent();
        intent.putExtra(REDEEMABLE_KEY, Parcels.wrap(redeemable));
        intent.putExtra(IS_OFFER, false);

        if (getTargetFragment() != null) {
            getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
        }
    }

    @Override
    public void requestMoveOfferToRedeemed(Redeemable redeemable, long offerId) {
        Intent intent = new Intent();
        intent.putExtra(REDEEMABLE_KEY, Parcels.wrap(redeemable));
        intent.putExtra(REDEEMABLE_ID, offerId);
        intent.putExtra(IS_OFFER, true);

        if (getTargetFragment() != null) {
            getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
        }
    }

    @Override
    public void requestRemoveSafehouseOffer(long safehouseOfferId, Winning transformedSafehouseOffer) {
        Intent intent = new Intent();
        intent.putExtra(REDEEMABLE_ID, safehouseOfferId);
        intent.putExtra(REDEEMABLE_KEY, Parcels.wrap(transformedSafehouseOffer));

        if (getTargetFragment() != null) {
            getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
        }
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public void onDestroy() {
        // The presenter is torn down before the fragment's own destruction runs.
        getPresenter().onDestroy();
        super.onDestroy();
    }

    @OnClick(R.id.frw_ib_play_video)
    public void onClickPlayVideo() {
        // Bound by ButterKnife with a debounced listener, and it uses the presenter field
        // directly.
        presenter.onPlayVideoAction();
    }

    @OnClick(R.id.frw_ib_close)
    public void onClickCloseButton() {
        presenter.onCloseAction();
    }

    // endregion
}
