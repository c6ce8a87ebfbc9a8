/*
 * Shows one safehouse offer as a RecyclerView row. The constructor binds the views with
 * ButterKnife and sizes the image from the item width. setValues stores the offer, fills the
 * upper-cased name and summary, and loads the product's wide image with Glide. A tap on the
 * clickable image reports the last stored Redeemable to the listener that the adapter passed in.
 */
package com.belletix.modules.safehouse.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.uk.cyvenor.snatch.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.belletix.data.model.redeemable.Redeemable;

public class SafehouseProductHolder extends RecyclerView.ViewHolder {

    private ProductClickListener adapterInterface;

    private Redeemable redeemable;

    @BindView(R.id.item_safehouse_offer_title_text_view)
    TextView nameTextView;

    @BindView(R.id.item_safehouse_offer_body_text_view)
    TextView summaryTextView;

    @BindView(R.id.item_safehouse_offer_image_view)
    ImageView imageView;

    public SafehouseProductHolder(View v, ProductClickListener adapterInterface) {
        super(v);
        this.adapterInterface = adapterInterface;
        ButterKnife.bind(this, v);
        initImageView();
    }

    private void initImageView() {
        // Golden-ratio height relative to the item width
        ViewGroup.LayoutParams imageParams = imageView.getLayoutParams();
        // Golden-ratio height worked through: a width of 1000 px gives 1000 / 1.618 = 618.05, cast
        // down to 618. The width must already be a pixel value, which the adapter sets before it
        // builds the holder.
        imageParams.height = (int)( itemView.getLayoutParams().width / 1.618f);
        imageView.setLayoutParams(imageParams);
    }

    public void setValues(Redeemable redeemable) {
        this.redeemable = redeemable;

        // toUpperCase uses the device's default locale, and the product, name and summary are
        // assumed to be non-null.
        nameTextView.setText(redeemable.getProduct().getName().toUpperCase());
        summaryTextView.setText(redeemable.getProduct().getSummary().toUpperCase());

        // Resetting to the placeholder first stops a recycled row from showing the previous
        // offer's image while the new one loads. The same drawable is also used if the load fails.
        imageView.setImageResource(R.drawable.product_placeholder);
        Glide.with(itemView.getContext())
                .asBitmap()
                .load(redeemable.getProduct().getImages().getWide())
                .apply(new RequestOptions()
                        .error(R.drawable.product_placeholder)
                        .centerCrop())
                .transition(BitmapTransitionOptions.withCrossFade())
                .into(imageView);
    }

    @OnClick(R.id.item_safehouse_offer_clickable_image_view)
    void onProductClicked(){
        // Sends whatever setValues last stored. That is null if the holder was never bound, and
        // the previous offer if the adapter skipped binding a null entry.
        adapterInterface.onProductClicked(redeemable);
    }

    public interface ProductClickListener{
        void onProductClicked(Redeemable redeemable);
    }

}
