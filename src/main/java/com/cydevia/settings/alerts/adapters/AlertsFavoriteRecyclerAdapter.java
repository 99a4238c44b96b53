/*
 * Feeds a RecyclerView from a list of favorite alert items, using each view type's layout resource
 * id as the type value. getItemViewType picks the type from the item's model class,
 * onCreateViewHolder builds the matching holder, and onBindViewHolder casts the item at that
 * position to the model the holder expects. setDataList swaps the list and reports changes through
 * DiffUtil, and each divider decision is read from the item itself.
 */
package com.cydevia.settings.alerts.adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.cydevia.common.callbacks.GenericDiffCallback;
import com.cydevia.debug.Diagnostics;
import com.cydevia.settings.alerts.model.AlertsHeaderSubheaderModel;
import com.cydevia.settings.alerts.model.AlertsNavigationModel;
import com.cydevia.settings.alerts.model.AlertsRemoveFavoritesModel;
import com.cydevia.settings.alerts.model.AlertsSwitchModel;
import com.cydevia.settings.alerts.v2.model.IOnRemoveFavoriteListener;
import com.cydevia.settings.alerts.viewholders.AlertsHeaderSubheaderViewHolder;
import com.cydevia.settings.alerts.viewholders.AlertsNavigationViewHolder;
import com.cydevia.settings.alerts.viewholders.AlertsRemoveFavoritesViewHolder;
import com.cydevia.settings.alerts.viewholders.AlertsSwitchViewHolder;
import com.cysario.sclib.R;

import java.util.ArrayList;

/**
 * Takes a list of favorite alert items and creates the matching views for the RecyclerView.
 * New lists are diffed against the previous list to figure out add/delete/move changes.
 */

public class AlertsFavoriteRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements IAlertsDividedAdapter {
    private static final String TAG = "AlertsFavoriteRecyclerAdapter";

    /**
     * The list is held by reference, not copied. It may be null, and then the adapter shows no
     * items.
     */
    private ArrayList<IAlertsFavorite> alertList;
    private IOnRemoveFavoriteListener listener;

    public interface IAlertsFavorite extends IBaseAlertsItem {

    }

    public AlertsFavoriteRecyclerAdapter(ArrayList<IAlertsFavorite> alertList, IOnRemoveFavoriteListener listener) {
        this.alertList = alertList;
        this.listener = listener;
    }

    /**
     * We need to do a diff of the data possible against the old list
     * @param newDataList the new list
     */
    public void setDataList(ArrayList<IAlertsFavorite> newDataList) {
        // A diff needs both lists. If either is null, the adapter falls back to a full refresh, as
        // for the first non-null list after a null one.
        if (alertList != null && newDataList != null) {
            ArrayList<IAlertsFavorite> oldData = alertList;
            // The new list is installed before dispatching so that the positions reported by the
            // diff match what getItemCount and onBindViewHolder read.
            alertList = newDataList;
            DiffUtil.Callback diffCallback = new GenericDiffCallback(oldData, newDataList);
            // Passing false turns move detection off, so a reordered item is reported as a removal
            // plus an insertion. The diff runs on the calling thread.
            DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(diffCallback, false);
            diffResult.dispatchUpdatesTo(this);
        } else {
            alertList = newDataList;
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == R.layout.alerts_switch_item) {
            return new AlertsSwitchViewHolder(parent);
        } else if (viewType == AlertsRemoveFavoritesViewHolder.getType()) {
            return new AlertsRemoveFavoritesViewHolder(parent);
        } else if (viewType == AlertsNavigationViewHolder.getType()) {
            return new AlertsNavigationViewHolder(parent);
        } else if (viewType == AlertsHeaderSubheaderViewHolder.getType()) {
            return new AlertsHeaderSubheaderViewHolder(parent);
        }
        // Reached for the -1 that getItemViewType returns for an unrecognized model. An empty
        // placeholder view is returned instead of failing.
        Diagnostics.e(TAG, "Unknown ViewHolder type: "+viewType);
        return new RecyclerView.ViewHolder(new View(parent.getContext())) {};
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Each cast holds because getItemViewType chose this holder from the class of the item at
        // the same position.
        if (holder instanceof AlertsSwitchViewHolder) {
            AlertsSwitchModel model = (AlertsSwitchModel)alertList.get(position);
            ((AlertsSwitchViewHolder)holder).bind(model);
        }
        // This row binds only the removal listener, not a model.
        if (holder instanceof AlertsRemoveFavoritesViewHolder) {
            ((AlertsRemoveFavoritesViewHolder)holder).bind(listener);
        }
        if (holder instanceof AlertsNavigationViewHolder) {
            AlertsNavigationModel model = (AlertsNavigationModel)alertList.get(position);
            ((AlertsNavigationViewHolder)holder).bind(model);
        }
        if (holder instanceof AlertsHeaderSubheaderViewHolder) {
            AlertsHeaderSubheaderModel model = (AlertsHeaderSubheaderModel)alertList.get(position);
            ((AlertsHeaderSubheaderViewHolder)holder).bind(model);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The switch row's type is its layout id directly. The other rows use their holder's
        // getType(), which for AlertsRemoveFavoritesViewHolder is also its layout id.
        IAlertsFavorite item = alertList.get(position);
        if (item instanceof AlertsSwitchModel) {
            return R.layout.alerts_switch_item;
        } else if (item instanceof AlertsRemoveFavoritesModel) {
            return AlertsRemoveFavoritesViewHolder.getType();
        } else if (item instanceof AlertsNavigationModel) {
            return AlertsNavigationViewHolder.getType();
        } else if (item instanceof AlertsHeaderSubheaderModel) {
            return AlertsHeaderSubheaderViewHolder.getType();
        }
        return -1;
    }

    @Override
    public int getItemCount() {
        return alertList == null ? 0 : alertList.size();
    }

    @Override
    public boolean shouldShowDividerAtPosition(int position) {
        // A null list, a negative position or an out-of-range position gives no divider instead of
        // throwing.
        if (alertList == null || alertList.size() <= position || position < 0) {
            return false;
        }
        IAlertsFavorite item = alertList.get(position);
        return item.hasDivider();
    }
}
