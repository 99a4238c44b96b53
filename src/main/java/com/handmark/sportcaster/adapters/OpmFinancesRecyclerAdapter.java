/*
 * Lists fantasy teams' finances, one row per team, showing a single money column chosen by the
 * current filter. The constructor turns each OpmTeamFinance into a FinanceItem of preformatted
 * dollar strings, so binding only sets text. filterDataByValue changes which filter name is active
 * and redraws. onBindViewHolder finds that name's position in the filter array and shows the
 * matching column. The user's own team is drawn in a separate colour.
 */
package com.handmark.sportcaster.adapters;

import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cydevia.fantasy.OpmTeamFinance;
import com.handmark.debug.Diagnostics;
import com.handmark.sportcaster.R;
import com.handmark.utils.Utils;

import java.util.ArrayList;

public class OpmFinancesRecyclerAdapter extends RecyclerView.Adapter<OpmFinancesRecyclerAdapter.OpmFinanceViewHolder> {

    private static final String TAG = "OpmFinancesRecyclerAdapter";

    /**
     * The only view type, so every row uses list_item_opm_finance.
     */
    private static final int DATA_ROW = 1;
    private ArrayList<FinanceItem> mItems;
    private String mMyTeamId;
    /**
     * Filter names in column order. Position i picks the field that getStringValueByIndex returns
     * for i, and row column i+1.
     */
    private String[] mFilterValues;
    /**
     * The active filter name. It stays null when no filter names were given; binding then shows no
     * value column.
     */
    private String mValueToShow;

    /**
     * The first filter name becomes the active one. Items are formatted once here, so later
     * changes to the source list are not seen.
     */
    public OpmFinancesRecyclerAdapter(ArrayList<OpmTeamFinance> items, String myTeamId, String[] filterNames) {
        mMyTeamId = myTeamId;
        mFilterValues = filterNames;
        // set the initial filter type to mFilterValues[0], which should be the first tab item
        if (mFilterValues != null && mFilterValues.length > 0) {
            mValueToShow = mFilterValues[0];
        }
        buildItems(items);
        notifyDataSetChanged();
    }

    /**
     * A null list gives an empty adapter. Each team's amounts are formatted now, not at bind time.
     */
    private void buildItems(ArrayList<OpmTeamFinance> items) {
        mItems = new ArrayList<>();
        if (items != null) {
            for (OpmTeamFinance team : items) {
                FinanceItem item = new FinanceItem();
                item.teamId = team.teamId;
                item.name = team.teamName;
                item.adjustments = formatDollar(team.adjustments);
                item.balance = formatDollar(team.balance);
                item.entry = formatDollar(team.entryFee);
                item.paid = formatDollar(team.paid);
                item.winnings = formatDollar(team.winnings);
                mItems.add(item);

            }
        }

    }

    /**
     * A null value is ignored and the current filter is kept.
     */
    public void filterDataByValue(String value) {
        if (value != null) {
            mValueToShow = value;
            notifyDataSetChanged();
        }
    }

    /**
     * Input that is empty or does not match Utils.REAL_NUMBER counts as 0. The value is rounded to
     * whole dollars, and the minus sign goes before the dollar sign. Example: "-12.6" gives
     * "-$13", "7.4" gives "$7", and "abc" gives "$0".
     */
    private String formatDollar(String input) {
        float fVal = 0f;
        if (!TextUtils.isEmpty(input) && Utils.REAL_NUMBER.matcher(input).matches()) {
            fVal = Float.parseFloat(input);
        }
        return (fVal < 0.0f) ? String.format("-$%1.0f", (fVal * -1)) : String.format("$%1.0f", fVal);
    }

    @Override
    public int getItemViewType(int position) {
        return DATA_ROW;
    }


