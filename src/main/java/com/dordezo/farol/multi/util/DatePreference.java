/*
 * Preference that edits a date through a dialog holding a DatePicker, and stores it as a LocalDate
 * string such as "2020-03-15". The summary shows the date in the device's locale date format.
 */
package com.dordezo.farol.multi.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.preference.DialogPreference;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.DatePicker;

import org.joda.time.LocalDate;

public class DatePreference extends DialogPreference {
    private DatePicker picker;
    private LocalDate date;

    public DatePreference(Context ctxt, AttributeSet attrs) {
        super(ctxt, attrs);
        // Today's date is used until onSetInitialValue supplies a stored or default value.
        date = new LocalDate();
    }

    public void setDate(LocalDate dt) {
        date = dt;
    }

    @Override
    public CharSequence getSummary() {
        java.text.DateFormat df = DateFormat.getDateFormat(getContext());

        return (df.format(date
                .toDate()));
    }

    @Override
    protected void onBindDialogView(View v) {
        super.onBindDialogView(v);
        // Joda months run 1 to 12 and DatePicker months run 0 to 11, so March (3) becomes 2 here.
        picker.init(date.getYear(), date.getMonthOfYear() - 1, date.getDayOfMonth(), null);
    }

    @Override
    protected View onCreateDialogView() {
        picker = new DatePicker(getContext());
        picker.setCalendarViewShown(false);

        return (picker);
    }

    @Override
    protected void onDialogClosed(boolean positiveResult) {
        super.onDialogClosed(positiveResult);

        if (positiveResult) {
            // This reverses the month shift, so picker month 2 is stored as March.
            date = new LocalDate(picker.getYear(), picker.getMonth() + 1, picker.getDayOfMonth());
            // The stored string is the format that onSetInitialValue parses back.
            persistString(date.toString());
        }
    }

    @Override
    protected Object onGetDefaultValue(TypedArray a, int index) {
        return (a.getString(index));
    }

    @Override
    protected void onSetInitialValue(boolean restoreValue, Object defaultValue) {
        if (restoreValue) {
            date = LocalDate.parse(getPersistedString(""));
        } else {
            date = LocalDate.parse(defaultValue.toString());
            // The default is written back so later launches take the restore branch.
            persistString(date.toString());
        }
    }
}
