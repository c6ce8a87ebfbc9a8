package co.uk.cyvenor.snatch.controller;

import co.uk.cyvenor.snatch.model.api.ResponseConfiguration;

import com.belletix.services.SafehouseService;

/**
 * Game settings from the server's configuration (GET v1/configuration). Until setConfigValues is
 * called every value reads 0, false or null, which the curve helpers treat as "unset".
 */
public class ConfigManager implements SafehouseService.Configuration {

    private ResponseConfiguration mConfig = new ResponseConfiguration();

    public void setConfigValues(ResponseConfiguration config) {
        // A null response keeps the values already held, so a missing answer never wipes loaded
        // settings.
        if (config != null) {
            mConfig = config;
        }
    }

    /**
     * Metres.
     */
    public int getMaxCollectDistance() {
        return mConfig.distance.collect;
    }

    public int getSlotsParcels() {
        return mConfig.parcels.slots;
    }

    public int getMaxXpLevel() {
        return mConfig.levelling.xp.max_level;
    }

    public int getMinCollectDistance() {
        return mConfig.levelling.distance.collect.min;
    }

    public int getMinCollectParcelsSlots() {
        return mConfig.levelling.parcels.slots.collect.min;
    }

    public int getMinSnatchParcelSlots() {
        return mConfig.levelling.parcels.slots.snatch.min;
    }

    /**
     * Seconds a parcel stays locked.
     */
    public long getLockDuration() {
        // Returned in seconds as sent, unlike getAttackDuration, which converts.
        return mConfig.delay.lock;
    }

    /**
     * The server sends seconds, like the lock delay; callers time progress bars in milliseconds.
     */
    public long getAttackDuration() {
        // For example, 30 s becomes 30000 ms. Multiplying by a long keeps the product from
        // overflowing int.
        return mConfig.delay.attack * 1000L;
    }

    public int getReferrerBonus() {
        return mConfig.bonus.referrer;
    }

    public int getAttackCharge() {
        return mConfig.charge.attack;
    }

    public int getAttackFriendCharge() {
        return mConfig.charge.friend;
    }

    /**
     * Time of day ("HH:mm") at which a new game day starts.
     */
    public String getDayOffset() {
        // Returned as sent; it is not parsed here.
        return mConfig.awards.days.boundary;
    }

    public boolean getSlingshotIsEnabled() {
        return mConfig.abilities.slingshot;
    }

    /**
     * The server configuration has no safehouse switch, so safehouses are always shown.
     */
    @Override
    public boolean isSafehouseVisible() {
        return true;
    }

    @Override
    public boolean isSafehouseDealsEnabled() {
        // Like safehouse visibility, deals are always on.
        return true;
    }
}
