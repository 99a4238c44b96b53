package com.cydevia.common.calendar;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.cydevia.data.Configuration;
import com.cydevia.sportcaster.SportCaster;
import com.cydevia.utils.CustomTypefaceTextAppSpan;
import com.cysario.sclib.R;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

/**
 * Decorate all days (used for the calendar in header of score list).
 * Decors the date text and the background of the date cell
 */
public class EveryDayDecorator implements DayViewDecorator {

    private final int color;
    private final Drawable drawable;

    /**
     * Color and drawable are resolved once, from the given context.
     */
    public EveryDayDecorator(Context context) {
        this.color = ContextCompat.getColor(context, R.color.text_primary_light);//set text color
        this.drawable = ContextCompat.getDrawable(context, R.drawable.calendar_selected_background);//set background color
    }

    @Override
    public void decorate(DayViewFacade view) {
        //styling for date text
        view.addSpan(new CustomTypefaceTextAppSpan(Configuration.getProximaNovaRegFont(), Typeface.NORMAL, SportCaster.getInstance().getResources().getDimensionPixelSize(R.dimen.calendar_picker_date_font_size), color, null));
        //styling for date cell background
        view.setSelectionDrawable(drawable);
    }

    /**
     * Every day is decorated, so each cell gets this text style and selection background.
     */
    @Override
    public boolean shouldDecorate(CalendarDay day) {
        //add this decorator for every date
        return true;
    }
}
