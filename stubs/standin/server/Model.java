// Stand-in for the game's server (not served here): the in-memory records that GameServer keeps
// (players, parcels, safehouses, attacks, tool deployments, winnings, history notes).
package standin.server;

import com.google.gson.JsonArray;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Model {

    private Model() {
    }

    static final class Player {
        long id;
        String phone;
        boolean bot;
        long created;
        String username, email, dob, gender, device, fcmToken;
        String firstName, lastName, title;
        String address1, address2, town, county, postcode, country;
        Boolean privacyAccepted, marketingOptIn;
        int coins, diamonds, collected, snatched, lost, xp;
        boolean freeParcel, located;
        double lat, lng;
        JsonArray avatar;
        boolean avatarDefault = true;
        /** other player id -> "active", "requested" (sent by me) or "pending" (waiting for me) */
        final Map<Long, String> friends = new LinkedHashMap<>();
        final Map<Long, Boolean> likes = new HashMap<>();
        final Set<Integer> redeemedOffers = new HashSet<>();
        final Set<String> usedCodes = new HashSet<>();
        final List<Note> notes = new ArrayList<>();
        boolean usedReferral;
        long awardDay = Long.MIN_VALUE;
        int streak;
        long shelterId, shelterEntered, shelterUntil;
        long checkinDay;
        int checkinsToday;

        boolean signupComplete() {
            return username != null && email != null && dob != null;
        }
    }

    static final class Parcel {
        String id;
        double lat, lng;
        boolean golden;
        /** null while the parcel lies on the map */
        Long owner;
        long lockTime, lockingAt;

        boolean secured(long now) {
            return owner != null && lockingAt <= now;
        }
    }

    static final class Shelter {
        long id;
        String name, address;
        double lat, lng;
        int radius;
        long duration;
    }

    static final class Attack {
        long id, attacker, defender, started, ends;
        String parcelId;
        /** open, won, defended, surrendered, failed */
        String state = "open";
    }

    static final class Deployment {
        int id;
        long owner;
        String tool;
        long deployed, expires;
        double lat, lng;
    }

    static final class Winning {
        int id;
        long owner;
        int product;
        String payloadType, payloadValue, payloadUrl;
        long expires;
        boolean redeemed;
    }

    static final class Note {
        String id;
        int type;
        long created;
        String message;
        boolean read;
    }
}
