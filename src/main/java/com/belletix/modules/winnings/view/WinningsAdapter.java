/*
 * Supplies winnings cards to a horizontal RecyclerView from a list of Redeemables, sizing each
 * card so one sits centred with a gap on each side. The card width and outer margin are computed
 * once, from the first parent measured in onCreateViewHolder, and cached. onBindViewHolder binds
 * the data and gives only the first and last positions that outer margin. Binding the last
 * position also notifies an optional end-of-list listener, and setList swaps the backing list and
 * refreshes everything.
 */
package com.belletix.modules.winnings.view;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.uk.cyvenor.snatch.R;

import com.belletix.data.model.redeemable.Redeemable;

import java.util.List;

import timber.log.Timber;

public class WinningsAdapter extends RecyclerView.Adapter<WinningViewHolder> {

    private List<Redeemable> redeemables;
    private WinningViewHolder.OnWinningClickedListener onWinningClickedListener;
    private OnReachedEndOfListListener onReachedEndOfListListener = null;

    /**
     * -1 marks both size values as not yet computed; once set they are reused for every later
     * holder.
     */
    private int viewHolderWidth = -1;
    private int firstAndLastHolderMargin = -1;

    public WinningsAdapter(List<Redeemable> redeemables, WinningViewHolder.OnWinningClickedListener onWinningClickedListener) {
        this.redeemables = redeemables;
        this.onWinningClickedListener = onWinningClickedListener;
        Timber.i(this.toString());
    }

    public void setOnReachedEndOfListListener(OnReachedEndOfListListener listener) {
        this.onReachedEndOfListListener = listener;
    }

    @Override
    public String toString() {
        return "WinningsAdapter{" +
                "mProducts=" + redeemables +
                ", mAdapterInterface=" + onWinningClickedListener +
                '}';
    }

    @Override
    public WinningViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_winning, parent, false);

        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) v.getLayoutParams();

        initHolderSizeValuesIfNeeded(parent);

        // Width is written before the holder is constructed because WinningViewHolder derives its
        // image height from it.
        params.width = viewHolderWidth;

        return new WinningViewHolder(v, onWinningClickedListener);
    }

    private void initHolderSizeValuesIfNeeded(ViewGroup parent) {
        if (viewHolderWidth == -1) {
            // Width is the parent width minus the side margin on both sides; with a 1080 px parent
            // and a 60 px margin this gives 960 px, and the outer margin below becomes (1080 -
            // 960) / 2 = 60 px.
            viewHolderWidth = parent.getMeasuredWidth() - (parent.getContext().getResources().getDimensionPixelSize(R.dimen.winning_side_margin) * 2);
        }

        if (firstAndLastHolderMargin == -1) {
            firstAndLastHolderMargin = (parent.getMeasuredWidth() - viewHolderWidth) / 2;
        }
    }

    @Override
    public void onBindViewHolder(WinningViewHolder holder, int position) {
        Redeemable product = redeemables.get(position);

        // Null entries are skipped, leaving the holder with whatever it showed before.
        if (product != null) {
            holder.bindData(product);
        }

        // outer margins on the first and last holders so they can be centered
        RecyclerView.MarginLayoutParams params = (RecyclerView.MarginLayoutParams) holder.itemView.getLayoutParams();
        // Binding the last position fires the end-of-list listener each time it happens, not once;
        // the zero margins in the else branches matter because recycled holders may still carry an
        // outer margin, and a one-item list gets both margins.
        if (position == getItemCount() - 1) {
            if (onReachedEndOfListListener != null) {
                onReachedEndOfListListener.onReachedEndOfList();
            }
            params.rightMargin = firstAndLastHolderMargin;
        } else {
            params.rightMargin = 0;
        }

        if (position == 0) {
            params.leftMargin = firstAndLastHolderMargin;
        } else {
            params.leftMargin = 0;
        }
    }

    @Override
    public int getItemCount() {
        return redeemables.size();
    }

    /**
     * Keeps the passed list itself as the backing data and redraws every item.
     */
    public void setList(List<Redeemable> productList) {
        this.redeemables = productList;
        notifyDataSetChanged();
    }

    public interface OnReachedEndOfListListener {
        void onReachedEndOfList();
    }
}
