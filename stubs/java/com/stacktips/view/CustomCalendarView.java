// Stand-in for the unserved com.stacktips calendar library, written from the app's callers.
package com.stacktips.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/** A month calendar: a header with the month name and prev/next buttons, weekday names and a grid of days. */
public class CustomCalendarView extends LinearLayout {
    private final TextView title;
    private final TextView[] weekDays = new TextView[7];
    private final LinearLayout[] rows = new LinearLayout[6];
    private final DayView[] days = new DayView[42];
    private Calendar currentCalendar = Calendar.getInstance(Locale.getDefault());
    private int firstDayOfWeek = Calendar.SUNDAY;
    private boolean showOverflowDate = true;
    private List<DayDecorator> decorators;
    private CalendarListener listener;

    public CustomCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout header = new LinearLayout(context);
        header.setGravity(Gravity.CENTER_VERTICAL);
        header.addView(monthButton("<", -1));
        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        header.addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        header.addView(monthButton(">", 1));
        addView(header);
        LinearLayout names = new LinearLayout(context);
        for (int i = 0; i < 7; i++) names.addView(weekDays[i] = cell(new TextView(context)), cellParams());
        addView(names);
        for (int r = 0; r < 6; r++) {
            rows[r] = new LinearLayout(context);
            for (int c = 0; c < 7; c++) {
                final DayView day = days[r * 7 + c] = cell(new DayView(context));
                day.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) listener.onDateSelected(day.getDate());
                    }
                });
                rows[r].addView(day, cellParams());
            }
            addView(rows[r]);
        }
        refreshCalendar(currentCalendar);
    }

    private Button monthButton(String text, final int step) {
        Button b = new Button(getContext());
        b.setText(text);
        b.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar next = (Calendar) currentCalendar.clone();
                next.set(Calendar.DAY_OF_MONTH, 1);
                next.add(Calendar.MONTH, step);
                refreshCalendar(next);
                if (listener != null) listener.onMonthChanged(next.getTime());
            }
        });
        return b;
    }

    private <T extends TextView> T cell(T v) {
        v.setGravity(Gravity.CENTER);
        v.setPadding(0, 12, 0, 12);
        return v;
    }

    private LayoutParams cellParams() {
        return new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
    }

    public void setFirstDayOfWeek(int firstDayOfWeek) {
        this.firstDayOfWeek = firstDayOfWeek;
    }

    public void setShowOverflowDate(boolean showOverflowDate) {
        this.showOverflowDate = showOverflowDate;
    }

    public void setCalendarListener(CalendarListener listener) {
        this.listener = listener;
    }

    public void setDecorators(List<DayDecorator> decorators) {
        this.decorators = decorators;
    }

    public Calendar getCurrentCalendar() {
        return currentCalendar;
    }

    /** Draws the month of the given calendar and applies the decorators to its days. */
    public void refreshCalendar(Calendar calendar) {
        currentCalendar = calendar;
        Locale locale = Locale.getDefault();
        title.setText(new SimpleDateFormat("MMMM yyyy", locale).format(calendar.getTime()));
        String[] names = DateFormatSymbols.getInstance(locale).getShortWeekdays();
        for (int i = 0; i < 7; i++) weekDays[i].setText(names[(firstDayOfWeek - 1 + i) % 7 + 1]);
        Calendar day = (Calendar) calendar.clone();
        day.set(Calendar.DAY_OF_MONTH, 1);
        int month = day.get(Calendar.MONTH);
        day.add(Calendar.DAY_OF_MONTH, -((day.get(Calendar.DAY_OF_WEEK) - firstDayOfWeek + 7) % 7));
        for (int i = 0; i < days.length; i++, day.add(Calendar.DAY_OF_MONTH, 1)) {
            DayView v = days[i];
            boolean inMonth = day.get(Calendar.MONTH) == month;
            if (i % 7 == 0) rows[i / 7].setVisibility(inMonth || i == 0 || showOverflowDate ? VISIBLE : GONE);
            v.bind(day.getTime());
            v.setBackgroundColor(Color.TRANSPARENT);
            v.setTextColor(inMonth ? Color.BLACK : Color.LTGRAY);
            boolean shown = inMonth || showOverflowDate;
            v.setVisibility(shown ? VISIBLE : INVISIBLE);
            v.setEnabled(shown);
            if (shown && decorators != null) for (DayDecorator d : decorators) d.decorate(v);
        }
    }
}
