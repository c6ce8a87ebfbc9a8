/*
 * Shows the screen that follows a successful take: either another user's name and avatar, or, with
 * no user, a parcel pickup message, along with an optional countdown timer. createNewInstance
 * packs the Snatcher and ParcelDto into the arguments, and setupFragment unpacks them before
 * filling the views through setViews. The timer is decided in onResume and stopped in onPause, so
 * it is rebuilt each time the screen returns. When no cached avatar exists, a network request
 * fetches one; its subscription is held in compositeDisposable and cleared in onDestroy.
 */
package co.uk.cyvenor.snatch.fragment;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.transition.TransitionInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import co.uk.cyvenor.snatch.R;
import co.uk.cyvenor.snatch.SnatchApplication;
import co.uk.cyvenor.snatch.api.BaseRetrofit;
import co.uk.cyvenor.snatch.controller.alerts.ToastsManager;
import co.uk.cyvenor.snatch.fragment.base.RetrofitFragment;

import com.belletix.modules.snatchers.entity.Snatcher;
import com.belletix.services.SnatchersServices;
import com.belletix.services.parcel.model.ParcelDto;
import com.belletix.utils.TimeHelper;
import com.belletix.utils.avatar.UserAvatarHelper;
import com.belletix.view.SnatchTimerView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;

import org.parceler.Parcels;

import retrofit2.Retrofit;

public class SnatchSuccessfulFragment extends RetrofitFragment {

    private static final String SNATCHER_KEY = "snatcherkey";
    private static final String PARCEL_KEY = "parcelkey";

    private ImageView mAvatarImageView;
    private TextView usernameTV;
    private SnatchTimerView timerSTV;

    private TextView mTitleTextView;
    private LinearLayout mTimerLinearLayout;
    private TextView mTimerHeaderTextView;


    private Snatcher mSnatcher;
    private ParcelDto parcel;
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();


    public static SnatchSuccessfulFragment createNewInstance(Snatcher snatcher, ParcelDto parcel){
        SnatchSuccessfulFragment snatchSuccessfulFragment = new SnatchSuccessfulFragment();
        Bundle args = new Bundle();
        args.putParcelable(SNATCHER_KEY, snatcher);
        // The ParcelDto goes through Parceler's wrapper, so setupFragment must unwrap it, while
        // the Snatcher is stored directly and so must itself be Parcelable.
        args.putParcelable(PARCEL_KEY, Parcels.wrap(parcel));
        snatchSuccessfulFragment.setArguments(args);

        return snatchSuccessfulFragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_snatch_successful;
    }

    @Override
    protected void setViewReferences() {
        mAvatarImageView = (ImageView) findViewById(R.id.fss_iv_image);
        mTitleTextView = (TextView) findViewById(R.id.snatch_successful_title_text_view);
        mTimerLinearLayout = (LinearLayout) findViewById(R.id.snatch_successful_timer_linear_layout);
        mTimerHeaderTextView = (TextView) findViewById(R.id.snatch_successful_timer_header_text_view);

        usernameTV = (TextView) findViewById(R.id.fss_username_tv);
        timerSTV = (SnatchTimerView) findViewById(R.id.fss_stv_timer);

    }


    @Override
    protected void setupFragment(Bundle savedInstanceState) {

        if(getArguments() != null){
            if(getArguments().getParcelable(SNATCHER_KEY) != null)
                mSnatcher = getArguments().getParcelable(SNATCHER_KEY);

            if(getArguments().getParcelable(PARCEL_KEY) != null)
                parcel = Parcels.unwrap(getArguments().getParcelable(PARCEL_KEY));

            // parcel is unpacked before this call because the branch in setViews that has no
            // snatcher reads parcel to pick the instant-parcel texts.
            setViews(mSnatcher);
        }else{
            setViews(null);
        }

        setListeners();
    }


    @Override
    public void onResume() {
        super.onResume();
        // A parcel whose lock time is 0 is treated as instant and gets no countdown; a null lock
        // time on a non-null parcel still starts the timer.
        if(parcel == null) {
            hideTimer();
        }
        else if(parcel.getLockTime() != null && parcel.getLockTime() == 0){
            hideTimer();
        }
        else {
            startTimer();
        }
    }

    @Override
    public void onPause() {
        // Stopping here pairs with onResume, which restarts the timer from locksAt, so no
        // countdown runs while the fragment is paused.
        timerSTV.stop();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing disposes any avatar request that is still pending, so its callback cannot touch
        // views after the fragment is destroyed.
        compositeDisposable.clear();
    }

