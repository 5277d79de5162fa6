// Stand-in for the unserved com.stacktips calendar library, written from the app's callers.
package com.stacktips.view;

import java.util.Date;

public interface CalendarListener {
    void onDateSelected(Date date);

    /** Called with the first day of the month now shown. */
    void onMonthChanged(Date date);
}
