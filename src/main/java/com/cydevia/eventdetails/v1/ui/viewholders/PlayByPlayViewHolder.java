/*
 * Shows one play-by-play entry as a time-remaining line and an action description, in a layout
 * whose score view is hidden at construction.
 */
package com.cydevia.eventdetails.v1.ui.viewholders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cydevia.data.sports.SportsAction;
import com.cydevia.utils.ThemeHelper;
import com.handmark.sportcaster.R;

public class PlayByPlayViewHolder extends RecyclerView.ViewHolder {

    private TextView time;
    private TextView comment;

    public PlayByPlayViewHolder(@NonNull ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(getLayout(), parent, false));

        // Hide the score
        itemView.findViewById(R.id.score).setVisibility(View.GONE);
        // These ids resolve against different generated R classes, but all of them must exist in
        // the nba_pbp_item layout.
        comment = itemView.findViewById(com.cysario.sclib.R.id.comment);
        time = itemView.findViewById(tv.belsario.R.id.time);

        ThemeHelper.setTopStrokeBackgroundColor(itemView.findViewById(com.cysario.sclib.R.id.top_stroke));
        ThemeHelper.setBottomStrokeBackgroundColor(itemView.findViewById(com.cysario.sclib.R.id.bottom_stroke));
        ThemeHelper.setCardBackgroundColor(itemView);
        ThemeHelper.setPrimaryTextColor(time);
        ThemeHelper.setSecondaryTextColor(comment);
    }

    /**
     * Only the text changes per bind; colors and the hidden score are set once in the constructor.
     */
    public void bind(@NonNull SportsAction pplay) {
        comment.setText(pplay.getActionDesc());
        time.setText(pplay.getTimeRemaining());
    }

    /**
     * The layout resource id serves as the view type.
     */
    public static int getType() {
        return getLayout();
    }

    public static int getLayout() {
        return com.cysario.sclib.R.layout.nba_pbp_item;
    }
}
