/*
 * Shows one colour swatch as an IrregularDrawable whose skew cycles with list position, marks the
 * selected swatch, and reports the bound colour on tap. Each holder makes one drawable and
 * recolours it on every bindData.
 */
package co.uk.cyvenor.snatch.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import co.uk.cyvenor.snatch.R;

import com.belletix.utils.IrregularDrawable;

public class ColorHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private IrregularDrawable irregularDrawable = null;
    private View isSelectedColorView;
    private ImageView colorImageView;
    /**
     * Last bound colour; onClick reports it, so it is 0 before the first bindData.
     */
    private int color;
    private final OnColorClickListener onColorClickListener;

    public interface OnColorClickListener {
        void onColorClicked(int color);
    }

    public ColorHolder(View itemView, OnColorClickListener onColorClickListener) {
        super(itemView);
        itemView.setOnClickListener(this);
        initIrregularDrawable();

        isSelectedColorView = itemView.findViewById(R.id.color_item_selected_view);

        colorImageView = (ImageView)itemView.findViewById(R.id.color_item_view);
        colorImageView.setImageDrawable(irregularDrawable);

        this.onColorClickListener = onColorClickListener;
    }

    public void bindData(int color, boolean isSelected, int indexInList) {
        this.color = color;

        resetSkewType(indexInList);

        irregularDrawable.setFillColor(color);
        // The drawable is changed in place, so the view is invalidated to redraw with the new
        // shape and fill.
        colorImageView.invalidate();

        isSelectedColorView.setVisibility(isSelected ? View.VISIBLE : View.INVISIBLE);
    }

    private void resetSkewType(int indexInList) {
        IrregularDrawable.ShapeType shapeType;

        // Cycles four shapes by position; for example, index 5 gives 5 % 4 = 1, RIGHT_SKEW. A
        // negative index gives a negative remainder and falls to DOWN_SKEW.
        switch (indexInList % 4) {
            case 0:
                shapeType = IrregularDrawable.ShapeType.LEFT_SKEW;
                break;

            case 1:
                shapeType = IrregularDrawable.ShapeType.RIGHT_SKEW;
                break;

            case 2:
                shapeType = IrregularDrawable.ShapeType.UP_SKEW;
                break;

            default:
                shapeType = IrregularDrawable.ShapeType.DOWN_SKEW;
                break;
        }

        irregularDrawable.setShapeType(shapeType);
    }

    private void initIrregularDrawable() {
        irregularDrawable = new IrregularDrawable();
        irregularDrawable.setShapeType(IrregularDrawable.ShapeType.LEFT_SKEW);
    }

    @Override
    public void onClick(View view) {
        onColorClickListener.onColorClicked(color);
    }
}
