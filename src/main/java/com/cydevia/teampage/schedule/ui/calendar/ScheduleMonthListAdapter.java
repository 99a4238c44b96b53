/*
 * Shows the month picker list, in which year header rows and month rows come from one
 * IScheduleMonthListItem list. Each month row is bound with the selection listener, whether it
 * equals currentMonth, and a divider flag based on the item after it. The month holder stores that
 * flag as the row's tag for ScheduleMonthListDividerDecoration. Replacing the listener rebinds
 * every row so clicks reach the new one.
 */
package com.cydevia.teampage.schedule.ui.calendar;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cydevia.teampage.schedule.model.IScheduleMonthListItem;
import com.cydevia.teampage.schedule.model.ScheduleMonthListHeader;

import java.util.List;

public class ScheduleMonthListAdapter extends RecyclerView.Adapter {

    private List<IScheduleMonthListItem> items;
    private ScheduleMonthPickerItem currentMonth;
    private ScheduleMonthListFragment.OnMonthListSelectionListener listener;

    ScheduleMonthListAdapter(final ScheduleMonthListFragment.OnMonthListSelectionListener listener,
                             final List<IScheduleMonthListItem> items,
                             final ScheduleMonthPickerItem currentMonth) {
        this.listener = listener;
        this.currentMonth = currentMonth;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type ids are the holders' layout resource ids, as returned by getItemViewType.
        if (viewType == ScheduleMonthListHeaderViewHolder.getType()) {
            return new ScheduleMonthListHeaderViewHolder(parent);
        } else if (viewType == ScheduleMonthListMonthViewHolder.getType()) {
            return new ScheduleMonthListMonthViewHolder(parent);
        } else {
            return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A position outside the list, or a missing list, leaves the holder as it was.
        if (items == null || (position < 0) || (position >= items.size())) {
            return;
        }

        if (holder instanceof ScheduleMonthListMonthViewHolder) {
            final boolean showDivider = drawDividerOnMonthViewHolder(position);
            // The match uses ScheduleMonthPickerItem.equals, so only month and year matter, not
            // the game count.
            final ScheduleMonthPickerItem month = (ScheduleMonthPickerItem) items.get(position);

            ((ScheduleMonthListMonthViewHolder) holder).bind(listener, month, month.equals(currentMonth), showDivider);
        } else if (holder instanceof ScheduleMonthListHeaderViewHolder) {
            ((ScheduleMonthListHeaderViewHolder) holder).bind((ScheduleMonthListHeader) items.get(position));
        }
    }

    /**
     * Example: for header, month A, month B, header, month C, month A gets a divider, month B does
     * not because a header follows, and month C does not because it is last.
     */
    private boolean drawDividerOnMonthViewHolder(int position) {
        // we draw the divider /under/ a month
        // so if the next item is also a month
        // draw a divider under this one
        return (items != null) && (position < items.size() - 1) && (items.get(position + 1) instanceof ScheduleMonthPickerItem);
    }

    @Override
    public int getItemCount() {
        return (items == null) ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (items == null || items.isEmpty()) {
            return 0;
        }

        // Headers and months map to their holders' layout ids; anything else, or an empty list,
        // gives 0.
        if (items.get(position) instanceof ScheduleMonthListHeader) {
            return ScheduleMonthListHeaderViewHolder.getType();
        } else if (items.get(position) instanceof ScheduleMonthPickerItem) {
            return ScheduleMonthListMonthViewHolder.getType();
        } else {
            return 0;
        }
    }

    void setOnMonthListSelectionListener(ScheduleMonthListFragment.OnMonthListSelectionListener listener) {
        // A full rebind is needed because each month holder captures the listener in its click
        // handler at bind time.
        this.listener = listener;
        notifyDataSetChanged();
    }
}
