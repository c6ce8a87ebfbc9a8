/*
 * Shows one enum option as its toString() text and passes that same enum value to the dialog
 * listener when the text is tapped. Each setValues replaces the click listener, so a recycled row
 * reports its current option.
 */
package co.uk.cyvenor.snatch.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import co.uk.cyvenor.snatch.R;
import co.uk.cyvenor.snatch.interfaces.OnCloseListDialogListener;

public class OptionHolder extends RecyclerView.ViewHolder {
    private TextView mTextView;
    private OnCloseListDialogListener mOnCloseListDialogListener;

    public OptionHolder(View itemView, OnCloseListDialogListener onCloseListDialogListener) {
        super(itemView);
        mOnCloseListDialogListener = onCloseListDialogListener;
        mTextView = itemView.findViewById(R.id.item_option_list_text_view);
    }

    public void setValues(final Enum option){
        mTextView.setText(option.toString());
        mTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOnCloseListDialogListener.onDialogListSelection(option);
            }
        });
    }
}
