/*
 * Holds the signed-in player's profile, balances, level, position and consent flags as mutable
 * fields that the app reads and updates. setUserData overwrites them from a ResponseUser, and
 * clearUserData resets them all. Both, along with the birthday and gender setters, push the user
 * id, gender and computed age to analytics. The snatched count, XP level, collect distance,
 * positions and referral data are not taken from the response and change only through their own
 * setters.
 */
package co.uk.cyvenor.snatch.controller;

import android.location.Location;
import android.text.TextUtils;

import co.uk.cyvenor.snatch.model.api.Address;
import co.uk.cyvenor.snatch.model.api.DetailsData;
import co.uk.cyvenor.snatch.model.api.ResponseUser;

import com.google.android.gms.maps.model.LatLng;
import com.belletix.modules.profile.entity.Experience;
import com.belletix.statistic.Analytics;
import com.belletix.statistic.AnalyticsUserProperties;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * The signed-in player, held in memory for the life of the process. It is filled from the server's
 * user (setUserData) at every start, and updated locally as coins, parcels and position change.
 */
public class User {

    /**
     * Display names; their first letter, lower-cased, is the server's gender code ("m", "f", "o").
     */
    public enum Gender {
        /**
         * toString returns the display name, not the constant name, so printing a Gender shows
         * e.g. "Male".
         */
        MALE("Male"), FEMALE("Female"), OTHER("Other");

        private final String gender;

        Gender(final String gender) {
            this.gender = gender;
        }

        @Override
        public String toString() {
            return gender;
        }
    }

    /**
     * May be null, in which case updateAnalyticsProperties does nothing.
     */
    private final Analytics mAnalytics;

    /**
     * 0 means no signed-in player; analytics receive a null id unless this is positive.
     */
    private long mUserID;
    private String mUserName;
    private String mEmail;
    private String mBirthDay;
    private String mGender;

    private String mFirstName;
    private String mLastName;
    private String mAddressLine1;
    private String mAddressLine2;
    private String mCity;
    private String mCounty;
    private String mPostCode;
    private String mCountry;

    private int mCoins;
    private int mDiamonds;
    private int mParcels;
    private int mSnatched;
    private boolean mFreeParcel;
    /**
     * Seconds since the epoch until which the player is hidden.
     */
    private long mHidden;

    private int mXpLevel;
    private int mCurrentCollectDistance;

    /**
     * 0,0 means no known position (GPS off or no fix yet).
     */
    private LatLng mLatLng = new LatLng(0.0, 0.0);
    private Location mPreviousLocation;

    private String mReferralCode;
    private String mReferralLink;

    /**
     * Boxed, so "not sent by the server" stays apart from false.
     */
    private Boolean mPrivacyAccepted;
    private Boolean mMarketingOptIn;

    public User(Analytics analytics) {
        mAnalytics = analytics;
    }

    /**
     * Copies the server's view of the player. Fields the server left out (null objects) keep their
     * current values.
     */
    public void setUserData(ResponseUser responseUser) {
        // A null response leaves every field untouched and skips the analytics update.
        if (responseUser == null) {
            return;
        }
        // Unlike the nested blocks below, these top-level fields are copied as they are, so a null
        // username or email in the response replaces the value held.
        mUserID = responseUser.id;
        mUserName = responseUser.username;
        mEmail = responseUser.email;
        mBirthDay = responseUser.dob;
        mGender = responseUser.gender;
        mCoins = responseUser.coins;
        mDiamonds = responseUser.diamonds;
        mParcels = responseUser.parcels;
        mHidden = responseUser.hidden;
        mFreeParcel = responseUser.free_parcel;

        // Null means the server did not send the flag, so the previous answer is kept.
        if (responseUser.privacyAccepted != null) {
            mPrivacyAccepted = responseUser.privacyAccepted;
        }
        if (responseUser.marketingOptIn != null) {
            mMarketingOptIn = responseUser.marketingOptIn;
        }

        // A missing personal block keeps the held names; a present one replaces both, even with
        // nulls.
        DetailsData personal = responseUser.personal;
        if (personal != null) {
            mFirstName = personal.first_name;
            mLastName = personal.last_name;
        }

        Address address = responseUser.address;
        if (address != null) {
            mAddressLine1 = address.address_1;
            mAddressLine2 = address.address_2;
            mCity = address.town;
            mCounty = address.county;
            mPostCode = address.postCode;
            mCountry = address.country;
        }

        // Runs last so analytics see the just-copied id, gender and birthday.
        updateAnalyticsProperties();
    }

