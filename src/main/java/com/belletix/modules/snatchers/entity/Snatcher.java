/*
 * A player shown in the snatchers lists, holding an id, a username, an image number, a friendship
 * status string and flags for passive defence and whether the player can be snatched. It is
 * Parcelable, and the constructor that reads from a Parcel must mirror writeToParcel field for
 * field. Each constructor fills only some fields. Fields left out keep Java defaults: 0, null or
 * false.
 */
package com.belletix.modules.snatchers.entity;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import co.uk.cyvenor.snatch.util.Utils;

public class Snatcher implements Parcelable {
    private long id;
    private String username;
    private int image;
    private boolean hasPassiveDefence;
    private String friendshipStatus;
    private boolean isSnatchable;

    public Snatcher() {
    }

    /**
     * @param id         id of snatcher
     * @param username   username of snatcher
     * @param friendship status of friendship with snatcher
     */
    public Snatcher(Long id,
                    String username,
                    String friendship) {
        // image stays 0 and both flags stay false; id is unboxed from Long, so a null id throws
        // here.
        this.username = username;
        this.friendshipStatus = friendship;
        this.id = id;
    }

    /**
     * @param id                 snatchers id
     * @param username           snatchers username
     * @param image              snatchers image
     * @param hasPassiveDefence  if has passive defence
     */
    public Snatcher(long id,
                    String username,
                    int image,
                    boolean hasPassiveDefence) {
        // Friendship status stays null and isSnatchable stays false with this constructor.
        this.username = username;
        this.image = image;
        this.id = id;
        this.hasPassiveDefence = hasPassiveDefence;
    }

    /**
     * Snatcher constructor
     *
     * @param id                 snatchers id
     * @param username           snatchers username
     * @param image              snatchers image
     * @param hasPassiveDefence  if has passive defence
     * @param friendstatus       status of friendship with snatcher
     * @param isSnatchable       if snatcher is snatchable
     */
    public Snatcher(long id,
                    String username,
                    int image,
                    boolean hasPassiveDefence,
                    String friendstatus,
                    boolean isSnatchable) {
        this.username = username;
        this.image = image;
        this.id = id;
        this.hasPassiveDefence = hasPassiveDefence;
        this.friendshipStatus = friendstatus;
        this.isSnatchable = isSnatchable;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public int getImage() {
        return image;
    }

    /**
     * getImage returns the raw stored number; this converts it through Utils.getAvatarDrawableId
     * using the given Context.
     */
    public int getImageId(Context context) {
        return Utils.getAvatarDrawableId(context, image);
    }

    /**
     * Despite the name, this returns the status string and not a boolean; it can be null when a
     * constructor did not set it.
     */
    public String isFriend() {
        return friendshipStatus;
    }

    public void setFriend(String isFriend) {
        this.friendshipStatus = isFriend;
    }

    public boolean isSnatchable() {
        return isSnatchable;
    }

    public void setSnatchable(boolean snatchable) { isSnatchable = snatchable; }

    public boolean hasPassiveDefence() {
        return hasPassiveDefence;
    }

    public void setPassiveDefence(boolean isDefended) { this.hasPassiveDefence = isDefended; }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order id, username, image, status, defence, snatchable must match the reads in the
        // Parcel constructor; each boolean is written as one byte, 1 or 0.
        dest.writeLong(this.id);
        dest.writeString(this.username);
        dest.writeInt(this.image);
        dest.writeString(this.friendshipStatus);
        dest.writeByte(this.hasPassiveDefence ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isSnatchable ? (byte) 1 : (byte) 0);
    }

    protected Snatcher(Parcel in) {
        this.id = in.readLong();
        this.username = in.readString();
        this.image = in.readInt();
        this.friendshipStatus = in.readString();
        // Any nonzero byte reads as true.
        this.hasPassiveDefence = in.readByte() != 0;
        this.isSnatchable = in.readByte() != 0;
    }

    /**
     * Parcelable requires this static CREATOR so the platform can rebuild Snatcher objects and
     * arrays from a Parcel.
     */
    public static final Parcelable.Creator<Snatcher> CREATOR = new Parcelable.Creator<Snatcher>() {
        @Override
        public Snatcher createFromParcel(Parcel source) {
            return new Snatcher(source);
        }

        @Override
        public Snatcher[] newArray(int size) {
            return new Snatcher[size];
        }
    };
}
