/*
 * Plays the app's looping theme music, but only while the user's music setting is enabled.
 * BackgroundMusic keeps one current MusicThread. playMusic starts a new one only when none is
 * playing or preparing. Each thread creates its own MediaPlayer, prepares it asynchronously and
 * starts playback in onPrepared. Stopping either releases the player at once or fades it out over
 * about two seconds, and a released player is never reused, so the next playMusic makes a new
 * thread. activityPaused arms a one-second timer that fades the music out, and activityResumed
 * cancels that timer, so a quick pause followed by a resume leaves the music playing.
 */
package co.uk.cyvenor.snatch.util;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.Log;

import co.uk.cyvenor.snatch.R;
import co.uk.cyvenor.snatch.SnatchApplication;
import co.uk.cyvenor.snatch.controller.SettingsManager;

import java.util.Timer;
import java.util.TimerTask;

/**
 * This class is used to play background music, by
 * instantiating an async thread to play the music on, starting
 * and stopping the music, and pausing and resuming the music.
 *
 */
public class BackgroundMusic {

    /**
     * The context is passed to each MusicThread so it can open the raw music resource.
     */
    public BackgroundMusic (Context context) {
        this.context = context;
    }

    public void playMusic() {
        // A new thread's isPreparing starts true, so a thread still preparing counts as busy and a
        // second call does not start a second player.
        if (SnatchApplication.getInstance().getSettingsManager().getMusicStatus() == SettingsManager.MusicSetting.ENABLED &&
                (musicThread == null || !(musicThread.getIsPlaying() || musicThread.isPreparing))) {
            musicThread = new MusicThread(context);
            musicThread.start();
        }
    }

    /**
     * Does nothing unless playback has started; a thread that is still preparing is left alone.
     */
    public void stopMusic() {
        if(musicThread != null && musicThread.getIsPlaying()) {
            musicThread.stopPlaying(false);
        }
    }

    public void stopMusicImmediately() {
        if(musicThread != null && musicThread.getIsPlaying()) {
            musicThread.stopPlaying(true);
        }
    }

    /**
     * Each call schedules a new Timer that fades the music out after BACKGROUND_DETECTION_TIMER
     * unless activityResumed cancels it first.
     */
    public void activityPaused() {
        if (musicThread != null && musicThread.getIsPlaying()) {
            backgroundTimer = new Timer();
            backgroundTimer.schedule(
                    new TimerTask() {
                        @Override
                        public void run() {
                            // Checked again when the timer fires, because the music may have
                            // stopped during the wait.
                            if (musicThread != null && musicThread.getIsPlaying()) {
                                stopMusic();
                            }
                        }
                    },
                    BACKGROUND_DETECTION_TIMER
            );
        }
    }

    public void activityResumed() {
        if(backgroundTimer !=null) {
            backgroundTimer.cancel();
            backgroundTimer = null;
        }
    }

    public boolean getIsPlaying() {
        return (musicThread == null) ? false : musicThread.getIsPlaying();
    }

    private Context context;
    private MusicThread musicThread;
    private Timer backgroundTimer;

    /**
     * Constants.SECONDS is 1000, so the pause grace period is one second.
     */
    private static final long BACKGROUND_DETECTION_TIMER = Constants.SECONDS;


    /**
     * *******************************************************************************
     * ASYNC MUSIC THREAD
     * ********************************************************************************
     **/

    /**
     * Thread class for playing the background music.
     */

    private static class MusicThread extends Thread implements MediaPlayer.OnCompletionListener,
            MediaPlayer.OnPreparedListener {

        private static final String TAG = "MusicThread";

        private MediaPlayer mediaPlayer;
        private boolean isPlaying;
        /**
         * True from construction until preparation succeeds, completes or fails, so playMusic
         * treats a new thread as busy.
         */
        private volatile boolean isPreparing = true;
        private Context context;

        // Settings for gradually fading music out
        private final int MUSIC_RES_ID = R.raw.music_theme;
        /**
         * The fade lowers the volume in 0.1 steps from 1.0 over about 2000 ms.
         */
        private final long FADE_DURATION = 2000;
        private final float FADE_STEP_VOLUME = 0.1f;
        private final float MAX_VOLUME = 1.0f;
        private float currentVolume;

        /**
         * Names the thread "MusicThread"; the MediaPlayer is created now but is set up only in
         * run.
         */
        MusicThread(Context context) {
            super(TAG);
            this.context = context;
            mediaPlayer = new MediaPlayer();
        }

        boolean getIsPlaying() {
            return isPlaying;
        }

        /**
         * An immediate stop releases the player at once; otherwise a fade-out is started and
         * isPlaying stays true until the volume reaches zero.
         */
        void stopPlaying(boolean immediately) {
            if (immediately) {
                mediaPlayer.stop();
                mediaPlayer.release();
                isPlaying = false;
            } else {
                fadeOutToStop();
            }
        }

        private void fadeOutToStop() {

            currentVolume = MAX_VOLUME;
            // Worked value: 1.0 / 0.1 is 10 steps, so each step runs every 2000 / 10 = 200 ms.
            final long timerPeriod = FADE_DURATION / (long) ((MAX_VOLUME / FADE_STEP_VOLUME));

            // A daemon timer does not keep the process alive while the fade runs.
            Timer timer = new Timer(true);
            TimerTask timerTask = new TimerTask() {

                @Override
                public void run() {
                    // If playback was already stopped, for example by an immediate stop, the task
                    // ends without touching the released player.
                    if (!isPlaying) {
                        cancel();
                    } else {
                        currentVolume -= FADE_STEP_VOLUME;
                        // Once the volume reaches zero or below, the player is stopped and
                        // released and the task cancels itself.
                        if (currentVolume <= 0) {
                            mediaPlayer.stop();
                            mediaPlayer.release();
                            isPlaying = false;
                            cancel();
                        } else {
                            mediaPlayer.setVolume(currentVolume, currentVolume);
                        }
                    }
                }
            };
            // A delay of 0 applies the first 0.1 drop at once.
            timer.schedule(timerTask, 0, timerPeriod);
        }

        @Override
        public void onCompletion(MediaPlayer Player) {
            isPlaying = false;
            isPreparing = false;
        }

        @Override
        public void onPrepared(MediaPlayer player) {
            // isPlaying only turns true here after async prepare; until then isPreparing keeps
            // playMusic from making a second thread.
            mediaPlayer.start();
            isPlaying = true;
            isPreparing = false;
        }

        @Override
        public void run() {
            try {
                // A null descriptor or any exception clears isPreparing, so a later playMusic can
                // try again.
                AssetFileDescriptor afd = context.getResources().openRawResourceFd(MUSIC_RES_ID);
                if (afd == null) {
                    isPreparing = false;
                    return;
                }
                mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                // The descriptor is closed once setDataSource has returned.
                afd.close();
                mediaPlayer.setVolume( 1.0f, 1.0f );
                // With looping on, the theme repeats until it is stopped.
                mediaPlayer.setLooping(true);
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mediaPlayer.setOnCompletionListener(this);
                mediaPlayer.setOnPreparedListener(this);
                mediaPlayer.prepareAsync();
                //do not call start() until onPrepared() callback!
            } catch (Exception ex) {
                isPreparing = false;
                Log.d(TAG,"Unable to play music due to: " + ex.getMessage());
            }

        }
    }
}
