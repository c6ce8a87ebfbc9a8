/*
 * Loads the coin bundles from the server and turns each into a Shop entry whose drawable is chosen
 * by bundle id. getShopBundles replaces the contents of MainActivity's mShopBundles list in place,
 * and only when a response body arrives. A failed or bodiless request therefore keeps the previous
 * bundles.
 */
package co.uk.cyvenor.snatch.util.satellite;

import android.content.Context;
import android.util.Log;

import co.uk.cyvenor.snatch.R;
import co.uk.cyvenor.snatch.SnatchApplication;
import co.uk.cyvenor.snatch.activity.MainActivity;
import co.uk.cyvenor.snatch.api.RetrofitService;
import co.uk.cyvenor.snatch.model.api.ResponseGenericArrayData;
import co.uk.cyvenor.snatch.model.api.ResponseShops;
import co.uk.cyvenor.snatch.model.api.Shop;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShopSatellite
{
    public static final String DRAWABLE = "drawable";
    public static final String COIN = "coin";

    public static Shop responseToShop(ResponseShops response)
    {
        // The amount becomes a string label and the bundle id selects the image. The price is
        // passed both raw and as formatted by Shop.formatPrice.
        return new Shop(Integer.toString(response.amount), getImageId(response.id), response.price, response.identifier, Shop.formatPrice(response.price));
    }

    public static void getShopBundles(RetrofitService retrofitService, final MainActivity mainActivity)
    {
        final String tag = retrofitService.toString();
        Call<ResponseGenericArrayData<ResponseShops>> callParcels = retrofitService.getShopBundles();
        callParcels.enqueue(new Callback<ResponseGenericArrayData<ResponseShops>>()
        {
            @Override public void onResponse(Call<ResponseGenericArrayData<ResponseShops>> call, Response<ResponseGenericArrayData<ResponseShops>> response)
            {
                if (response.body() != null)
                {
                    // Clearing and refilling the existing list, instead of assigning a new one,
                    // means every holder of that list reference sees the new bundles.
                    mainActivity.mShopBundles.clear();
                    for (int i = 0; i < response.body().data.size(); i++)
                        mainActivity.mShopBundles.add(responseToShop(response.body().data.get(i)));
                } else Log.d(tag, "Response null");
            }

            @Override public void onFailure(Call<ResponseGenericArrayData<ResponseShops>> call, Throwable t)
            {
                Log.d(tag, "Couldnt get shop bundles: " + t);
            }
        });
    }

    /**
     * Resolves a drawable named COIN plus the id, e.g. bundle 3 looks up "coin3". getIdentifier
     * returns 0 when no such drawable exists, and then coin_icon is used.
     */
    public static int getImageId(int bundleId)
    {
        Context context = SnatchApplication.getInstance();
        String mDrawableName = COIN + bundleId;
        int resId = context.getResources().getIdentifier(mDrawableName, DRAWABLE, context.getPackageName());
        return resId != 0 ? resId : R.drawable.coin_icon;
    }
}
