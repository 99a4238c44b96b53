/*
 * Row holder for the remove-favorites entry. Its view type equals its layout id.
 */
package com.cydevia.settings.alerts.viewholders;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cydevia.settings.alerts.v2.model.IOnRemoveFavoriteListener;
import com.cysario.sclib.R;

public class AlertsRemoveFavoritesViewHolder extends RecyclerView.ViewHolder {

    public AlertsRemoveFavoritesViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(getLayout(), parent, false));
    }

    public void bind(IOnRemoveFavoriteListener listener) {
        // The listener is captured at bind time and runs on each click of the whole row. A null
        // listener fails only when the row is clicked.
        itemView.setOnClickListener((view) -> {
            listener.onRemoveFavorite();
        });
    }

    public static int getType() {
        return getLayout();
    }

    private static int getLayout() {
        return R.layout.alerts_remove_favorite;
    }
}