    private void startTimer(){
        // locksAt is in seconds and is converted to milliseconds for the timer view; hideTimer is
        // passed as the callback, which collapses the timer rows.
        timerSTV.setExpiresAt(TimeHelper.INSTANCE.convertSecToMilliSeconds(parcel.getLocksAt()), this::hideTimer);
    }

    private void hideTimer(){
        mTimerHeaderTextView.setVisibility(View.GONE);
        mTimerLinearLayout.setVisibility(View.GONE);
        timerSTV.setVisibility(View.GONE);
    }


    private void setViews(@Nullable Snatcher snatcher) {
        timerSTV.setAppendLeftAfterUnits(false);

        if(snatcher != null) {
            mAvatarImageView.setPadding(0, 0, 0, 0);
            mTitleTextView.setText(getString(R.string.you_snatched_a_parcel_from));
            // The text comes from the mSnatcher field rather than the parameter; from
            // setupFragment, the only caller shown, the two are the same object.
            usernameTV.setText(mSnatcher.getUsername());
            usernameTV.setVisibility(View.VISIBLE);
            // A cached avatar is shown right away; otherwise the placeholder appears until the
            // fetch below returns.
            if (UserAvatarHelper.getInstance().hasCachedAvatar(mSnatcher)) {
                UserAvatarHelper.getInstance().showAvatar(mAvatarImageView, mSnatcher, null, false);
            } else {
                mAvatarImageView.setImageResource(R.drawable.avatar_placeholder);
                BaseRetrofit mBaseRetrofit = new BaseRetrofit();
                Retrofit retrofit = mBaseRetrofit.getRxRetrofit();

                SnatchersServices snatchersServices = retrofit.create(SnatchersServices.class);

                // The request asks for the avatars of a single user id, and the result is read
                // from element 0. Failures are only printed, which leaves the placeholder in
                // place.
                compositeDisposable.add(snatchersServices.getAvatars(Collections.singletonList(mSnatcher.getId()))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(response -> {
                                    // A response with null data leaves the placeholder image as it
                                    // is.
                                    if (response.data != null) {
                                        UserAvatarHelper.getInstance().showAvatar(mAvatarImageView, mSnatcher, response.data.get(0).avatarItems, false);
                                    }
                                },
                                Throwable::printStackTrace));
            }
        } else {
            // With no parcel, or with a non-zero or null lock time, the generic pickup title is
            // used. A lock time of 0 also swaps the timer header for instant-parcel instructions.
            if(parcel != null && parcel.getLockTime() != null && parcel.getLockTime() == 0){
                mTimerHeaderTextView.setText(R.string.instant_parcel_instructions);
                mTitleTextView.setText(R.string.you_picked_up_an_instant_parcel);
            }
            else {
                mTitleTextView.setText(R.string.you_picked_up_a_parcel);
            }
            mAvatarImageView.setImageResource(R.drawable.snatch_3_parcel_orange);
        }
    }

    private void setListeners() {
        // Fade transitions are set only on API 21 and above, where the framework transition
        // classes exist.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            /*Init transitions */
            setExitTransition(TransitionInflater.from(getActivity()).inflateTransition(android.R.transition.fade));
            setEnterTransition(TransitionInflater.from(getActivity()).inflateTransition(android.R.transition.fade));
        }

        // The close button below does the same thing. Each plays the sound, then pops the back
        // stack only while the fragment is still attached, because getActivity can return null
        // after detach.
        findViewById(R.id.fss_bt_get_more_parcels).setOnClickListener(v -> {
                SnatchApplication.getInstance().getSfxManager().playSfxFindMoreParcels();
                if (getActivity() != null && isAdded())
                    getActivity().getSupportFragmentManager().popBackStack();
            }
        );

        findViewById(R.id.fss_close_ib).setOnClickListener(v -> {
                SnatchApplication.getInstance().getSfxManager().playSfxFindMoreParcels();
                if (getActivity() != null && isAdded())
                    getActivity().getSupportFragmentManager().popBackStack();
            }
        );

        // The share buttons show a toast and nothing more.
        findViewById(R.id.snatch_successful_facebook_image_button).setOnClickListener(v->
                ToastsManager.INSTANCE.toast("Sharing to facebook..", getContext()));

        findViewById(R.id.snatch_successful_twitter_image_button).setOnClickListener(v->
                ToastsManager.INSTANCE.toast("Sharing to twitter..", getContext()));

        findViewById(R.id.snatch_successful_whatsapp_image_button).setOnClickListener(v->
                ToastsManager.INSTANCE.toast("Sharing to whatsapp..", getContext()));

    }
}
