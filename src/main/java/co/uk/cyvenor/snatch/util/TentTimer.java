/*
 * Runs a three-step countdown on a java.util.Timer: the first tick comes 30 s after startTimer,
 * then one every 30 s. Ticks one and two call tentTimerWarning, and the third cancels the timer
 * and calls tentTimerExpired with the id passed to startTimer, 90 s after the start. The callbacks
 * run on the Timer's own background thread.
 */
package co.uk.cyvenor.snatch.util;

import java.util.Timer;
import java.util.TimerTask;

public class TentTimer {
    private static final long INITIAL_DELAY_TIME_MS = 30000L;
    private static final long PERIOD_BETWEEN_WARNINGS_MS = 30000L;
    private static final int MAX_WARNING_COUNT = 3;

    public interface TentTimerListener {
        void tentTimerWarning();

        void tentTimerExpired(String tentId);
    }

    private Timer timer;
    private TentTimerListener listener;
    private int warningCounter;
    private String timerId;

    private TimerTask timerTask = new TimerTask() {
        @Override
        public void run() {
            ++warningCounter;
            if (warningCounter >= MAX_WARNING_COUNT) {
                timer.cancel();
                listener.tentTimerExpired(timerId);
            } else
                listener.tentTimerWarning();
        }
    };

    public TentTimer(TentTimerListener listener) {
        this.listener = listener;
    }

    public void startTimer(String tentId) {
        this.warningCounter = 0;
        this.timerId = tentId;
        // A fresh Timer is made per start, since a cancelled Timer cannot schedule again; call
        // cancelTimer before restarting, or the old Timer keeps ticking on the same counter.
        timer = new Timer("Tent Timer");
        // A TimerTask cannot be scheduled twice, so each start schedules a fresh task that
        // delegates to timerTask.
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                timerTask.run();
            }
        }, INITIAL_DELAY_TIME_MS, PERIOD_BETWEEN_WARNINGS_MS);
    }

    public void cancelTimer() {
        timer.cancel();
    }

    public int getWarningCounter() {
        return warningCounter;
    }
}
