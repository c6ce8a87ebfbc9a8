/*
 * Holds six user settings (map style, sound effects, music, vibrate on attack, immersive mode and
 * animations), each an enum persisted in StorageProvider preferences as its integer id. The
 * constructor reads every id and maps it back to a constant, with a default when nothing matches.
 * Every setter assigns the field and then saves the id, or deletes the key for null. Each enum
 * pairs a stored id with a label from string resources. MapStyle also resolves style URLs and raw
 * map styles, and for AUTO it depends on the time of day.
 */
package co.uk.cyvenor.snatch.controller;

import co.uk.cyvenor.snatch.R;
import co.uk.cyvenor.snatch.SnatchApplication;
import co.uk.cyvenor.snatch.util.DateHelper;
import co.uk.cyvenor.snatch.util.StorageProvider;

import com.google.android.gms.maps.model.MapStyleOptions;

public class SettingsManager {
    /**
     * The key string, not the constant name, is what gets written to storage. Changing any of
     * these strings would orphan the values already saved on devices.
     */
    private static final String MAP_STYLE_STORAGE_KEY =
            "notif_freq_string_storage_key";
    private static final String MUSIC_STATUS_STORAGE_KEY =
            "music_string_storage_key";
    private static final String SOUND_EFFECT_STATUS_STORAGE_KEY =
            "sfx_string_storage_key";
    private static final String VIBRATE_ON_ATTACK_STATUS_STORAGE_KEY =
            "vibrate_on_attack_storage_key";
    private static final String IMMERSIVE_MODE_STORAGE_KEY =
            "immersive_mode_storage_key";
    private static final String ANIMATION_STATUS_STORAGE_KEY =
            "animations_status_storage_key";

    /**
     * Each field holds the current choice for one setting, persisted as the enum's id rather than
     * its name or ordinal.
     */
    private MapStyle mMapStyle;
    private SoundEffects mSoundEffectStatus;
    private MusicSetting mMusicSettingStatus;
    private VibrateOnAttack mVibrateOnAttack;
    private ImmersiveMode mImmersiveMode;
    private AnimationSetting mAnimationSetting;

    /**
     * Each lookup falls back to its enum's default when the stored id matches no constant. Those
     * defaults are exactly the values clearSettingsData writes.
     */
    public SettingsManager() {
        // initialize preferences
        mMapStyle = MapStyle.getMapStyle(StorageProvider.getPreferencesInt(MAP_STYLE_STORAGE_KEY));
        mSoundEffectStatus = SoundEffects.getSoundEffectStatus(StorageProvider.getPreferencesInt(SOUND_EFFECT_STATUS_STORAGE_KEY));
        mMusicSettingStatus = MusicSetting.getMusicStatus(StorageProvider.getPreferencesInt(MUSIC_STATUS_STORAGE_KEY));
        mVibrateOnAttack = VibrateOnAttack.getVibrateOnAttackStatus(StorageProvider.getPreferencesInt(VIBRATE_ON_ATTACK_STATUS_STORAGE_KEY));
        mImmersiveMode = ImmersiveMode.getImmersiveModeStatus(StorageProvider.getPreferencesInt(IMMERSIVE_MODE_STORAGE_KEY));
        mAnimationSetting = AnimationSetting.getAnimationStatus(StorageProvider.getPreferencesInt(ANIMATION_STATUS_STORAGE_KEY));
    }

    public MapStyle getMapStyle() {
        return mMapStyle;
    }

    /**
     * After a null argument, getMapStyle returns null on this instance, while the next
     * SettingsManager built reads the deleted key and falls back to AUTO. The other setters behave
     * the same way.
     */
    public void setMapStyle(MapStyle mapStyle) {
        mMapStyle = mapStyle;
        updateMapStyle();
    }

    /**
     * Saves the id, or deletes the key when the field is null. Every update method below follows
     * this rule.
     */
    private void updateMapStyle() {
        if (mMapStyle != null) {
            StorageProvider.savePreferences(MAP_STYLE_STORAGE_KEY, mMapStyle.getId());
        } else {
            StorageProvider.deletePreferences(MAP_STYLE_STORAGE_KEY);
        }
    }

    public SoundEffects getSoundEffectStatus() {
        return mSoundEffectStatus;
    }

    public void setSoundEffectStatus(SoundEffects soundEffectStatus) {
        mSoundEffectStatus = soundEffectStatus;
        updateSoundEffectsStatus();
    }

    private void updateSoundEffectsStatus() {
        if (mSoundEffectStatus != null) {
            StorageProvider.savePreferences(SOUND_EFFECT_STATUS_STORAGE_KEY, mSoundEffectStatus.getId());
        } else {
            StorageProvider.deletePreferences(SOUND_EFFECT_STATUS_STORAGE_KEY);
        }
    }

    public MusicSetting getMusicStatus() {
        return mMusicSettingStatus;
    }

    public void setMusicStatus(MusicSetting musicSettingStatus) {
        this.mMusicSettingStatus = musicSettingStatus;
        updateMusicStatus();
    }