    /**
     * Back to a signed-out player: every field returns to its initial value.
     */
    public void clearUserData() {
        mUserID = 0;
        mUserName = null;
        mEmail = null;
        mBirthDay = null;
        mGender = null;
        mFirstName = null;
        mLastName = null;
        mAddressLine1 = null;
        mAddressLine2 = null;
        mCity = null;
        mCounty = null;
        mPostCode = null;
        mCountry = null;
        mCoins = 0;
        mDiamonds = 0;
        mParcels = 0;
        mSnatched = 0;
        mFreeParcel = false;
        mHidden = 0;
        mXpLevel = 0;
        mCurrentCollectDistance = 0;
        mLatLng = new LatLng(0.0, 0.0);
        mPreviousLocation = null;
        mReferralCode = null;
        mReferralLink = null;
        mPrivacyAccepted = null;
        mMarketingOptIn = null;

        // Clears analytics as well: the id goes out as null because it is now 0, and gender and
        // age go out as null.
        updateAnalyticsProperties();
    }

    /**
     * Signup asks for username, e-mail, date of birth and gender; all four must be known.
     */
    public boolean hasCompletedSignup() {
        // TextUtils.isEmpty treats null and "" alike, so a field cleared by clearUserData and one
        // sent empty both count as missing.
        return !TextUtils.isEmpty(mUserName)
                && !TextUtils.isEmpty(mEmail)
                && !TextUtils.isEmpty(mBirthDay)
                && !TextUtils.isEmpty(mGender);
    }

    private void updateAnalyticsProperties() {
        if (mAnalytics == null) {
            return;
        }
        // Zero or negative ids are sent as null, so a signed-out player is not tagged with id 0.
        mAnalytics.setUserProperty(AnalyticsUserProperties.INSTANCE.getUSER_ID(),
                mUserID > 0 ? String.valueOf(mUserID) : null);
        mAnalytics.setUserProperty(AnalyticsUserProperties.INSTANCE.getGENDER(), mGender);
        mAnalytics.setUserProperty(AnalyticsUserProperties.INSTANCE.getAGE(), getAge());
    }

    /**
     * Whole years since the "yyyy-MM-dd" birthday, or null when it is unknown.
     */
    private String getAge() {
        if (TextUtils.isEmpty(mBirthDay)) {
            return null;
        }
        try {
            // Locale.US keeps parsing independent of the device locale. A string not in this
            // pattern throws ParseException, and the age is then left unknown.
            Date dob = new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(mBirthDay);
            Calendar birth = Calendar.getInstance();
            birth.setTime(dob);
            Calendar now = Calendar.getInstance();
            // Take the year difference, less one if this year's birthday is still ahead. For
            // example, someone born on day 200 of a year and checked on day 150, twenty-four years
            // later, gives 24 − 1 = 23.
            int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
            if (now.get(Calendar.DAY_OF_YEAR) < birth.get(Calendar.DAY_OF_YEAR)) {
                age--;
            }
            return String.valueOf(age);
        } catch (ParseException e) {
            return null;
        }
    }

    // region identity and profile
    public long getUserID() {
        return mUserID;
    }

    public String getUserName() {
        return mUserName;
    }

    public void setUserName(String userName) {
        mUserName = userName;
    }

    public String getEmail() {
        return mEmail;
    }

    public void setEmail(String email) {
        mEmail = email;
    }

    public void setBirthDay(String dob) {
        // Birthday and gender feed the analytics properties, so these two setters refresh them;
        // the other setters do not.
        mBirthDay = dob;
        updateAnalyticsProperties();
    }

    public String getGender() {
        return mGender;
    }

    public void setGender(String gender) {
        mGender = gender;
        updateAnalyticsProperties();
    }

    public String getFirstName() {
        return mFirstName;
    }

    public void setFirstName(String firstName) {
        mFirstName = firstName;
    }

    public String getLastName() {
        return mLastName;
    }

