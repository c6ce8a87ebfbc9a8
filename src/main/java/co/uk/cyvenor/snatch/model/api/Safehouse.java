/*
 * Holds one location returned by the API: its id, name, address, image URL, coordinates, radius,
 * duration, website, phone number and an optional Details block with weekly opening hours. Gson
 * fills the fields, using the SerializedName keys where they are given, and the @Parcel
 * annotations pair each class with the matching wrapper that moves it through an Android Parcel.
 * Those wrappers read and write the package-private fields directly, which is why each class keeps
 * a no-arg constructor. OpeningHours turns its Periods into display text through a week_days
 * string array and picks today's Period from the device calendar.
 */
package co.uk.cyvenor.snatch.model.api;

import android.content.Context;

import co.uk.cyvenor.snatch.R;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.parceler.Parcel;

@Parcel
public class Safehouse {

    long mId;
    String mName;
    String mAddress;
    String mImageUrl;
    double mLat;
    double mLng;
    double mRadius;
    long mDuration;
    String website;
    /**
     * Gson maps the JSON key phone_number here; the other fields are matched under their own
     * names.
     */
    @SerializedName("phone_number")
    String phoneNumber;
    Details details;

    /**
     * Needed by Gson and by the parcel read path, which create an empty instance and then assign
     * its fields.
     */
    public Safehouse() {

    }

    public Safehouse(
            long id,
            String name,
            String address,
            String image,
            double lat,
            double lon,
            double radius,
            long duration,
            String website,
            String number,
            Details details
    ) {
        mId = id;
        mName = name;
        mAddress = address;
        mImageUrl = image;
        mLat = lat;
        mLng = lon;
        mRadius = radius;
        mDuration = duration;
        this.website = website;
        this.phoneNumber = number;
        this.details = details;
    }

    /**
     * The cast truncates toward zero, for example 150.9 becomes 150.
     */
    public int getRadius() {
        return (int) mRadius;
    }

    public double getLng() {
        return mLng;
    }

    public long getId() {
        return mId;
    }

    public double getLat() {
        return mLat;
    }

    public String getName() {
        return mName;
    }

    public String getAddress() {
        return mAddress;
    }

    public String getImage() {
        return mImageUrl;
    }

    public long getDuration() {
        return mDuration;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getWebsite() {
        return website;
    }

    /**
     * Returns null when the Details block is absent, so callers must check the result before using
     * it.
     */
    public OpeningHours getOpeningHours() {
        return details != null ? details.openingHours : null;
    }

    @Parcel
    public static class Details {
        @SerializedName("opening_hours")
        public OpeningHours openingHours;
    }

    @Parcel
    public static class OpeningHours {
        /**
         * Starts as an empty list; the parcel read replaces it with null when the stored count is
         * negative.
         */
        List<Period> periods = new ArrayList<>();

        OpeningHours() {
        }

        /**
         * Joins one line per Period with newline separators, in list order; with no periods
         * nothing is appended and the result is empty.
         */
        public String toString(Context context) throws Exception {
            String openingHours = "";
            if (!periods.isEmpty()) {
                String[] weekDays = context.getResources().getStringArray(R.array.week_days);
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < periods.size(); i++) {
                    if (i != 0) sb.append("\n");
                    sb.append(periods.get(i).toString(weekDays));
                }
                openingHours = sb.toString();
            }
            return openingHours;
        }

        public boolean hasOpeningHours() {
            // True as soon as at least one Period is present, regardless of whether the list
            // covers today.
            return periods.size() != 0;
        }

        public Period getToday() {
            // Calendar days start at 1 (Sunday), the periods' days at 0
            int day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
            // Sunday (1) becomes 0 and Saturday (7) becomes 6; the first Period whose open.day
            // equals this value is returned, or null if none does.
            day--;
            for (Period period : periods) {
                if (day == period.open.day) {
                    return period;
                }
            }
            return null;
        }
    }

    @Parcel
    public static class Period {
        public PointInTime close;
        public PointInTime open;

        Period() {
        }

        /**
         * Uses open.day as the index into weekDays, so it needs 0 ≤ day < weekDays.length; for
         * example, day 1 with times "0930" and "1730" gives weekDays[1] + " 9:30am - 17:30pm".
         */
        public String toString(String[] weekDays) {
            return weekDays[open.day] + " " + open.getReadableTime() + " - " + close.getReadableTime();
        }
    }

    @Parcel
    public static class PointInTime {
        public String time;
        public int day;

        /**
         * Trace: "0930" splits into "09" and "30", parseInt gives 9, and the result is "9:30am".
         * "1730" gives "17:30pm" because the hour is not converted to a 12-hour value. A string
         * shorter than four characters throws StringIndexOutOfBoundsException.
         */
        public String getReadableTime() throws StringIndexOutOfBoundsException {
            // time is expected as four digits, "HHmm"
            String hours = time.substring(0, 2);
            String mins = time.substring(2, 4);

            int hour = Integer.parseInt(hours);
            String amPm = hour < 12 ? "am" : "pm";

            return hour + ":" + mins + amPm;
        }
    }

}
