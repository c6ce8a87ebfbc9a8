/*
 * Drives the app end to end under Robolectric through winnings, offers, redemption, sharing, the
 * coin shop and referral or promo codes, plus one direct check of the offer date filter. Most
 * tests first set up the player's state on the game server through AppHost.call, using the token
 * that startSignedIn keeps. They then launch MainActivity and tap through the screens. until polls
 * a condition while running the app in 250 ms steps. Checks read the app's side (on-screen texts,
 * fragments, toasts and outgoing intents) or the server's JSON, pulled apart with regular
 * expressions. Server calls made before launch decide what the app loads when it starts.
 */
package co.uk.cyvenor.snatch.jobs;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.android.billingclient.api.BillingClient;
import com.belletix.modules.redeem.view.RedeemFragment;
import com.belletix.modules.referral.view.ReferralFragment;
import com.belletix.modules.shop.view.ShopFragment;
import com.belletix.modules.tools.details.view.ToolDetailsFragment;
import com.belletix.modules.winnings.view.WinningsFragment;
import com.belletix.utils.UserReferralUtil;

import co.uk.cyvenor.snatch.R;
import co.uk.cyvenor.snatch.activity.MainActivity;
import co.uk.cyvenor.snatch.fragment.NoCoinsFragment;
import co.uk.cyvenor.snatch.host.AppHost;
import standin.server.GameServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Winnings and offers, redeeming and payloads, sharing; not enough coins, buying coins, referral and
 * promo codes, a referral link's code.
 */
@RunWith(RobolectricTestRunner.class)
public class WinningsAndEconomyTest {

    /**
     * JUnit makes a new instance for each test method, so every test gets its own AppHost and its
     * own token.
     */
    private final AppHost host = new AppHost();
    /**
     * Stays null until startSignedIn runs; every helper that reads the server with the player's
     * own state sends it.
     */
    private String token;

    /**
     * Runs after every test, so it also follows the one test that records a purchase under a
     * product id and token.
     */
    @After
    public void forgetPurchases() {
        BillingClient.recordTestPurchase(null, null);
    }

    // winnings, offers, redemption, sharing ------------------------------------------

    @Test
    public void winningsFromTheMenuShowRevealedPrizesAndCurrentOffers() {
        startWithWinnings(3);
        openWinnings();
        // The condition is checked again on each polling pass, so the winnings and the offers may
        // arrive in separate loads.
        until("the winnings and the offers", () -> host.texts().contains("Cinema ticket")
                && host.texts().contains("Coffee voucher") && host.texts().contains("Coin bag"));
    }

    @Test
    public void redeemingADiamondWinningCreditsTheWalletAndMarksItUsed() {
        startWithWinnings(2);
        openWinnings();
        openItem("Diamond pouch");
        host.tap("Claim", 0);
        // The wallet is read from the server's user JSON rather than from the screen, so this
        // proves the claim reached the server.
        until("5 diamonds in the wallet", () -> diamonds() == 5);
        until("the redeem page closed", () -> !isShown(RedeemFragment.class));
        until("the prize marked used", () -> host.texts().contains("Used"));
    }

