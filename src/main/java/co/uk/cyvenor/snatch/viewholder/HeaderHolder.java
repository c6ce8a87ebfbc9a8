/*
 * Shows a section header in upper case, converted by String.toUpperCase() with the default locale;
 * a null header throws in setValues.
 */
package co.uk.cyvenor.snatch.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import co.uk.cyvenor.snatch.R;

public class HeaderHolder extends RecyclerView.ViewHolder {
    private TextView mItemHeader;

    public HeaderHolder(View v) {
        super(v);
        mItemHeader = v.findViewById(R.id.item_header_text_view);
    }

    public void setValues(String header){
        mItemHeader.setText(header.toUpperCase());
    }
}
