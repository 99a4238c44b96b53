/*
 * Binds each settings entry from Settings.getList() to a row's label and value text views, with
 * one row per entry and none while items is null. Callers assign items and onClickListener
 * directly and then call notifyDataSetChanged. Each row view is tagged with its key/value pair so
 * that one shared click listener can tell which setting was tapped.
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

// displays key, value pairs with an on click listener
class SettingsAdapter extends RecyclerView.Adapter<SettingsAdapter.ViewHolder> {
    /**
     * Layout supplied by the caller; it must contain views with the ids label and value.
     */
    private int itemLayout;

    SettingsAdapter(int layoutResId) {
        itemLayout = layoutResId;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView textLabel;
        TextView textValue;

        public ViewHolder(View view) {
            super(view);

            textLabel = view.findViewById(R.id.label);
            textValue = view.findViewById(R.id.value);
            view.setClickable(true);
            // The listener is read when the holder is built, so onClickListener must be assigned
            // before rows are first created for it to reach them.
            if (onClickListener != null) {
                view.setOnClickListener(onClickListener);
            }
        }
    }

    FantasySettingsResponse.Body.Settings items;
    View.OnClickListener onClickListener;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View view = LayoutInflater.from(context)
                .inflate(itemLayout, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // The list is fetched from items again on every bind, so positions follow the current
        // settings.
        final Pair<OpmConstants.SettingsKey, FantasySettingsResponse.Body.Settings.SettingValue> pair = items.getList().get(position);

        holder.textLabel.setText(OpmCreateUtils.recapLabel(pair.first));

        // A missing value shows empty text while the label is still shown.
        if (pair.second != null) {
            holder.textValue.setText(OpmCreateUtils.recapValue(pair.second.value, pair.first, items, holder.textValue.getContext()));
        } else {
            holder.textValue.setText("");
        }

        holder.itemView.setTag(pair);
    }

    @Override
    public int getItemCount() {
        // Returns zero while no settings have been assigned.
        return items == null ? 0 : items.getList().size();
    }
}
