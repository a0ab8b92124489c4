/*
 * Parses and formats dates: a shared instance parses "yyyy-MM-dd" strings with a Joda formatter,
 * and static helpers format a Date in UTC and wrap it in a CalendarDate.
 */
package com.dordezo.farol.support;

import org.apache.commons.lang3.StringUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class DateHelper {

    private static DateHelper instance;

    private static DateTimeFormatter DATE_FORMATTER = DateTimeFormat.forPattern("yyyy-MM-dd");

    public static final DateHelper getInstance() {
        if (instance == null) {
            instance = new DateHelper();
        }
        return instance;
    }

    /**
     * Returns midnight of the parsed day in the default time zone; a null or blank string yields
     * the current time, and text not matching the pattern makes Joda throw
     * IllegalArgumentException.
     */
    private Date parseIsoDate(String dateString) {

        if (StringUtils.isNotBlank(dateString)) {
            return DATE_FORMATTER.parseDateTime(dateString).toDate();
        }else{
            return new Date();
        }
    }

    public static String formatUtc(Date date){
        TimeZone tz = TimeZone.getTimeZone("UTC");
        // Output has minute precision and no seconds, with a literal Z instead of an offset; the
        // UTC zone set below makes that Z correct.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm'Z'"); // Quoted "Z" to indicate UTC, no timezone offset
        df.setTimeZone(tz);

        return df.format(date);
    }

    public Date parseDate(String date) {
        return parseIsoDate(date);
    }

    @Deprecated
    public static CalendarDate toCalendarDate(Date date) {
        return new CalendarDate(date);
    }
}
