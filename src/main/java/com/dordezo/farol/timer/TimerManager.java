/*
 * Singleton registry of repeating timers. schedule starts one Timer per task and records it with
 * its tag, and cancel stops and forgets the first entry carrying that tag. Tags act as unique
 * keys, but null-tagged timers can be added any number of times and cannot be cancelled through
 * this class.
 */
package com.dordezo.farol.timer;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class TimerManager {
    private static TimerManager instance;

    private List<TimerEntry> entries;

    private TimerManager() {
        this.entries = new ArrayList<>();
    }

    public static TimerManager getInstance() {
        if (instance == null) {
            instance = new TimerManager();
        }

        return instance;
    }

    /**
     * A tag that is already in use rejects the call with false: calling schedule(t, 5000, "poll")
     * twice starts only one timer. A non-positive period makes scheduleAtFixedRate throw
     * IllegalArgumentException before any entry is recorded.
     */
    public boolean schedule(final RepeatableTask task, int milliseconds, String tag) {
        if (tag != null) {
            for (TimerEntry entry : entries) {
                if (entry.matchesTag(tag)) {
                    return false;
                }
            }
        }

        Timer timer = new Timer();
        // Delay 0 runs the task at once; with milliseconds 1000 later runs are spaced from the
        // scheduled start times, so a late run is followed by catch-up runs.
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                task.execute();
            }
        }, 0, milliseconds);

        entries.add(new TimerEntry(timer, tag));

        return true;
    }

    public boolean cancel(String tag) {
        if (tag != null) {
            for (TimerEntry entry : entries) {
                if (entry.matchesTag(tag)) {
                    entry.getTimer().cancel();
                    // Removing during the for-each works only because the method returns right
                    // after; continuing the loop would throw ConcurrentModificationException.
                    entries.remove(entry);

                    return true;
                }
            }
        }

        return false;
    }
}