    @Override
    public OpmFinanceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_opm_finance, parent, false);
        OpmFinanceViewHolder holder = new OpmFinanceViewHolder(v);

        return holder;

    }

    /**
     * The two early returns cover an empty list and a position past its end. The try/catch keeps a
     * bind failure from crashing the list; the error is only logged.
     */
    @Override
    public void onBindViewHolder(OpmFinanceViewHolder vh, int position) {
        try {
            //if we have no data, don't try to bind the view holder
            if (mItems.size() == 0) {
                return;
            }
            //if the position is out of range, return without binding
            if (mItems.size() <= position) {
                return;
            }

            FinanceItem data = mItems.get(position);

            // A row is the user's team only when the team id is set and equals the row's teamId.
            // Its name and value then use the my-team colour.
            boolean isMyTeam = !TextUtils.isEmpty(mMyTeamId) && mMyTeamId.equals(data.teamId);
            Resources res = vh.root.getContext().getResources();
            int textColor = isMyTeam ? res.getColor(R.color.opm_blue_my_team_text_color) : res.getColor(R.color.opm_view_all_picks_values);

            vh.playerName.setText(data.name);
            vh.playerName.setTextColor(textColor);

            // set the current value in the right values cell
            vh.hideAllValues();
            // Every column is hidden first. Then only the column whose filter name equals
            // mValueToShow is shown. Example: if mValueToShow equals mFilterValues[2], value_3
            // shows the paid amount.
            if (mFilterValues != null && mFilterValues.length > 0) {
                for (int i = 0; i < mFilterValues.length; i++) {
                    if (mValueToShow.equals(mFilterValues[i])) {
                        vh.financeValueColumns.get(i).setText(getStringValueByIndex(data, i));
                        vh.financeValueColumns.get(i).setTextColor(textColor);
                        vh.financeValueColumns.get(i).setVisibility(View.VISIBLE);
                    }
                }
            }
            vh.root.setBackgroundResource(R.color.opm_fill_light1);
            // Every row but the first draws a top divider; only the last row draws a bottom
            // divider.
            vh.top_divider.setVisibility((position > 0) ? View.VISIBLE : View.GONE);
            vh.bottom_divider.setVisibility((mItems.size() - 1) == position ? View.VISIBLE : View.GONE);

        } catch (Exception ex) {
            Diagnostics.e(TAG, ex);
        }
    }

    @Override
    public int getItemCount() {
        return (mItems != null) ? mItems.size() : 0;
    }

    /**
     * Index order: 0 entry, 1 winnings, 2 paid, 3 adjustments, 4 balance. Any other index, or a
     * null item, gives null.
     */
    private String getStringValueByIndex(FinanceItem financeItem, int index) {
        if (financeItem != null) {
            switch (index) {
                case 0:
                    return financeItem.entry;
                case 1:
                    return financeItem.winnings;
                case 2:
                    return financeItem.paid;
                case 3:
                    return financeItem.adjustments;
                case 4:
                    return financeItem.balance;
                default:
                    return null;
            }
        }
        return null;
    }

    public class OpmFinanceViewHolder extends RecyclerView.ViewHolder {
        View root;

        TextView playerName;
        /**
         * The five value views in order value_1 to value_5, indexed like the filter names.
         */
        ArrayList<TextView> financeValueColumns;
        View top_divider;
        View bottom_divider;

        public OpmFinanceViewHolder(View itemView) {
            super(itemView);
            root = itemView;
            playerName = (TextView) itemView.findViewById(R.id.player_name);
            financeValueColumns = new ArrayList<>();
            financeValueColumns.add((TextView) itemView.findViewById(R.id.value_1));
            financeValueColumns.add((TextView) itemView.findViewById(R.id.value_2));
            financeValueColumns.add((TextView) itemView.findViewById(R.id.value_3));
            financeValueColumns.add((TextView) itemView.findViewById(R.id.value_4));
            financeValueColumns.add((TextView) itemView.findViewById(R.id.value_5));
            top_divider = itemView.findViewById(R.id.top_divider);
            bottom_divider = itemView.findViewById(R.id.bottom_divider);
        }

        public void hideAllValues() {
            for (TextView textView : financeValueColumns) {
                textView.setVisibility(View.GONE);
            }
        }

    }

    /**
     * One team's row data, with every amount already formatted as a dollar string.
     */
    private class FinanceItem {
        public String teamId;
        public String name;
        public String entry;
        public String winnings;
        public String paid;
        public String adjustments;
        public String balance;

    }


}
