/*
 * Shows a column of colour swatches and tracks the selected colour by value. The constructor wraps
 * the caller's click listener so the selection is updated, and the old and new rows are redrawn,
 * before the caller hears of the click. setColors must be called before any rows appear, since it
 * supplies both the list and the row size.
 */
package co.uk.cyvenor.snatch.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.uk.cyvenor.snatch.R;
import co.uk.cyvenor.snatch.util.Utils;
import co.uk.cyvenor.snatch.viewholder.ColorHolder;

import java.util.List;

public class ColorsAdapter extends RecyclerView.Adapter<ColorHolder> {

    private List<Integer> colors;
    private int selectedColor;
    private ColorHolder.OnColorClickListener onColorClickListener;
    private int itemSize;

    public ColorsAdapter(ColorHolder.OnColorClickListener onColorClickListener) {
        this.onColorClickListener = (color) -> {
            onSelectedColorChanged(color);
            onColorClickListener.onColorClicked(color);
        };
    }

    public void onSelectedColorChanged(int newColor) {
        if (newColor != selectedColor) {
            int prevSelectedColor = selectedColor;
            selectedColor = newColor;
            // Rows are matched by colour value, so every row holding the old or the new colour is
            // refreshed.
            for (int i = 0; i < colors.size(); ++i) {
                if (colors.get(i) == prevSelectedColor) {
                    notifyItemChanged(i);
                } else if (colors.get(i) == selectedColor) {
                    notifyItemChanged(i);
                }
            }
        }
    }

    public int getSelectedColor() { return selectedColor; }

    public void setColors(List<Integer> colors, int selectedColor, int recyclerViewHeight) {
        this.selectedColor = selectedColor;
        this.colors = colors;
        // Each row gets an equal share of the height; for example, 500 px for 5 colours gives 100
        // px rows. The list must not be empty, or this divides by zero.
        itemSize = recyclerViewHeight / colors.size();
        notifyDataSetChanged();
    }

    @Override
    public ColorHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.color_item, parent, false);
        view.getLayoutParams().height = itemSize;
        // The swatch width is the row size minus 10 dp, converted to pixels for this context.
        view.findViewById(R.id.color_item_view).getLayoutParams().width = (int) (itemSize - Utils.convertDpToPixel(10, parent.getContext()));
        return new ColorHolder(view, onColorClickListener);
    }

    @Override
    public void onBindViewHolder(ColorHolder holder, int position) {
        int color = colors.get(position);
        holder.bindData(color, color == selectedColor, position);
    }

    @Override
    public int getItemCount() {
        // Zero until setColors has been called.
        return colors != null ? colors.size() : 0;
    }

}
