/*
 * Shows a list of ShopItem entries in a RecyclerView and picks a layout for each row by its view
 * type. getItemViewType tags each entry. onCreateViewHolder inflates item_shop into a ShopHolder
 * or item_header into a HeaderHolder for that tag. onBindViewHolder fills only ShopHolder rows,
 * giving each one its item and the shared AdapterInterface callback. The list reference is held,
 * not copied, and update swaps it and redraws every row.
 */
package com.belletix.modules.shop.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.uk.cyvenor.snatch.R;
import co.uk.cyvenor.snatch.viewholder.HeaderHolder;
import co.uk.cyvenor.snatch.viewholder.ShopHolder;

import com.belletix.data.model.shop.ShopItem;

import java.util.List;

import timber.log.Timber;

public class ShopAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final static int TYPE_HEADER = 1;
    private final static int TYPE_SHOP_ITEM = 2;
    private List<ShopItem> mShopItems;
    private ShopHolder.AdapterInterface mAdapterInterface;

    public ShopAdapter(final List pShopItems, final ShopHolder.AdapterInterface pAdapterInterface) {
        // Keeps the caller's list itself, so changes made through either reference show up here.
        mShopItems = pShopItems;
        mAdapterInterface = pAdapterInterface;
        Timber.i(toString());
    }

    public void update(final List<ShopItem> shopItems) {
        mShopItems = shopItems;
        notifyDataSetChanged();
    }

    public void addItem(ShopItem shop) {
        // Only changes the list; unlike update, this method does not notify the RecyclerView, so
        // nothing is redrawn here.
        mShopItems.add(shop);
    }

    @Override
    public String toString() {
        return "ShopAdapter{" +
                "mShopItems=" + mShopItems +
                ", mAdapterInterface=" + mAdapterInterface +
                '}';
    }

    @Override
    public int getItemViewType(int position) {
        // A ShopItem entry gets TYPE_SHOP_ITEM; any other entry, including null (instanceof is
        // false for null), gets TYPE_HEADER.
        if (mShopItems.get(position) instanceof ShopItem) {
            return TYPE_SHOP_ITEM;
        } else {
            return TYPE_HEADER;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        View v;
        if (viewType == TYPE_SHOP_ITEM) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shop,
                    parent, false);
            holder = new ShopHolder(v);
        } else {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_header,
                    parent, false);
            holder = new HeaderHolder(v);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Header rows are left as inflated; only shop rows receive data.
        if (holder instanceof ShopHolder) {
            ((ShopHolder) holder).setValues(mShopItems.get(position), mAdapterInterface);
        }
    }

    @Override
    public int getItemCount() {
        return mShopItems.size();
    }
}