    @Test
    public void redeemingAnOfferShowsItsCodeWhichCopiesToTheClipboard() {
        // No parcels are collected, so the voucher card can only come from the offers list.
        startWithWinnings();
        openWinnings();
        openItem("Coffee voucher");
        host.tap("Claim", 0);
        until("the offer's code", () -> code() != null);
        String code = code();
        // Clicking the redemption area is what copies the code; the clipboard is then read back
        // from the application's system service.
        host.current().findViewById(R.id.frw_ll_redemption).performClick();
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        until("the code on the clipboard", () -> clipboard.getPrimaryClip() != null);
        assertEquals(code, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // The response body is also the failure message, so a failing run shows the whole offers
        // list; a redeemed voucher must have left it.
        assertFalse(AppHost.call("GET", "v1/secondary-offers", token, null), AppHost.call("GET", "v1/secondary-offers", token, null).contains("Coffee voucher"));
    }

    @Test
    public void aUrlPrizeOpensItsWebsiteAndAnImagePrizeShowsItsPictureOnceRedeemed() {
        startSignedIn();
        // Parcel 3 is collected at the start location, before the player is moved.
        AppHost.call("GET", "v1/parcels/3/collect", token, null);
        // parcels put down 5 km away take ids 15-28, so the free parcel (29) holds an image prize
        AppHost.call("PUT", "v1/user/location", token, "{\"lat\":" + (AppHost.LAT + 0.05) + ",\"lng\":" + AppHost.LNG + "}");
        AppHost.call("POST", "v1/parcels/free", token, null);
        // Called with no parcel numbers, so it only reveals what is already collected and starts
        // the app.
        revealAndLaunch();
        openWinnings();
        openItem("Cinema ticket");
        host.tap("Claim", 0);
        until("the website button", () -> host.viewWithText("Visit website") != null);
        // Cleared so that the only ACTION_VIEW intent found afterwards is one sent by this tap.
        host.outside.clear();
        host.tap("Visit website", 0);
        until("the browser opened", () -> outside(Intent.ACTION_VIEW) != null);
        Intent view = outside(Intent.ACTION_VIEW);
        // Matches a URL ending in /content/prize/ and digits, for example .../content/prize/42.
        assertTrue(view.getDataString(), view.getDataString().matches(".*/content/prize/\\d+"));

        // Returns to the winnings list so that the second prize's card can be opened.
        host.current().onBackPressed();
        openItem("Wallpaper");
        ImageView picture = host.current().findViewById(R.id.frw_iv_code);
        // The picture view exists but is hidden until the prize is claimed.
        assertFalse(picture.isShown());
        host.tap("Claim", 0);
        until("the prize's picture", () -> picture.isShown() && picture.getDrawable() != null);
    }

    @Test
    public void aPrizeSentByPostAsksForDeliveryDetailsBeforeRedeeming() {
        startWithWinnings(4);
        openWinnings();
        openItem("Headphones");
        host.tap("Claim", 0);
        // the form fills in from the server (its e-mail field too) before the player types
        until("the delivery details page, filled in", () -> {
            TextView email = host.current().findViewById(R.id.mdf_et_email);
            return email != null && email.length() > 0;
        });
        host.type(R.id.mdf_et_first_name, "Ada");
        host.type(R.id.mdf_et_last_name, "Lovelace");
        host.type(R.id.mdf_et_address_line1, "1 Strand");
        host.type(R.id.mdf_et_city, "London");
        // The post code is still empty at this point, so the app should refuse with its
        // empty-field message. The 3000 ms run gives a wrongly sent request time to arrive.
        host.tap("Redeem", 3000);
        assertTrue(host.describe(), host.texts().contains(host.current().getString(R.string.mydetails_fragment_error_msg_empty_field)));
        // Both server checks prove the refused form sent nothing: the winning is unredeemed and
        // the surname was never stored.
        assertTrue(AppHost.call("GET", "v1/winnings", token, null).contains("\"redeemed\":false"));
        assertFalse(AppHost.call("GET", "v1/user", token, null).contains("Lovelace"));

        // Fills the only field left empty, so the next Redeem goes through.
        host.type(R.id.mdf_et_post_code, "WC2N 5DU");
        host.tap("Redeem", 0);
        until("the prize's e-mail step", () -> host.viewWithText(host.current().getString(R.string.send_email)) != null);
        // The delivery details are saved on the user before the winning counts as redeemed.
        assertTrue(AppHost.call("GET", "v1/user", token, null).contains("WC2N 5DU"));
        assertFalse(AppHost.call("GET", "v1/winnings", token, null).contains("\"redeemed\":false"));
    }

    @Test
    public void aRedeemRefusedByTheServerShowsItsMessage() {
        startWithWinnings(1);
        openWinnings();
        // Index 1 opens the second card titled Coin bag.
        openItem("Coin bag", 1);
        // the same winning redeemed meanwhile from another device
        AppHost.call("GET", "v1/winnings/" + firstWinningId() + "/redeem", token, null);
        host.tap("Claim", 0);
        until("the server's refusal", () -> toasts().contains("This winning has already been redeemed"));
        // After the refusal the redeem page stays open.
        assertTrue(host.describe(), isShown(RedeemFragment.class));
    }

    @Test
    public void sharingAPrizeSendsItsNameAndTheInviteLink() {
        startWithWinnings(3);
        openWinnings();
        openItem("Cinema ticket");
        host.outside.clear();
        host.current().findViewById(R.id.frw_ib_share).performClick();
        until("the share sheet", () -> outside(Intent.ACTION_CHOOSER) != null);
        Intent chooser = outside(Intent.ACTION_CHOOSER);
        // The chooser carries the actual ACTION_SEND intent in its EXTRA_INTENT extra.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT), send.getStringExtra(Intent.EXTRA_TEXT).startsWith("I won Cinema ticket! http"));
    }

    @Test
    public void offersOutsideTheirDatesAreDropped() {
        // Offer times are in seconds, so the current time is cut down from milliseconds.
        long now = System.currentTimeMillis() / 1000;
        List<com.belletix.modules.winnings.entity.Offer> offers = new ArrayList<>();
        // Offer 1 started an hour ago and ends in an hour, so it is live. Offer 2 starts in an
        // hour and offer 3 ended an hour ago, so only id 1 may remain.
        offers.add(offer(1, now - 3600, now + 3600));
        offers.add(offer(2, now + 3600, now + 7200));
        offers.add(offer(3, now - 7200, now - 3600));
        List<com.belletix.modules.winnings.entity.Offer> kept =
                com.belletix.services.offers.OffersServices.INSTANCE.removeExpiredAndFutureOffers$app_productionRelease(offers);
        assertEquals(1, kept.size());
        assertEquals(1, kept.get(0).getId());
    }

    // coins, shop, referral codes ------------------------------------------------------

    @Test
    public void aToolTooDearShowsNotEnoughCoinsWhichLeadsToTheShop() {
        startSignedIn();
        AppHost.call("POST", "v1/tools/tornado/deploy", token, "{\"lat\":51.5075,\"lng\":-0.1276}");
        AppHost.call("GET", "v1/tools/battery/deploy", token, null);
        host.launch(3000).runUntil(MainActivity.class, 15000).run(4000);
        host.current().findViewById(R.id.am_ib_tools).performClick();
        // A one-element array lets the lambda below store the button, since a lambda can only
        // capture effectively final locals.
        View[] deploy = {null};
        // strongboxDeployButton pages through the tools on every poll until the Strongbox page
        // appears.
        until("the Strongbox page", () -> (deploy[0] = strongboxDeployButton()) != null);
        deploy[0].performClick();
        until("not enough coins", () -> isShown(NoCoinsFragment.class) && host.texts().contains("Not enough COINS"));
        // the stacked notifications may offer free coins too: the button is the one on this page
        for (Fragment f : host.fragments()) {
            if (f instanceof NoCoinsFragment) withText(f.getView(), "Get 100 free coins").performClick();
        }
        until("the shop", () -> isShown(ShopFragment.class));
    }

    @Test
    public void buyingCoinsInTheShopPostsThePaymentAndCreditsThem() {
        startSignedIn();
        // Recorded before the shop opens, so the Buy tap below completes with this product id and
        // token.
        BillingClient.recordTestPurchase("coins_550", "token-550");
        openShop();
        int before = coins();
        buy("550");
        // Both the credited coins and the app's confirmation dialog are needed; either alone keeps
        // waiting.
        until("550 coins more and the app's dialog", () -> coins() == before + 550 && host.dialog() != null);
    }

    @Test
    public void aPurchaseNotMadeLeavesTheCoinsAsTheyWere() {
        startSignedIn();
        openShop();
        int before = coins();
        buy("550");
        host.run(5000); // nothing is to come: give a payment time to go out
        // Read from the server, so a purchase sent without a recorded payment would show here.
        assertEquals(before, coins());
        assertNull(host.describe(), host.dialog());
    }

    @Test
    public void aFriendsCodeRedeemedFromThePromotionLinkAddsTheBonus() {
        // The friend signs in first, so their share code exists on the server before this player
        // appears.
        String friend = friendCode();
        startSignedIn();
        // The promotion link is delivered to the splash screen and must lead to the invite page.
        host.deliver(link("link_id=promotion"), 3000);
        String mine = myCode();
        until("the invite page with my code", () -> isShown(ReferralFragment.class) && host.texts().contains(mine));
        int before = coins();
        enterCode(friend);
        // A valid friend's code is worth exactly 50 coins here, checked on the server.
        until("50 coins more", () -> coins() == before + 50);
        until("the server's message", () -> toasts().contains("Code accepted: you got 50 coins"));
        until("the invite page closed", () -> !isShown(ReferralFragment.class));
    }

    @Test
    public void anInvalidOrUsedPromoCodeIsRefusedWithTheServersMessage() {
        startSignedIn();
        host.deliver(link("link_id=promotion"), 3000);
        until("the invite page", () -> isShown(ReferralFragment.class) && host.texts().contains(myCode()));
        enterCode("NOSUCH");
        until("the server's message", () -> host.texts().contains("This code does not exist"));
        android.app.Dialog refused = host.dialog();
        host.tap(host.current().getString(R.string.retry), 0); // sends the entered code again
        // The dialog is compared by identity, so the dialog from the first refusal cannot satisfy
        // this wait; a new one must appear.
        until("the answer to the retry", () -> host.dialog() != null && host.dialog() != refused);
        assertTrue(host.describe(), host.texts().contains("This code does not exist"));
        host.tap("Cancel", 0);
        until("the message closed", () -> !host.texts().contains("This code does not exist"));
        // Redeemed directly on the server, so the app's attempt below is a second use of WELCOME.
        AppHost.call("POST", "v1/code/WELCOME/android", token, null); // used earlier
        int before = coins();
        enterCode("WELCOME");
        until("the server's message", () -> host.texts().contains("You have already used this code"));
        assertEquals(before, coins());
    }

    @Test
    public void aReferralLinksCodeIsRedeemedByItselfAfterStartUp() {
        String friend = friendCode();
        startSignedIn();
        int before = coins();
        // Here the link carries the code itself, and no page is opened by hand; redemption must
        // follow start-up alone.
        host.deliver(link("code=" + friend), 3000);
        until("the friend's code redeemed", () -> coins() == before + 50);
        // The stored linked code is cleared once redeemed, so it is not sent again.
        until("the code forgotten", () -> UserReferralUtil.getLinkedPromoCode() == null);
    }

    // helpers ---------------------------------------------------------------------------------

    private void startSignedIn() {
        // Signs in with this phone number and name, and keeps the access token for every later
        // server call.
        token = host.signedIn("+447700900123", "tester1");
        // Puts the player at AppHost.LAT/LNG, the start point around which numbered parcels are
        // placed.
        AppHost.call("PUT", "v1/user/location", token, "{\"lat\":" + AppHost.LAT + ",\"lng\":" + AppHost.LNG + "}");
        // today's login reward already taken, so the app's own call at start-up moves no coins under the checks
        AppHost.call("GET", "v1/awards", token, null);
    }

    /** Runs the app until the condition holds, as a user waits for the screen; fails after 30 s. */
    private void until(String what, BooleanSupplier condition) {
        // The deadline is wall-clock time, so how many 250 ms passes fit in 30 s depends on how
        // fast each run is. A condition that already holds returns without running the app at all.
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            assertTrue("waited for " + what + "\n" + host.describe(), System.currentTimeMillis() < end);
            host.run(250);
        }
    }

