/*
 * Restyles the text of one chosen calendar day. The calendar asks shouldDecorate for each day and
 * calls decorate only for the day equal to the stored selected day, which then gets white
 * semi-bold text at the calendar date font size.
 */
package com.cydevia.common.calendar;

import android.content.Context;
import android.graphics.Typeface;

import androidx.core.content.ContextCompat;

import com.cydevia.data.Configuration;
import com.cydevia.sportcaster.SportCaster;
import com.cydevia.utils.CustomTypefaceTextAppSpan;
import com.cysario.sclib.R;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

/**
 * Decorate selected date
 */
public class SelectedDayTextDecorator implements DayViewDecorator {

    private final int color;
    /**
     * Not final, but nothing in this class reassigns it, so showing a different selection needs a
     * new decorator.
     */
    private CalendarDay selectedDay;

    /**
     * The color is resolved once here; the font and size are read from app-wide singletons on each
     * decorate call.
     */
    public SelectedDayTextDecorator(Context context, CalendarDay selectedDay) {
        this.color = ContextCompat.getColor(context, R.color.white);//set text color
        this.selectedDay = selectedDay;
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        //add this decorator for the selected date
        return day.equals(selectedDay);
    }

    @Override
    public void decorate(DayViewFacade view) {
        //styling for date text
        view.addSpan(new CustomTypefaceTextAppSpan(Configuration.getProximaNovaSboldFont(), Typeface.NORMAL, SportCaster.getInstance().getResources().getDimensionPixelSize(R.dimen.calendar_picker_date_font_size), color, null));
    }

}
