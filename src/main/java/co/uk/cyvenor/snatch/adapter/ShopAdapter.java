/*
 * Shows a mixed shop list in which Shop entries become shop rows and every other entry becomes a
 * header row. The view type from getItemViewType decides which holder is made. Binding casts each
 * entry back according to the holder type, so header entries must be Strings.
 */
package co.uk.cyvenor.snatch.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.uk.cyvenor.snatch.R;
import co.uk.cyvenor.snatch.model.api.Shop;
import co.uk.cyvenor.snatch.viewholder.HeaderHolder;
import co.uk.cyvenor.snatch.viewholder.ShopHolder;

import com.belletix.data.model.shop.ShopItem;

import java.util.List;

import timber.log.Timber;

public class ShopAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_SHOP_ITEM = 2;
    private static final int TYPE_HEADER = 1;

    /**
     * Raw list that holds both shop entries and header strings; the caller's list is kept, not
     * copied.
     */
    private List mShopItems;
    private ShopHolder.AdapterInterface mAdapterInterface;

    public ShopAdapter(List shopItems, ShopHolder.AdapterInterface adapterInterface) {
        this.mShopItems = shopItems;
        this.mAdapterInterface = adapterInterface;
        Timber.i(toString());
    }

    /**
     * Appends without notifying the view, so the caller must call a notify method afterwards.
     */
    public void addItem(Shop shop) {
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

        // Any entry that is not a Shop, including null, is treated as a header.
        return mShopItems.get(position) instanceof Shop ? TYPE_SHOP_ITEM : TYPE_HEADER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;

        if (viewType == TYPE_SHOP_ITEM) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shop, parent, false);
            holder = new ShopHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_header, parent, false);
            holder = new HeaderHolder(v);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Shop rows are bound with the entry cast to ShopItem plus the adapter interface; header
        // rows get the entry cast to String.
        if (holder instanceof ShopHolder) {
            ((ShopHolder) holder).setValues((ShopItem) mShopItems.get(position), mAdapterInterface);
        } else {
            ((HeaderHolder) holder).setValues((String) mShopItems.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return mShopItems.size();
    }
}