    /** A signed-in player whose collected parcels (by number, placed around the start) are revealed. */
    private void startWithWinnings(int... parcels) {
        startSignedIn();
        revealAndLaunch(parcels);
    }

    /** Collects these parcels, reveals every secured one and starts the app. */
    private void revealAndLaunch(int... parcels) {
        // Each listed parcel number is collected through the server; an empty list collects none.
        for (int p : parcels) AppHost.call("GET", "v1/parcels/" + p + "/collect", token, null);
        // Moves the game server's clock forward before the reveal, which only reveals secured
        // parcels.
        GameServer.advanceClock(700);
        AppHost.call("POST", "v1/winnings/reveal", token, "{}");
        // The app starts only after the server state is set. It waits up to 15000 ms for
        // MainActivity, then runs 4000 ms more so start-up loads can finish.
        host.launch(3000).runUntil(MainActivity.class, 15000).run(4000);
    }

    private void openWinnings() {
        host.current().findViewById(R.id.am_ib_menu).performClick();
        until("the menu", () -> host.viewWithText("My winnings") != null);
        host.tap("My winnings", 0);
        until("my winnings", () -> isShown(WinningsFragment.class));
    }

    private void openShop() {
        host.launch(3000).runUntil(MainActivity.class, 15000).run(4000);
        host.current().findViewById(R.id.am_ib_menu).performClick();
        // The coins row must exist and also be shown, since a view can be present while the menu
        // is still closed.
        until("the menu", () -> host.current().findViewById(R.id.fm_ll_coins) != null
                && host.current().findViewById(R.id.fm_ll_coins).isShown());
        host.current().findViewById(R.id.fm_ll_coins).performClick();
        until("the shop", () -> isShown(ShopFragment.class));
    }

