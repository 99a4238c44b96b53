/*
 * Row that shows a year header's text in the month list; its view type id is its layout resource
 * id, which differs from the month row's layout id.
 */
package com.cydevia.teampage.schedule.ui.calendar;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import com.cydevia.teampage.schedule.model.ScheduleMonthListHeader;
import com.cysario.sclib.R;

public class ScheduleMonthListHeaderViewHolder extends RecyclerView.ViewHolder {

    private TextView year;

    ScheduleMonthListHeaderViewHolder(ViewGroup parent) {
        // Inflated with attachToRoot false because RecyclerView adds the view itself.
        super(LayoutInflater.from(parent.getContext()).inflate(getLayout(), parent, false));
        year = (TextView) itemView.findViewById(R.id.schedule_month_list_header_year);
    }

    /**
     * ScheduleMonthListAdapter matches this id in onCreateViewHolder and getItemViewType.
     */
    public static int getType() {
        return getLayout();
    }

    void bind(ScheduleMonthListHeader header) {
        year.setText(header.getHeaderText());
    }

    @LayoutRes
    private static int getLayout() {
        return R.layout.schedule_month_list_header;
    }
}
