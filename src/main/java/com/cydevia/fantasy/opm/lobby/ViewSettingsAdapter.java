/*
 * Renders settings from Settings.getListWithFinances() as one line of text per row, and attaches
 * no click handling. The two prize header keys show their label alone, and every other entry shows
 * a bullet, its label and its formatted value joined by spaces. The owner assigns items and calls
 * notifyDataSetChanged, and there are zero rows while items is null.
 */
package com.cydevia.fantasy.opm.lobby;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;

import com.cydevia.fantasy.opm.OpmConstants;
import com.cydevia.fantasy.opm.create.OpmCreateUtils;
import com.cydevia.fantasy.opm.create.model.FantasySettingsResponse;
import com.cysario.sclib.R;

class ViewSettingsAdapter extends RecyclerView.Adapter<ViewSettingsAdapter.ViewHolder> {
    private int itemLayout;

    ViewSettingsAdapter(int layoutResId) {
        itemLayout = layoutResId;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * A single text view carries the whole line for the row.
         */
        TextView textBulletPoint;

        public ViewHolder(View view) {
            super(view);

            textBulletPoint = view.findViewById(R.id.label);

            // turn off extra row info
            view.findViewById(tv.belsario.R.id.info).setVisibility(View.GONE);
            // Rows are marked clickable, but this adapter attaches no listener.
            view.setClickable(true);
        }
    }

    FantasySettingsResponse.Body.Settings items;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View view = LayoutInflater.from(context)
                .inflate(itemLayout, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Row positions follow the finance-inclusive list, which getItemCount also uses, so both
        // read the same list.
        final Pair<OpmConstants.SettingsKey, FantasySettingsResponse.Body.Settings.SettingValue> pair = items.getListWithFinances().get(position);

        // Header rows show the label only, with no bullet and no value.
        if (pair.first == OpmConstants.SettingsKey.weekly_prize_header || pair.first == OpmConstants.SettingsKey.overall_prize_header) {
            holder.textBulletPoint.setText(OpmCreateUtils.recapLabel(pair.first));
        } else {
            // With label L and formatted value V, the row reads "• L V".
            holder.textBulletPoint.setText("\u2022 " + OpmCreateUtils.recapLabel(pair.first) + " " + OpmCreateUtils.recapValue(pair.second.value, pair.first, items, holder.textBulletPoint.getContext()));
        }
    }

    @Override
    public int getItemCount() {
        // Returns zero while no settings have been assigned.
        return items == null ? 0 : items.getListWithFinances().size();
    }
}
