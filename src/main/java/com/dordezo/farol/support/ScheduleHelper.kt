/*
 * Works with stored schedules and shift names: it collects the distinct calendar days on which
 * schedules start, and maps a shift name to an hour range. Shift names are matched by their
 * position in the event_shift_names string array, so the order of that array decides which hours
 * each name gets.
 */
package com.dordezo.farol.support

import android.content.Context
import com.farol.bridges.R
import com.dordezo.farol.codebase.models.event.ScheduleORM
import io.realm.Realm
import io.realm.Sort
import org.joda.time.DateTime

object ScheduleHelper {

    fun loadScheduleDates(): List<DateTime> {
        // The set drops repeated days, so schedules at 09:00 and 15:00 on the same date yield one
        // entry; it also keeps insertion order, so the list stays ascending.
        val dateSet = mutableSetOf<DateTime>()
        val realm = Realm.getDefaultInstance()
        // use closes the Realm instance once the query finishes, even if it throws.
        realm.use {
            it.where(ScheduleORM::class.java)
                    .isNotNull("start")
                    .sort("start")
                    .sort("start", Sort.ASCENDING)
                    .findAll()
                    .forEach { scheduleORM ->
                        val scheduleDate = DateTime(scheduleORM.start)
                        // Truncate to the start of the day
                        dateSet.add(scheduleDate.hourOfDay().withMinimumValue().minuteOfHour().withMinimumValue()
                                .secondOfMinute().withMinimumValue().millisOfDay().withMinimumValue())
                    }
        }

        return dateSet.toList()
    }

    /**
     * Returns inclusive [start, end] hours; for example, index 1 gives [12, 17], and an unmatched
     * name gives [-1, -1].
     */
    fun getShiftHours(shift: String, context: Context): IntArray {
        var start = -1
        var end = -1
        val shiftId = findShiftIndex(shift, context)

        when (shiftId) {
            // Morning
            0 -> {
                start = 6
                end = 11
            }
            // Afternoon
            1 -> {
                start = 12
                end = 17
            }
            // Evening
            2 -> {
                start = 18
                end = 23
            }
            // Index 3 covers the early hours, 0 through 5.
            3 -> {
                start = 0
                end = 5
            }

        }

        return intArrayOf(start, end)
    }

    /**
     * Requires an exact string match against the array; null or an unmatched name returns -1.
     */
    fun findShiftIndex(s: String?, context: Context): Int {
        if (s != null) {
            val spinnerShiftArray = context.resources.getStringArray(R.array.event_shift_names)

            for (i in spinnerShiftArray.indices) {
                if (s == spinnerShiftArray[i]) {
                    return i
                }
            }
        }

        return -1
    }

}
