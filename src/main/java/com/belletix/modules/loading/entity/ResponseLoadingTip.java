/*
 * Holds one loading tip as Gson reads it from JSON, and lets Android pass it between components as
 * a Parcelable. Colour strings become colour ints, with a fixed fallback for each. Start and end
 * times are stored as seconds and become optional Dates, which the interactor uses to decide
 * whether a tip is live. Equality and hashing use only tipId, so tips from different fetches
 * compare equal when their ids match.
 */
package com.belletix.modules.loading.entity;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class ResponseLoadingTip implements Parcelable {

    @SerializedName(value = "tipId")
    public int tipId;

    @SerializedName(value = "tipTitle")
    public String tipTitle;

    @SerializedName(value = "tipBody")
    public String tipBody;

    @SerializedName(value = "tipImageUrl")
    public String tipImageUrl;

    @SerializedName(value = "tipColour")
    public String tipColour;

    @SerializedName(value = "tipTextColour")
    public String tipTextColour;

    @SerializedName(value = "androidVersion")
    public String androidVersion;

    /**
     * Seconds since the epoch; zero means the tip has no start bound, as getStartDate shows.
     */
    @SerializedName(value = "startDate")
    public long startDate;

    /**
     * Seconds since the epoch; zero means the tip has no end bound.
     */
    @SerializedName(value = "endDate")
    public long endDate;


    public ResponseLoadingTip() {
        Log.d("ResponseLoadingTip", "constructor");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Fields are written in a fixed order that the Parcel constructor reads back in the same
     * order. Adding or reordering a field means changing both, or values shift into the wrong
     * fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.tipId);
        dest.writeString(this.tipTitle);
        dest.writeString(this.tipBody);
        dest.writeString(this.tipImageUrl);
        dest.writeString(this.tipColour);
        dest.writeString(this.tipTextColour);
        dest.writeString(this.androidVersion);
        dest.writeLong(this.startDate);
        dest.writeLong(this.endDate);
    }

    protected ResponseLoadingTip(Parcel in) {
        this.tipId = in.readInt();
        this.tipTitle = in.readString();
        this.tipBody = in.readString();
        this.tipImageUrl = in.readString();
        this.tipColour = in.readString();
        this.tipTextColour = in.readString();
        this.androidVersion = in.readString();
        this.startDate = in.readLong();
        this.endDate = in.readLong();
    }

    public static final Parcelable.Creator<ResponseLoadingTip> CREATOR = new Parcelable.Creator<ResponseLoadingTip>() {
        @Override
        public ResponseLoadingTip createFromParcel(Parcel source) {
            return new ResponseLoadingTip(source);
        }

        @Override
        public ResponseLoadingTip[] newArray(int size) {
            return new ResponseLoadingTip[size];
        }
    };

    /**
     * Accepts the colour with or without a leading '#', so "FF0000" becomes "#FF0000" before
     * parsing. A null or empty value falls back to the fixed default, and so does one parseColor
     * rejects: "red" becomes "#red", which throws.
     */
    public int getTipColourInt() {
        try {
            if (!TextUtils.isEmpty(tipColour) && tipColour.startsWith("#")) {
                return Color.parseColor(tipColour);
            } else if (!TextUtils.isEmpty(tipColour) && !tipColour.startsWith("#")) {
                return Color.parseColor("#" + tipColour);
            }
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        }
        return Color.parseColor("#4AF77D");
    }

    /**
     * Same rules as getTipColourInt, but with its own default.
     */
    public int getTipTextColourInt() {
        try {
            if (!TextUtils.isEmpty(tipTextColour) && tipTextColour.startsWith("#")) {
                return Color.parseColor(tipTextColour);
            } else if (!TextUtils.isEmpty(tipTextColour) && !tipTextColour.startsWith("#")) {
                return Color.parseColor("#" + tipTextColour);
            }
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        }
        return Color.parseColor("#212121");
    }

    /**
     * Multiplies by 1000 because the field holds seconds while Date takes milliseconds, so
     * startDate 1500 gives Date(1500000). Returns null for zero, which filterTips treats as no
     * lower bound.
     */
    @Nullable
    public Date getStartDate(){
        Date date = null;
        if(this.startDate != 0){
            try{
                date = new Date(this.startDate * 1000);
            }catch (Exception ex){
                ex.printStackTrace();
            }
        }
        return date;
    }
    /**
     * Same conversion as getStartDate; null here means no upper bound.
     */
    @Nullable
    public Date getEndDate(){
        Date date = null;
        if(this.endDate != 0){
            try{
                date = new Date(this.endDate * 1000);
            }catch (Exception ex){
                ex.printStackTrace();
            }
        }
        return date;
    }


    /**
     * Only tipId takes part, matching equals, so two tips with the same id but different text are
     * equal and collide in sets and maps.
     */
    @Override
    public int hashCode(){
        return this.tipId;
    }
    @Override
    public boolean equals(Object obj){
        if(this == obj){
            return true;
        }else if(obj == null){
            return false;
        }else if(getClass() != obj.getClass()) {
            return false;
        }else{
            ResponseLoadingTip other = (ResponseLoadingTip) obj;
            if(other.tipId != this.tipId){
                return false;
            }
        }
        return true;
    }
}
