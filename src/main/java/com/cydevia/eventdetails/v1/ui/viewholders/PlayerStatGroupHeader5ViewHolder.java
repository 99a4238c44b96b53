/*
 * Header row holder for the playerstats_header_5 layout, which passes the divider flag through to
 * StatGroupHeaderBaseViewHolder. getType returns the layout resource id, so each header layout has
 * its own view type.
 */
package com.cydevia.eventdetails.v1.ui.viewholders;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.cysario.sclib.R;

public class PlayerStatGroupHeader5ViewHolder extends StatGroupHeaderBaseViewHolder {

    public PlayerStatGroupHeader5ViewHolder(@NonNull ViewGroup parent, boolean divider) {
        super(LayoutInflater.from(parent.getContext()).inflate(getLayout(), parent, false), divider);
    }

    public static int getType() {
        return getLayout();
    }

    static int getLayout() {
        return R.layout.playerstats_header_5;
    }
}
