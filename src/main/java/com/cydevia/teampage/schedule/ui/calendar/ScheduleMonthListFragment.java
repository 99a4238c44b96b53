/*
 * Dialog that lists schedule months grouped under year headers and reports the tapped month
 * through OnMonthListSelectionListener. newInstance puts the months and an optional current month
 * into parcelable arguments; onCreate reads them back. onViewCreated builds the header-interleaved
 * list and the adapter, and onResume sizes the window. The listener lives only in a field and is
 * forwarded to the adapter when one exists, so it may be set before or after the view is built,
 * and a recreated instance needs it set again.
 */
package com.cydevia.teampage.schedule.ui.calendar;

import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cydevia.data.Configuration;
import com.cydevia.teampage.schedule.model.IScheduleMonthListItem;
import com.cydevia.teampage.schedule.model.ScheduleMonthListHeader;
import com.cysario.sclib.R;

import java.util.ArrayList;
import java.util.List;

public class ScheduleMonthListFragment extends DialogFragment {

    /**
     * Argument keys; EXTRA_CURRENT_MONTH is written only when a current month is given.
     */
    private static final String EXTRA_ITEMS = "scheduleMonthListItems";
    private static final String EXTRA_CURRENT_MONTH = "scheduleMonthListCurrentMonth";
    public static final String FRAGMENT_NAME = "ScheduleMonthListFragment";

    private ScheduleMonthListAdapter adapter;
    private List<ScheduleMonthPickerItem> items;
    private ScheduleMonthPickerItem currentMonth;
    private OnMonthListSelectionListener listener;

    public static ScheduleMonthListFragment newInstance(List<ScheduleMonthPickerItem> items, ScheduleMonthPickerItem currentMonth) {
        ScheduleMonthListFragment fragment = new ScheduleMonthListFragment();
        Bundle args = new Bundle();
        // Wrapped in a new ArrayList because putParcelableArrayList takes that type.
        args.putParcelableArrayList(EXTRA_ITEMS, new ArrayList<>(items));
        if (currentMonth != null) {
            args.putParcelable(EXTRA_CURRENT_MONTH, currentMonth);
        }
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate, before the dialog is created, so the style takes effect.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.ArrowHeadDialog);

        Bundle args = getArguments();
        if (args != null) {
            items = args.getParcelableArrayList(EXTRA_ITEMS);
            // Without the key currentMonth stays null and no row is highlighted, because equals
            // returns false for null.
            if (args.containsKey(EXTRA_CURRENT_MONTH)) {
                currentMonth = args.getParcelable(EXTRA_CURRENT_MONTH);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_schedule_month_list, container);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        TextView headerText = (TextView)view.findViewById(R.id.schedule_month_list_header);
        ViewCompat.setElevation(headerText, getResources().getDimensionPixelSize(R.dimen.schedule_month_list_elevation));

        final RecyclerView rv = (RecyclerView)view.findViewById(R.id.schedule_month_list_recycler_view);
        // The listener may still be null here; setOnMonthSelectedListener passes a later one to
        // this adapter.
        adapter = new ScheduleMonthListAdapter(listener, buildMonthListWithHeaders(items), currentMonth);
        rv.setAdapter(adapter);
        rv.addItemDecoration(new ScheduleMonthListDividerDecoration());
    }

    /**
     * Adds a header whenever an item's year differs from the previous item's, so input sorted by
     * year then month, as Builder.build returns it, gets one header per year. Starting lastYear at
     * 0 puts a header before the first item unless its year is 0. Example: months A and B of year
     * Y1 followed by month C of year Y2 give header Y1, A, B, header Y2, C.
     */
    private List<IScheduleMonthListItem> buildMonthListWithHeaders(List<ScheduleMonthPickerItem> monthItems) {
        final List<IScheduleMonthListItem> listItems = new ArrayList<>();

        int lastYear = 0;
        for (ScheduleMonthPickerItem item : monthItems) {
            if (lastYear != item.year) {
                listItems.add(new ScheduleMonthListHeader(String.valueOf(item.year)));
                lastYear = item.year;
            }
            listItems.add(item);
        }
        return listItems;
    }

    @Override
    public void onResume() {
        // Recomputed on each resume, so the width follows the current display size, for example
        // after rotation.
        sizeDialog();

        super.onResume();
    }

    private void sizeDialog() {
        final Window window = getDialog().getWindow();
        if (window == null || window.getWindowManager() == null) {
            return;
        }

        final Display display = window.getWindowManager().getDefaultDisplay();
        final Point size = new Point();
        display.getSize(size);

        // Phones use the full display width; tablet layouts use three quarters, so a 1600 px
        // display gives 1200 px. The height wraps the content.
        int width = size.x;

        if (Configuration.isTabletLayout()) {
            width = (int)(size.x * .75);
        }

        window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setOnMonthSelectedListener(OnMonthListSelectionListener listener) {
        this.listener = listener;
        if (adapter != null) {
            adapter.setOnMonthListSelectionListener(listener);
        }
    }

    /**
     * Called from a month row's click handler with that row's item.
     */
    public interface OnMonthListSelectionListener {
        void onMonthSelected(ScheduleMonthPickerItem item);
    }
}
