/*
 * Wraps one SoundPool that plays one-shot game and menu sound effects by raw resource ID, with
 * many public methods that each map an event to one resource. Every public play method goes
 * through playSfx, which checks the user switch, a remote-config gate and the app's background
 * state, then either starts a load or reuses a cached sample, while the actual playback happens in
 * onLoadComplete. Two sparse maps shared by these methods track resource-to-sample IDs and which
 * samples have finished loading. Deploy-style methods record their sample ID so the resulting
 * stream can later be faded out, and initialize must run before anything else.
 */
package co.uk.cyvenor.snatch.controller;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.RawRes;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;

import co.uk.cyvenor.snatch.R;
import co.uk.cyvenor.snatch.SnatchApplication;
import co.uk.cyvenor.snatch.util.Utils;

import timber.log.Timber;

/**
 * Plays one-shot sound effects through a single SoundPool; the first request for a raw resource
 * loads it and the sample is played from onLoadComplete once loading finishes, so sounds are heard
 * after a short load delay rather than at call time. Later requests reuse the loaded sample.
 */
public class SfxManager implements SoundPool.OnLoadCompleteListener {

    /**
     * Left and right volume for every play call, and also the starting level of the fade-out
     * animation, so a fade always begins from the level the sound was started at.
     */
    private static final float VOLUME = 0.5f ;
    /**
     * Set only through setUserSfxDisabled and read by playSfx; it defaults to false, so effects
     * play until a caller turns them off.
     */
    private boolean isSfxDisabledByUser ;

    private static final float PLAY_RATE = 1.f ;
    /**
     * Cap passed to SoundPool.Builder on how many streams can sound at once; every play uses the
     * same priority of 1.
     */
    private static final int MAX_SIMULTANEOUS_SFX = 10 ;
    private Context context;

    /**
     * Built in initSoundPool and null until initialize is called; every load, play, volume change
     * and fade goes through it.
     */
    private SoundPool mSoundPool ;
    private final String TAG = this.getClass().getSimpleName() ;

    /**
     * Maps a raw resource ID to the sample ID returned by SoundPool.load, so a resource is loaded
     * once while its load succeeds; onLoadComplete removes the entry again when a load fails.
     */
    private final SparseIntArray mSampleIds = new SparseIntArray() ;
    /**
     * Keyed by sample ID and set true only in onLoadComplete with status 0; playSfx uses it to
     * tell a finished load from one still in progress.
     */
    private final SparseBooleanArray mLoadedSamples = new SparseBooleanArray() ;
    /**
     * Bound to the main looper, so replays of already-loaded samples run onLoadComplete on the
     * main thread rather than inside the caller's stack.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) ;

    /**
     * Stream of the latest deploy or announcement sound, used by the fade-out; it is -1 before any
     * such sound and 0 after a fade ends or is cancelled, and both values fail the
     * greater-than-zero checks.
     */
    private int mainActivityLottieAnimationStreamId = -1 ;
    /**
     * Sample ID returned by playSfx for the latest deploy or announcement sound; onLoadComplete
     * compares each played sample with it to capture the stream ID, and a suppressed request
     * stores -1, which never matches.
     */
    private int mainActivityLottieAnimationSoundId = -1 ;

    /**
     * Must be called before any play method, because playSfx needs both the stored context for
     * SoundPool.load and the pool built here; it returns this so construction and setup can be
     * chained.
     */
    public SfxManager initialize( Context context )  {
        this.context = context ;
        initSoundPool();

        return this ;
    }



    private void initSoundPool() {

        // Game usage with the music content type tells the platform how to route and mix these
        // effects.
        AudioAttributes attrs = new AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .setUsage(AudioAttributes.USAGE_GAME)
                .build();

        mSoundPool = new SoundPool.Builder()
                .setMaxStreams( MAX_SIMULTANEOUS_SFX  )
                .setAudioAttributes(attrs)
                .build();

        // Registering this class as the listener is what makes new samples play, because playSfx
        // only loads a new sample and never plays it itself.
        mSoundPool.setOnLoadCompleteListener(this);

    }


