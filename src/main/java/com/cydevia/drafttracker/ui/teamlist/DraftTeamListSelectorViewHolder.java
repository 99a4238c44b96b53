/*
 * Draws the three-segment picker row that switches the team list between "myteams", the draft
 * league and the college league. A tap sends the matching key to the listener given at
 * construction. bind paints the segment whose key equals the current selection white on a themed
 * left, middle or right background, and paints the other segments in the accent colour on a plain
 * selector background.
 */
package com.cydevia.drafttracker.ui.teamlist;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cydevia.utils.ThemeHelper;
import com.cysario.sclib.R;

public class DraftTeamListSelectorViewHolder extends RecyclerView.ViewHolder {
    private TextView myTeamsSelector = itemView.findViewById(R.id.myteams);
    private TextView proTeamsSelector = itemView.findViewById(R.id.pro_teams);
    private TextView collegeTeamsSelector = itemView.findViewById(R.id.ncaa_teams);
    private DraftTeamsAdapter.TeamListPickerChangeListener pickerChangeListener;

    DraftTeamListSelectorViewHolder(ViewGroup parent, DraftTeamsAdapter.TeamListPickerChangeListener pickerChangeListener) {
        super(LayoutInflater.from(parent.getContext()).inflate(getLayout(), parent, false));
        this.pickerChangeListener = pickerChangeListener;
    }

    /**
     * teamSelection must be non-null, since equals is called on it. If it matches none of the
     * three keys, all segments are drawn unselected. The listeners are reattached on every bind so
     * that a recycled row reports this model's leagues.
     */
    void bind(final DraftTeamListSelectorModel teamsList, final String teamSelection) {

        myTeamsSelector.setOnClickListener(view -> {
            pickerChangeListener.contentChanged("myteams");
        });

        // Only the pro segment takes its label from the model; the other two keep the text from
        // the layout.
        proTeamsSelector.setText(teamsList.getDraftLeague());
        proTeamsSelector.setOnClickListener(view -> {
            pickerChangeListener.contentChanged(teamsList.getDraftLeague());
        });

        collegeTeamsSelector.setOnClickListener(view -> {
            pickerChangeListener.contentChanged(teamsList.getCollegeLeague());
        });

        // Every branch sets both text colour and background, so no state from a recycled row's
        // earlier selection survives.
        if (teamSelection.equals("myteams")) {
            myTeamsSelector.setTextColor(Color.WHITE);
            ThemeHelper.setPickerLeftBackground(myTeamsSelector);
        } else {
            ThemeHelper.setAccentTextColor(myTeamsSelector);
            myTeamsSelector.setBackgroundResource(R.drawable.list_selector_holo_dark);
        }

        if (teamSelection.equals(teamsList.getDraftLeague())) {
            proTeamsSelector.setTextColor(Color.WHITE);
            ThemeHelper.setPickerMiddleBackground(proTeamsSelector);
        } else {
            ThemeHelper.setAccentTextColor(proTeamsSelector);
            proTeamsSelector.setBackgroundResource(R.drawable.list_selector_holo_dark);
        }

        if (teamSelection.equals(teamsList.getCollegeLeague())) {
            collegeTeamsSelector.setTextColor(Color.WHITE);
            ThemeHelper.setPickerRightBackground(collegeTeamsSelector);
        } else {
            ThemeHelper.setAccentTextColor(collegeTeamsSelector);
            collegeTeamsSelector.setBackgroundResource(R.drawable.list_selector_holo_dark);
        }
    }

    static int getType() {
        return getLayout();
    }

    private static int getLayout() {
        return R.layout.draftteams_picker_item;
    }

}
