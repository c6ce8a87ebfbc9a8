/*
 * Builds share text, either a default message or a redeemed product's name, plus the user's
 * referral link. It sends the text as plain text through the system share chooser.
 */
package co.uk.cyvenor.snatch.util.satellite;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import co.uk.cyvenor.snatch.R;
import co.uk.cyvenor.snatch.SnatchApplication;

import com.belletix.data.model.redeemable.Redeemable;

public class DialogSatellite {

    public static void share(String text, Activity activity) {

        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, text);
        sendIntent.setType("text/plain");
        // The chooser is titled with the share_to string and started from the given activity.
        activity.startActivity(Intent.createChooser(sendIntent, activity.getResources().getText(R.string.share_to)));
    }

    /**
     * Uses the user's referral link when it is non-empty; otherwise falls back to a fixed download
     * link.
     */
    public static String getShareLink() {
        String link;
        if (!TextUtils.isEmpty(SnatchApplication.getInstance().getUser_2().getReferralLink())) {
            link = SnatchApplication.getInstance().getUser_2().getReferralLink();
        } else {
            link = "http://invite.example/download";
        }
        return link;
    }

    public static void share (Redeemable redeemable, Activity activity) {
        // Formats the twitter_share string with the product name and the share link.
        share(activity.getString(R.string.twitter_share, redeemable.getProduct().getName(), getShareLink()), activity);
    }

    public static void share(Activity activity) {
        share("Snatch is hiding millions of free prizes all over the country! " + getShareLink(),
                activity);
    }
}
