/*
 * Inflates the game info header layout and keeps its status-time and TV-network text views. On
 * bind, it passes them with the event to GameDetailsHeaderHelper.populateHeader, which fills them
 * in using the item view's context.
 */
package com.cydevia.eventdetails.v1.ui.viewholders;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cydevia.data.sports.SportsEvent;
import com.cydevia.eventdetails.v1.common.helpers.GameDetailsHeaderHelper;
import com.cysario.sclib.R;

public class GameInfoHeaderViewHolder extends RecyclerView.ViewHolder {
    private TextView gameInfoStatusTime;
    private TextView gameInfoTvNetwork;

    public GameInfoHeaderViewHolder(ViewGroup parent){
        super(LayoutInflater.from(parent.getContext()).inflate(getLayout(), parent, false));
        gameInfoStatusTime = itemView.findViewById(R.id.gameinfo_status_time);
        gameInfoTvNetwork = itemView.findViewById(R.id.gameinfo_tv_network);

    }

    public void onBind(SportsEvent event){
        GameDetailsHeaderHelper.populateHeader(itemView.getContext(), event, gameInfoStatusTime, gameInfoTvNetwork);
    }

    /**
     * Returns the layout resource id as the adapter view type, as FuboViewHolder does, so the type
     * and the inflated layout stay matched.
     */
    public static int getType(){
        return getLayout();
    }

    private static int getLayout(){
        return R.layout.gameinfo_header;
    }
}
