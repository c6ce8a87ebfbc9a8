/*
 * Turns a shop bundle DTO into the display ShopItem: the coin amount becomes text, the image comes
 * from ShopSatellite by bundle id, the SKU is the identifier, and formatPrice builds the price
 * label.
 */
package com.belletix.services.shop.mapper

import co.uk.cyvenor.snatch.util.Utils
import co.uk.cyvenor.snatch.util.satellite.ShopSatellite
import com.belletix.data.model.shop.ShopItem
import com.belletix.services.shop.model.ShopItemDto

object ShopItemDtoToShopItemMapper {

    fun transformShopItemDtoToShopItem(shopItemDto: ShopItemDto): ShopItem {

        return ShopItem(
            coins = shopItemDto.amount.toString(),
            image = ShopSatellite.getImageId(shopItemDto.id),
            price = shopItemDto.price,
            sku = shopItemDto.identifier,
            priceText = formatPrice(shopItemDto.price)
        )
    }

    /**
     * Prefixes the currency symbol and pads a one-digit fraction, so 4.5 becomes "4.5", then ".5",
     * then ".50", giving "4.50"; 5.0 gives "5.00" and 4.99 stays "4.99".
     */
    fun formatPrice(price: Double): String {

        var updatedPrice = price.toString()

        if (price.toString().contains(".")) {
            // pence includes the decimal point, so a single digit gives length 2
            var pence = updatedPrice.substring(price.toString().indexOf("."), price.toString().length)

            // Only a one-digit fraction is padded; longer fractions are kept as they are.
            if (pence.length == 2)
                pence += "0"

            updatedPrice = updatedPrice.substring(0, price.toString().indexOf(".")) + pence
        }

        return Utils.getCurrencySymbol() + updatedPrice
    }
}
