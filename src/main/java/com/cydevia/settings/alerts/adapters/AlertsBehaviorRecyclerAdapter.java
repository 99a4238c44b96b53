package com.cydevia.settings.alerts.adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cydevia.debug.Diagnostics;
import com.cydevia.settings.alerts.model.AlertsNavigationModel;
import com.cydevia.settings.alerts.model.AlertsSwitchModel;
import com.cydevia.settings.alerts.viewholders.AlertsNavigationViewHolder;
import com.cydevia.settings.alerts.viewholders.AlertsSwitchViewHolder;
import com.cysario.sclib.R;

import java.util.ArrayList;

/**
 * Shows alert behavior items, choosing a view holder from each item's runtime class. The list
 * given to the constructor must not be null, because every method reads it without a check.
 */
public class AlertsBehaviorRecyclerAdapter extends RecyclerView.Adapter {
	private ArrayList<IAlertsBehaviorItem> alertList = null;
	private static final String TAG = "AlertsBehaviorRecyclerAdapter";

	public interface IAlertsBehaviorItem extends IBaseAlertsItem { }

	public AlertsBehaviorRecyclerAdapter(ArrayList<IAlertsBehaviorItem> alertList) {
		this.alertList = alertList;
	}

	/**
	 * Any view type other than the two known ones still gets a plain holder wrapping an empty view,
	 * so the list keeps drawing. onBindViewHolder leaves that holder unbound.
	 */
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		// setting view if alert is a switch
		if (viewType == R.layout.alerts_switch_item) {
			return new AlertsSwitchViewHolder(viewGroup);
		}
		else if (viewType == AlertsNavigationViewHolder.getType()) {
			return new AlertsNavigationViewHolder(viewGroup);
		}
		Diagnostics.e(TAG, "Unknown ViewHolder type: " + viewType);
		RecyclerView.ViewHolder nullHolder = new RecyclerView.ViewHolder(new View(viewGroup.getContext())) {};
		return nullHolder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		if (holder instanceof AlertsSwitchViewHolder) {
			AlertsSwitchViewHolder switchViewHolder;
			AlertsSwitchModel switchItem;

			// This cast holds only while getItemViewType gives the switch type to
			// AlertsSwitchModel items alone.
			switchItem = (AlertsSwitchModel) alertList.get(position);
			switchViewHolder = (AlertsSwitchViewHolder) holder;
			switchViewHolder.bind(switchItem);
		}
		else if (holder instanceof AlertsNavigationViewHolder) {
			AlertsNavigationViewHolder navViewHolder;
			AlertsNavigationModel navigationItem;

			navigationItem = (AlertsNavigationModel) alertList.get(position);
			navViewHolder = (AlertsNavigationViewHolder) holder;
			navViewHolder.bind(navigationItem);
		}
	}

	/**
	 * @param position index
	 * @return the switch layout id for switch items, the navigation holder type for navigation items, -1 otherwise
	 */
	@Override
	public int getItemViewType(int position) {
		int type;
		IAlertsBehaviorItem alertBehavior = alertList.get(position);
		if (alertBehavior instanceof AlertsSwitchModel) {
			type = R.layout.alerts_switch_item;
		}
		else if (alertBehavior instanceof AlertsNavigationModel) {
			type = AlertsNavigationViewHolder.getType();
		}
		else {
			// Items that are neither model end up in the unbound placeholder holder.
			type = -1;
		}
		return type;
	}

	@Override
	public int getItemCount() {
		return alertList.size();
	}
}
