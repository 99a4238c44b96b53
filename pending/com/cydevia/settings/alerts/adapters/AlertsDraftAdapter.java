/*
 * Shows a RecyclerView list made of two kinds of rows, switch rows and header rows.
 * getItemViewType maps each item's model class to a view holder type. onCreateViewHolder builds
 * the holder for that type, and onBindViewHolder casts the item at the same position to the model
 * that holder binds. The adapter keeps the caller's list itself rather than a copy, so counting,
 * binding and divider checks all read whatever that list holds. Each item also decides, through
 * hasDivider, whether a divider shows at its position.
 */
package com.cydevia.settings.alerts.adapters;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cydevia.debug.Diagnostics;
import com.cydevia.settings.alerts.model.AlertsHeaderModel;
import com.cydevia.settings.alerts.model.AlertsSwitchModel;
import com.cydevia.settings.alerts.viewholders.AlertsHeaderViewHolder;
import com.cydevia.settings.alerts.viewholders.AlertsSwitchViewHolder;

import java.util.List;

public class AlertsDraftAdapter extends RecyclerView.Adapter implements IAlertsDividedAdapter {

    private static final String TAG = AlertsDraftAdapter.class.getSimpleName();
    private List<IAlertsDraftItem> alertList;

    // -----------------------------------------------------------------------
    // region constructor
    // -----------------------------------------------------------------------

    public AlertsDraftAdapter(List<IAlertsDraftItem> list) {
        this.alertList = list;
    }

    // -----------------------------------------------------------------------
    // endregion
    // region RecyclerView.Adapter method overrides
    // -----------------------------------------------------------------------

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Types are compared by value, so each holder class's getType must be distinct for the
        // right holder to be built.
        if (viewType == AlertsSwitchViewHolder.getType()) {
            return new AlertsSwitchViewHolder(parent);
        } else if (viewType == AlertsHeaderViewHolder.getType()) {
            return new AlertsHeaderViewHolder(parent);
        }
        // An unmatched type is logged and gets a plain holder, which onBindViewHolder leaves
        // unbound because it is neither known holder class.
        Diagnostics.e(TAG, "Unknown ViewHolder type: " + viewType);
        return new RecyclerView.ViewHolder(parent) {
        };
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AlertsSwitchViewHolder) {
            // This cast holds because getItemViewType chose the switch type only for
            // AlertsSwitchModel items, so holder and item agree at each position.
            AlertsSwitchModel switchModel = (AlertsSwitchModel) alertList.get(position);
            ((AlertsSwitchViewHolder) holder).bind(switchModel);

        } else if (holder instanceof AlertsHeaderViewHolder) {
            AlertsHeaderModel header = (AlertsHeaderModel) alertList.get(position);
            ((AlertsHeaderViewHolder) holder).bind(header);
        }

    }

    @Override public int getItemViewType(int position) {
        IAlertsDraftItem item = alertList.get(position);
        if (item instanceof AlertsSwitchModel) {
            return AlertsSwitchViewHolder.getType();
        } else if (item instanceof AlertsHeaderModel) {
            return AlertsHeaderViewHolder.getType();
        }
        // Items of neither model class get -1, which leads to the logged fallback in
        // onCreateViewHolder when no holder type equals it.
        return -1;
    }

    @Override public int getItemCount() {
        return alertList.size();
    }

    @Override
    public boolean shouldShowDividerAtPosition(int position) {
        // Null, negative and out-of-range positions give false instead of throwing; in a list of 5
        // items, position 5 returns false.
        return (alertList != null && alertList.size() > position && position >= 0 && ((IAlertsDraftItem) alertList
                .get(position)).hasDivider());
    }

    // -----------------------------------------------------------------------
    // endregion
    // region Marker interface
    // -----------------------------------------------------------------------
    public interface IAlertsDraftItem {
        /**
         * Each item reports whether a divider should be drawn at its position.
         */
        public boolean hasDivider();
    }

}