    /** Taps Buy on the shop row showing the amount. */
    private void buy(String amount) {
        until("the " + amount + " bundle", () -> host.viewWithText(amount) != null);
        View row = host.viewWithText(amount);
        while (row.findViewById(R.id.is_ib_buy) == null) row = (View) row.getParent();
        row.findViewById(R.id.is_ib_buy).performClick();
    }

    /** Taps a winning or offer card by its title (the n-th card with that title). */
    private void openItem(String title, int... nth) {
        List<View> cards = new ArrayList<>();
        until("the card " + title, () -> {
            // The list is emptied on each poll because the lambda refills it from the current
            // screen.
            cards.clear();
            // all only returns views that are shown, so hidden cards with the same title are not
            // counted.
            for (View v : all(host.current().getWindow().getDecorView(), R.id.item_winning_title_text_view)) {
                if (title.contentEquals(((TextView) v).getText())) cards.add(v);
            }
            // With nth {1}, at least two matching cards must be on screen; with no argument, one
            // is enough.
            return cards.size() > (nth.length > 0 ? nth[0] : 0);
        });
        View card = cards.get(nth.length > 0 ? nth[0] : 0);
        while (card.findViewById(R.id.item_winning_click_image_view) == null) card = (View) card.getParent();
        card.findViewById(R.id.item_winning_click_image_view).performClick();
        until("the redeem page", () -> isShown(RedeemFragment.class) && host.viewWithText("Claim") != null);
    }

