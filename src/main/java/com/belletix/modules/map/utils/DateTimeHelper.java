package com.belletix.modules.map.utils;

import android.support.annotation.NonNull;

import co.uk.cyvenor.snatch.SnatchApplication;
import co.uk.cyvenor.snatch.util.DateHelper;
import co.uk.cyvenor.snatch.util.StorageProvider;

import java.util.Date;

import org.apache.commons.lang3.time.DateUtils;

public class DateTimeHelper {

  // Which OnceDaily key you are trying to get or set to
  public enum OnceDailyKey {
    DAILY_TREASURE("DailyTreasureKey"),
    OFFERS("Offers"),
    FRIENDS_REQUESTS("FriendRequests"),
    DAILY_REWARDS("DailyRewards"),
    LOADING_TIPS("LoadingTips"),
    EXPERIENCE("ExperienceData"),
    STACKED_NOTIFICATIONS_SAFEHOUSES("StackedNotificationsSafehouses"),
    STACKED_NOTIFICATIONS_PROMPT_SNACHATRON("StackedNotificationsPromptSnachatron"),
    STACKED_NOTIFICATIONS_LEAVING_MY_WINNINGS_STUFF_TO_REDEEM("StackedNotificationsLeavingMyWinningsStuffToRedeem"),
    STACKED_NOTIFICATIONS_LOW_BATTERY("StackedNotificationsLowBattery"),
    STACKED_NOTIFICATIONS_COINS("StackedNotificationsCoins");

    private String mType;

    OnceDailyKey(String type) {
      mType = type;
    }

    @Override
    public String toString() {
      return mType;
    }
  }

  /**
   * Returns true if the key was last seen on the same day as now, with the configured day offset applied.
   * Stores the current time in preferences when the key was not seen today.
   * @param key Which key you are trying to get or set to
   */
  public static boolean hasBeenSeenToday(@NonNull final OnceDailyKey key) {
    return hasBeenSeenToday(key, true);
  }

  /**
   * Returns true if the key was last seen on the same day as now, with the configured day offset applied.
   *
   * @param key Which key you are trying to get or set to
   * @param saveThisViewTime Whether to store the current time when the key was not seen today
   */
  public static boolean hasBeenSeenToday(@NonNull final OnceDailyKey key, boolean saveThisViewTime) {
    boolean hasBeenSeenToday = false;

    // A stored value of 0 means the key has never been seen or was deleted.
    long timeSeen = StorageProvider.getPreferencesLong(key.toString());
    Date dateNow = new Date();

    // A first view counts as not seen today.
    if(timeSeen == 0){
      if(saveThisViewTime) {
        StorageProvider.savePreferences(key.toString(), dateNow.getTime());
      }
    }else{
      // Both times are shifted back by the same offset, so the day boundary falls at the offset
      // time instead of midnight.
      String dayOffsetString = SnatchApplication.getInstance().getConfigManager().getDayOffset();
      int dayOffSet = DateHelper.getDayOffsetFromString(dayOffsetString);

      // With a 6 hour offset, 03:00 counts as part of the previous day.
      Date offsetDateSeen = new Date(timeSeen - dayOffSet);
      Date offsetDateNow = new Date(dateNow.getTime() - dayOffSet);

      // DateUtils.isSameDay compares era, year and day of year in the default time zone.
      boolean isSameDay = DateUtils.isSameDay(offsetDateSeen, offsetDateNow);
      if(isSameDay){
        hasBeenSeenToday = true;
      }else{
        // The time is updated only when the day changes, so repeated calls on one day keep the
        // first time.
        if(saveThisViewTime) {
          StorageProvider.savePreferences(key.toString(), dateNow.getTime());
        }
      }
    }
    return hasBeenSeenToday;
  }

  /**
   * Stores the current time for the key, or deletes the stored time.
   * @param key Which key you are trying to set
   * @param hasSeenToday true to store the current time, false to delete it
   */
  public static void setHasSeenToday(@NonNull final OnceDailyKey key, @NonNull final boolean hasSeenToday) {
    // Passing false removes the key, so the next hasBeenSeenToday call treats it as never seen.
    Date dateNow = new Date();
    if (hasSeenToday) {
      StorageProvider.savePreferences(key.toString(), dateNow.getTime());
    } else {
      StorageProvider.deletePreferences(key.toString());
    }
  }

}
