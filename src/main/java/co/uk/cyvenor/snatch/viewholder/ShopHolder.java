/*
 * Fills one shop row with the coin amount, the price, and a buy button that hands the row's
 * ShopItem to the callback passed in on each bind. The badge depends on adapter position: position
 * 1 shows the most-popular text and position 5 the best-value text.
 */
package co.uk.cyvenor.snatch.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import co.uk.cyvenor.snatch.R;
import co.uk.cyvenor.snatch.view.fontview.FontTextView;

import com.belletix.data.model.shop.ShopItem;
import com.belletix.utils.IrregularButton;

public class ShopHolder extends RecyclerView.ViewHolder {

    private FontTextView coinsFontTextView;
    private FontTextView popularityFontTextView;
    private FontTextView priceFontTextView;
    private IrregularButton buyIrregularButton;

    public interface AdapterInterface {
        void shopItemClick(ShopItem item);
    }

    public ShopHolder(View v) {
        super(v);
        coinsFontTextView = (FontTextView) v.findViewById(R.id.is_ftv_coins);
        popularityFontTextView = (FontTextView) v.findViewById(R.id.is_ftv_popularity);
        priceFontTextView = (FontTextView) v.findViewById(R.id.is_ftv_price);
        buyIrregularButton = (IrregularButton) v.findViewById(R.id.is_ib_buy);
    }

    public void setValues(final ShopItem shop, final AdapterInterface adapterInterface) {
        String coins = shop.getCoins();

        coinsFontTextView.setText(coins);
        priceFontTextView.setText(shop.getPriceText());

        // Replaced on each bind and capturing this bind's item and callback, so a recycled row
        // never buys its previous item.
        buyIrregularButton.setOnClickListener(v -> adapterInterface.shopItemClick(shop));

        if (getAdapterPosition() == 1) {
            popularityFontTextView.setVisibility(View.VISIBLE);
            popularityFontTextView.setText(R.string.most_popular);

        } else if (getAdapterPosition() == 5) {
            popularityFontTextView.setVisibility(View.VISIBLE);
            popularityFontTextView.setText(R.string.best_value);

        } else {
            // Other positions hide the badge with INVISIBLE rather than GONE, so it keeps its
            // space and rows keep the same layout.
            popularityFontTextView.setVisibility(View.INVISIBLE);
        }
    }
}
