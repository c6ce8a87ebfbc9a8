/*
 * Renders one nearby-player row with avatar, name, a strongbox icon for passive defence and an
 * attack button, and forwards taps to the adapter. setButtonStatus gives the button three looks:
 * idle, blocked while another snatch runs, and a widened snatching look on the recipient row.
 * While idle, an Rx interval alternates the button text between the snatch label and the attack
 * price. It restarts on bind and on window attach, and stops on detach or when the row becomes the
 * recipient.
 */
package co.uk.cyvenor.snatch.viewholder;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import co.uk.cyvenor.snatch.R;
import co.uk.cyvenor.snatch.SnatchApplication;
import co.uk.cyvenor.snatch.controller.alerts.ToastsManager;
import co.uk.cyvenor.snatch.util.satellite.AnimationSatellite;

import com.belletix.modules.snatchers.entity.AvatarItem;
import com.belletix.modules.snatchers.entity.Snatcher;
import com.belletix.utils.IrregularButton;
import com.belletix.utils.IrregularDrawable;
import com.belletix.utils.avatar.UserAvatarHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class NearbySnatchersHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    /**
     * The toggle first fires after 5 s and then every 10 s, so the price shows from 5 s to 15 s,
     * the snatch text from 15 s to 25 s, and so on.
     */
    private static final long INITIAL_DELAY_MS = 5000;
    private static final long PERIOD_DELAY_MS = 10000;

    private AdapterInterface mAdapterInterface;
    private Snatcher mSnatcher;
    private ImageView mItemAvatarImageButton;
    private TextView mItemUsernameTextView;
    private IrregularButton mItemAttackButton;
    private ImageView mStrongboxImageView;
    /**
     * Copied from setValues; while true, a snatch tap only shows a toast, and setButtonStatus
     * starts no toggle.
     */
    private boolean snatchingInProgress;
    private int snatchTextId = R.string.snatch;
    private Disposable animationDispose;
    /**
     * Width from the layout params at construction; it is the reset target and also tells whether
     * the snatching widening is already applied.
     */
    private int mDefaultButtonWidth;

    public interface AdapterInterface {
        void snatchingParcel(Snatcher snatcher);

        void openProfile(long id);
    }

    public NearbySnatchersHolder(View v, AdapterInterface adapterInterface) {
        super(v);
        mAdapterInterface = adapterInterface;
        mItemAvatarImageButton = (ImageView) v.findViewById(R.id.item_nearby_snatcher_image_button);
        mItemUsernameTextView = (TextView) v.findViewById(R.id.item_nearby_snatcher_text_view);
        mItemAttackButton = (IrregularButton) v.findViewById(R.id.item_nearby_snatcher_button);
        mStrongboxImageView = (ImageView) v.findViewById(R.id.item_nearby_snatchers_strongbox_image_view);
        mDefaultButtonWidth = mItemAttackButton.getLayoutParams().width;
        v.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {
                // Restarts the toggle for a reattached row only when data is bound, no snatch runs
                // and no toggle is live, so a second interval never stacks.
                if (mSnatcher != null && !snatchingInProgress && (animationDispose == null || animationDispose.isDisposed())) {
                    flipText();
                }
            }

            @Override
            public void onViewDetachedFromWindow(View view) {
                // Stops the interval so it does not keep changing an off-screen view.
                if (animationDispose != null) {
                    animationDispose.dispose();
                }
            }
        });
        v.setOnClickListener(this);
        mItemAvatarImageButton.setOnClickListener(this);
        mItemUsernameTextView.setOnClickListener(this);
        mItemAttackButton.setOnClickListener(this);
    }

    public void setValues(Snatcher snatcher, List<AvatarItem> avatarItems, boolean snatchingInProgress, Snatcher recipient) {
        mSnatcher = snatcher;
        this.snatchingInProgress = snatchingInProgress;
        setViews(recipient, avatarItems);
    }

    private void setViews(Snatcher recipient, List<AvatarItem> avatarItems) {
        // The row is the recipient when the ids match, so recipient must be non-null.
        setButtonStatus(mSnatcher.getId() == recipient.getId());
        mItemUsernameTextView.setText(mSnatcher.getUsername());

        UserAvatarHelper.getInstance().showAvatar(mItemAvatarImageButton, mSnatcher, avatarItems, false);

        if (mSnatcher.hasPassiveDefence()) {
            mStrongboxImageView.setVisibility(View.VISIBLE);
        } else {
            mStrongboxImageView.setVisibility(View.GONE);
        }
    }


    private void setButtonStatus(boolean fromThisUser) {
        int buttonTextId;
        int textColorId;
        int backgroundColorId;

        if (snatchingInProgress) {
            if (!fromThisUser) {
                buttonTextId = snatchTextId;
                textColorId = R.color.white50;
                backgroundColorId = R.color.grey2;
                resetButtonWidth();
            } else {
                buttonTextId = R.string.snatching;
                textColorId = R.color.white1;
                backgroundColorId = R.color.green;
                // The recipient row shows a fixed label, so any running toggle is stopped first.
                if (animationDispose != null) {
                    animationDispose.dispose();
                }

                ViewGroup.LayoutParams layoutParams = mItemAttackButton.getLayoutParams();
                if (layoutParams.width == mDefaultButtonWidth) {
                    // Widens once to 1.5x the measured width, for example 200 px to 300. The
                    // equality check stops repeated binds from widening it again.
                    int val = (int) (mItemAttackButton.getMeasuredWidth() * 1.5);
                    layoutParams.width = val;
                    mItemAttackButton.setLayoutParams(layoutParams);
                }
            }
        } else {
            buttonTextId = snatchTextId;
            textColorId = R.color.text_color_dark;
            backgroundColorId = R.color.snatch_3_primary_tint;
            resetButtonWidth();

            // The price toggle starts only when no snatch is running; a snatch state started later
            // stops a toggle already running on the recipient row.
            flipText();
        }

        // A new drawable is built on each call, keeping the button's shadow colour and shape type
        // and changing only the background.
        IrregularDrawable normalDrawable = new IrregularDrawable(ContextCompat.getColor(mItemAttackButton.getContext(), backgroundColorId), mItemAttackButton.getShadowColor(), mItemAttackButton.getShapeType(), false);

        mItemAttackButton.setText(buttonTextId);
        mItemAttackButton.setTextColor(ContextCompat.getColor(mItemAttackButton.getContext(), textColorId));
        mItemAttackButton.setDrawables(normalDrawable);
    }

    private void resetButtonWidth() {
        ViewGroup.LayoutParams layoutParams = mItemAttackButton.getLayoutParams();
        if (layoutParams.width != mDefaultButtonWidth) {
            layoutParams.width = mDefaultButtonWidth;
            mItemAttackButton.setLayoutParams(layoutParams);
        }
    }

    private void onSnatchClicked() {
        if (snatchingInProgress) {
            // One snatch at a time: while one is in progress the adapter is not called.
            ToastsManager.INSTANCE.toast(mItemAttackButton.getContext().getString(R.string.one_snatching_at_a_time), mItemAttackButton.getContext());

        } else {
            mAdapterInterface.snatchingParcel(mSnatcher);
        }
    }

    @Override
    public void onClick(View view) {
        // Only the attack button snatches; the row, avatar and username all open the bound
        // snatcher's profile.
        switch (view.getId()) {

            case R.id.item_nearby_snatcher_button:
                onSnatchClicked();
                break;

            default:
                mAdapterInterface.openProfile(mSnatcher.getId());
                break;
        }
    }

    private void flipText() {
        // The charge is read each time the toggle starts, so a config change shows only after a
        // restart.
        int snatchingPrice = SnatchApplication.getInstance().getConfigManager().getAttackCharge();

        if (animationDispose != null && !animationDispose.isDisposed()) {
            animationDispose.dispose();
        }

        // Observable.interval ticks on RxJava's computation scheduler, so ticks move to the main
        // thread before touching the button.
        animationDispose = Observable.interval(INITIAL_DELAY_MS, PERIOD_DELAY_MS, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> {
                    AnimationSatellite.pop(mItemAttackButton);

                    // If the button shows the snatch string it switches to the formatted price;
                    // any other text is replaced with snatchTextId.
                    if (mItemAttackButton.getText().equals(mItemAttackButton.getContext().getString(R.string.snatch))) {
                        mItemAttackButton.setText(mItemAttackButton.getContext().getString(R.string.snatching_price, snatchingPrice));
                    } else {
                        mItemAttackButton.setText(snatchTextId);
                    }
                });
    }
}
