// Stand-in for the unserved com.stacktips calendar library, written from the app's callers.
package com.stacktips.view;

import android.content.Context;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

/** One day cell of CustomCalendarView, showing its day of month. */
public class DayView extends TextView {
    private Date date;

    public DayView(Context context) {
        super(context);
    }

    void bind(Date date) {
        this.date = date;
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        setText(String.valueOf(c.get(Calendar.DAY_OF_MONTH)));
    }

    public Date getDate() {
        return date;
    }
}
