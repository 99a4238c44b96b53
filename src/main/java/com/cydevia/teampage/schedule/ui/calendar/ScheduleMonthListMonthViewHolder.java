/*
 * Row in the month list showing a month name and its game count, highlighted when it is the
 * current month. bind sets the text, the colours and a click listener, and stores the divider flag
 * as the view tag for ScheduleMonthListDividerDecoration. Colours, listener and tag are reset on
 * every bind, so a recycled row keeps none of its earlier item's.
 */
package com.cydevia.teampage.schedule.ui.calendar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.cysario.sclib.R;

import java.text.DateFormatSymbols;

class ScheduleMonthListMonthViewHolder extends RecyclerView.ViewHolder {

    /**
     * Month names for the default locale, loaded once for the class and indexed by the 0-based
     * Calendar.MONTH value stored in each item.
     */
    private static String[] months = (new DateFormatSymbols()).getMonths();

    private TextView month;
    private TextView gameCount;

    ScheduleMonthListMonthViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(getLayout(), parent, false));
        month = (TextView) itemView.findViewById(R.id.schedule_month_list_item_month);
        gameCount = (TextView) itemView.findViewById(R.id.schedule_month_list_item_gamecount);
    }

    public static int getType() {
        return getLayout();
    }

    void bind(ScheduleMonthListFragment.OnMonthListSelectionListener listener, ScheduleMonthPickerItem item, boolean isCurrentMonth, boolean drawDivider) {
        ViewCompat.setElevation(itemView, itemView.getResources().getDimensionPixelSize(R.dimen.schedule_month_list_elevation));

        // Only indexes inside the array are used; otherwise the month text is not set.
        if (item.month < months.length) {
            month.setText(months[item.month]);
        }
        // The plural resource picks its form from count and also formats it in, so a count of 1
        // and a count of 3 can read differently.
        gameCount.setText(itemView.getContext().getResources().getQuantityString(R.plurals.x_games, item.count, item.count));

        // The current month shows both lines in the current-event colour; other months get dark
        // month text and light count text.
        if (isCurrentMonth) {
            month.setTextColor(ContextCompat.getColor(month.getContext(), R.color.schedule_current_event_background));
            gameCount.setTextColor(ContextCompat.getColor(gameCount.getContext(), R.color.schedule_current_event_background));
        } else {
            month.setTextColor(ContextCompat.getColor(month.getContext(), R.color.text_dark));
            gameCount.setTextColor(ContextCompat.getColor(gameCount.getContext(), R.color.text_light));
        }

        // A new listener is made on each bind and captures this item, so a recycled view reports
        // the item it now shows; with a null listener clicks do nothing.
        itemView.setOnClickListener(getClickListener(listener, item));
        // Autoboxed to Boolean; the decoration draws only when the tag equals TRUE.
        itemView.setTag(drawDivider);
    }

    private View.OnClickListener getClickListener(final ScheduleMonthListFragment.OnMonthListSelectionListener listener, final ScheduleMonthPickerItem month) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (listener != null) {
                    listener.onMonthSelected(month);
                }
            }
        };
    }

    @LayoutRes
    private static int getLayout() {
        return R.layout.schedule_month_list_item;
    }
}
