/*
 * Shows one month from a caller-supplied list as a "MMMM yyyy" label between previous and next
 * buttons, and keeps the selected position as an index into that list. The buttons, setData and
 * selectMonth all move that index, and each path ends in update(). update() redraws the label,
 * enables or disables the buttons at the list ends, hides the whole view when nothing is selected,
 * and notifies the listener.
 */
package com.cydevia.teampage.schedule.ui.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysario.sclib.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Similar to a spinner, but with simple buttons for easily jumping to expected month values.
 * Supports arbitrary data sets, e.g. varying year.
 */
public class ScheduleMonthPickerView extends RelativeLayout {

    private TextView text;
    private View previousMonth;
    private View nextMonth;
    private List<ScheduleMonthPickerItem> months;
    private Calendar calendar;

    private OnMonthChangedListener listener;

    /**
     * -1 means nothing is selected. Any other value is an index into months.
     */
    private int currentIndex = -1;

    /**
     * Locale.US keeps the month names in English whatever the device locale is.
     */
    private final SimpleDateFormat formatter = new SimpleDateFormat("MMMM yyyy", Locale.US);

    public interface OnMonthChangedListener {
        void onMonthChanged(final ScheduleMonthPickerItem newMonth);
        /**
         * Fires on a tap on the label and leaves the selection unchanged.
         */
        void onMonthLabelClicked();
    }

    public ScheduleMonthPickerView(Context context) {
        super(context, null);
        init();
    }

    public ScheduleMonthPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ScheduleMonthPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        this.calendar = Calendar.getInstance();
        // Pinning the day to 1 stops later YEAR and MONTH sets from rolling over. For example, on
        // the 31st, setting February would normalise to a date in March and the label would show
        // the wrong month.
        this.calendar.set(Calendar.DAY_OF_MONTH, 1);

        LayoutInflater.from(getContext()).inflate(R.layout.schedule_month_picker, ScheduleMonthPickerView.this, true);

        text = findViewById(R.id.schedule_month_picker_text);
        text.setOnClickListener(view -> {
            if (listener != null) {
                listener.onMonthLabelClicked();
            }
        });

        previousMonth = findViewById(R.id.schedule_month_picker_previous_month);
        previousMonth.setOnClickListener(view -> prev());

        nextMonth = findViewById(R.id.schedule_month_picker_next_month);
        nextMonth.setOnClickListener(view -> next());

        // With no data yet, update() disables both buttons, clears the label and sets the view to
        // GONE until setData supplies months.
        update();
    }

    /**
     * A disabled button both ignores clicks and draws in its disabled state. A null view is
     * skipped.
     */
    private void disableButton(final View view) {
        if (view != null) {
            view.setClickable(false);
            view.setEnabled(false);
        }
    }

    private void enableButton(final View view) {
        if (view != null) {
            view.setClickable(true);
            view.setEnabled(true);
        }
    }

    /**
     * Does nothing at the first month or when nothing is selected, so no callback fires.
     */
    private void prev() {
        if (this.currentIndex > 0) {
            this.currentIndex--;
            update();
        }
    }

    private void next() {
        // With a null list, or an empty list at index -1 (0 < 0 is false), this is a no-op.
        if (this.months != null && this.currentIndex + 1 < this.months.size()) {
            this.currentIndex++;
            update();
        }
    }

    /**
     * Setting the listener does not call it. The first callback comes with the next update().
     */
    public void setOnMonthChangedListener(final OnMonthChangedListener newListener) {
        this.listener = newListener;
    }

    /**
     * Set the list of {@link ScheduleMonthPickerItem}s that define what can be selected.
     */
    public void setData(final List<ScheduleMonthPickerItem> newData) {
        this.months = newData;
        // A non-empty list with no selection starts at 0, and an empty list clears the selection.
        // An index past the end is clamped, so index 5 with a new list of 3 becomes 2. An index
        // still in range is kept even if it now points at a different item.
        if (currentIndex == -1 && !months.isEmpty()) {
            currentIndex = 0;
        }
        // Check indices
        else if (months.isEmpty()) {
            currentIndex = -1;
        } else if (currentIndex >= months.size()) {
            currentIndex = months.size() - 1;
        }
        // Runs, and notifies the listener, even when the selected index did not change.
        update();
    }

    /**
     * @return the current list of {@link ScheduleMonthPickerItem}s that define what can be selected.
     */
    public List<ScheduleMonthPickerItem> getData() {
        return this.months;
    }

    /**
     * @return the currently selected {@link ScheduleMonthPickerItem}
     */
    public ScheduleMonthPickerItem getCurrentMonth() {
        // Returns null instead of throwing when nothing is selected.
        if (this.months == null || this.currentIndex < 0 || this.currentIndex >= this.months.size()) {
            return null;
        }
        return this.months.get(this.currentIndex);
    }

    /**
     * Update the button states and drawing from any of the state change methods.
     */
    private void update() {
        if (this.months == null || this.currentIndex < 0 || this.currentIndex >= months.size()) {
            disableButton(previousMonth);
            disableButton(nextMonth);
            text.setText(null);
            this.setVisibility(GONE);
            return;
        }

        final ScheduleMonthPickerItem current = months.get(currentIndex);
        // current.month goes straight into Calendar.MONTH, which counts January as 0.
        calendar.set(Calendar.YEAR, current.year);
        calendar.set(Calendar.MONTH, current.month);
        text.setText(formatter.format(calendar.getTime()));

        // A one-item list disables both buttons.
        if (currentIndex == 0) {
            disableButton(previousMonth);
        } else {
            enableButton(previousMonth);
        }
        if (currentIndex == months.size() - 1) {
            disableButton(nextMonth);
        } else {
            enableButton(nextMonth);
        }

        this.setVisibility(VISIBLE);

        // Fires after every successful update, including those from setData and selectMonth, not
        // only after button taps.
        if (this.listener != null) {
            this.listener.onMonthChanged(current);
        }
    }

    /**
     * Matches with equals, and the first match wins. If no item matches, the selection stays
     * unchanged and the listener is not called.
     */
    public void selectMonth(final ScheduleMonthPickerItem month) {
        if (this.months == null) {
            return;
        }
        for (int i = 0; i < months.size(); i++) {
            if (months.get(i).equals(month)) {
                currentIndex = i;
                update();
                break;
            }
        }
    }
}
