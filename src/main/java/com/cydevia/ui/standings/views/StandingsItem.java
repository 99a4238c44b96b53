/*
 * One row of the standings list, holding a data item and a layout id and binding them to a view.
 * getView reuses or inflates the view and themes its text children. Unless the adapter disables
 * clicks, it also wires row taps to the adapter with the item stored as the view's tag. It hides
 * the bottom stroke on a row that setLastItem has marked.
 */
package com.cydevia.ui.standings.views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cydevia.ui.standings.adapters.LeagueStandingsListAdapter;
import com.handmark.data.Configuration;
import com.handmark.utils.ThemeHelper;
import com.cysario.sclib.R;

public class StandingsItem {

    /**
     * The adapter is both the click listener for the row and the source of the isOnClickDisabled
     * flag.
     */
    private final LeagueStandingsListAdapter mListAdapter;

    private int layoutid;
    private Object item;
    private boolean islast = false;
    private String mConference;

    public StandingsItem(LeagueStandingsListAdapter listAdapter, int layoutid, Object item, String conference) {
        mListAdapter = listAdapter;
        this.layoutid = layoutid;
        this.item = item;
        this.mConference = conference;
    }

    /**
     * The conference defaults to "".
     */
    public StandingsItem(LeagueStandingsListAdapter listAdapter, int layoutid, Object item) {
        this(listAdapter, layoutid, item, "");
    }

    public Object getItem() {
        return this.item;
    }

    /**
     * The flag is one-way, with no way to clear it, and it must be set before getView to affect
     * the bottom stroke.
     */
    public void setLastItem() {
        this.islast = true;
    }


    public String getConference() {
        return mConference;
    }

    /**
     * The layout id doubles as the root view's id, so a recycled view is reused only if it was
     * inflated from this same layout.
     */
    public View getView(View convertView, ViewGroup parent) {
        if (convertView == null || convertView.getId() != layoutid) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            convertView = inflater.inflate(layoutid, null);
            convertView.setId(layoutid);
        }

        // content_layout must exist in every layout used here, since it is dereferenced without a
        // check.
        ViewGroup vg = (ViewGroup) convertView.findViewById(R.id.content_layout);

        int count = vg.getChildCount();
        for (int i = 0; i < count; i++) {
            if (vg.getChildAt(i) instanceof TextView) {
                TextView tv = (TextView) vg.getChildAt(i);
                ThemeHelper.setPrimaryTextColor(tv);
                tv.setTypeface(Configuration.getProximaNovaRegFont());
            }
        }

        // When clicks are disabled, nothing is set or cleared here, and the content group keeps
        // whatever listener, tag and background it already had.
        if (!mListAdapter.isOnClickDisabled()) {
            ThemeHelper.setSelectorBackground(vg, true);
            vg.setOnClickListener(mListAdapter);
            vg.setTag(item);
        }

        ThemeHelper.setTopStrokeBackgroundColor(convertView.findViewById(R.id.top_stroke));

        ThemeHelper.setBottomStrokeBackgroundColor(convertView.findViewById(R.id.bottom_stroke));

        // Visibility is set both ways because views are recycled, so a view last bound as the
        // final row gets its stroke back when reused for an ordinary row.
        convertView.findViewById(R.id.bottom_stroke).setVisibility(islast ? View.GONE : View.VISIBLE);

        ThemeHelper.setBottomStrokeBackgroundColor(convertView.findViewById(R.id.actual_projected_divider));

        // The dark theme takes its background from ThemeHelper, and the light theme uses plain
        // white.
        if (ThemeHelper.isDarkTheme()) {
            ThemeHelper.setBackgroundColor(convertView);
        } else {
            convertView.setBackgroundResource(android.R.color.white);
        }

        return convertView;
    }

}
