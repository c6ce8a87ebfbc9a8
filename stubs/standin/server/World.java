// Stand-in for the game's server (not served here): the game rules behind each call the app
// makes, on in-memory state. Parcels, rival players and safehouses are placed at fixed offsets
// around the first position a player reports there; everything else follows from the calls.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import standin.server.GameServer.Fail;
import standin.server.GameServer.Req;
import standin.server.Model.Attack;
import standin.server.Model.Deployment;
import standin.server.Model.Note;
import standin.server.Model.Parcel;
import standin.server.Model.Player;
import standin.server.Model.Shelter;
import standin.server.Model.Winning;

import static standin.server.GameServer.arr;
import static standin.server.GameServer.fail;
import static standin.server.GameServer.now;
import static standin.server.GameServer.obj;

final class World {

    private static final int PAGE_SIZE = 20;
    private static final long DAY = 86400;
    // bearing (degrees), distance (metres) of what gets placed around a reported position
    private static final int[][] PARCEL_SPOTS = {{0, 20}, {45, 35}, {90, 50}, {135, 70}, {180, 90}, {225, 120}, {270, 160}, {315, 220}};
    private static final int[][] RIVAL_SPOTS = {{30, 80}, {150, 150}, {270, 260}};
    private static final String[] RIVAL_NAMES = {"RedFox", "GreyOwl", "SwiftElk"};
    private static final int[][] SHELTER_SPOTS = {{90, 40}, {200, 400}};
    private static final String[] SHELTER_NAMES = {"Corner Cafe", "Town Library"};

    private final Map<Long, Player> players = new LinkedHashMap<>();
    private final Map<String, Long> tokens = new HashMap<>();
    private final Map<String, Parcel> parcels = new LinkedHashMap<>();
    private final Map<Long, Shelter> shelters = new LinkedHashMap<>();
    private final Map<Long, Attack> attacks = new LinkedHashMap<>();
    private final List<Deployment> deployments = new ArrayList<>();
    private final Map<Integer, Winning> winnings = new LinkedHashMap<>();
    private final Set<String> purchaseTokens = new HashSet<>();
    private final long startedAt = now();
    private long nextPlayer = 1001, nextAttack = 101, nextShelter = 1;
    private int nextParcel = 1, nextDeployment = 1, nextWinning = 1, nextNote = 1, nextToken = 1;

    JsonObject dispatch(Req r) {
        if (r.is("GET", "content/v1/loadingTips.json")) return list(Seed.tips(r.base, startedAt));
        if (r.is("GET", "v1/configuration")) return ok(Seed.configuration());
        if (r.is("POST", "v1/auth")) return signIn(r);
        Player me = signedIn(r);
        settleAttacks();
        // account
        if (r.is("GET", "v1/user")) return ok(userJson(me));
        if (r.is("PUT", "v1/user")) return editUser(r, me);
        if (r.is("GET", "v1/username")) return usernameAvailable(r, me);
        if (r.is("GET", "v1/username/search")) return searchUsernames(r, me);
        if (r.is("PUT", "v1/user/location")) return putLocation(r, me);
        if (r.is("PUT", "v1/device/fcm")) {
            me.fcmToken = need(str(body(r), "token"), "token");
            return ok(obj("status", true));
        }
        if (r.is("GET", "v1/user/share")) return ok(obj("code", code(me), "url", r.base + "content/invite/" + code(me)));
        if (r.is("POST", "v1/code/*/android")) return redeemCode(r.args.get(0), me);
        if (r.is("GET", "v1/xp/*")) return ok(xpJson(player(r.args.get(0))));
        if (r.is("GET", "v1/awards")) return awards(r, me);
        if (r.is("GET", "v1/notifications")) return notifications(me);
        // parcels and winnings
        if (r.is("GET", "v1/parcels")) return nearbyParcels(r, me);
        if (r.is("POST", "v1/parcels/free")) return freeParcel(me);
        if (r.is("GET", "v1/parcels/mine")) return myParcels(me);
        if (r.is("GET", "v1/parcels/mine/counts")) return parcelCounts(me);
        if (r.is("GET", "v1/parcels/*")) return ok(parcelJson(parcel(r.args.get(0))));
        if (r.is("GET", "v1/parcels/*/collect")) return collect(r.args.get(0), me);
        if (r.is("POST", "v1/winnings/reveal")) return reveal(r, me);
        if (r.is("GET", "v1/winnings")) return page(r, winningsOf(r, me, false));
        if (r.is("GET", "v1/winnings/old")) return page(r, winningsOf(r, me, true));
        if (r.is("GET", "v1/winnings/*/redeem")) return redeemWinning(r.args.get(0), me);
        if (r.is("GET", "v1/secondary-offers")) return offers(r, me);
        if (r.is("POST", "v1/secondary-offers/*/redeem")) return redeemOffer(r, me);
        if (r.is("GET", "v1/treasures")) return treasures(r, me);
        if (r.is("PUT", "v1/treasures/likes/declare")) return likeTreasures(r, me);
        // safehouses
        if (r.is("GET", "v1/shelters")) return nearbyShelters(r, me);
        if (r.is("GET", "v1/shelters/status")) return shelterStatus(r, me);
        if (r.is("GET", "v1/shelters/*/checkin")) return checkIn(r.args.get(0), me);
        if (r.is("GET", "v1/shelters/*/checkout")) return checkOut(r.args.get(0), me);
        if (r.is("GET", "v1/shelters/*/offers")) return deals(r, shelter(r.args.get(0)), me);
        if (r.is("POST", "v1/shelter-offers/*/redeem")) return redeemDeal(r, me);
        // players, friends, attacks
        if (r.is("GET", "v1/players")) return nearbyPlayers(r, me);
        if (r.is("GET", "v1/players/*")) return ok(snatcherJson(player(r.args.get(0)), me));
        if (r.is("GET", "v1/players/*/attack")) return attack(me, id(r.args.get(0)), false);
        if (r.is("GET", "v1/friends/*/attack")) return attack(me, id(r.args.get(0)), true);
        if (r.is("GET", "v1/attacks/incoming")) return ok(openAttack(me, false) == null ? null : attackJson(openAttack(me, false), me));
        if (r.is("GET", "v1/attacks/outgoing")) return ok(openAttack(me, true) == null ? null : attackJson(openAttack(me, true), me));
        if (r.is("GET", "v1/attacks/*")) return ok(attackJson(attackOf(r.args.get(0), me, false), me));
        if (r.is("GET", "v1/attacks/*/surrender")) return surrender(r.args.get(0), me);
        if (r.is("GET", "v1/attacks/*/defend/*")) return defend(r.args.get(0), r.args.get(1), me);
        if (r.is("GET", "v1/friends")) return friends(r, me);
        if (r.is("GET", "v1/friends/invitations/count")) return ok(obj("pending", count(me.friends, "pending")));
        if (r.is("PUT", "v1/friends/*/invite")) return invite(me, player(r.args.get(0)));
        if (r.is("POST", "v1/friends/*/accept")) return accept(me, player(r.args.get(0)));
        if (r.is("POST", "v1/friends/*/reject") || r.is("POST", "v1/friends/*/remove")) return unfriend(me, r.args.get(0));
        if (r.is("GET", "v1/avatar")) return ok(avatarJson(me, r.base));
        if (r.is("PUT", "v1/avatar")) return putAvatar(r, me);
        if (r.is("GET", "v1/avatar/elements")) return list(Seed.avatarElements(r.base));
        if (r.is("GET", "v1/avatars")) return avatars(r);
        // tools and shop
        if (r.is("GET", "v1/tools")) return tools();
        if (r.is("GET", "v1/tools/deployments")) return myDeployments(me);
        if (r.is("GET", "v1/tools/*/deploy")) return deploy(me, r.args.get(0), me.lat, me.lng, false);
        if (r.is("POST", "v1/tools/*/deploy")) {
            JsonObject b = body(r);
            return deploy(me, r.args.get(0), num(b, "lat", "latitude"), num(b, "lng", "longitude"), true);
        }
        if (r.is("GET", "v1/tools/*/interrupt")) return interrupt(me, r.args.get(0));
        if (r.is("GET", "v1/bundles")) return list(Seed.bundles());
        if (r.is("POST", "v1/payments/google")) return purchase(r, me);
        throw fail(404, 10404, "No such call: " + r.method + " " + String.join("/", r.seg));
    }

