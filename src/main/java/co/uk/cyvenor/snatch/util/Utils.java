/*
 * Collects stateless static helpers used across the app: Base64 text encoding, resource and unit
 * conversion, colour interpolation, aspect-ratio sizing, connectivity and Play Store checks,
 * reverse geocoding, random numbers and dotted version comparison. No method keeps state between
 * calls. The geocoding, clipboard and connectivity helpers work through a Context. Several methods
 * turn failures into a default value or null instead of throwing.
 */
package co.uk.cyvenor.snatch.util;

import android.animation.ArgbEvaluator;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.location.Address;
import android.location.Geocoder;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import co.uk.cyvenor.snatch.R;
import co.uk.cyvenor.snatch.SnatchApplication;
import co.uk.cyvenor.snatch.controller.alerts.ToastsManager;
import co.uk.cyvenor.snatch.model.api.ResponseError;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Currency;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import okhttp3.ResponseBody;

public class Utils {

    private static final String TAG = Utils.class.getSimpleName();

    /**
     * Builds a drawable name such as avatar3 for avatarId 3 and looks it up in this package;
     * getIdentifier yields 0 when no such drawable exists.
     */
    public static int getAvatarDrawableId(Context context, int avatarId) {
        String resource = "avatar" + avatarId;
        int resourceId = context.getResources().getIdentifier(resource, "drawable", context.getPackageName());
        return resourceId;
    }

    public static String getBase64String(String value) {
        String encoded = "";

        try {
            encoded = Base64.encodeToString(value.getBytes("UTF-8"), Base64.NO_WRAP);
        } catch (UnsupportedEncodingException e) {
            // Do nothing
        }

        return encoded;
    }

    // Decode Base64 String
    public static String decodeBase64(String base64) {
        String text = "";

        // A malformed input makes Base64.decode throw IllegalArgumentException, which is not
        // caught here and reaches the caller.
        byte[] data = Base64.decode(base64, Base64.DEFAULT);
        try {
            text = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return text;

    }

    public static String encode2Base64(String password) {
        final String BaseString;

        try {
            // DEFAULT breaks lines every 76 characters and ends with a newline; removing every
            // newline gives the same single-line result as NO_WRAP.
            BaseString = Base64.encodeToString(password.getBytes("UTF-8"), Base64.DEFAULT);
        } catch (UnsupportedEncodingException ex) {
            throw new RuntimeException(ex);
        }

        return BaseString.replace("\n", "");
    }

    /**
     * Only the listed days get st, nd or rd, so 11, 12 and 13 fall through to th, as does any
     * value outside 1 to 31.
     */
    public static String getReadableDayPostfix(int day) {
        final String postfix;

        switch (day) {
            case 1:
            case 21:
            case 31:
                postfix = "st";
                break;
            case 2:
            case 22:
                postfix = "nd";
                break;
            case 3:
            case 23:
                postfix = "rd";
                break;
            default:
                postfix = "th";
                break;
        }

        return postfix;
    }

    public static boolean isNetworkConnectionAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();

        // if no network is available networkInfo will be null, otherwise check if we are connected
        return networkInfo == null ? false : networkInfo.isConnectedOrConnecting();
    }

    private static boolean isResponseServerError(int httpResponseStatus) {
        boolean serverError = false;

        if (httpResponseStatus == 500 || httpResponseStatus == 501 || httpResponseStatus == 502 || httpResponseStatus == 504)
            serverError = true;

        return serverError;
    }

    public static boolean isAllTrue(boolean[] array) {
        for (boolean b : array) if (!b) return false;
        return true;
    }

    public static int interpolateColor(float value, int startValue, int endValue, Context context) {
        // Folds value into 0..1: magnitudes up to 1 are used as they are and larger ones mirror
        // back from 2, so 1.5 gives 0.5 and -0.25 gives 0.25. The evaluator runs from endValue's
        // colour at 0 to startValue's colour at 1.
        final float newValue = Math.abs(value) > 1f ? 2f - Math.abs(value) : Math.abs(value);
        return ((Integer) (new ArgbEvaluator().evaluate(newValue, ContextCompat.getColor(context, endValue), ContextCompat.getColor(context, startValue))));
    }

