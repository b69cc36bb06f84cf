// Stand-in for Android-PickerView's TimePickerView (com.bigkoo.pickerview.view)
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;
import java.util.Date;

/** A date dialog, then a time dialog when hour or minute is on; submit reports the pick, clamped to the range. */
public class TimePickerView {
    private final Context context;
    private final OnTimeSelectListener listener;
    private final boolean[] type;
    private final Calendar startDate, endDate;
    private final String cancelText, submitText;

    public TimePickerView(Context context, OnTimeSelectListener listener, boolean[] type, Calendar startDate,
                          Calendar endDate, String cancelText, String submitText) {
        this.context = context;
        this.listener = listener;
        this.type = type;
        this.startDate = startDate;
        this.endDate = endDate;
        this.cancelText = cancelText;
        this.submitText = submitText;
    }

    public void show() {
        Calendar c = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(context, (view, year, month, day) -> {
            c.set(year, month, day);
            // Only the hour and minute flags are read in this stub, while the library shows one
            // wheel for each true flag in the type array.
            if (type[3] || type[4]) {
                open(new TimePickerDialog(context, (v, hour, minute) -> {
                    c.set(Calendar.HOUR_OF_DAY, hour);
                    c.set(Calendar.MINUTE, minute);
                    select(c, v);
                }, c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), true));
            } else {
                select(c, view);
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        if (startDate != null) dialog.getDatePicker().setMinDate(startDate.getTimeInMillis());
        if (endDate != null) dialog.getDatePicker().setMaxDate(endDate.getTimeInMillis());
        open(dialog);
    }

    private <D extends AlertDialog & DialogInterface.OnClickListener> void open(D dialog) {
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, submitText, dialog);
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, cancelText, dialog);
        dialog.show();
    }

    private void select(Calendar c, View v) {
        Date date = c.getTime();
        // Out-of-range picks are clamped here after the fact, whereas the library's wheels never
        // offer dates outside the range.
        if (startDate != null && date.before(startDate.getTime())) date = startDate.getTime();
        if (endDate != null && date.after(endDate.getTime())) date = endDate.getTime();
        listener.onTimeSelect(date, v);
    }
}