    private void enterCode(String code) {
        host.current().findViewById(R.id.referral_redeem_code_text).performClick();
        until("the code dialog", () -> host.dialog() != null
                && host.dialog().findViewById(R.id.redeem_code_dialog_input_text) != null);
        ((EditText) host.dialog().findViewById(R.id.redeem_code_dialog_input_text)).setText(code);
        host.tap("Redeem", 0);
    }

    private Intent link(String query) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("https://x.app.link/?" + query))
                .setClassName(RuntimeEnvironment.getApplication(), "co.uk.cyvenor.snatch.activity.SplashScreenActivity");
    }

    private static String friendCode() {
        // Signs in a second phone number directly, without this test's token. (?s) lets . cross
        // line breaks, so the whole body is replaced by the access_token value. If nothing
        // matches, replaceAll leaves the body unchanged.
        String friend = AppHost.call("POST", "v1/auth?privacy_accepted=true", null,
                "{\"authorization\":\"phone:+447700900999\",\"device\":\"other\"}")
                .replaceAll("(?s).*\"access_token\"\\s*:\\s*\"([^\"]+)\".*", "$1");
        // The same whole-body replacement keeps only the friend's share code.
        return AppHost.call("GET", "v1/user/share", friend, null).replaceAll("(?s).*\"code\"\\s*:\\s*\"([^\"]+)\".*", "$1");
    }

    private String myCode() {
        return AppHost.call("GET", "v1/user/share", token, null).replaceAll("(?s).*\"code\"\\s*:\\s*\"([^\"]+)\".*", "$1");
    }

    private int coins() {
        return number("coins");
    }

    private int diamonds() {
        return number("diamonds");
    }

    private int number(String field) {
        // Takes the first match anywhere in the user JSON; for {"coins":120,...} coins() gives
        // 120. A missing field gives -1, so a wait such as coins() == before + 50 keeps polling
        // rather than throwing.
        Matcher m = Pattern.compile("\"" + field + "\"\\s*:\\s*(\\d+)").matcher(AppHost.call("GET", "v1/user", token, null));
        return m.find() ? Integer.parseInt(m.group(1)) : -1;
    }

    private int firstWinningId() {
        // Takes the first "id" anywhere in the winnings JSON and fails the test if there is none.
        Matcher m = Pattern.compile("\"id\"\\s*:\\s*(\\d+)").matcher(AppHost.call("GET", "v1/winnings", token, null));
        assertTrue(m.find());
        return Integer.parseInt(m.group(1));
    }

    /** The offer's code shown once redeemed, if any. */
    private String code() {
        for (String text : host.texts()) {
            // The first screen text starting with PRIZE- is taken as the offer's code.
            if (text.startsWith("PRIZE-")) return text;
        }
        return null;
    }

    /** Pages through the tools until the Strongbox page shows; its deploy button, or null. */
    private View strongboxDeployButton() {
        ViewPager pager = find(host.current().getWindow().getDecorView(), ViewPager.class);
        // A missing pager gives null, so until simply polls again later.
        for (int i = 0; pager != null && i < pager.getAdapter().getCount(); i++) {
            // Switches page without the smooth-scroll animation, and the 300 ms run lets the
            // page's fragment attach before the check.
            pager.setCurrentItem(i, false);
            host.run(300);
            for (Fragment f : host.fragments()) {
                // Only a tool page whose view has a text exactly equal to Strongbox counts.
                if (f instanceof ToolDetailsFragment && f.getView() != null && withText(f.getView(), "Strongbox") != null) {
                    return f.getView().findViewById(R.id.ftd_bt_deploy_tool);
                }
            }
        }
        return null;
    }

    private Intent outside(String action) {
        // Returns the first intent with this action in the order the host recorded them.
        for (Intent intent : host.outside) {
            if (action.equals(intent.getAction())) return intent;
        }
        return null;
    }

    private boolean isShown(Class<?> type) {
        // Checks every fragment the host reports, so a fragment on the back stack or under another
        // one still counts.
        for (Object f : host.fragments()) {
            if (type.isInstance(f)) return true;
        }
        return false;
    }

    private static List<String> toasts() {
        List<String> out = new ArrayList<>();
        // Robolectric keeps every toast shown in this application, so an earlier toast still
        // matches. Toasts without a custom view, or without the app's text view, are skipped.
        for (Toast toast : org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            TextView text = toast.getView() == null ? null : toast.getView().findViewById(R.id.toast_text_message);
            if (text != null) out.add(text.getText().toString());
        }
        return out;
    }

    private static com.belletix.modules.winnings.entity.Offer offer(int id, long launch, long expires) {
        // Builds an offer through the app's own Gson setup, so launch_time and expires go through
        // its real field mapping.
        return com.belletix.utils.serialization.SnatchGson.INSTANCE.getGson().fromJson("{\"id\":" + id + ",\"prizeProduct\":{\"name\":\"o\"},"
                + "\"launch_time\":" + launch + ",\"expires\":" + expires + "}", com.belletix.modules.winnings.entity.Offer.class);
    }

    private static <T extends View> T find(View view, Class<T> type) {
        // Depth-first in child order; a matching view that is hidden is skipped, but its children
        // are still searched.
        if (type.isInstance(view) && view.isShown()) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static View withText(View view, String text) {
        // Compares the whole text exactly and, unlike find and collect, ignores whether the view
        // is shown.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static List<View> all(View view, int id) {
        List<View> out = new ArrayList<>();
        collect(view, id, out);
        return out;
    }

    private static void collect(View view, int id, List<View> out) {
        // Returning at a hidden view also skips its whole subtree.
        if (!view.isShown()) return;
        if (view.getId() == id) out.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), id, out);
        }
    }
}
