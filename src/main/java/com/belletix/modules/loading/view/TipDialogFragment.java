/*
 * Dialog that shows one loading tip, with a title, a scrollable body, an image loaded by Glide,
 * colours taken from the tip, and a close button. createInstance stores the tip in the arguments.
 * onCreateView binds the views, wires the button, fills the views from the tip and records that
 * tips were seen today.
 */
package com.belletix.modules.loading.view;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.uk.cyvenor.snatch.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.belletix.modules.loading.entity.ResponseLoadingTip;
import com.belletix.modules.map.utils.DateTimeHelper;
import com.belletix.utils.IrregularButton;

public class TipDialogFragment extends DialogFragment {

    private static final String TIP_KEY = "tip";
    @BindView(R.id.tip_title)
    TextView titleTv;
    @BindView(R.id.tip_body)
    TextView bodyTv;
    @BindView(R.id.tip_image_view)
    ImageView imageView;
    @BindView(R.id.tip_close_button)
    IrregularButton okBtn;

    /**
     * Passing the tip through the argument bundle lets it survive fragment recreation, where
     * constructor fields would be lost.
     */
    public static TipDialogFragment createInstance(ResponseLoadingTip tip) {
        TipDialogFragment tipDialogFragment = new TipDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(TIP_KEY, tip);
        tipDialogFragment.setArguments(bundle);
        return tipDialogFragment;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fragment_tips, container);
        // Binding must come first, because setupListeners and updateViewModel use the bound
        // fields.
        ButterKnife.bind(this, view);
        setupListeners();
        // Any failure while reading or showing the tip is printed and the view is still returned;
        // the seen-today flag is set only after updateViewModel completes.
        try {
            Bundle args = getArguments();
            if (args != null) {
                ResponseLoadingTip tip = args.getParcelable(TIP_KEY);
                updateViewModel(tip);
                DateTimeHelper.setHasSeenToday(DateTimeHelper.OnceDailyKey.LOADING_TIPS, true);
            }
        } catch (Exception ex){
            ex.printStackTrace();
        }
        return view;
    }

    private void setupListeners() {
        bodyTv.setMovementMethod(new ScrollingMovementMethod());
        // Disabling the button on the first tap keeps a quick second tap from calling dismiss
        // again.
        okBtn.setOnClickListener(v -> {
            okBtn.setEnabled(false);
            dismiss();
        });
    }

    public void updateViewModel(ResponseLoadingTip viewModel) {
        // toUpperCase uses the device's default locale.
        titleTv.setText(viewModel.tipTitle.toUpperCase());
        bodyTv.setText(viewModel.tipBody);
        Glide.with(this).load(viewModel.tipImageUrl).apply(new RequestOptions().centerCrop()).
                transition(DrawableTransitionOptions.withCrossFade()).into(imageView);
        titleTv.setTextColor(viewModel.getTipTextColourInt());
        bodyTv.setTextColor(viewModel.getTipTextColourInt());

        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(viewModel.getTipColourInt()));

        // The button fill is the tip colour at half brightness per channel, with alpha kept.
        int darkerColorNormal = IrregularStateListDrawable.darkerColor(viewModel.getTipColourInt(), 0.5f);
        okBtn.setFillColor(darkerColorNormal);
    }

    @Override
    public void dismiss() {
        // Dismisses with state loss allowed, so closing after the activity has saved its state
        // does not throw.
        dismissAllowingStateLoss();
    }

}