    public void setLastName(String lastName) {
        mLastName = lastName;
    }

    public String getAddressLine1() {
        return mAddressLine1;
    }

    public void setAddressLine1(String addressLine1) {
        mAddressLine1 = addressLine1;
    }

    public String getAddressLine2() {
        return mAddressLine2;
    }

    public void setAddressLine2(String addressLine2) {
        mAddressLine2 = addressLine2;
    }

    public String getCity() {
        return mCity;
    }

    public void setCity(String city) {
        mCity = city;
    }

    public String getCounty() {
        return mCounty;
    }

    public void setCounty(String county) {
        mCounty = county;
    }

    public String getPostCode() {
        return mPostCode;
    }

    public void setPostCode(String postCode) {
        mPostCode = postCode;
    }

    public String getCountry() {
        return mCountry;
    }

    public void setCountry(String country) {
        mCountry = country;
    }
    // endregion

    // region currency
    public int getCoins() {
        return mCoins;
    }

    /**
     * A local change only; the next setUserData overwrites it with the server's balance.
     */
    public void incrementCoins(int increment) {
        mCoins += increment;
    }

    public int getDiamonds() {
        return mDiamonds;
    }

    public void incrementDiamonds(int increment) {
        mDiamonds += increment;
    }
    // endregion

    // region parcels
    public int getParcels() {
        return mParcels;
    }

    public void setParcels(int parcels) {
        mParcels = parcels;
    }

    /**
     * A local adjustment; setParcels and setUserData replace the count outright.
     */
    public void incrementParcelCount(int increment) {
        mParcels += increment;
    }

    public int getSnatched() {
        return mSnatched;
    }

    public void setSnatched(int snatched) {
        mSnatched = snatched;
    }

    public boolean getFreeParcel() {
        return mFreeParcel;
    }

    public void setFreeParcel(boolean freeParcel) {
        mFreeParcel = freeParcel;
    }

    public long getHidden() {
        return mHidden;
    }
    // endregion

    // region experience
    public int getXpLevel() {
        return mXpLevel;
    }

    public void setExperience(Experience experience) {
        // A null experience leaves the level as it was.
        if (experience != null) {
            mXpLevel = experience.getXpLevel();
        }
    }

    public int getCurrentCollectDistance() {
        return mCurrentCollectDistance;
    }

    public void setCurrentCollectDistance(int currentCollectDistance) {
        mCurrentCollectDistance = currentCollectDistance;
    }
    // endregion

    // region location
    public LatLng getLatLng() {
        return mLatLng;
    }

    public void setLatLng(double lat, double lng) {
        mLatLng = new LatLng(lat, lng);
    }

    /**
     * Either coordinate being non-zero counts as known, so a fix on the equator alone, with a
     * non-zero longitude, still counts.
     */
    public boolean hasUserLocation() {
        return mLatLng.latitude != 0.0 || mLatLng.longitude != 0.0;
    }

    public Location getPreviousLocation() {
        return mPreviousLocation;
    }

    public void setPreviousLocation(Location previousLocation) {
        mPreviousLocation = previousLocation;
    }
    // endregion

    // region referral
    public String getReferralCode() {
        return mReferralCode;
    }

    public void setReferralCode(String referralCode) {
        mReferralCode = referralCode;
    }

    public String getReferralLink() {
        return mReferralLink;
    }

    public void setReferralLink(String referralLink) {
        mReferralLink = referralLink;
    }
    // endregion

    // region consents
    public boolean acceptedPrivacyPolicy() {
        // Null (not sent) and false both read as not accepted.
        return Boolean.TRUE.equals(mPrivacyAccepted);
    }

    /**
     * The setter takes a primitive, so once it is called the flag can no longer be "not sent".
     */
    public void setPrivacyAccepted(boolean privacyAccepted) {
        mPrivacyAccepted = privacyAccepted;
    }

    /**
     * False while the server has not said.
     */
    public Boolean optedInForMarketing() {
        return mMarketingOptIn != null ? mMarketingOptIn : Boolean.FALSE;
    }

    public void setMarketingOptIn(Boolean marketingOptIn) {
        mMarketingOptIn = marketingOptIn;
    }
    // endregion
}
