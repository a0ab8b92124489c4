/*
 * Pairs a java.util.Timer with an optional tag, so that TimerManager can find and cancel the timer
 * by tag.
 */
package com.dordezo.farol.timer;

import java.util.Timer;

public class TimerEntry {
    private Timer timer;
    private String tag;

    public Timer getTimer() {
        return timer;
    }

    public TimerEntry() {}

    public TimerEntry(Timer timer, String tag) {
        this.timer = timer;
        this.tag = tag;
    }

    /**
     * An exact, case-sensitive comparison; a null argument never matches either.
     */
    public boolean matchesTag(String tag) {
        // untagged entries never match
        return this.tag != null && this.tag.equals(tag);
    }
}
