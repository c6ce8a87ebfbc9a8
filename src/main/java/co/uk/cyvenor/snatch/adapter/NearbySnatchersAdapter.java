/*
 * Lists nearby snatchers, giving each row its avatar items, looked up by snatcher id, together
 * with a shared snatching state. disableUsers marks a snatch in progress with a given recipient,
 * and enableUsers clears it. Both redraw every row so each holder reflects the current recipient.
 */
package co.uk.cyvenor.snatch.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.uk.cyvenor.snatch.R;
import co.uk.cyvenor.snatch.viewholder.NearbySnatchersHolder;

import com.belletix.modules.snatchers.entity.AvatarItem;
import com.belletix.modules.snatchers.entity.Snatcher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NearbySnatchersAdapter extends RecyclerView.Adapter<NearbySnatchersHolder> {
    private List<Snatcher> mNearbySnatchers = new ArrayList<>();
    /**
     * Keyed by snatcher id; a snatcher with no entry gets null avatar items when bound.
     */
    private Map<Long,List<AvatarItem>> mAvatarItemsMap = new HashMap<>();
    private final NearbySnatchersHolder.AdapterInterface mAdapterInterface;
    private boolean mCurrentlySnatching;
    /**
     * Starts null; setData and enableUsers replace it with an empty Snatcher.
     */
    private Snatcher mRecipient;

    public NearbySnatchersAdapter(NearbySnatchersHolder.AdapterInterface adapterInterface) {
        mAdapterInterface = adapterInterface;
    }

    public void setData(List<Snatcher> nearbySnatchers,
                        Map<Long,List<AvatarItem>> avatarItemsMap,
                        boolean showFacebookIcon) {
        // Both collections are kept by reference, not copied.
        mNearbySnatchers = nearbySnatchers;
        mAvatarItemsMap = avatarItemsMap;
        // Fills in the recipient only when it is absent, so a recipient set by disableUsers
        // survives a data refresh.
        if(mRecipient == null){
            mRecipient = new Snatcher();
        }
        notifyDataSetChanged();
    }

    @Override
    public String toString() {
        return "NearbySnatchersAdapter{" +
                "mNearbySnatchers=" + mNearbySnatchers +
                ", mAdapterInterface=" + mAdapterInterface +
                ", mCurrentlySnatching=" + mCurrentlySnatching +
                ", mRecipient=" + mRecipient +
                '}';
    }

    @Override
    public NearbySnatchersHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_nearby_snatcher, parent, false);
        return new NearbySnatchersHolder(v, mAdapterInterface);
    }

    @Override
    public void onBindViewHolder(NearbySnatchersHolder holder, int position) {
            // Every row receives the same snatching flag and recipient.
            holder.setValues(mNearbySnatchers.get(position),
                    mAvatarItemsMap.get(mNearbySnatchers.get(position).getId()),
                    mCurrentlySnatching,
                    mRecipient);
    }

    @Override
    public int getItemCount() {
        return mNearbySnatchers.size();
    }

    public void disableUsers(Snatcher recipient) {
        mCurrentlySnatching = true;
        mRecipient = recipient;
        notifyDataSetChanged();
    }

    public void enableUsers() {
        // Sets snatching to false and resets the recipient to an
        // empty Snatcher.
        mCurrentlySnatching = false;
        mRecipient = new Snatcher();
        notifyDataSetChanged();
    }
}
