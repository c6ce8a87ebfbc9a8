/*
 * Shows a screen telling the user they lack a currency (coins or diamonds), with a close button
 * and, for coins, a button leading to the shop. getNewFragment puts the Currency in the arguments.
 * setupFragment reads it back, fills the title and buy button in setViews and wires clicks in
 * setListeners, relying on the view fields already being set by setViewReferences. Dependencies
 * are injected in onAttach. Both buttons remove the fragment through closeFragment, and the buy
 * button then opens a ShopFragment.
 */
package co.uk.cyvenor.snatch.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.transition.TransitionInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import co.uk.cyvenor.snatch.R;
import co.uk.cyvenor.snatch.SnatchApplication;
import co.uk.cyvenor.snatch.controller.SfxManager;
import co.uk.cyvenor.snatch.controller.User;
import co.uk.cyvenor.snatch.fragment.base.RetrofitFragment;

import com.belletix.modules.shop.view.ShopFragment;
import com.belletix.utils.FragmentManagerUtils;
import com.belletix.utils.IrregularDrawable;

import dagger.android.support.AndroidSupportInjection;

import javax.inject.Inject;

public class NoCoinsFragment extends RetrofitFragment{

    /**
     * The types of currency
     */
    public enum Currency {
        COINS,
        DIAMONDS
    }
    //bundle argument key
    private static final String CURRENCY_KEY = "currencyType";
    //the users balance
    @Inject
    protected User user;
    //sfx controller
    @Inject
    protected SfxManager sfxManager;
    //fragment manager
    @Inject
    protected FragmentManagerUtils fragmentManagerUtils;

    //message
    private TextView mTitleTextView;
    //buy button
    private Button mBuyButton;
    //error image
    private ImageView mImageView;
    //close this fragment
    private ImageView mCloseImageButton;

    /**
     * Null when the arguments hold no currency; setViews then picks one from the coin balance.
     */
    private Currency mCurrency;

    public static NoCoinsFragment getNewFragment(Currency currency){

        NoCoinsFragment noCoinsFragment = new NoCoinsFragment();
        Bundle args = new Bundle();
        args.putSerializable(CURRENCY_KEY,currency);
        noCoinsFragment.setArguments(args);

        return noCoinsFragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_no_coins;
    }

    @Override
    public void onAttach(Context context) {
        // Injection runs before super.onAttach so the user, sfx and fragment-manager fields are
        // set before any later lifecycle step reads them.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override
    protected void setViewReferences() {
        mBuyButton = (Button) findViewById(R.id.fragment_no_coins_buy_button);
        mImageView = (ImageView) findViewById(R.id.fragment_no_coins_image_view);
        mCloseImageButton = (ImageView) findViewById(R.id.fragment_no_coins_close_button);
        mTitleTextView = (TextView) findViewById(R.id.fragment_no_coins_title);
    }

    @Override
    protected void setupFragment(Bundle savedInstanceState) {
        // Without arguments neither texts nor click listeners are set, but the image background
        // below is still applied.
        if (getArguments() != null){
            mCurrency = (Currency) getArguments().getSerializable(CURRENCY_KEY);
            setViews();
            setListeners();
        }
        //set the background of the image
        int purple_dark = ContextCompat.getColor(getContext(),R.color.color_secondary_purple80);
        int shadow = ContextCompat.getColor(getContext(),R.color.transparent);
        IrregularDrawable drawable = new IrregularDrawable(purple_dark,shadow, IrregularDrawable.ShapeType.RIGHT_SKEW,false);
        mImageView.setBackground(drawable);
    }

    /**
     * Sets the buy button and the title for the missing currency
     */
    private void setViews(){

        //no currency given, pick one from the user's coins
        if (mCurrency == null){
            // Fewer than 50 coins counts as missing coins, otherwise diamonds: e.g. 30 coins gives
            // COINS, and 50 gives DIAMONDS.
            if (user.getCoins() < 50){
               mCurrency = Currency.COINS;
            } else {
                mCurrency = Currency.DIAMONDS;
            }
        }
        // Only COINS shows the buy button, so its click listener can only fire for coins. The
        // title after this switch appends the enum name upper-cased, e.g. the prefix followed by
        // COINS.
        switch (mCurrency){
            case COINS:
                mBuyButton.setVisibility(View.VISIBLE);
                // The button text is a format string filled with the configured referrer bonus.
                mBuyButton.setText(getString(R.string.fragment_not_enough_coins_get_x_free_coins,
                        SnatchApplication.getInstance().getConfigManager().getReferrerBonus()));
                break;
            case DIAMONDS:
                mBuyButton.setVisibility(View.GONE);
                break;
        }
        //set the title
        mTitleTextView.setText(getResources().getString(R.string.fragment_not_enough_coins_title_prefix) + " " + mCurrency.toString().toUpperCase());
    }
    /**
     * Set onclick listeners for the buttons
     */
    private void setListeners(){
        //closes this fragment and opens the shop
        mBuyButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The fragment is removed first, and getActivity is checked again before the sound
                // plays and the shop opens with a slide-from-bottom enter transition.
                closeFragment();
                if(getActivity() != null){
                    sfxManager.playSfxPressDollarIcon();
                    ShopFragment fragment = new ShopFragment();
                    fragment.setEnterTransition(TransitionInflater.from(getActivity()).inflateTransition(android.R.transition.slide_bottom));
                    fragmentManagerUtils.openFragmentWithFade(fragment);
                }
            }
        });
        mCloseImageButton.setOnClickListener(v -> {
            sfxManager.playSfxXButton();
            closeFragment();
        });
    }

    private void closeFragment(){
        // Does nothing when detached; otherwise it removes this fragment in one transaction and
        // also pops the top back-stack entry.
        if(getActivity() != null){
            FragmentManager manager = getActivity().getSupportFragmentManager();
            FragmentTransaction trans = manager.beginTransaction();
            trans.remove(this);
            trans.commit();
            manager.popBackStack();
        }
    }
}
