// Stand-in for the game's server (not served here): the fixed catalogue it starts with (server
// configuration, prizes, tools, coin bundles, avatar parts, loading tips, safehouse deals and the
// special offers). Image addresses point back at the stand-in itself, which draws them.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import static standin.server.GameServer.arr;
import static standin.server.GameServer.obj;

final class Seed {

    private Seed() {
    }

    static final int LOCK_SECONDS = 600;
    static final int ATTACK_SECONDS = 60;
    static final int COLLECT_DISTANCE = 300;
    static final int SNATCH_DISTANCE = 500;
    static final int PARCEL_SLOTS = 20;
    static final int INITIAL_COINS = 100;
    static final int ATTACK_CHARGE = 10;
    static final int FRIEND_CHARGE = 20;
    static final int REFERRER_BONUS = 100;
    static final int REFERRAL_BONUS = 50;
    static final int MAX_LEVEL = 20;
    static final int CHECKINS_PER_DAY = 3;

    static JsonObject configuration() {
        return obj(
                "distance", obj("snatch", SNATCH_DISTANCE, "collect", COLLECT_DISTANCE, "collect_raw", COLLECT_DISTANCE),
                "delay", obj("day", 0, "lock", LOCK_SECONDS, "attack", ATTACK_SECONDS),
                "charge", obj("friend", FRIEND_CHARGE, "attack", ATTACK_CHARGE),
                "parcels", obj("slots", PARCEL_SLOTS),
                "coins", obj("initial", INITIAL_COINS),
                "bonus", obj("referrer", REFERRER_BONUS, "referral", REFERRAL_BONUS),
                "abilities", obj("slingshot", true),
                "awards", obj("days", obj("boundary", "00:00:00")),
                "levelling", obj(
                        "xp", obj("max_level", MAX_LEVEL),
                        "distance", obj("collect", obj("min", 50)),
                        "parcels", obj("slots", obj("collect", obj("min", 5), "snatch", obj("min", 3)))));
    }

    // name, summary, payload type, payload value ("" = made from the winning id), contact requirement
    static final String[][] PRODUCTS = {
            {"Coffee voucher", "A free coffee at any partner cafe", "code", "", null},
            {"Coin bag", "100 coins for your wallet", "coin", "100", null},
            {"Diamond pouch", "5 diamonds for your wallet", "diamond", "5", null},
            {"Cinema ticket", "Two tickets for a film of your choice", "url", "", null},
            {"Headphones", "Wireless headphones, posted to you", "email", "prizes@app.example", "address"},
            {"Golden prize", "A golden parcel prize", "golden", "", null},
            {"Wallpaper", "An exclusive phone wallpaper", "image", "", null},
    };
    static final int GOLDEN_PRODUCT = 5;
    /** products that ordinary parcels reveal into */
    static final int[] PARCEL_PRODUCTS = {0, 1, 2, 3, 4, 6};
    static final int[] TREASURE_PRODUCTS = {0, 3, 4, 6};
    /** offer id -> product; offers run from 1 hour before the user joined to 14 days after */
    static final int[][] OFFERS = {{1, 0}, {2, 1}};

    static JsonObject product(int i, String base) {
        String[] p = PRODUCTS[i];
        JsonArray contact = p[4] == null ? null : arr(p[4]);
        return obj("name", p[0], "summary", p[1],
                "description", p[1] + ". Reveal parcels to win prizes like this one.",
                "instructions", "Tap redeem and follow the steps.",
                "image", obj("1280x790", base + "content/img/product" + i + "w.png",
                        "900x1080", base + "content/img/product" + i + "t.png"),
                "video_url", "",
                "contact_requirements", contact);
    }

    static JsonObject payload(Model.Winning w) {
        return obj("type", w.payloadType, "value", w.payloadValue, "url", w.payloadUrl);
    }

    static void fillPayload(Model.Winning w, String base) {
        String[] p = PRODUCTS[w.product];
        w.payloadType = p[2];
        switch (p[2]) {
            case "code":
                w.payloadValue = "PRIZE-" + (1000 + w.id);
                break;
            case "url":
                w.payloadUrl = base + "content/prize/" + w.id;
                break;
            case "image":
                w.payloadUrl = base + "content/img/prize" + w.id + ".png";
                break;
            default:
                w.payloadValue = p[3].isEmpty() ? null : p[3];
        }
    }

