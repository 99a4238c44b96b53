package com.cydevia.common.calendar;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.cydevia.common.calendar.spans.EventDotSpan;
import com.cysario.sclib.R;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

import java.util.Collection;
import java.util.HashSet;

/**
 * Decorate several days with a dot
 */
public class EventDecorator implements DayViewDecorator {

    private Context context;

    private final int color;
    private final HashSet<CalendarDay> dates;
    private CalendarDay selectedDay;

    /**
     * @param context
     *            Used to resolve the dot color and size
     * @param dates
     *            To highlight game dates
     * @param selectedDay
     *            Day that gets no dot
     */
    public EventDecorator(Context context, Collection<CalendarDay> dates, CalendarDay selectedDay) {
        this.color = ContextCompat.getColor(context, R.color.calendar_picker_active);
        // The dates are copied into a HashSet for constant-time lookup. Later changes to the
        // caller's collection are not seen.
        this.dates = new HashSet<>(dates);
        this.selectedDay = selectedDay;
        this.context = context;
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        // add a dot to this date only if not selected and if the date is part of the list of team events
        return dates.contains(day) && !day.equals(selectedDay);
    }

    @Override
    public void decorate(DayViewFacade view) {
        // The dimension is resolved on every decorate call. The top padding of 4 is in dp, and
        // EventDotSpan converts it to pixels.
        view.addSpan(new EventDotSpan(context.getResources().getDimension(R.dimen.scores_calendar_event_dot_diameter), color, 4.0f));
    }
}
