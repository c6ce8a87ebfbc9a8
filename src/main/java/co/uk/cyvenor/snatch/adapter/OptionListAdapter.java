/*
 * Shows one row per constant of a given enum type, in declaration order. Each row is bound through
 * an OptionHolder that reports to the given close listener.
 */
package co.uk.cyvenor.snatch.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.uk.cyvenor.snatch.R;
import co.uk.cyvenor.snatch.interfaces.OnCloseListDialogListener;
import co.uk.cyvenor.snatch.viewholder.OptionHolder;

import java.util.Arrays;

import timber.log.Timber;

public class OptionListAdapter extends RecyclerView.Adapter<OptionHolder> {

    private OnCloseListDialogListener mOnCloseListDialogListener;
    private Enum[] mOptionsList;

    public OptionListAdapter(Class<? extends Enum> optionsList,
                             OnCloseListDialogListener onCloseListDialogListener) {
        // getEnumConstants returns the constants in declaration order, and the row count is the
        // length of that array.
        this.mOptionsList = optionsList.getEnumConstants();
        this.mOnCloseListDialogListener = onCloseListDialogListener;
        // Logs the listener and the options at info level when the adapter is created.
        Timber.i(toString());
    }

    @Override
    public String toString() {
        return "OptionListAdapter{" +
                "mOnCloseListDialogListener=" + mOnCloseListDialogListener +
                ", mOptionsList=" + Arrays.toString(mOptionsList) +
                '}';
    }

    @Override
    public OptionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_option_list, parent, false);
        return new OptionHolder(v, mOnCloseListDialogListener);
    }

    @Override
    public void onBindViewHolder(OptionHolder holder, int position) {
        holder.setValues(mOptionsList[position]);
    }

    @Override
    public int getItemCount() {
        return mOptionsList.length;
    }
}