    /**
     * Ramps the recorded deploy or announcement stream from VOLUME down to zero over the given
     * duration, then clears both recorded IDs so that a later fade does nothing until a new such
     * sound plays.
     */
    public void fadeOutMainActivityLottieAnimationSound( int fadeOutDurationMillis ) {
        if (mainActivityLottieAnimationStreamId > 0) {
            // Kept in a local so every animation frame keeps targeting the stream that was playing
            // when the fade began, even after the listener below resets the field to 0.
            int oldStreamId = mainActivityLottieAnimationStreamId ;

            Timber.i("stopMainActivityLottieAnimationSound() -> stream id = %s", mainActivityLottieAnimationStreamId);

            ValueAnimator animator = ValueAnimator.ofFloat( VOLUME, 0);
            animator.setDuration( fadeOutDurationMillis ) ;
            // Each frame sets both channels to the animated value; for example, halfway through a
            // 1000 ms fade, the default accelerate-decelerate easing gives a volume of 0.25.
            animator.addUpdateListener(animation -> {
                float newVolume = (float) animation.getAnimatedValue() ;
                mSoundPool.setVolume(oldStreamId, newVolume , newVolume );
            });
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                    // nothing
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    // Reset on both end and cancel, so the same stream can't be faded twice and an
                    // old sample ID no longer matches in onLoadComplete.
                    mainActivityLottieAnimationStreamId = 0 ;
                    mainActivityLottieAnimationSoundId = 0 ;
                }

                @Override
                public void onAnimationCancel(Animator animator) {
                    mainActivityLottieAnimationStreamId = 0 ;
                    mainActivityLottieAnimationSoundId = 0 ;
                }

                @Override
                public void onAnimationRepeat(Animator animator) {
                    // nothing
                }
            });
            // The animator runs on later frames, so this method returns at once while the volume
            // is still ramping down.
            animator.start();

        }
    }


    @Override
    public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        // Status 0 means the sample loaded; this path also runs for replays, since playSfx posts a
        // call with status 0 for a sample that is already loaded.
        if (status == 0) {

            // Marks the sample as ready, so later playSfx calls for the same resource replay it
            // through the handler instead of waiting on a new load.
            mLoadedSamples.put(sampleId, true);
            Log.d(TAG, "playing Sound effect sampleID: " + sampleId);
            // Plays once at VOLUME on both channels with priority 1, loop 0 (no repeat) and normal
            // rate; the returned stream ID matters only for the deploy-sound fade.
            int streamId = soundPool.play(sampleId, VOLUME, VOLUME, 1, 0, PLAY_RATE);

            // is this the mainActivity sound effect
            if (sampleId == mainActivityLottieAnimationSoundId && mainActivityLottieAnimationSoundId > 0) {
               // Only the sample last recorded by a deploy or announcement method has its stream
               // stored here, replacing any earlier stream the fade-out would have used.
               mainActivityLottieAnimationStreamId = streamId ;
            }
        } else {
            // On a failed load, the resource entry is found by a linear search on its value and
            // dropped, so the next request for that resource starts a fresh load instead of
            // returning a sample that will never play.
            int index = mSampleIds.indexOfValue(sampleId);
            if (index >= 0) {
                mSampleIds.removeAt(index);
            }
            Log.d(TAG, "loading failed, status: " + status);
        }
    }


    /**
     * Starts an asynchronous load and returns its sample ID, or -1 when the effect is suppressed.
     * A resource that was loaded earlier is reused and played from the main looper.
     */
    private int playSfx(@RawRes int resRawId ) {
        int result = -1 ;
        // don't play if disabled or if app is in the background.
        if (isSfxDisabledByUser || !isSfxPermitted() || SnatchApplication.isInBackground() ) {
            // All three gates are checked on every call, so changing the user switch or the remote
            // config value affects the very next sound without reloading anything.
            return result ;
        }
        int cached = mSampleIds.get(resRawId, -1) ;
        // Cached sample IDs are positive; for example, the first request for a resource loads it
        // as sample 3 and returns 3, and onLoadComplete plays it, while a second request finds 3
        // here, sees it loaded, posts a replay and returns 3 again.
        if (cached > 0) {
            // While the sample is still loading, nothing extra is queued: the pending
            // onLoadComplete plays it once, so several requests during one load give a single
            // play.
            if (mLoadedSamples.get(cached)) {
                mHandler.post(() -> onLoadComplete(mSoundPool, cached, 0));
            }
            // The sample ID is returned whether or not a replay was posted, so deploy methods can
            // record it even when this request starts no new play.
            return cached ;
        }
        // return the sample ID
        result = mSoundPool.load( context,  resRawId, 1 ) ;
        // Only a positive sample ID is cached; any other result is returned unchanged and nothing
        // is stored for the resource.
        if (result > 0) {
            mSampleIds.put(resRawId, result);
        }

        return result ;
    }


    /**
     * Gates all effects on a remote config value: true only when that value is non-null and
     * non-empty and Utils.compareVersion against 2.6.0 returns zero or less, so a missing value
     * silences every sound.
     */
    public boolean isSfxPermitted() {
        boolean result = false ;
        // check the server versions for this.
        String requiredVersion = SnatchApplication.getInstance().getRemoteConfigManager().getSfxVersion();
        if (requiredVersion !=null && requiredVersion.length()>0) {
            int competition = Utils.compareVersion(requiredVersion, "2.6.0") ;
            if (competition <= 0 ) {

                result = true ;
            }

        }

        return result ;
    }

    /**
     * Takes effect on the next playSfx call; samples already loaded stay cached and sounds already
     * playing are left alone.
     */
    public void setUserSfxDisabled( boolean value ) {
        isSfxDisabledByUser = value ;
        
    }


    /**
     * Each plain wrapper passes one raw resource to playSfx and discards the returned sample ID,
     * so these sounds are never tracked for fading.
     */
    public void playSfx500coinsRedeem() {
        playSfx( R.raw.gui_500_coins_redeem );
    }

    public void playSfx500coinsInvite() {
        playSfx( R.raw.gui_500_coins_tap_to_invite );
    }

    public void playSfxAvatarSelectDetails() {
        playSfx( R.raw.gui_avatar_select_details );
    }

    public void playSfxAvatarSelectMaleFemale() {
        playSfx( R.raw.gui_avatar_select_male_female );
    }

    public void playSfxMainMenuAvatarDetailsEdit() {
        playSfx( R.raw.gui_main_menu_avatar_details_edit );
    }

    public void playSfxMainMenuAvatarDetailsSave() {
        playSfx( R.raw.gui_main_menu_avatar_details_save );
    }

    public void playSfxMainMenuContactUs() {
        playSfx( R.raw.gui_main_menu_contact_us );
    }

    /**
     * Uses the same resource as playSfxMainMenuSelectAvatar, so both share one cache entry and one
     * load.
     */
    public void playSfxMainMenuSelect() {
        playSfx( R.raw.gui_main_menu_select_avatar );
    }

    public void playSfxMainMenuSelectAvatar() {
        playSfx( R.raw.gui_main_menu_select_avatar );
    }

    public void playSfxMainMenuSettingsAnyButton() {
        playSfx( R.raw.gui_main_menu_settings_any_button );
    }

    public void playSfxMainMenuSettingsButton() {
        playSfx( R.raw.gui_main_menu_settings_button );
    }

    public void playSfxMainMenuSettingsSelectLogOut() {
        playSfx( R.raw.gui_main_menu_settings_select_log_out );
    }

    public void playSfxMainMenuTreasuresHeart() {
        playSfx( R.raw.gui_main_menu_treasures_heart );
    }

    public void playSfxMainMenuTreasuresUnheart() {
        playSfx( R.raw.gui_main_menu_treasures_unheart );
    }

    public void playSfxMainMenuTutorialDone() {
        playSfx( R.raw.gui_main_menu_tutorial_done );
    }

    public void playSfxMainMenuTutorialNext() {
        playSfx( R.raw.gui_main_menu_tutorial_next );
    }


    public void playSfxMyWinningsAvailableUsedButton() {
        playSfx( R.raw.gui_my_winnings_available_used_button );
    }

    public void playSfxMyWinningsSelectPrizeWonCoins() {
        playSfx( R.raw.gui_my_winnings_select_prize_won_coins );
    }

    public void playSfxMyWinningsSelectPrizeWonDiamonds() {
        playSfx( R.raw.gui_my_winnings_select_prize_won_diamonds );
    }

    public void playSfxMyWinningsSelectPrizeWonNoncoins() {
        playSfx( R.raw.gui_my_winnings_select_prize_won_noncoins );
    }

    public void playSfxMyWinningsSelectRedeem() {
        playSfx( R.raw.gui_my_winnings_select_redeem );
    }

    public void playSfxMyWinningsSelectRemove() {
        playSfx( R.raw.gui_my_winnings_select_remove );
    }

    public void playSfxMyWinningsSelectShare() {
        playSfx( R.raw.gui_my_winnings_select_share );
    }

    public void playSfxPressSettings() {
        playSfx( R.raw.gui_press_settings_button );
    }

    public void playSfxTreasuresSelectNext() {
        playSfx( R.raw.gui_treasures_select_next );
    }

    public void playSfxWelcomeBack() {
        playSfx( R.raw.gui_welcome_back );
    }

    public void playSfxXButton() {
        playSfx( R.raw.gui_x_button );
    }


    public void playSfxActiveToolFinished() {
        playSfx( R.raw.hud_active_tool_finished );
    }

    public void playSfxAfterPressingArButton() {
        playSfx( R.raw.hud_after_pressing_ar_button );
    }

    public void playSfxAreaScan() {
        playSfx( R.raw.hud_area_scan );
    }

    public void playSfxDefendButton() {
        playSfx( R.raw.hud_defend_button );
    }

    public void playSfxDeployBlackHole() {
        // Deploy methods store playSfx's result so that onLoadComplete can capture the stream for
        // fadeOutMainActivityLottieAnimationSound; a suppressed request stores -1, which
        // onLoadComplete never matches.
        mainActivityLottieAnimationSoundId = playSfx( R.raw.hud_deploy_black_hole );
    }

    public void playSfxDeployEmergencyBattery() {
        mainActivityLottieAnimationSoundId = playSfx( R.raw.hud_deploy_emergency_battery );
    }

    public void playSfxDeployInvisibilityCloak() {
        mainActivityLottieAnimationSoundId = playSfx( R.raw.hud_deploy_invisibility_cloak );
    }

    public void playSfxDeployRadar() {
        mainActivityLottieAnimationSoundId = playSfx( R.raw.hud_deploy_radar );
    }

    public void playSfxDeploySmokeScreen() {
        mainActivityLottieAnimationSoundId = playSfx( R.raw.hud_deploy_smoke_screen );
    }

    public void playSfxDeploySnatchVest() {
        mainActivityLottieAnimationSoundId = playSfx( R.raw.hud_deploy_snatch_vest );
    }

    public void playSfxDeployTent() {
        mainActivityLottieAnimationSoundId = playSfx( R.raw.hud_deploy_tent );
    }

    /**
     * Uses the hud_deploy_swarm resource and, like the other deploy methods, records its sample ID
     * for the fade-out.
     */
    public void playSfxDeployTornado() {
        mainActivityLottieAnimationSoundId = playSfx( R.raw.hud_deploy_swarm );
    }

    public void playSfxDeployStrongbox() {
        mainActivityLottieAnimationSoundId = playSfx( R.raw.hud_deploy_strongbox );
    }

    public void playSfxFindMoreParcels() {
        playSfx( R.raw.hud_find_more_parcels );
    }

    public void playSfxFiveMinutesLeft() {
        playSfx( R.raw.hud_five_minutes_left );
    }

    public void playSfxGeneralNewsBroadcast() {
        playSfx( R.raw.hud_general_news_broadcast );
    }

    public void playSfxGoldenParcelAnnouncement() {
        // Unlike the other announcement methods, this one records its sample ID, so the golden
        // parcel sound can be faded out like a deploy sound.
        mainActivityLottieAnimationSoundId = playSfx( R.raw.hud_golden_parcel_announcement );
    }

    public void playSfxMaxParcelsReached() {
        playSfx( R.raw.hud_max_parcels_reached );
    }

    public void playSfxParcelTooFarAway() {
        playSfx( R.raw.hud_parcel_too_far_away );
    }

    public void playSfxPickLocationSmBlackHole() {
        playSfx( R.raw.hud_pick_location_sm_black_hole );
    }

    public void playSfxPickLocationTornado() {
        playSfx( R.raw.hud_pick_location_tornado );
    }

    public void playSfxPressActiveSecureParcel() {
        playSfx( R.raw.hud_press_active_secure_parcel );
    }

    public void playSfxPressArButton() {
        playSfx( R.raw.hud_press_ar_button );
    }

    public void playSfxPressBuy() {
        playSfx( R.raw.hud_press_buy );
    }

    public void playSfxPressCompassIcon() {
        playSfx( R.raw.hud_press_compass_icon );
    }

    public void playSfxPressCompassImage() {
        playSfx( R.raw.hud_press_compass_image );
    }

    public void playSfxPressDollarIcon() {
        playSfx( R.raw.hud_press_dollar_icon );
    }

    public void playSfxPressGetItNow() {
        playSfx( R.raw.hud_press_get_it_now );
    }

    public void playSfxPressMenuButton() {
        playSfx( R.raw.hud_press_menu_button );
    }

    public void playSfxPressParcelIcon() {
        playSfx( R.raw.hud_press_parcel_icon );
    }

    public void playSfxPressSnatchEnemyButton() {
        playSfx( R.raw.hud_press_snatch_enemy_button );
    }

    public void playSfxPressToolsIcon() {
        playSfx( R.raw.hud_press_tools_icon );
    }

    public void playSfxPressToolsInuseIcon() {
        playSfx( R.raw.hud_press_toolsinuse_icon );
    }

    public void playSfxSafehouseCheckIn() {
        playSfx( R.raw.hud_safehouse_check_in );
    }

    public void playSfxSafehouseCheckOut() {
        playSfx( R.raw.hud_safehouse_check_out );
    }

    public void playSfxSafehouseSelectOfferImage() {
        playSfx( R.raw.hud_safehouse_select_offer_image );
    }

    public void playSfxSafehouseSelectShareIcon() {
        playSfx( R.raw.hud_safehouse_select_share_icon );
    }

    public void playSfxSavedYourParcel() {
        playSfx( R.raw.hud_saved_your_parcel );
    }

    public void playSfxSearchingForArParcel() {
        playSfx( R.raw.hud_searching_for_ar_parcel );
    }

    public void playSfxSelectBlackHole() {
        playSfx( R.raw.hud_select_black_hole );
    }

    public void playSfxSelectBlackHoleAlt() {
        playSfx( R.raw.hud_select_black_hole_alt );
    }

    public void playSfxSelectEmergencyBattery() {
        playSfx( R.raw.hud_select_emergency_battery );
    }

    public void playSfxSelectInvisibilityCloak() {
        playSfx( R.raw.hud_select_invisibility_cloak );
    }

    public void playSfxSelectRadar() {
        playSfx( R.raw.hud_select_radar );
    }

    public void playSfxSelectSafehouseIcon() {
        playSfx( R.raw.hud_select_safehouse_icon );
    }

    public void playSfxSelectSmBlackHole() {
        playSfx( R.raw.hud_select_sm_black_hole );
    }

    public void playSfxSelectSmokeScreen() {
        playSfx( R.raw.hud_select_smoke_screen );
    }

    public void playSfxSelectSnatchButton() {
        playSfx( R.raw.hud_select_snatch_button );
    }

    public void playSfxSelectSnatchVest() {
        playSfx( R.raw.hud_select_snatch_vest );
    }

    public void playSfxSelectTent() {
        playSfx( R.raw.hud_select_tent );
    }

    /**
     * Shares the hud_select_tent resource, and so its cached sample, with playSfxSelectTent.
     */
    public void playSfxSelectGadget() {
        playSfx( R.raw.hud_select_tent );
    }

    public void playSfxSelectTornado() {
        playSfx( R.raw.hud_select_tornado );
    }

    public void playSfxSnatchNearbyFriendsButton() {
        playSfx( R.raw.hud_snatch_nearby_friends_button );
    }

    public void playSfxSomeoneHasDefendedYourAttack() {
        playSfx( R.raw.hud_someone_has_defended_your_attack );
    }

    public void playSfxSomeoneHasSnatchedYourParcel() {
        playSfx( R.raw.hud_someone_has_snatched_your_parcel );
    }

    public void playSfxSomeoneIsTryingToSnatch() {
        playSfx( R.raw.hud_someone_is_trying_to_snatch );
    }

    public void playSfxSomeonesBlackHole() {
        playSfx( R.raw.hud_someones_black_hole );
    }

    public void playSfxSomeonesSupermassiveBlackHole() {
        playSfx( R.raw.hud_someones_supermassive_black_hole );
    }

    public void playSfxSomeonesTornadoSnatched() {
        playSfx( R.raw.hud_someones_tornado_snatched );
    }

    public void playSfxSurrenderButton() {
        playSfx( R.raw.hud_surrender_button );
    }

    public void playSfxTapParcelOnScreen() {
        playSfx( R.raw.hud_tap_parcel_on_screen );
    }

    public void playSfxTappingTargetOnScreenFailure() {
        playSfx( R.raw.hud_tapping_target_on_screen_failure );
    }

    public void playSfxTappingTargetOnScreenSuccess() {
        playSfx( R.raw.hud_tapping_target_on_screen_success );
    }

    public void playSfxToolsExpired() {
        playSfx( R.raw.hud_tools_expired );
    }

    public void playSfxYouAreOnTheEdgeSafehouse() {
        playSfx( R.raw.hud_you_are_on_the_edge_safehouse );
    }

    public void playSfxYouAreOnTheEdgeTent() {
        playSfx( R.raw.hud_you_are_on_the_edge_tent );
    }

    public void playSfxYouSnatchedSomeonesParcel() {
        playSfx( R.raw.hud_you_snatched_someones_parcel );
    }

    public void playSfxYourBlackHoleSnatched() {
        playSfx( R.raw.hud_your_black_hole_snatched );
    }

    public void playSfxYourSupermassiveBlackHoleSnatched() {
        playSfx( R.raw.hud_your_supermassive_black_hole_snatched );
    }

    public void playSfxYourTornadoSnatchedParcel() {
        playSfx( R.raw.hud_your_tornado_snatched_a_parcel );
    }

    public void playSfxPressDiamondIcon() {
        playSfx( R.raw.hud_press_diamond_icon );
    }
}