    // id, name, defensive, coins, diamonds, duration (minutes), radius (m), summary
    static final Object[][] TOOLS = {
            {"radar", "Snatchatron", false, 30, 0, 15, 500, "Collect parcels from further away"},
            {"tent", "Hideout tent", false, 40, 0, 30, 30, "Hide from snatchers while you stay inside"},
            {"battery", "Emergency battery", false, 10, 0, 60, 0, "Keep playing on a low battery"},
            {"strongbox", "Strongbox", false, 50, 0, 0, 0, "Secure all your active parcels at once"},
            {"cloak", "Cloak", false, 0, 2, 20, 0, "Become invisible to other snatchers"},
            {"snatch_proof_vest", "Snatch-proof vest", true, 20, 0, 60, 0, "Stops a snatch and the ones that follow"},
            {"smoke_screen", "Smoke screen", true, 15, 0, 0, 0, "Escape a snatch in a cloud of smoke"},
            {"black_hole", "Black hole", false, 0, 3, 10, 150, "Pulls one parcel from every player inside it"},
            {"tornado", "Tornado", false, 60, 0, 10, 200, "Scatters the parcels of players inside it"},
            {"super_black_hole", "Super black hole", false, 0, 10, 10, 300, "Pulls all active parcels inside it"},
    };

    /** the tool row for an id the app sends (lower-cased Tool.Identifier names included) */
    static Object[] tool(String id) {
        String key = id == null ? "" : id.toLowerCase();
        if (key.equals("refective_vest") || key.equals("reflective_vest")) key = "snatch_proof_vest";
        for (Object[] t : TOOLS) {
            if (t[0].equals(key)) return t;
        }
        return null;
    }

    static JsonObject toolJson(Object[] t) {
        return obj("id", t[0], "name", t[1], "defensive", t[2], "available", true,
                "costs", obj("coins", t[3], "diamonds", t[4]),
                "attributes", obj("duration", t[5], "usages", 1, "radius", t[6], "quota", 1, "chance", 100,
                        "deployableWindow", t[0].equals("strongbox") ? obj("from", "00:00:00", "to", "23:59:59") : null),
                "summary", t[7], "description", t[7] + ".");
    }

    static JsonArray bundles() {
        JsonArray a = new JsonArray();
        Object[][] rows = {{1, "coins_100", 100, 0.99}, {2, "coins_550", 550, 4.99}, {3, "coins_1200", 1200, 9.99},
                {4, "diamonds_10", 10, 1.99}, {5, "diamonds_60", 60, 9.99}};
        for (Object[] r : rows) a.add(obj("id", r[0], "identifier", r[1], "amount", r[2], "price", r[3]));
        return a;
    }

    static final String[] AVATAR_TYPES = {"base", "skin", "eyes", "mouth", "bandana"};

    static JsonArray avatarElements(String base) {
        JsonArray a = new JsonArray();
        for (String type : AVATAR_TYPES) {
            JsonArray assets = new JsonArray();
            for (int i = 1; i <= 4; i++) assets.add(obj("id", avatarAsset(type, i), "url", avatarUrl(base, type, i)));
            a.add(obj("assets", assets, "type", type));
        }
        return a;
    }

    static int avatarAsset(String type, int i) {
        for (int t = 0; t < AVATAR_TYPES.length; t++) {
            if (AVATAR_TYPES[t].equals(type)) return (t + 1) * 10 + i;
        }
        return i;
    }

    static String avatarUrl(String base, String type, int i) {
        return base + "content/img/avatar_" + type + "_" + i + ".png";
    }

    /** the starting avatar of a player: one part of each type, picked from the player id */
    static JsonArray defaultAvatar(long playerId, String base) {
        JsonArray a = new JsonArray();
        for (String type : AVATAR_TYPES) {
            int i = (int) (playerId % 4) + 1;
            a.add(obj("id", avatarAsset(type, i), "url", avatarUrl(base, type, i), "type", type));
        }
        return a;
    }

    static JsonArray tips(String base, long startedAt) {
        String[][] rows = {
                {"Secure your parcels", "Parcels lock after ten minutes. Once secured nobody can snatch them."},
                {"Check in at safehouses", "Inside a safehouse other snatchers cannot see you."},
                {"Daily rewards", "Open the game every day to grow your reward streak."},
        };
        JsonArray a = new JsonArray();
        for (int i = 0; i < rows.length; i++) {
            a.add(obj("tipId", i + 1, "tipTitle", rows[i][0], "tipBody", rows[i][1],
                    "tipImageUrl", base + "content/img/tip" + (i + 1) + ".png", "tipColour", "#4AF77D",
                    "tipTextColour", "#212121", "androidVersion", "2.6.0",
                    "startDate", startedAt - 86400, "endDate", startedAt + 365L * 86400));
        }
        return a;
    }
}
