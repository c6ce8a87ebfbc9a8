/*
 * Adapts a list of safehouse offers into SafehouseProductHolder rows. On the first
 * onCreateViewHolder it measures the parent and caches a row width and an end margin. Each new row
 * gets that width before its holder is built. On bind, only the first row gets a left margin and
 * only the last gets a right margin.
 */
package com.belletix.modules.safehouse.view;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.uk.cyvenor.snatch.R;

import com.belletix.data.model.redeemable.Redeemable;
import com.belletix.modules.safehouse.entity.SafehouseOffer;

import java.util.List;

import timber.log.Timber;

public class SafehouseProductsAdapter extends RecyclerView.Adapter<SafehouseProductHolder> {
    private List<SafehouseOffer> offers;
    private SafehouseProductHolder.ProductClickListener adapterInterface;
    /**
     * -1 marks "not yet computed". Both values are computed once and kept even if the parent is
     * later resized.
     */
    private int viewHolderWidth = -1;
    private int firstAndLastHolderMargin = -1;



    /**
     * The list is stored by reference, not copied, so outside changes need the matching notify
     * call to reach the view.
     */
    public SafehouseProductsAdapter(List<SafehouseOffer> offers, SafehouseProductHolder.ProductClickListener adapterInterface) {
        this.offers = offers;
        this.adapterInterface = adapterInterface;
        Timber.i(toString());
    }

    @Override
    public String toString() {
        return "SafehouseProductsAdapter{" +
                "offers=" + offers +
                ", adapterInterface=" + adapterInterface +
                '}';
    }

    @Override
    public SafehouseProductHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        initHolderSizeValuesIfNeeded(parent);

        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_safehouse_offer, parent, false);

        ViewGroup.LayoutParams params = v.getLayoutParams();
        // The width must be set before the holder is constructed, because the holder derives its
        // image height from this value.
        params.width = viewHolderWidth;

        return new SafehouseProductHolder(v, adapterInterface);
    }

    private void initHolderSizeValuesIfNeeded(ViewGroup parent) {
        if (viewHolderWidth == -1) {
            int horizontalMargin = parent.getContext().getResources().getDimensionPixelSize(R.dimen.winning_side_margin);
            // Example: parent 1080 px with a 48 px side margin gives rows 984 px wide.
            viewHolderWidth = parent.getMeasuredWidth() - horizontalMargin * 2;
        }

        if (firstAndLastHolderMargin == -1) {
            // (1080 - 984) / 2 = 48. That equals the side margin, so the first and last rows line
            // up with it.
            firstAndLastHolderMargin = (parent.getMeasuredWidth() - viewHolderWidth) / 2;
        }
    }

    @Override
    public void onBindViewHolder(SafehouseProductHolder holder, int position) {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
        // With a single item only the first branch runs, so that row gets a left margin and a
        // right margin of 0.
        if (position == 0) {
            layoutParams.leftMargin = firstAndLastHolderMargin;
            layoutParams.rightMargin = 0;
        } else if (position == getItemCount() - 1) {
            layoutParams.rightMargin = firstAndLastHolderMargin;
            layoutParams.leftMargin = 0;
        } else {
            layoutParams.leftMargin = 0;
            layoutParams.rightMargin = 0;
        }

        Redeemable offer = offers.get(position);
        // A null entry leaves the holder showing whatever it last displayed, because setValues is
        // skipped.
        if (offer != null) {
            holder.setValues(offer);
        }
    }

    @Override
    public int getItemCount() {
        return offers.size();
    }
}
