/*
 * Shows avatar items in a grid and tracks the selected one by item id. Holder clicks come back
 * through onSelectedItemChanged, which refreshes only the old and new rows and posts an
 * AvatarItemSelectedEvent on the default EventBus. setItems and setBaseColor replace the data or
 * the skin colour and redraw every row.
 */
package co.uk.cyvenor.snatch.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.uk.cyvenor.snatch.R;
import co.uk.cyvenor.snatch.viewholder.AvatarItemHolder;

import com.belletix.modules.avatar.view.AvatarEditorFragment;
import com.belletix.modules.snatchers.entity.AvatarItem;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AvatarItemsAdapter extends RecyclerView.Adapter<AvatarItemHolder> {

    private static final int ITEMS_PER_COLUMN = 2;
    private static final int ITEMS_PER_ROW = 3;

    private final List<AvatarItem> mItems;
    private String baseUrl;
    private int skinColor;
    /**
     * Holds an item id, not a position.
     */
    private int mCurrentSelectedItemId;
    private int mMaxHolderSize;
    private final AvatarItemHolder.OnAvatarItemClickListener mItemClickListener = this::onSelectedItemChanged;

    public AvatarItemsAdapter() {
        mItems = new ArrayList<>();
        skinColor = 0;
    }

    public void onSelectedItemChanged(AvatarItem newItem) {
        // A click on the item that is already selected does nothing and posts no event.
        if (newItem.id != mCurrentSelectedItemId) {
            int prevSelectedItemIndex = -1, newSelectedItemIndex = -1;
            // One pass finds both positions; either one stays -1 if its id is absent, and that row
            // is then not refreshed.
            for (int i = 0; i < mItems.size(); ++i) {
                if (mCurrentSelectedItemId == mItems.get(i).id) {
                    prevSelectedItemIndex = i;
                } else if (mItems.get(i).id == newItem.id) {
                    newSelectedItemIndex = i;
                }
            }
            mCurrentSelectedItemId = newItem.id;
            if (prevSelectedItemIndex != -1) notifyItemChanged(prevSelectedItemIndex);
            if (newSelectedItemIndex != -1) notifyItemChanged(newSelectedItemIndex);
            EventBus.getDefault().post(new AvatarEditorFragment.AvatarItemSelectedEvent(newItem));
        }
    }

    public void setBaseColor(int color, String baseUrl) {
        skinColor = color;
        this.baseUrl = baseUrl;
        notifyDataSetChanged();
    }

    public void setItems(List<AvatarItem> items, int selectedItemId, int recyclerViewHeight, int recyclerViewWidth) {
        mItems.clear();
        // The given items are copied into the adapter's own list, so later changes to the caller's
        // list are not seen.
        mItems.addAll(items);
        mCurrentSelectedItemId = selectedItemId;
        // The largest holder size that fits three per row and two per column; for example, 600 by
        // 900 gives min(300, 300) = 300, and 400 by 900 gives min(200, 300) = 200.
        mMaxHolderSize = Math.min(recyclerViewHeight / ITEMS_PER_COLUMN, recyclerViewWidth / ITEMS_PER_ROW);
        notifyDataSetChanged();
    }

    @Override
    public AvatarItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.avatar_item_item, parent, false);
        // The size is handed to a holder only when that holder is created.
        return new AvatarItemHolder(v, mItemClickListener, mMaxHolderSize);
    }

    @Override
    public void onBindViewHolder(AvatarItemHolder holder, int position) {
        AvatarItem item = mItems.get(position);
        holder.setSkinDrawable(skinColor, baseUrl);
        holder.bindData(item, item.id == mCurrentSelectedItemId);
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

}
