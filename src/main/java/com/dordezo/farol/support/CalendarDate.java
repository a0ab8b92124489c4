/*
 * Deprecated holder of a calendar day (year, 1-based month, day) plus the month's name formatted
 * in the device's default locale. Every constructor funnels into setFields, which builds a Joda
 * DateTime to derive the month name; the time parts are used only for that and are not stored.
 */
package com.dordezo.farol.support;

import android.text.format.DateFormat;

import java.util.Date;

import org.joda.time.DateTime;

@Deprecated
public class CalendarDate {

    public int year;
    public int month;
    public int day;
    public String monthName;

    public CalendarDate(int year, int month, int day) {
        this.setFields(year, month, day, 0, 0, 0);
    }

    private void setFields(int year, int month, int day, int hour, int minute, int second) {
        this.year   = year;
        this.month  = month;
        this.day    = day;

        // Joda months are 1 to 12 and out-of-range values throw, so month 6 yields the name of the
        // sixth month, such as "June" in an English locale.
        Date tmpDate = new DateTime(year, month, day, hour, minute, second).toDate();

        CharSequence s = DateFormat.format("EEEE", tmpDate); //Thursday
        this.monthName = String.valueOf(DateFormat.format("MMMM", tmpDate)); //June

    }

    public CalendarDate(Date date) {
        // Each part is formatted as digits and parsed back to an int, for example "07" becomes 7.
        int y = Integer.valueOf(String.valueOf(DateFormat.format("yyyy", date)));
        int m = Integer.valueOf(String.valueOf(DateFormat.format("MM", date)));
        int d = Integer.valueOf(String.valueOf(DateFormat.format("dd", date)));

        int hour = Integer.valueOf(String.valueOf(DateFormat.format("hh", date)));
        int mn = Integer.valueOf(String.valueOf(DateFormat.format("mm", date)));
        int ss = Integer.valueOf(String.valueOf(DateFormat.format("ss", date)));

        this.setFields(y, m, d, hour, mn, ss);
    }

    public CalendarDate(DateTime dateTime) {
        this.setFields(dateTime.getYear(), dateTime.getMonthOfYear(), dateTime.getDayOfMonth(),
                dateTime.getHourOfDay(), dateTime.getMinuteOfHour(), dateTime.getSecondOfMinute());
    }
}
