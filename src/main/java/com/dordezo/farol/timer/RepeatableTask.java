/*
 * Callback that TimerManager invokes on each tick, on the Timer's own background thread rather
 * than the caller's.
 */
package com.dordezo.farol.timer;

public interface RepeatableTask {
    void execute();
}