    public static void setHeightFromAspectRatio(final View v, final double aspectWidth, final double aspectHeight) {
        ViewTreeObserver vto = v.getViewTreeObserver();
        // Waits for the next global layout so the measured width is known, then removes itself so
        // it runs once; width 1080 with a 16:9 ratio gives 1080 * 9 / 16 = 607.5, truncated to
        // 607.
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                v.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                int width = v.getMeasuredWidth();
                ViewGroup.LayoutParams params = v.getLayoutParams();
                params.height = (int) (width * (aspectHeight / aspectWidth));
                v.setLayoutParams(params);
            }
        });
    }

    public static void setWidthFromAspectRatio(final View v, final double aspectWidth, final double aspectHeight) {
        // requestLayout only schedules a pass, so the height read next comes from the last
        // completed layout and is 0 if the view has not been laid out yet. The width is written
        // into the existing params, which the scheduled layout then uses.
        v.requestLayout();
        final double height = v.getHeight();
        final double ratio = aspectWidth / aspectHeight;
        v.getLayoutParams().width = (int) (height * ratio);
    }

    public static float convertDpToPixel(float dp, Context context) {
        Resources resources = null;
        if (context == null)
            resources = SnatchApplication.getInstance().getResources();
        else
            resources = context.getResources();

        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        // densityDpi / 160 is the dp-to-px scale, since 160 dpi is the baseline density; 70 dp at
        // 480 dpi gives 210 px. A null context falls back to the application's resources.
        float px = dp * (displayMetrics.densityDpi / 160f);
        return px;
    }

    public static float convertPixelsToDp(float px, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        float dp = px / (metrics.densityDpi / 160f);
        return dp;
    }

    public static void copyToClipboard(String text, Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Snatch", text);
        clipboard.setPrimaryClip(clip);

        ToastsManager.INSTANCE.toast("Copied to clipboard", context);
    }

    @Nullable
    public static ResponseError extractResponseError(ResponseBody responseBody) throws IOException {
        Gson gson = new Gson();
        ResponseError e = null;
        try {
            // string() reads the whole body, which OkHttp allows only once, so the caller cannot
            // read it again; any read or JSON failure is swallowed and yields null.
            e = gson.fromJson(responseBody.string(), ResponseError.class);
        } catch (Exception ex) {
            // Body could not be parsed; return null
        }
        return e;
    }

    /**
     * Returns the country, not the language, of the primary locale, such as GB for en_GB; API 24
     * and later read it from the locale list.
     */
    public static String getLocale(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return context.getResources().getConfiguration().getLocales().get(0).getCountry();
        } else {
            //noinspection deprecation
            return context.getResources().getConfiguration().locale.getCountry();
        }
    }

    public static String getCountryCode(double latitude, double longitude, Context context) {
        String countryCode = "";

        // A zero latitude or a zero longitude counts as no location and gets the default country
        // code resource.
        if (latitude != 0 && longitude != 0) {
            Geocoder geocoder = new Geocoder(context, Locale.getDefault());
            try {
                // An empty result list makes get(0) throw, and the catch turns that into the
                // default code, as it does for Geocoder I/O errors.
                Address address = (geocoder.getFromLocation(latitude, longitude, 1)).get(0);
                countryCode = address.getCountryCode();
            } catch (Exception e) {
                e.printStackTrace();
                countryCode = context.getString(R.string.default_country_code);
            }
        } else {
            countryCode = context.getString(R.string.default_country_code);
        }
        return countryCode;
    }

    public static String reverseGeocode(double latitude, double longitude, Context context) {
        String addressText = "";

        Geocoder geocoder = new Geocoder(context, Locale.getDefault());
        if (!Geocoder.isPresent()) {
            addressText = context.getString(R.string.default_geocode);
        } else {
            // check for latitude and longitude being zero
            if (latitude != 0 && longitude != 0) {
                try {
                    List<Address> address = geocoder.getFromLocation(latitude, longitude, 1);
                    if (address.size() < 1) {
                        addressText = context.getString(R.string.default_geocode);
                    } else {
                        // Picks the most specific text available: thoroughfare and locality such
                        // as "High Street, Leeds", then locality alone, then country name, then
                        // the default string.
                        Address firstResult = address.get(0);
                        if (firstResult.getLocality() != null) {
                            if (firstResult.getThoroughfare() != null) {
                                addressText = firstResult.getThoroughfare() + ", " + firstResult.getLocality();
                            } else {
                                addressText = firstResult.getLocality();
                            }

                        } else {
                            if (firstResult.getCountryName() != null)
                                addressText = firstResult.getCountryName();
                            else
                                addressText = context.getString(R.string.default_geocode);
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    addressText = context.getString(R.string.default_geocode);
                }
            } else {
                addressText = context.getString(R.string.default_geocode);
            }
        }
        return addressText;
    }

    /**
     * The map covers only euro, dollar and pound; any other currency of the default locale, such
     * as yen for ja_JP, falls back to £.
     */
    public static String getCurrencySymbol() {
        Map<String, String> currencies = new HashMap<>();
        currencies.put("EUR", "€");
        currencies.put("USD", "$");
        currencies.put("GBP", "£");

        Currency currency = Currency.getInstance(Locale.getDefault());
        String symbol = currencies.get(currency.getCurrencyCode());
        if (symbol == null || symbol.isEmpty())
            symbol = "£";

        return symbol;
    }

    public static Boolean isPlayStoreInstalled(Context context) {
        PackageManager pm = context.getPackageManager();
        Boolean installed = false;

        try {
            pm.getApplicationInfo("com.android.vending", 0);
            installed = true;
        } catch (PackageManager.NameNotFoundException ex) {
            installed = false;
        }

        return installed;
    }

    /**
     * Both bounds are inclusive: min 1 and max 6 calls nextInt(6), which gives 0 to 5, then adds 1
     * for 1 to 6.
     */
    public static int randInt(int min, int max) {
        Random rand = new Random();

        // nextInt is normally exclusive of the top value,
        // so add 1 to make it inclusive
        int randomNum = rand.nextInt((max - min) + 1) + min;

        return randomNum;
    }

    public static int randomize(int min, int max) {
        // Same inclusive range as randInt, using Math.random: for min 1 and max 6 the product lies
        // in [0, 6) and truncates to 0..5 before 1 is added.
        return (int)(Math.random() * ((max - min) + 1)) + min;
    }

    public static boolean withinRangeInclusive(double n, double src, double tgt) {
        // Includes src but excludes tgt, so n = 5 with src 0 and tgt 5 returns false.
        return (n >= src && n < tgt);
    }

    /**
     * {@code 1.4 > 1.3.9 > 1.3.2 > 1.3.0.1 > 1.3 > 1.2.3 > 1.2 > 1.1.2 > 1.1.1 > 1.1 > 1.0}
     * @param left the v1 {@code String}
     * @param right the v2 {@code String}
     * @return  {@code -1} if v1 less than v2,<br>
     *          {@code  0} if v1 equals v2,<br>
     *          {@code  1} if v1 greater than v2,
     */
    public static int compareVersion(@NonNull String left, @NonNull String right) {
        // Equal strings return 0 without parsing; otherwise every dot-separated part must parse as
        // an int, or parseInt throws NumberFormatException.
        if (left.equals(right)) {
            return 0;
        }
        Integer leftDot = 0;
        Integer rightDot = 0;
        int diff;
        do {
            // get the integer before first dot [or last integer]
            final int leftNext = leftDot;
            // Each pass searches for the next dot from the start of the current part; indexOf
            // returns -1 on the last part, which then runs to the end of the string.
            leftDot = left.indexOf('.', leftNext);
            final int rightNext = rightDot;
            rightDot = right.indexOf('.', rightNext);
            Integer leftValue = Integer.parseInt(leftDot < 0 ? left.substring(leftNext) : left.substring(leftNext, leftDot));
            Integer rightValue = Integer.parseInt(rightDot < 0 ? right.substring(rightNext) : right.substring(rightNext, rightDot));
            diff = leftValue.compareTo(rightValue);
            // After the increment, a dot index of 0 means that side had no more dots, which ends
            // the loop; for 1.3.9 against 1.4 the second parts compare 3 with 4 and -1 is
            // returned.
            leftDot++;
            rightDot++;
        } while (diff == 0 && leftDot > 0 && rightDot > 0);
        // Both numbers are equivalent so far
        if (diff == 0) {
            // Tracing 6.5.0 against 6.5: the first two parts match, leaving leftDot 4 and rightDot
            // 0, so only the left tail 0 is checked; it holds no non-zero digit and 0 is returned.
            if (leftDot > rightDot) {
                return containsNonZeroValue(left, leftDot) ? 1 : 0; // Trailing zero parts count as equal, e.g. 6.5.0 == 6.5
            } else if (leftDot < rightDot) {
                return containsNonZeroValue(right, rightDot) ? -1 : 0;
            }
        }
        return diff;
    }

    /**
     * Any character other than 0 or a dot counts as non-zero, so a tail of 0.0 gives false while
     * 0.1 gives true.
     */
    private static boolean containsNonZeroValue(String str, int beginIndex) {
        for (int it = beginIndex; it < str.length(); ++it) {
            final char ch = str.charAt(it);
            if (!(ch == '0' || ch == '.')) return  true;
        }
        return  false;
    }
}