    /**
     * Only DISABLED acts beyond saving: it stops the music at once. Switching to ENABLED just
     * stores the choice and does not start playback here.
     */
    private void updateMusicStatus() {
        if (mMusicSettingStatus != null) {
            StorageProvider.savePreferences(MUSIC_STATUS_STORAGE_KEY, mMusicSettingStatus.getId());

            if (mMusicSettingStatus == MusicSetting.DISABLED) {
                SnatchApplication.getInstance().getBackgroundMusic().stopMusicImmediately();
            }
        } else {
            StorageProvider.deletePreferences(MUSIC_STATUS_STORAGE_KEY);
        }
    }

    public VibrateOnAttack getVibrateOnAttack() {
        return mVibrateOnAttack;
    }

    public void setVibrateOnAttack(VibrateOnAttack vibrateOnAttack) {
        this.mVibrateOnAttack = vibrateOnAttack;
        updateVibrateOnAttack();
    }

    private void updateVibrateOnAttack() {
        if (mVibrateOnAttack != null) {
            StorageProvider.savePreferences(VIBRATE_ON_ATTACK_STATUS_STORAGE_KEY, mVibrateOnAttack.getId());
        } else {
            StorageProvider.deletePreferences(VIBRATE_ON_ATTACK_STATUS_STORAGE_KEY);
        }
    }

    public ImmersiveMode getImmersiveModeStatus() {
        return mImmersiveMode;
    }

    public void setImmersiveModeStatus(ImmersiveMode immersiveMode) {
        this.mImmersiveMode = immersiveMode;
        updateImmersiveMode();
    }

    private void updateImmersiveMode() {
        if (mImmersiveMode != null) {
            StorageProvider.savePreferences(IMMERSIVE_MODE_STORAGE_KEY, mImmersiveMode.getId());
        } else {
            StorageProvider.deletePreferences(IMMERSIVE_MODE_STORAGE_KEY);
        }
    }

    public AnimationSetting getAnimationStatus() {
        return mAnimationSetting;
    }

    public void setAnimationStatus(AnimationSetting animationSetting) {
        this.mAnimationSetting = animationSetting;
        updateAnimationStatus();
    }

    private void updateAnimationStatus() {
        if (mAnimationSetting != null) {
            StorageProvider.savePreferences(ANIMATION_STATUS_STORAGE_KEY, mAnimationSetting.getId());
        } else {
            StorageProvider.deletePreferences(ANIMATION_STATUS_STORAGE_KEY);
        }
    }

    /**
     * Restores the defaults by writing explicit ids rather than deleting keys. Because it goes
     * through the setters, each value is saved immediately, one write per setting.
     */
    public void clearSettingsData() {
        setMapStyle(MapStyle.AUTO);
        setSoundEffectStatus(SoundEffects.ENABLED);
        setMusicStatus(MusicSetting.ENABLED);
        setVibrateOnAttack(VibrateOnAttack.ENABLED);
        setImmersiveModeStatus(ImmersiveMode.DISABLED);
        setAnimationStatus(AnimationSetting.ENABLED);
    }

    /**
     * Labels for every enum here are read from string resources when the enum class first loads,
     * so SnatchApplication's instance must exist by then. A constant's id is what storage holds,
     * so renumbering would remap saved choices.
     */
    public enum MapStyle {
        LIGHT(1, "mapbox://styles/example-account/style-light-0001", SnatchApplication.getInstance().getString(R.string.settings_manager_light)),
        DARK(2, "mapbox://styles/example-account/style-dark-0002", SnatchApplication.getInstance().getString(R.string.settings_manager_dark)),
        AUTO(3, "mapbox://styles/example-account/style-light-0001", SnatchApplication.getInstance().getString(R.string.settings_manager_auto));

        private int mId;
        private String mUrl;
        private String mName;

        MapStyle(int id, String url, String name) {
            this.mId = id;
            this.mUrl = url;
            this.mName = name;
        }

        /**
         * A linear scan by id: 2 gives DARK, while an unmatched id such as 0 or 4 gives AUTO.
         */
        public static MapStyle getMapStyle(int id) {
            for (MapStyle mode : MapStyle.values()) {
                if (mode.getId() == id) {
                    return mode;
                }
            }

            return AUTO;
        }

        public int getId() {
            return mId;
        }

        /**
         * Returns the localized label, so any place that turns a constant into text shows the
         * label rather than LIGHT, DARK or AUTO, and Enum.valueOf cannot parse the result back.
         */
        @Override
        public String toString() {
            return mName;
        }

        public String getName() {
            return mName;
        }

        /**
         * Only AUTO is resolved at call time. It is recognised by its label matching AUTO's label,
         * and then DateHelper.isDaytime picks LIGHT's or DARK's URL; LIGHT and DARK return their
         * own. The same constant can give different URLs on different calls, so a stored result
         * goes stale when daytime changes.
         */
        public String getUrl() {
            String url = mUrl;
            if (mName.matches(AUTO.getName())) {
                if (DateHelper.isDaytime()) {
                    url = LIGHT.mUrl;
                } else {
                    url = DARK.mUrl;
                }
            }
            return url;

        }

