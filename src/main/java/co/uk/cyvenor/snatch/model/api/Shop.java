/*
 * Describes one purchasable coin pack: its coin count as text, an image resource id, a numeric
 * price, display price text and a SKU stored in lowercase. getPriceText builds its result from the
 * numeric price through the static formatPrice, which pads a single decimal digit and prefixes the
 * currency symbol supplied by Utils. getAnimation chooses an animation asset name from the coin
 * count, falling back to the smallest asset when the count is not numeric.
 */
package co.uk.cyvenor.snatch.model.api;

import co.uk.cyvenor.snatch.util.Utils;

import java.util.Currency;
import java.util.Locale;

public class Shop {

    private String mCoins;
    private int mImage;
    private double mPrice;
    private String mPriceText;
    private String mSku;

    public Shop(String coins, int image, double price, String rawSku, String priceText) {
        mCoins = coins;
        mImage = image;
        mPrice = price;
        mPriceText = priceText;
        // The SKU is lowercased once at construction, for example "Coins_100" becomes "coins_100",
        // so getSku always returns the lowercase form.
        mSku = rawSku.toLowerCase();
    }

    public String getCoins() {
        return mCoins;
    }

    public int getImage() {
        return mImage;
    }

    public double getPrice() {
        return mPrice;
    }

    public String getSku() {
        return mSku;
    }

    public void setPrice(double price) {
        mPrice = price;
    }

    public void setPriceText(String priceText) {
        mPriceText = priceText;
    }

    /**
     * Formats mPrice each time it is called, so setPrice changes what this returns while
     * setPriceText does not.
     */
    public String getPriceText() {
        return formatPrice(mPrice);
    }

    public static String getCurrencyCode() {
        // Currency.getInstance(Locale) throws IllegalArgumentException when the default locale's
        // country has no supported currency.
        Currency currency = Currency.getInstance(Locale.getDefault());
        return currency.getCurrencyCode();
    }

    /**
     * Trace: 4.5 becomes "4.5", the pence part ".5" has length 2 and is padded to ".50", giving
     * "4.50"; 4.0 gives "4.00"; 4.99 is left as "4.99".
     */
    public static String formatPrice(double price) {
        String p = String.valueOf(price);
        if (p.contains(".")) {
            // pence includes the decimal point
            String pence = p.substring(p.indexOf("."), p.length());
            if (pence.length() == 2) {
                pence = pence + "0";
            }
            p = p.substring(0, p.indexOf(".")) + pence;
        }

        String currencySymbol = Utils.getCurrencySymbol();
        return currencySymbol + p;
    }

    /**
     * Upper bounds are inclusive: up to 100 gives the 100 asset, 101–250 the 250 asset, and so on,
     * and anything above 5000 gives the 10000 asset. For example, "300" maps to
     * anim_coin_500.json, and a zero or negative count maps to the 100 asset.
     */
    public String getAnimation() {
        try {
            int coinInt = Integer.parseInt(mCoins);
            if (coinInt <= 100) {
                return "anim_coin_100.json";
            } else if (coinInt > 100 && coinInt <= 250) {
                return "anim_coin_250.json";
            } else if (coinInt > 250 && coinInt <= 500) {
                return "anim_coin_500.json";
            } else if (coinInt > 500 && coinInt <= 1500) {
                return "anim_coin_1500.json";
            } else if (coinInt > 1500 && coinInt <= 5000) {
                return "anim_coin_5000.json";
            } else if (coinInt > 5000) {
                return "anim_coin_10000.json";
            }
        } catch (NumberFormatException ex) {
            ex.printStackTrace();
        }
        // Reached only when mCoins does not parse as an int, since every parsed value matches one
        // of the branches above.
        return "anim_coin_100.json";
    }
}
