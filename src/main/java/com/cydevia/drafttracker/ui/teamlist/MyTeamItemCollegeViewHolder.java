/*
 * Shows one college team in the My Teams list: a logo, the city over a bold nickname, and a table
 * of the team's related draft picks followed by its prospects. The constructor inflates the shared
 * row layout and caches its views. Each bind clears the table and looks the team up again by stats
 * id and league number, so a recycled holder never shows rows from an earlier team. A header row
 * is put at the top of the table only when at least one pick or prospect row was added.
 */
package com.cydevia.drafttracker.ui.teamlist;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cydevia.database.SportsDatabase;
import com.cydevia.database.teams.Team;
import com.cydevia.debug.Diagnostics;
import com.cydevia.drafttracker.model.PickItem;
import com.cydevia.drafttracker.model.PlayerItem;
import com.cydevia.drafttracker.ui.DraftTeamsFragment;
import com.cydevia.glide.GlideLogoWrapper;
import com.cydevia.glide.VersionLeagueSignature;
import com.cydevia.utils.TeamLogoHelper;
import com.cysario.sclib.R;

/**
 * Draft tracker for MY TEAMS TAB: Holder for team item, where the team is a college team
 */
public class MyTeamItemCollegeViewHolder extends RecyclerView.ViewHolder {

    private ImageView logo;
    private TextView text;
    private TextView subtext;
    private LinearLayout bestAvailableContent;

    /**
     * The row is inflated with attachToRoot false because the RecyclerView attaches the view
     * itself; the four views are found once here and reused on every bind.
     */
    MyTeamItemCollegeViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(getLayout(), parent, false));
        logo = itemView.findViewById(R.id.logo);
        text = itemView.findViewById(R.id.text);
        subtext = itemView.findViewById(R.id.subtext);
        bestAvailableContent = itemView.findViewById(R.id.bestavailable_content);
    }

    /**
     * Returns the layout resource id, which serves as this holder's view type.
     */
    static int getType() {
        return getLayout();
    }

    private static int getLayout() {
        return R.layout.draftmyteams_list_item;
    }

    void bind(MyTeamItemCollege myTeamItem, DraftTeamsFragment.MyTeamItemSelectedListener myTeamItemSelectedListener) {
        // Holders are recycled, so the pick and prospect rows from the previous bind have to be
        // removed before new ones are appended.
        bestAvailableContent.removeAllViews();
        // The team row comes from the database on every bind, using the numeric league stored in
        // the item rather than the league code.
        Team team = SportsDatabase.getDatabase().teamsDao().getTeamByStatsId(myTeamItem.getTeamStatsId(), myTeamItem.getLeagueint());
        // If the team is missing, an error is logged and, when diagnostics are enabled, the bind
        // throws so the problem surfaces during testing; otherwise the bind returns with an empty
        // table.
        if (team == null) {
            Diagnostics.e(TAG, "unable to bind to MyTeamItem");
            if (Diagnostics.getInstance().isEnabled()) {
                throw new IllegalStateException("Null team in bind");
            }
        }
        else {
            // If there is no logo URL, the logo view is hidden rather than left showing a logo
            // from an earlier bind; the Glide signature is built from the item's league code.
            String logoUrl = TeamLogoHelper.getTeamLogoUrlSync(team.getLeague(), team.getCbsAbbrev());
            if (!TextUtils.isEmpty(logoUrl)) {
                logo.setVisibility(View.VISIBLE);
                GlideLogoWrapper.loadLogo(new VersionLeagueSignature(myTeamItem.getLeague()), logo, logoUrl);
            }
            else {
                logo.setVisibility(View.GONE);
            }
            SpannableStringBuilder textStr = new SpannableStringBuilder();
            int temp;
            textStr.append(team.getCity());
            textStr.append("\n");
            // temp marks where the nickname starts, so only the nickname is bold; for example,
            // city "Ames" gives "Ames\n" of length 5, and a nickname "Cyclones" is bolded from 5
            // to 13.
            temp = textStr.length();
            textStr.append(team.getNickName());
            textStr.setSpan(new StyleSpan(Typeface.BOLD), temp, textStr.length(), 0);
            // The listener reports the team row's stats id and league, not the item's values.
            itemView.setOnClickListener(view -> myTeamItemSelectedListener.onMyTeamItemSelected(team.getStatsId(), team.getLeague()));
            text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f);
            text.setText(textStr);
            // College rows have no subtext, so it is hidden and cleared to drop anything a
            // recycled pro-style bind may have set.
            subtext.setVisibility(View.GONE);
            subtext.setText("");
            // Each related pick adds one row with its round, selection number, team abbreviation,
            // player name and position; a null list adds nothing.
            if (myTeamItem.getRelatedPicks() != null) {
                for (PickItem item : myTeamItem.getRelatedPicks()) {
                    View playerView = LayoutInflater.from(itemView.getContext()).inflate(R.layout.draftmyteams_team_item_ncaa, bestAvailableContent, false);
                    TextView rd = playerView.findViewById(R.id.rd);
                    rd.setText(item.getRound());
                    TextView num = playerView.findViewById(R.id.num);
                    num.setText(String.valueOf(item.getSelectNum()));
                    TextView team2 = playerView.findViewById(R.id.team);
                    team2.setText(item.getTeamAbbr());
                    TextView name = playerView.findViewById(R.id.name);
                    name.setText(item.getSelectedPlayerName());
                    TextView pos = playerView.findViewById(R.id.pos);
                    pos.setText(item.getSelectedPlayerPos());
                    bestAvailableContent.addView(playerView);
                }
            }
            // Prospects reuse the same row layout and go after the picks; they have no round,
            // number or team, so those columns show the empty-data string.
            if (myTeamItem.getProspects() != null) {
                for (PlayerItem item : myTeamItem.getProspects()) {
                    View playerView = LayoutInflater.from(itemView.getContext()).inflate(R.layout.draftmyteams_team_item_ncaa, bestAvailableContent, false);
                    TextView rd = playerView.findViewById(R.id.rd);
                    rd.setText(itemView.getContext().getString(R.string.empty_data));
                    TextView num = playerView.findViewById(R.id.num);
                    num.setText(itemView.getContext().getString(R.string.empty_data));
                    TextView team2 = playerView.findViewById(R.id.team);
                    team2.setText(itemView.getContext().getString(R.string.empty_data));
                    TextView name = playerView.findViewById(R.id.name);
                    name.setText(item.getPlayerFullName());
                    TextView pos = playerView.findViewById(R.id.pos);
                    pos.setText(item.getPlayerPosition());
                    bestAvailableContent.addView(playerView);
                }
            }
            // The header is inserted at index 0 after the rows are built, so it only appears when
            // there is at least one row and always sits above them.
            if (bestAvailableContent.getChildCount()>0) {
                // add header view as it has children
                View headerview = LayoutInflater.from(itemView.getContext()).inflate(R.layout.draftmyteams_team_header_ncaa, bestAvailableContent, false);
                bestAvailableContent.addView(headerview, 0);
            }
        }
    }

    private static final String TAG = MyTeamItemCollegeViewHolder.class.getSimpleName();

}
