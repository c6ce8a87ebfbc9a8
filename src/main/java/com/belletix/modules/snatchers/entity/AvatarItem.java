/*
 * Describes one avatar element for a user: its numeric id, an image url, a type string and an
 * optional color. It can be sent through a Parcel, and its type string can be mapped back to
 * AvatarItemType. The color is stored as a "#RRGGBB" string, set either from an int or when read
 * back from a Parcel.
 */
package com.belletix.modules.snatchers.entity;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;

public class AvatarItem implements Parcelable {
    public int id;
    private String url;
    public String type;
    /**
     * Either null, empty or a "#RRGGBB" string; hasColor tells the cases apart.
     */
    private String color;

    public AvatarItem(int id, String url, String type) {
        this.id = id;
        this.url = url;
        this.type = type;
    }

    protected AvatarItem(Parcel in) {
        id = in.readInt();
        url = in.readString();
        type = in.readString();
        color = in.readString();
    }

    public boolean hasColor() {
        return color != null && !color.isEmpty();
    }

    public int getColor() {
        // Parsing fails on a missing or malformed string, so callers check hasColor first.
        return Color.parseColor(color);
    }

    public void setColor(int color) {
        // The mask drops the alpha byte, e.g. 0x80FF8800 becomes "#FF8800", which getColor then
        // reads back as fully opaque 0xFFFF8800.
        this.color = String.format("#%06X", 0xFFFFFF & color);
    }

    public void setType(AvatarItemType type) {
        this.type = type.toString();
    }

    public String getUrl() {
        return url;
    }

    @Nullable
    public AvatarItemType getTypeAsEnum() {
        // Compares the stored string with each constant's lowercase label and returns null when
        // none matches; a null type throws, since equals is called on it.
        return type.equals(AvatarItemType.EYES.toString()) ? AvatarItemType.EYES :
                type.equals(AvatarItemType.SKIN.toString()) ? AvatarItemType.SKIN :
                        type.equals(AvatarItemType.MOUTH.toString()) ? AvatarItemType.MOUTH :
                                type.equals(AvatarItemType.BANDANA.toString()) ? AvatarItemType.BANDANA :
                                        type.equals(AvatarItemType.BASE.toString()) ? AvatarItemType.BASE :
                                                null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The write order id, url, type, color must match the read order in the Parcel
        // constructor.
        parcel.writeInt(id);
        parcel.writeString(url);
        parcel.writeString(type);
        parcel.writeString(color);
    }

    @Override
    public String toString() {
        return "type = " + type + " | url = " + url + " | color=" + color;
    }

    public static final Parcelable.Creator<AvatarItem> CREATOR = new Parcelable.Creator<AvatarItem>() {
        @Override
        public AvatarItem createFromParcel(Parcel in) {
            return new AvatarItem(in);
        }

        @Override
        public AvatarItem[] newArray(int size) {
            return new AvatarItem[size];
        }
    };

    @Override
    public boolean equals(Object obj) {
        boolean result = false;

        if (obj instanceof AvatarItem) {
            AvatarItem item = (AvatarItem) obj;

            // url and type are compared with equals() on this object's values, so both must be
            // non-null; color alone is compared null-safely.
            if (this.id == item.id
                    && this.url.equals(item.url)
                    && this.type.equals(item.type)
                    && ((this.color == null && item.color == null) || (this.color != null && this.color.equals(item.color)))) {
                result = true;
            }
        }

        return result;
    }
}