        /**
         * Chooses the raw style from the resolved URL: DARK, or AUTO at night, gives
         * mapstyle_dark, and every other case gives mapstyle_light.
         */
        public MapStyleOptions getMapStyleJSON()
        {
            return MapStyleOptions.loadRawResourceStyle(SnatchApplication.getInstance(),
                    getUrl().equals(DARK.mUrl) ? R.raw.mapstyle_dark : R.raw.mapstyle_light);
        }
    }

    /**
     * Ids 1 and 2 are the stored values. An unmatched id maps to ENABLED.
     */
    public enum SoundEffects {
        ENABLED(1, SnatchApplication.getInstance().getString(R.string.settings_sound_effect_enabled)),
        DISABLED(2, SnatchApplication.getInstance().getString(R.string.settings_sound_effect_disabled));

        private int mId;
        private String mName;

        SoundEffects(int id, String name) {
            this.mId = id;
            this.mName = name;
        }

        public static SoundEffects getSoundEffectStatus(int id) {
            for (SoundEffects status : SoundEffects.values()) {
                if (status.getId() == id) {
                    return status;
                }
            }

            return ENABLED;
        }

        public int getId() {
            return mId;
        }

        @Override
        public String toString() {
            return mName;
        }

        public String getName() {
            return mName;
        }
    }

    /**
     * DISABLED here is the one value that triggers an immediate stop in updateMusicStatus. An
     * unmatched id maps to ENABLED.
     */
    public enum MusicSetting {
        ENABLED(1, SnatchApplication.getInstance().getString(R.string.settings_music_enabled)),
        DISABLED(2, SnatchApplication.getInstance().getString(R.string.settings_music_disabled));

        private int mId;
        private String mName;

        MusicSetting(int id, String name) {
            this.mId = id;
            this.mName = name;
        }

        public static MusicSetting getMusicStatus(int id) {
            for (MusicSetting status : MusicSetting.values()) {
                if (status.getId() == id) {
                    return status;
                }
            }

            return ENABLED;
        }

        public int getId() {
            return mId;
        }

        @Override
        public String toString() {
            return mName;
        }

        public String getName() {
            return mName;
        }
    }

    /**
     * Ids 1 and 2 are stored. Unmatched ids map to ENABLED.
     */
    public enum VibrateOnAttack {
        ENABLED(1, SnatchApplication.getInstance().getString(R.string.settings_vibrate_on_attack_enabled)),
        DISABLED(2, SnatchApplication.getInstance().getString(R.string.settings_vibrate_on_attack_disabled));

        private int mId;
        private String mName;

        VibrateOnAttack(int id, String name) {
            this.mId = id;
            this.mName = name;
        }

        public static VibrateOnAttack getVibrateOnAttackStatus(int id) {
            for (VibrateOnAttack status : VibrateOnAttack.values()) {
                if (status.getId() == id) {
                    return status;
                }
            }

            return ENABLED;
        }

        public int getId() {
            return mId;
        }

        @Override
        public String toString() {
            return mName;
        }

        public String getName() {
            return mName;
        }
    }

    /**
     * This is the only setting whose fallback is DISABLED, so an unmatched stored id leaves
     * immersive mode off.
     */
    public enum ImmersiveMode {
        ENABLED(1, SnatchApplication.getInstance().getString(R.string.settings_immersive_mode_enabled)),
        DISABLED(2, SnatchApplication.getInstance().getString(R.string.settings_immersive_mode_disabled));

        private int mId;
        private String mName;

        ImmersiveMode(int id, String name) {
            this.mId = id;
            this.mName = name;
        }

        public static ImmersiveMode getImmersiveModeStatus(int id) {
            for (ImmersiveMode status : ImmersiveMode.values()) {
                if (status.getId() == id) {
                    return status;
                }
            }

            return DISABLED;
        }

        public int getId() {
            return mId;
        }

        @Override
        public String toString() {
            return mName;
        }

        public String getName() {
            return mName;
        }
    }

    /**
     * Ids 1 and 2 are stored. An unmatched id maps to ENABLED, matching clearSettingsData.
     */
    public enum AnimationSetting {
        ENABLED(1, SnatchApplication.getInstance().getString(R.string.settings_animations_enabled)),
        DISABLED(2, SnatchApplication.getInstance().getString(R.string.settings_animations_disabled));

        private int mId;
        private String mName;

        AnimationSetting(int id, String name) {
            this.mId = id;
            this.mName = name;
        }

        public static AnimationSetting getAnimationStatus(int id) {
            for (AnimationSetting status : AnimationSetting.values()) {
                if (status.getId() == id) {
                    return status;
                }
            }

            return ENABLED;
        }

        public int getId() {
            return mId;
        }

        @Override
        public String toString() {
            return mName;
        }

        public String getName() {
            return mName;
        }
    }
}
