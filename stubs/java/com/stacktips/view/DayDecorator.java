// Stand-in for the unserved com.stacktips calendar library, written from the app's callers.
package com.stacktips.view;

/** Applied to each day cell every time a month is drawn. */
public interface DayDecorator {
    void decorate(DayView dayView);
}