    // answers -------------------------------------------------------------------------------

    private static JsonObject ok(JsonElement data) {
        return obj("status", true, "data", data);
    }

    private static JsonObject refused(JsonElement data) {
        return obj("status", false, "data", data);
    }

    private static JsonObject list(JsonArray all) {
        return obj("data", all, "pagination", obj("continue", false, "count", all.size(), "total", all.size()));
    }

    private static JsonObject page(Req r, JsonArray all) {
        int page = 1;
        try {
            page = Math.max(1, Integer.parseInt(r.q("page")));
        } catch (RuntimeException ignored) {
            // no page asked: the first
        }
        JsonArray slice = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(all.size(), page * PAGE_SIZE); i++) slice.add(all.get(i));
        return obj("data", slice, "pagination", obj("continue", page * PAGE_SIZE < all.size(),
                "count", slice.size(), "total", all.size()));
    }

    private static Fail invalid(String field, String message) {
        return new Fail(400, 11101, message, obj(field, arr(message)));
    }

    // account -------------------------------------------------------------------------------

    private JsonObject signIn(Req r) {
        String token = str(body(r), "authorization");
        if (token == null || !token.matches("phone:\\+?[0-9]{6,15}")) {
            throw fail(401, 11102, "The sign-in token is not valid");
        }
        String phone = token.substring(6);
        Player p = null;
        for (Player o : players.values()) {
            if (phone.equals(o.phone)) p = o;
        }
        if (p == null) {
            p = new Player();
            p.id = nextPlayer++;
            p.phone = phone;
            p.created = now();
            p.coins = Seed.INITIAL_COINS;
            players.put(p.id, p);
        }
        p.device = str(body(r), "device");
        if ("true".equals(r.q("privacy_accepted"))) p.privacyAccepted = true;
        String access = "tok" + p.id + "x" + nextToken++;
        tokens.put(access, p.id);
        return ok(obj("id", p.id, "access_token", access, "completed", p.signupComplete()));
    }

    private Player signedIn(Req r) {
        Long id = r.token == null ? null : tokens.get(r.token);
        Player p = id == null ? null : players.get(id);
        if (p == null) throw fail(401, 10401, "Please sign in again");
        return p;
    }

    private JsonObject userJson(Player p) {
        return obj("id", p.id, "username", p.username, "email", p.email, "dob", p.dob, "gender", p.gender,
                "personal", obj("title", p.title, "first_name", p.firstName, "last_name", p.lastName,
                        "email", p.email, "phone_number", p.phone),
                "address", obj("address_1", p.address1, "address_2", p.address2, "town", p.town,
                        "county", p.county, "post_code", p.postcode, "country", p.country),
                "parcels", activeCount(p), "coins", p.coins, "diamonds", p.diamonds, "lost", p.lost,
                "collected", p.collected, "snatched", p.snatched,
                "privacy_accepted", p.privacyAccepted, "marketing_optin", p.marketingOptIn,
                "hidden", hiddenUntil(p), "lat", p.lat, "lng", p.lng, "free_parcel", p.freeParcel, "verified", true);
    }

    private JsonObject editUser(Req r, Player me) {
        JsonObject b = body(r);
        // the details screen may nest its fields; flatten "personal" and "address" into one view
        JsonObject f = new JsonObject();
        for (String nested : new String[]{"personal", "address"}) {
            if (b.has(nested) && b.get(nested).isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : b.getAsJsonObject(nested).entrySet()) f.add(e.getKey(), e.getValue());
            }
        }
        for (Map.Entry<String, JsonElement> e : b.entrySet()) f.add(e.getKey(), e.getValue());

        String username = str(f, "username");
        String email = str(f, "email", "email_address", "emailAddress");
        String dob = str(f, "dob");
        String gender = str(f, "gender");
        if (username != null) {
            username = username.trim();
            if (!username.matches("[A-Za-z0-9]{3,20}")) throw invalid("username", "Usernames are 3 to 20 letters or digits");
            Player owner = byUsername(username);
            if (owner != null && owner != me) throw invalid("username", "That username is already taken");
        }
        if (email != null && !email.trim().matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw invalid("email", "Enter a valid e-mail address");
        }
        if (dob != null) {
            LocalDate date;
            try {
                date = LocalDate.parse(dob.trim());
            } catch (RuntimeException e) {
                throw invalid("dob", "Give the date of birth as yyyy-MM-dd");
            }
            if (date.isAfter(LocalDate.now())) throw invalid("dob", "The date of birth is in the future");
            if (date.getYear() < 1900) throw invalid("dob", "The date of birth is too far in the past");
        }
        if (gender != null) {
            String g = gender.trim().toLowerCase();
            if (g.isEmpty() || "mfo".indexOf(g.charAt(0)) < 0) throw invalid("gender", "Gender is m, f or o");
            me.gender = g.substring(0, 1);
        }
        Boolean privacy = bool(f, "privacy_accepted", "privacyAccepted");
        if (Boolean.FALSE.equals(privacy)) {
            // declining the privacy policy deletes the account
            delete(me);
            return ok(null);
        }
        if (privacy != null) me.privacyAccepted = true;
        Boolean marketing = bool(f, "marketing_optin", "marketingOptin", "marketingOptIn", "marketing_opt_in");
        if (marketing != null) me.marketingOptIn = marketing;
        if (username != null) me.username = username;
        if (email != null) me.email = email.trim();
        if (dob != null) me.dob = dob.trim();
        me.title = pick(f, me.title, "title");
        me.firstName = pick(f, me.firstName, "first_name", "firstName");
        me.lastName = pick(f, me.lastName, "last_name", "lastName");
        me.address1 = pick(f, me.address1, "address_1", "address1", "addressLine1", "address_line_1");
        me.address2 = pick(f, me.address2, "address_2", "address2", "addressLine2", "address_line_2");
        me.town = pick(f, me.town, "town", "city");
        me.county = pick(f, me.county, "county");
        me.postcode = pick(f, me.postcode, "post_code", "postcode", "postCode");
        me.country = pick(f, me.country, "country");
        return ok(null);
    }

    private JsonObject usernameAvailable(Req r, Player me) {
        String name = r.q("username");
        Player owner = name == null ? null : byUsername(name.trim());
        boolean free = name != null && name.trim().matches("[A-Za-z0-9]{3,20}") && (owner == null || owner == me);
        return obj("status", free, "data", obj("status", free));
    }

    private JsonObject searchUsernames(Req r, Player me) {
        String text = r.q("username") == null ? "" : r.q("username").trim().toLowerCase();
        boolean noFriends = "friends".equals(r.q("exclude"));
        JsonArray matches = new JsonArray();
        for (Player o : players.values()) {
            if (o == me || o.username == null || text.isEmpty() || !o.username.toLowerCase().contains(text)) continue;
            String friendship = me.friends.get(o.id);
            if (noFriends && "active".equals(friendship)) continue;
            if (matches.size() < PAGE_SIZE) matches.add(obj("id", o.id, "username", o.username, "friendship", friendship));
        }
        return ok(obj("matches", matches));
    }

    private JsonObject putLocation(Req r, Player me) {
        JsonObject b = body(r);
        Double lat = num(b, "lat", "latitude");
        Double lng = num(b, "lng", "longitude");
        if (lat == null || lng == null) throw fail(400, 12101, "The location is missing");
        moveTo(me, lat, lng);
        return ok(obj("status", true));
    }

    /** Takes lat/lng from the query when a list call sends them; false while no position is known. */
    private boolean located(Req r, Player me) {
        try {
            if (r.q("lat") != null && r.q("lng") != null) moveTo(me, Double.parseDouble(r.q("lat")), Double.parseDouble(r.q("lng")));
        } catch (NumberFormatException ignored) {
            // keep the last reported position
        }
        if (me.located) populate(me.lat, me.lng);
        return me.located;
    }

    private void moveTo(Player me, double lat, double lng) {
        me.lat = lat;
        me.lng = lng;
        me.located = true;
        populate(lat, lng);
    }

    private void delete(Player p) {
        players.remove(p.id);
        tokens.values().removeIf(id -> id == p.id);
        parcels.values().removeIf(x -> Objects.equals(x.owner, p.id));
        deployments.removeIf(d -> d.owner == p.id);
        for (Player o : players.values()) o.friends.remove(p.id);
        for (Attack a : attacks.values()) {
            if (a.state.equals("open") && (a.attacker == p.id || a.defender == p.id)) a.state = "failed";
        }
    }

    private String code(Player p) {
        return "SN" + p.id;
    }

    private JsonObject redeemCode(String raw, Player me) {
        String code = raw.trim().toUpperCase();
        if (code.equals(code(me))) throw fail(400, 12803, "That is your own code");
        if (me.usedCodes.contains(code)) throw fail(400, 12801, "You have already used this code");
        Player owner = null;
        if (code.matches("SN[0-9]{1,15}")) owner = players.get(Long.parseLong(code.substring(2)));
        String message;
        if (owner != null && !owner.bot) {
            if (me.usedReferral) throw fail(400, 12802, "You have already used a friend's code");
            me.usedReferral = true;
            me.coins += Seed.REFERRAL_BONUS;
            owner.coins += Seed.REFERRER_BONUS;
            note(owner, 52, name(me) + " used your code: you got " + Seed.REFERRER_BONUS + " coins");
            message = "Code accepted: you got " + Seed.REFERRAL_BONUS + " coins";
        } else if (code.equals("WELCOME")) {
            me.coins += 50;
            message = "Welcome! You got 50 coins";
        } else {
            throw fail(404, 10404, "This code does not exist");
        }
        me.usedCodes.add(code);
        return ok(obj("message", message));
    }

    private JsonObject xpJson(Player p) {
        int level = level(p);
        return obj("xp", p.xp, "level", level, "previous_threshold", (level - 1) * 100, "next_threshold", level * 100);
    }

    private static int level(Player p) {
        return Math.min(Seed.MAX_LEVEL, 1 + p.xp / 100);
    }

    private void addXp(Player p, int xp) {
        int before = level(p);
        p.xp += xp;
        if (level(p) > before) note(p, 61, "You reached level " + level(p));
    }

    private JsonObject awards(Req r, Player me) {
        int tz = 0;
        try {
            tz = Integer.parseInt(r.q("timezone"));
        } catch (RuntimeException ignored) {
            // UTC
        }
        long day = Math.floorDiv(now() + tz * 3600L, DAY);
        if (me.awardDay == day) return ok(obj("days", me.streak, "parcels", 0, "coins", 0, "diamonds", 0));
        me.streak = me.awardDay == day - 1 ? me.streak + 1 : 1;
        me.awardDay = day;
        int coins = 10 * Math.min(me.streak, 7);
        int diamonds = me.streak % 5 == 0 ? 1 : 0;
        me.coins += coins;
        me.diamonds += diamonds;
        return ok(obj("days", me.streak, "parcels", 0, "coins", coins, "diamonds", diamonds));
    }

    private void note(Player p, int type, String message) {
        Note n = new Note();
        n.id = "n" + nextNote++;
        n.type = type;
        n.created = now();
        n.message = message;
        p.notes.add(0, n);
    }

    private JsonObject notifications(Player me) {
        JsonArray a = new JsonArray();
        for (Note n : me.notes) {
            a.add(obj("id", n.id, "type", n.type, "created", n.created, "read", n.read, "data", obj("message", n.message)));
            n.read = true;
        }
        return list(a);
    }

    // placing things around a reported position ------------------------------------------

    private void populate(double lat, double lng) {
        long now = now();
        int near = 0;
        for (Parcel p : parcels.values()) {
            if (p.owner == null && distance(lat, lng, p.lat, p.lng) < 1000) near++;
        }
        if (near < 3) {
            for (int[] s : PARCEL_SPOTS) {
                double[] at = offset(lat, lng, s[0], s[1]);
                newParcel(at[0], at[1], null, now);
            }
        }
        boolean rivals = false;
        for (Player o : players.values()) rivals |= o.bot && distance(lat, lng, o.lat, o.lng) < 2000;
        if (!rivals) {
            for (int i = 0; i < RIVAL_SPOTS.length; i++) {
                Player bot = new Player();
                bot.id = nextPlayer++;
                bot.bot = true;
                bot.created = now;
                bot.username = RIVAL_NAMES[i] + bot.id;
                bot.privacyAccepted = true;
                double[] at = offset(lat, lng, RIVAL_SPOTS[i][0], RIVAL_SPOTS[i][1]);
                bot.lat = at[0];
                bot.lng = at[1];
                bot.located = true;
                bot.collected = 2;
                players.put(bot.id, bot);
                for (int k = 0; k < 2; k++) newParcel(bot.lat, bot.lng, bot.id, now + 7 * DAY - Seed.LOCK_SECONDS);
            }
        }
        boolean sheltered = false;
        for (Shelter s : shelters.values()) sheltered |= distance(lat, lng, s.lat, s.lng) < 3000;
        if (!sheltered) {
            for (int i = 0; i < SHELTER_SPOTS.length; i++) {
                Shelter s = new Shelter();
                s.id = nextShelter++;
                s.name = SHELTER_NAMES[i];
                s.address = (10 + s.id) + " High Street";
                double[] at = offset(lat, lng, SHELTER_SPOTS[i][0], SHELTER_SPOTS[i][1]);
                s.lat = at[0];
                s.lng = at[1];
                s.radius = 60;
                s.duration = 3600;
                shelters.put(s.id, s);
            }
        }
    }

    private Parcel newParcel(double lat, double lng, Long owner, long collectedAt) {
        Parcel p = new Parcel();
        p.id = String.valueOf(nextParcel++); // the app reads parcel ids as numbers
        p.lat = lat;
        p.lng = lng;
        p.golden = nextParcel % 5 == 1;
        p.lockTime = Seed.LOCK_SECONDS;
        p.owner = owner;
        p.lockingAt = owner == null ? 0 : collectedAt + Seed.LOCK_SECONDS;
        parcels.put(p.id, p);
        return p;
    }

    static double[] offset(double lat, double lng, double bearingDeg, double metres) {
        double b = Math.toRadians(bearingDeg);
        double dLat = metres * Math.cos(b) / 111320.0;
        double dLng = metres * Math.sin(b) / (111320.0 * Math.cos(Math.toRadians(lat)));
        return new double[]{lat + dLat, lng + dLng};
    }

    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    // parcels and winnings -------------------------------------------------------------------

    private JsonObject parcelJson(Parcel p) {
        return obj("id", p.id, "lat", p.lat, "lng", p.lng, "golden", p.golden, "box_image", "standard",
                "ar_mode", "standard", "lock_time", p.lockTime, "locking_at", p.lockingAt);
    }

    private List<Parcel> owned(Player me) {
        List<Parcel> list = new ArrayList<>();
        for (Parcel p : parcels.values()) {
            if (Objects.equals(p.owner, me.id)) list.add(p);
        }
        return list;
    }

    /** The app keeps "parcels" as the active (not yet secured) count; secured ones come from the counts call. */
    private int activeCount(Player p) {
        int n = 0;
        for (Parcel x : owned(p)) {
            if (!x.secured(now())) n++;
        }
        return n;
    }

    private Parcel firstActive(Player p) {
        for (Parcel x : owned(p)) {
            if (!x.secured(now())) return x;
        }
        return null;
    }

    private JsonObject nearbyParcels(Req r, Player me) {
        JsonArray a = new JsonArray();
        if (located(r, me)) {
            for (Parcel p : parcels.values()) {
                if (p.owner == null && distance(me.lat, me.lng, p.lat, p.lng) < 2000) a.add(parcelJson(p));
            }
        }
        return list(a);
    }

    private JsonObject myParcels(Player me) {
        JsonArray a = new JsonArray();
        for (Parcel p : owned(me)) a.add(parcelJson(p));
        return list(a);
    }

    private JsonObject parcelCounts(Player me) {
        int active = 0, secured = 0;
        for (Parcel p : owned(me)) {
            if (p.secured(now())) secured++;
            else active++;
        }
        return ok(obj("active", active, "secured", secured));
    }

    private JsonObject freeParcel(Player me) {
        if (me.freeParcel) throw fail(403, 10403, "The free parcel has already been claimed");
        me.freeParcel = true;
        newParcel(me.lat, me.lng, me.id, now());
        me.collected++;
        return ok(obj("status", true));
    }

    private JsonObject collect(String id, Player me) {
        Parcel p = parcels.get(id);
        if (p == null || p.owner != null) throw fail(404, 12301, "This parcel is no longer here");
        if (!me.located) throw fail(400, 12101, "Your location is unknown");
        int reach = Seed.COLLECT_DISTANCE;
        Deployment radar = deployment(me, "radar");
        if (radar != null) reach = Math.max(reach, (Integer) Seed.tool("radar")[6]);
        if (distance(me.lat, me.lng, p.lat, p.lng) > reach + 30) throw fail(400, 12302, "This parcel is too far away");
        if (owned(me).size() >= Seed.PARCEL_SLOTS) throw fail(400, 12413, "You cannot carry more parcels");
        p.owner = me.id;
        p.lockingAt = now() + p.lockTime;
        me.collected++;
        addXp(me, 10);
        return ok(obj("user", userJson(me), "parcel", parcelJson(p)));
    }

    private Parcel parcel(String id) {
        Parcel p = parcels.get(id);
        if (p == null) throw fail(404, 12301, "This parcel does not exist");
        return p;
    }

    private Winning newWinning(Player owner, int product, String base, boolean redeemed) {
        Winning w = new Winning();
        w.id = nextWinning++;
        w.owner = owner.id;
        w.product = product;
        w.expires = now() + 30 * DAY;
        w.redeemed = redeemed;
        Seed.fillPayload(w, base);
        winnings.put(w.id, w);
        return w;
    }

    private JsonObject winningJson(Winning w, String base) {
        return obj("id", w.id, "product", Seed.product(w.product, base), "payload", Seed.payload(w),
                "expires", w.expires, "redeemed", w.redeemed);
    }

    private JsonObject reveal(Req r, Player me) {
        JsonArray a = new JsonArray();
        for (Parcel p : owned(me)) {
            if (!p.secured(now())) continue;
            int n = Integer.parseInt(p.id);
            int product = p.golden ? Seed.GOLDEN_PRODUCT : Seed.PARCEL_PRODUCTS[n % Seed.PARCEL_PRODUCTS.length];
            a.add(winningJson(newWinning(me, product, r.base, false), r.base));
            parcels.remove(p.id);
            addXp(me, 5);
        }
        return list(a);
    }

    private JsonArray winningsOf(Req r, Player me, boolean old) {
        JsonArray a = new JsonArray();
        List<Winning> mine = new ArrayList<>(winnings.values());
        for (int i = mine.size() - 1; i >= 0; i--) {
            Winning w = mine.get(i);
            if (w.owner == me.id && old == (w.redeemed || w.expires <= now())) a.add(winningJson(w, r.base));
        }
        return a;
    }

    private void applyPayload(Player me, Winning w) {
        int amount = 0;
        try {
            amount = w.payloadValue == null ? 0 : Integer.parseInt(w.payloadValue);
        } catch (NumberFormatException ignored) {
            // not an amount
        }
        if ("coin".equals(w.payloadType)) me.coins += amount;
        if ("diamond".equals(w.payloadType)) me.diamonds += amount;
    }

    private JsonObject redeemWinning(String id, Player me) {
        Winning w = winnings.get(intId(id));
        if (w == null || w.owner != me.id) throw fail(404, 12701, "This winning does not exist");
        if (w.redeemed) throw fail(400, 12703, "This winning has already been redeemed");
        if (w.expires <= now()) throw fail(400, 12702, "This winning has expired");
        w.redeemed = true;
        applyPayload(me, w);
        return ok(obj("status", true));
    }

    private JsonObject offers(Req r, Player me) {
        JsonArray a = new JsonArray();
        for (int[] o : Seed.OFFERS) {
            if (me.redeemedOffers.contains(o[0])) continue;
            Winning template = new Winning();
            template.id = 900 + o[0];
            template.product = o[1];
            Seed.fillPayload(template, r.base);
            a.add(obj("id", o[0], "prizeProduct", Seed.product(o[1], r.base), "payload", Seed.payload(template),
                    "expires", me.created + 14 * DAY, "launch_time", me.created - 3600));
        }
        return list(a);
    }

    private JsonObject redeemOffer(Req r, Player me) {
        int id = intId(r.args.get(0));
        for (int[] o : Seed.OFFERS) {
            if (o[0] != id) continue;
            if (me.redeemedOffers.contains(id)) throw fail(400, 12703, "This offer has already been redeemed");
            if (now() > me.created + 14 * DAY) throw fail(400, 12702, "This offer has expired");
            me.redeemedOffers.add(id);
            Winning w = newWinning(me, o[1], r.base, true);
            applyPayload(me, w);
            return ok(winningJson(w, r.base));
        }
        throw fail(404, 12701, "This offer does not exist");
    }

    private JsonObject treasures(Req r, Player me) {
        JsonArray a = new JsonArray();
        for (int product : Seed.TREASURE_PRODUCTS) {
            long id = product + 1;
            JsonObject p = Seed.product(product, r.base);
            p.addProperty("video_url", r.base + "content/video/product" + product + ".mp4");
            a.add(obj("id", id, "product", p, "liked", me.likes.get(id)));
        }
        return list(a);
    }

    private JsonObject likeTreasures(Req r, Player me) {
        JsonArray likes = null;
        if (r.body.isJsonArray()) likes = r.body.getAsJsonArray();
        else if (r.body.isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : r.body.getAsJsonObject().entrySet()) {
                if (e.getValue().isJsonArray()) likes = e.getValue().getAsJsonArray();
            }
        }
        if (likes == null) throw fail(400, 11101, "No likes were sent");
        for (JsonElement e : likes) {
            if (!e.isJsonObject()) continue;
            Double id = num(e.getAsJsonObject(), "id");
            Boolean liked = bool(e.getAsJsonObject(), "liked");
            if (id != null && liked != null) me.likes.put(id.longValue(), liked);
        }
        return ok(obj("status", true));
    }

    // safehouses -------------------------------------------------------------------------------

    private JsonObject shelterJson(Shelter s, String base) {
        JsonArray periods = new JsonArray();
        for (int day = 0; day < 7; day++) {
            periods.add(obj("open", obj("day", day, "time", "0800"), "close", obj("day", day, "time", "2200")));
        }
        return obj("id", s.id, "name", s.name, "website", base + "content/shelter/" + s.id,
                "details", obj("opening_hours", obj("periods", periods)), "lat", s.lat, "lng", s.lng,
                "radius", s.radius, "address", s.address, "phone_number", "+44 20 7946 0" + (100 + s.id),
                "image", obj("1280x790", base + "content/img/shelter" + s.id + ".png"), "duration", s.duration);
    }

    private Shelter shelter(String id) {
        Shelter s = shelters.get(id(id));
        if (s == null) throw fail(404, 10404, "This safehouse does not exist");
        return s;
    }

    private JsonObject nearbyShelters(Req r, Player me) {
        JsonArray a = new JsonArray();
        if (located(r, me)) {
            for (Shelter s : shelters.values()) {
                if (distance(me.lat, me.lng, s.lat, s.lng) < 5000) a.add(shelterJson(s, r.base));
            }
        }
        return list(a);
    }

    private Shelter checkedIn(Player me) {
        return me.shelterUntil > now() ? shelters.get(me.shelterId) : null;
    }

    private JsonObject shelterStatus(Req r, Player me) {
        Shelter s = checkedIn(me);
        if (s == null) return refused(null);
        return ok(obj("entered", me.shelterEntered, "shelter", shelterJson(s, r.base)));
    }

    private JsonObject checkIn(String id, Player me) {
        Shelter s = shelter(id);
        if (!me.located) throw fail(400, 12101, "Your location is unknown");
        if (checkedIn(me) != null) throw fail(400, 12206, "You are already checked in");
        if (distance(me.lat, me.lng, s.lat, s.lng) > s.radius) throw fail(400, 12202, "You are too far from this safehouse");
        long day = Math.floorDiv(now(), DAY);
        if (me.checkinDay != day) {
            me.checkinDay = day;
            me.checkinsToday = 0;
        }
        if (me.checkinsToday >= Seed.CHECKINS_PER_DAY) throw fail(400, 12203, "You have used all of today's check-ins");
        me.checkinsToday++;
        me.shelterId = s.id;
        me.shelterEntered = now();
        me.shelterUntil = now() + s.duration;
        return ok(obj("status", true));
    }

    private JsonObject checkOut(String id, Player me) {
        Shelter s = shelter(id);
        if (checkedIn(me) != s) throw fail(400, 12204, "You are not checked in here");
        me.shelterUntil = now();
        return ok(obj("status", true));
    }

    private JsonObject deals(Req r, Shelter s, Player me) {
        JsonArray a = new JsonArray();
        for (int k = 1; k <= 2; k++) {
            int dealId = (int) s.id * 10 + k;
            if (me.redeemedOffers.contains(dealId)) continue;
            a.add(obj("id", dealId, "product", Seed.product(dealProduct(dealId), r.base)));
        }
        return list(a);
    }

    private static int dealProduct(int dealId) {
        return Seed.PARCEL_PRODUCTS[dealId % Seed.PARCEL_PRODUCTS.length];
    }

    private JsonObject redeemDeal(Req r, Player me) {
        int dealId = intId(r.args.get(0));
        Shelter s = shelters.get((long) (dealId / 10));
        if (s == null || dealId % 10 < 1 || dealId % 10 > 2) throw fail(404, 12701, "This deal does not exist");
        if (checkedIn(me) != s) throw fail(400, 12201, "Check in at this safehouse to use its deals");
        if (me.redeemedOffers.contains(dealId)) throw fail(400, 12703, "This deal has already been redeemed");
        me.redeemedOffers.add(dealId);
        Winning w = newWinning(me, dealProduct(dealId), r.base, true);
        applyPayload(me, w);
        return ok(winningJson(w, r.base));
    }

    // players, friends, attacks ---------------------------------------------------------------

    private Player player(String id) {
        Player p = players.get(id(id));
        if (p == null) throw fail(404, 12410, "This snatcher does not exist");
        return p;
    }

    private Player byUsername(String name) {
        for (Player o : players.values()) {
            if (o.username != null && o.username.equalsIgnoreCase(name)) return o;
        }
        return null;
    }

    private static String name(Player p) {
        return p.username != null ? p.username : "A snatcher";
    }

    private long hiddenUntil(Player p) {
        long until = p.shelterUntil;
        for (Deployment d : deployments) {
            if (d.owner == p.id && (d.tool.equals("tent") || d.tool.equals("cloak"))) until = Math.max(until, d.expires);
        }
        return until;
    }

    private JsonObject snatcherJson(Player p, Player viewer) {
        return obj("id", p.id, "username", p.username, "avatar", 0, "collected", p.collected, "snatched", p.snatched,
                "lost", p.lost, "passive_defence", deployment(p, "snatch_proof_vest") != null,
                "friendship", viewer.friends.get(p.id));
    }

    private JsonObject listedPlayer(Player p, Player viewer, boolean inReach) {
        return obj("id", p.id, "username", p.username, "avatar", 0,
                "passive_defence", deployment(p, "snatch_proof_vest") != null, "friendship", viewer.friends.get(p.id),
                "visible", inReach && hiddenUntil(p) <= now());
    }

    private JsonObject nearbyPlayers(Req r, Player me) {
        JsonArray a = new JsonArray();
        if (located(r, me)) {
            for (Player o : players.values()) {
                if (o == me || o.username == null || !o.located) continue;
                double d = distance(me.lat, me.lng, o.lat, o.lng);
                if (d < 2000) a.add(listedPlayer(o, me, d <= Seed.SNATCH_DISTANCE));
            }
        }
        return list(a);
    }

    private JsonObject friends(Req r, Player me) {
        JsonArray a = new JsonArray();
        for (String state : new String[]{"pending", "active", "requested"}) {
            for (Map.Entry<Long, String> e : me.friends.entrySet()) {
                Player o = players.get(e.getKey());
                if (o != null && state.equals(e.getValue())) a.add(listedPlayer(o, me, true));
            }
        }
        return page(r, a);
    }

    private static int count(Map<Long, String> friends, String state) {
        int n = 0;
        for (String s : friends.values()) n += state.equals(s) ? 1 : 0;
        return n;
    }

    private JsonObject invite(Player me, Player other) {
        if (other == me) throw fail(400, 12411, "You cannot befriend yourself");
        String state = me.friends.get(other.id);
        if ("active".equals(state) || "requested".equals(state)) return ok(obj("status", true));
        if ("pending".equals(state) || other.bot) {
            // an invitation both ways, or to a rival run by the server, makes friends at once
            me.friends.put(other.id, "active");
            other.friends.put(me.id, "active");
        } else {
            me.friends.put(other.id, "requested");
            other.friends.put(me.id, "pending");
        }
        return ok(obj("status", true));
    }

    private JsonObject accept(Player me, Player other) {
        if (!"pending".equals(me.friends.get(other.id))) throw fail(404, 10404, "There is no invitation from this snatcher");
        me.friends.put(other.id, "active");
        other.friends.put(me.id, "active");
        return ok(obj("status", true));
    }

    private JsonObject unfriend(Player me, String id) {
        Player other = player(id);
        me.friends.remove(other.id);
        other.friends.remove(me.id);
        return ok(obj("status", true));
    }

    private JsonObject attack(Player me, long targetId, boolean friend) {
        Player t = players.get(targetId);
        if (t == null) throw fail(404, 12401, "This snatcher is gone");
        if (t == me) throw fail(400, 12411, "You cannot snatch from yourself");
        if (friend && !"active".equals(me.friends.get(t.id))) throw fail(403, 10403, "You are not friends with this snatcher");
        if (!me.located) throw fail(400, 12101, "Your location is unknown");
        if (!friend && distance(me.lat, me.lng, t.lat, t.lng) > Seed.SNATCH_DISTANCE) throw fail(400, 12402, "This snatcher is too far away");
        if (hiddenUntil(t) > now()) throw fail(400, 12404, "This snatcher is hiding");
        if (openAttack(me, true) != null) throw fail(400, 12412, "You are already snatching");
        if (openAttack(t, false) != null || openAttack(t, true) != null) throw fail(400, 12403, "This snatcher is already fighting");
        Parcel target = firstActive(t);
        if (target == null) return refused(obj("status", false));
        int charge = friend ? Seed.FRIEND_CHARGE : Seed.ATTACK_CHARGE;
        if (me.coins < charge) throw fail(400, 12601, "You need " + charge + " coins to snatch");
        me.coins -= charge;
        Attack a = new Attack();
        a.id = nextAttack++;
        a.attacker = me.id;
        a.defender = t.id;
        a.parcelId = target.id;
        a.started = now();
        a.ends = a.started + Seed.ATTACK_SECONDS;
        attacks.put(a.id, a);
        if (deployment(t, "snatch_proof_vest") != null) {
            a.state = "defended";
            note(t, 23, "Your vest stopped " + name(me) + " from snatching a parcel");
            note(me, 32, name(t) + " was wearing a snatch-proof vest");
        }
        return ok(obj("status", true));
    }

    private Attack openAttack(Player p, boolean outgoing) {
        for (Attack a : attacks.values()) {
            if (a.state.equals("open") && (outgoing ? a.attacker : a.defender) == p.id) return a;
        }
        return null;
    }

    private Attack attackOf(String id, Player me, boolean asDefender) {
        Attack a = attacks.get(id(id));
        if (a == null || (asDefender ? a.defender != me.id : a.attacker != me.id && a.defender != me.id)) {
            throw fail(404, 12501, "This snatch does not exist");
        }
        return a;
    }

    private JsonObject attackJson(Attack a, Player viewer) {
        Player att = players.get(a.attacker), def = players.get(a.defender);
        return obj("id", a.id, "started", a.started, "parcel_id", a.parcelId,
                "attacker", att == null ? null : snatcherJson(att, viewer),
                "defender", def == null ? null : snatcherJson(def, viewer));
    }

    /** Snatches whose time ran out go to the attacker. */
    private void settleAttacks() {
        for (Attack a : attacks.values()) {
            if (a.state.equals("open") && a.ends <= now()) finish(a, "won");
        }
    }

    private void finish(Attack a, String outcome) {
        Player att = players.get(a.attacker), def = players.get(a.defender);
        Parcel p = parcels.get(a.parcelId);
        if (att == null || def == null || p == null || !Objects.equals(p.owner, def.id)) {
            a.state = "failed";
            return;
        }
        if (outcome.equals("won") && p.secured(now())) {
            a.state = "failed";
            note(att, 33, name(def) + " secured the parcel in time");
            return;
        }
        a.state = outcome;
        p.owner = att.id;
        p.lockingAt = now() + p.lockTime;
        att.snatched++;
        def.lost++;
        addXp(att, 25);
        note(att, 31, "You snatched a parcel from " + name(def));
        note(def, 21, name(att) + " snatched one of your parcels");
    }

    private JsonObject surrender(String id, Player me) {
        Attack a = attackOf(id, me, true);
        if (!a.state.equals("open")) throw fail(404, 12501, "This snatch is over");
        finish(a, "surrendered");
        return ok(obj("status", true));
    }

    private JsonObject defend(String id, String tool, Player me) {
        Attack a = attackOf(id, me, true);
        if (!a.state.equals("open")) throw fail(404, 12501, "This snatch is over");
        Object[] t = Seed.tool(tool);
        if (t == null || !(Boolean) t[2]) throw fail(400, 12551, "This tool cannot defend");
        pay(me, t);
        record(me, t, me.lat, me.lng);
        a.state = "defended";
        addXp(me, 10);
        Player att = players.get(a.attacker);
        note(me, 22, "You stopped " + name(att) + " with your " + t[1]);
        if (att != null) note(att, 32, name(me) + " defended with a " + t[1]);
        return ok(obj("status", true));
    }

    // avatars -------------------------------------------------------------------------------

    private JsonObject avatarJson(Player p, String base) {
        if (p.avatar == null) p.avatar = Seed.defaultAvatar(p.id, base);
        return obj("elements", p.avatar, "user_id", p.id, "default", p.avatarDefault);
    }

    private JsonObject putAvatar(Req r, Player me) {
        JsonElement e = r.body.isJsonObject() ? r.body.getAsJsonObject().get("elements") : r.body;
        if (e == null || !e.isJsonArray() || e.getAsJsonArray().size() == 0) throw fail(400, 11101, "No avatar elements were sent");
        for (JsonElement item : e.getAsJsonArray()) {
            if (!item.isJsonObject() || str(item.getAsJsonObject(), "type") == null) throw fail(400, 11101, "Each avatar element needs a type");
        }
        me.avatar = e.getAsJsonArray().deepCopy();
        me.avatarDefault = false;
        return ok(obj("status", true));
    }

    private JsonObject avatars(Req r) {
        JsonArray a = new JsonArray();
        List<String> ids = r.query.getOrDefault("ids[]", r.query.getOrDefault("ids", new ArrayList<>()));
        for (String id : ids) {
            Player p = null;
            try {
                p = players.get(Long.parseLong(id.trim()));
            } catch (NumberFormatException ignored) {
                // skipped
            }
            if (p != null) a.add(avatarJson(p, r.base));
        }
        return list(a);
    }

    // tools and shop ---------------------------------------------------------------------------

    private JsonObject tools() {
        JsonArray a = new JsonArray();
        for (Object[] t : Seed.TOOLS) a.add(Seed.toolJson(t));
        return list(a);
    }

    private Deployment deployment(Player p, String tool) {
        for (Deployment d : deployments) {
            if (d.owner == p.id && d.tool.equals(tool) && d.expires > now()) return d;
        }
        return null;
    }

    private JsonObject myDeployments(Player me) {
        JsonArray a = new JsonArray();
        for (Deployment d : deployments) {
            if (d.owner == me.id && d.expires > now()) {
                a.add(obj("id", d.id, "tool", d.tool, "expires", d.expires, "deployed", d.deployed, "lat", d.lat, "lng", d.lng));
            }
        }
        return list(a);
    }

    private void pay(Player me, Object[] t) {
        int coins = (Integer) t[3], diamonds = (Integer) t[4];
        if (me.coins < coins || me.diamonds < diamonds) throw fail(400, 12601, "You do not have enough coins or diamonds");
        me.coins -= coins;
        me.diamonds -= diamonds;
    }

    private void record(Player me, Object[] t, double lat, double lng) {
        int minutes = (Integer) t[5];
        if (minutes <= 0) return;
        Deployment d = new Deployment();
        d.id = nextDeployment++;
        d.owner = me.id;
        d.tool = (String) t[0];
        d.deployed = now();
        d.expires = d.deployed + minutes * 60L;
        d.lat = lat;
        d.lng = lng;
        deployments.add(d);
    }

    private JsonObject deploy(Player me, String id, Double lat, Double lng, boolean targeted) {
        Object[] t = Seed.tool(id);
        if (t == null) throw fail(400, 12551, "There is no such tool");
        String tool = (String) t[0];
        boolean area = tool.endsWith("black_hole") || tool.equals("tornado");
        if ((Boolean) t[2]) throw fail(400, 12551, "Use this tool when you are being snatched");
        if (area && !targeted) throw fail(400, 12551, "Choose a place for this tool on the map");
        if (deployment(me, tool) != null) throw fail(400, 12552, "This tool is already deployed");
        if (!me.located || lat == null || lng == null) throw fail(400, 12101, "The location is missing");
        int radius = (Integer) t[6];
        if (area) {
            if (distance(me.lat, me.lng, lat, lng) > 1000) throw fail(400, 12553, "That place is too far away");
            for (Deployment d : deployments) {
                if (d.tool.equals(tool) && d.expires > now() && distance(d.lat, d.lng, lat, lng) < radius) {
                    throw fail(400, 12554, "Another " + t[1] + " is too close");
                }
            }
        }
        pay(me, t);
        record(me, t, lat, lng);
        if (tool.equals("strongbox")) {
            for (Parcel p : owned(me)) p.lockingAt = Math.min(p.lockingAt, now());
        }
        if (area) sweep(me, tool, lat, lng, radius);
        return ok(obj("status", true));
    }

    /** Black holes pull active parcels of the players inside to the deployer; a tornado drops them on the map. */
    private void sweep(Player me, String tool, double lat, double lng, int radius) {
        for (Player o : new ArrayList<>(players.values())) {
            if (o == me || !o.located || hiddenUntil(o) > now() || distance(lat, lng, o.lat, o.lng) > radius) continue;
            int moved = 0;
            for (Parcel p : owned(o)) {
                if (p.secured(now()) || (moved > 0 && tool.equals("black_hole"))) continue;
                moved++;
                if (tool.equals("tornado")) {
                    double[] at = offset(o.lat, o.lng, 45 * moved, 30);
                    p.owner = null;
                    p.lat = at[0];
                    p.lng = at[1];
                    p.lockingAt = 0;
                } else {
                    p.owner = me.id;
                    p.lockingAt = now() + p.lockTime;
                    me.snatched++;
                }
                o.lost++;
            }
            if (moved > 0) {
                note(o, 21, "A " + tool.replace('_', ' ') + " took " + moved + " of your parcels");
                if (!tool.equals("tornado")) note(me, 31, "Your " + tool.replace('_', ' ') + " pulled " + moved + " parcels from " + name(o));
            }
        }
    }

    private JsonObject interrupt(Player me, String id) {
        Object[] t = Seed.tool(id);
        Deployment d = t == null ? null : deployment(me, (String) t[0]);
        if (d == null) return refused(obj("status", false));
        d.expires = now();
        return ok(obj("status", true));
    }

    private JsonObject purchase(Req r, Player me) {
        JsonObject b = body(r);
        String token = str(b, "token"), bundle = str(b, "bundle");
        if (token == null || token.isEmpty() || bundle == null) throw fail(400, 13121, "The purchase could not be validated");
        if (purchaseTokens.contains(token)) throw fail(400, 13111, "This purchase has already been used");
        for (JsonElement e : Seed.bundles()) {
            JsonObject o = e.getAsJsonObject();
            if (!o.get("identifier").getAsString().equalsIgnoreCase(bundle)) continue;
            purchaseTokens.add(token);
            int amount = o.get("amount").getAsInt();
            if (bundle.toLowerCase().startsWith("diamonds")) me.diamonds += amount;
            else me.coins += amount;
            return ok(obj("user", userJson(me)));
        }
        throw fail(400, 13121, "There is no such bundle");
    }

    // request reading ------------------------------------------------------------------------

    private static JsonObject body(Req r) {
        return r.body.isJsonObject() ? r.body.getAsJsonObject() : new JsonObject();
    }

    private static JsonElement field(JsonObject o, String... names) {
        for (String n : names) {
            JsonElement e = o.get(n);
            if (e != null && !e.isJsonNull()) return e;
        }
        return null;
    }

    private static String str(JsonObject o, String... names) {
        JsonElement e = field(o, names);
        return e != null && e.isJsonPrimitive() ? e.getAsString() : null;
    }

    private static String pick(JsonObject o, String current, String... names) {
        String v = str(o, names);
        return v != null ? v.trim() : current;
    }

    private static Double num(JsonObject o, String... names) {
        JsonElement e = field(o, names);
        try {
            return e != null && e.isJsonPrimitive() ? e.getAsDouble() : null;
        } catch (NumberFormatException ex) {
            return null;
        }
    }

    private static Boolean bool(JsonObject o, String... names) {
        JsonElement e = field(o, names);
        if (e == null || !e.isJsonPrimitive()) return null;
        return e.getAsJsonPrimitive().isBoolean() ? e.getAsBoolean() : Boolean.valueOf("true".equalsIgnoreCase(e.getAsString()));
    }

    private static String need(String value, String field) {
        if (value == null || value.isEmpty()) throw invalid(field, "The " + field + " is missing");
        return value;
    }

    private static long id(String s) {
        try {
            return Long.parseLong(s);
        } catch (NumberFormatException e) {
            throw fail(404, 10404, "Not found: " + s);
        }
    }

    private static int intId(String s) {
        long id = id(s);
        return id > Integer.MAX_VALUE ? -1 : (int) id;
    }
}
