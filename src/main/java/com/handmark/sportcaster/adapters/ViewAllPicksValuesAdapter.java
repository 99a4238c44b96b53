/*
 * A RecyclerView adapter that shows one all-picks row per team. setData stores the response, reads
 * the survivor and tiebreaker flags from its rules, and copies the prepared rows, sorted by weekly
 * points except in survivor leagues. Each bind fills a row's name, points and tiebreaker, and the
 * view holder rebuilds its value cells through ViewAllPicksItemsUtils. The holder reads the
 * adapter's flags at bind time, so setData must run before rows are bound.
 */
package com.handmark.sportcaster.adapters;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydevia.fantasy.OpmAllPicksBody;
import com.cydevia.fantasy.OpmLeagueRules;
import com.handmark.debug.Diagnostics;
import com.handmark.sportcaster.R;
import com.handmark.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class ViewAllPicksValuesAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "OpmViewAllPicksValuesAdapter";
    private static final int DATA_ROW = 1;

    private OpmLeagueRules rules;

    boolean mIsSurvivor;
    boolean mIsMNF;
    public String mPeriod;

    private OpmAllPicksBody allPicksBody;
    private final ArrayList<ViewAllPicksItem> mAllPickItems = new ArrayList<>();

    private String mMyTeamId;

    public ViewAllPicksValuesAdapter(String my_team_id) {
        mMyTeamId = my_team_id;
    }

    /**
     * A null body clears the rows; otherwise the flags are refreshed before fillItems, because
     * fillItems reads mIsSurvivor to decide whether to sort.
     */
    public void setData(OpmAllPicksBody allPicksBody, ArrayList<ViewAllPicksItem> items) {
        this.allPicksBody = allPicksBody;
        if (allPicksBody != null) {
            rules = allPicksBody.rules;
            updateFlags();
            fillItems(items);
        } else {
            mAllPickItems.clear();
        }

        notifyDataSetChanged();
    }

    private void updateFlags() {
        // When the rules are null the flags keep whatever values they had before.
        if (rules != null) {
            mIsSurvivor = Utils.isTrue(rules.isSurvivor);
            mIsMNF = Utils.isTrue(rules.usesTiebreakerMnf);
        }

        mPeriod = allPicksBody.period;
    }

    private void fillItems(ArrayList<ViewAllPicksItem> items) {
        mAllPickItems.clear();
        if (Utils.isEmpty(items))
            return;

        // Sorting ascending and then reversing gives highest points first, so pts 3, 10, 7 become
        // 10, 7, 3; the caller's list is reordered in place.
        if (!mIsSurvivor) {
            Collections.sort(items, new PTSComparator());
            Collections.reverse(items);
        }

        for(ViewAllPicksItem item : items) {
            mAllPickItems.add(item);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return DATA_ROW;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewAllPicksValuesViewHolder(LayoutInflater.from(parent.getContext())
                                                                .inflate(R.layout.list_item_all_picks_values,
                                                                parent,
                                                                false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch(getItemViewType(position)) {
            case DATA_ROW:
                bindDataRow((ViewAllPicksValuesViewHolder) holder, position);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return mAllPickItems.size();
    }

    private void bindDataRow(ViewAllPicksValuesViewHolder vh, int position) {
        try {
            // Binding is skipped when there is no data or the position is beyond the current rows.
            if (allPicksBody == null || mAllPickItems.size() == 0 || mAllPickItems.size() <= position)
                return;

            final ViewAllPicksItem item = mAllPickItems.get(position);
            boolean my_team = !TextUtils.isEmpty(mMyTeamId) && mMyTeamId.equals(item.teamId);

            Context context = vh.root.getContext();
            int name_color = my_team? ContextCompat.getColor(context, R.color.opm_blue_my_team_text_color)
                                    : ContextCompat.getColor(context, R.color.opm_view_all_picks_values);

            // The row number is the position plus one, so after sorting it reads as a rank.
            vh.playerNumber.setText(String.valueOf(position + 1));

            vh.playerName.setText(item.name);
            vh.playerName.setTextColor(name_color);
            vh.ptsValue.setText(item.pts);
            vh.ytdValue.setText(item.ytd);

            vh.fillValuesItems(item.values, item.corrects, my_team);
            vh.mnfValue.setText(item.mnf);
            // The background is set on every bind because holders are reused between the user's
            // row and others.
            vh.root.setBackgroundResource(my_team? R.color.opm_blue_my_team_bg : R.color.opm_fill_light1);
            // The top divider shows on every row except the first, and the bottom divider only on
            // the last.
            vh.top_divider.setVisibility(position > 0? View.VISIBLE : View.GONE);
            vh.bottom_divider.setVisibility(mAllPickItems.size() -1 == position? View.VISIBLE : View.GONE);
        } catch (Exception e) {
            // Any exception while binding is logged and the row stays as far as it was filled.
            Diagnostics.e(TAG, e);
        }
    }

    public class ViewAllPicksValuesViewHolder extends RecyclerView.ViewHolder {
        View root;
        TextView playerNumber;
        TextView playerName;
        TextView ptsValue;
        TextView ytdValue;
        LinearLayout mValuesContainer;
        TextView mnfValue;
        View top_divider;
        View bottom_divider;

        public ViewAllPicksValuesViewHolder(View v) {
            super(v);
            root = v;
            playerNumber = (TextView)v.findViewById(R.id.player_number);
            playerName = (TextView)v.findViewById(R.id.player_name);
            ptsValue = (TextView)v.findViewById(R.id.pts_value);
            ytdValue = (TextView)v.findViewById(R.id.ytd_value);

            mValuesContainer = (LinearLayout)v.findViewById(R.id.values_container);
            mnfValue = (TextView)v.findViewById(R.id.mnf_value);
            top_divider = v.findViewById(R.id.top_divider);
            bottom_divider = v.findViewById(R.id.bottom_divider);
        }

        private void fillValuesItems(ArrayList<String> values, ArrayList<String> corrects, boolean my_team) {
            if (mValuesContainer == null)
                return;

            // Survivor leagues have no points columns, so both are hidden.
            ptsValue.setVisibility(mIsSurvivor? View.GONE : View.VISIBLE);
            ytdValue.setVisibility(mIsSurvivor? View.GONE : View.VISIBLE);

            // Old cells are removed first because the holder is recycled; without this, cells from
            // earlier rows would pile up.
            mValuesContainer.removeAllViews();
            for (int i = 0; !Utils.isEmpty(values) && i < values.size(); i ++ ) {
                String value = values.get(i);
                // A corrects list shorter than values gives null for the rest, which keeps the
                // default colour.
                String s = i < corrects.size() ? corrects.get(i) : null;
                TextView textView = ViewAllPicksItemsUtils.getValueItemTextView(itemView.getContext(), value, s, my_team);

                LinearLayout.LayoutParams ll = ViewAllPicksItemsUtils.getValueItemLayoutParams(itemView.getContext());
                mValuesContainer.addView(textView, ll);
            }

            // The tiebreaker column shows only for non-survivor leagues that use the Monday-night
            // tiebreaker.
            mnfValue.setVisibility(mIsMNF && !mIsSurvivor? View.VISIBLE : View.GONE);
        }
    }

    public class PTSComparator implements Comparator<ViewAllPicksItem> {

        @Override
        public int compare(ViewAllPicksItem item1, ViewAllPicksItem item2) {
            // Orders by pts_int ascending; the adapter reverses the result for a highest-first
            // list.
            return item1.pts_int - item2.pts_int;
        }
    }
}
