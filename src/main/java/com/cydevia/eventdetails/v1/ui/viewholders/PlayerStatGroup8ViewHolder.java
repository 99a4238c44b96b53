/*
 * Row holder for the playerstats_item_8 layout. All column filling and click handling come from
 * PlayerStatGroupBaseViewHolder, and the layout resource id doubles as the view type.
 */
package com.cydevia.eventdetails.v1.ui.viewholders;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.cysario.sclib.R;

public class PlayerStatGroup8ViewHolder extends PlayerStatGroupBaseViewHolder {

    public PlayerStatGroup8ViewHolder(@NonNull ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(getLayout(), parent, false));
    }

    public static int getType() {
        return getLayout();
    }

    static int getLayout() {
        return R.layout.playerstats_item_8;
    }
}
