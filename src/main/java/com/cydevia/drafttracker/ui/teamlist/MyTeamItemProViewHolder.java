/*
 * Shows one pro team in the My Teams list: a logo, the city and a bold nickname on one line, a
 * "Needs:" line, and a table with one row per related pick. Each bind clears the table, looks the
 * team up in the database by stats id and numeric league, and either resets the row when nothing
 * is found or fills it from the team row and the item. Each pick row shows the player's name,
 * position, school and grade only when the pick has a player for this team's abbreviation. A pro
 * header row goes on top only when the table has rows.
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

import com.cydevia.data.Configuration;
import com.cydevia.database.SportsDatabase;
import com.cydevia.database.teams.Team;
import com.cydevia.debug.Diagnostics;
import com.cydevia.drafttracker.model.PickItem;
import com.cydevia.drafttracker.ui.DraftTeamsFragment;
import com.cydevia.glide.GlideLogoWrapper;
import com.cydevia.glide.VersionLeagueSignature;
import com.cydevia.utils.TeamLogoHelper;
import com.cydevia.utils.ThemeHelper;
import com.cysario.sclib.R;

/**
 * Draft tracker for MY TEAMS TAB: Holder for team item, where the team is a pro team
 */
public class MyTeamItemProViewHolder extends RecyclerView.ViewHolder {

    private ImageView logo;
    private TextView text;
    private TextView subtext;
    private LinearLayout bestAvailableContent;

    MyTeamItemProViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(getLayout(), parent, false));
        logo = itemView.findViewById(R.id.logo);
        text = itemView.findViewById(R.id.text);
        subtext = itemView.findViewById(R.id.subtext);
        bestAvailableContent = itemView.findViewById(R.id.bestavailable_content);
    }

    /**
     * Returns a fixed view type for pro rows, unlike the other holders, which return their layout
     * id.
     */
    static int getType() {
        return 1;
    }

    private static int getLayout() {
        return R.layout.draftmyteams_list_item;
    }

    /**
     * The holder is recycled, so every field that a previous bind could have set is written again
     * on each path, either from the new team or reset.
     */
    void bind(MyTeamItemPro myTeamItem, DraftTeamsFragment.MyTeamItemSelectedListener myTeamItemSelectedListener) {
        bestAvailableContent.removeAllViews();
        Team team = SportsDatabase.getDatabase().teamsDao().getTeamByStatsId(myTeamItem.getTeamStatsId(), myTeamItem.getLeagueint());
        // When the team is missing, the text, subtext, logo and click handler are all cleared so
        // the row shows nothing stale; with diagnostics enabled the bind then throws.
        if (team == null) {
            Diagnostics.e(TAG, "unable to bind to MyTeamItem");
            text.setText(null);
            subtext.setVisibility(View.GONE);
            logo.setVisibility(View.GONE);
            itemView.setOnClickListener(null);
            if (Diagnostics.getInstance().isEnabled()) {
                throw new IllegalStateException("Null team in bind");
            }
        }
        else {
            String logoUrl = TeamLogoHelper.getTeamLogoUrlSync(team.getLeague(), team.getCbsAbbrev());
            if (!TextUtils.isEmpty(logoUrl)) {
                logo.setVisibility(View.VISIBLE);
                GlideLogoWrapper.loadLogo(new VersionLeagueSignature(myTeamItem.getLeague()), logo, logoUrl);
            }
            else {
                logo.setVisibility(View.GONE);
            }
            // The abbreviation is kept because each pick row is tested against it below.
            String abbrev = team.getCbsAbbrev();
            itemView.setOnClickListener(view -> myTeamItemSelectedListener.onMyTeamItemSelected(team.getStatsId(), team.getLeague()));

            SpannableStringBuilder textStr = new SpannableStringBuilder();
            int temp;
            textStr.append(team.getCity());
            textStr.append(" ");
            // City and nickname are joined by a space, and only the part from temp onward is
            // bolded; for example, "Ames" plus a space gives temp 5, so the nickname is bold from
            // 5 to the end.
            temp = textStr.length();
            textStr.append(team.getNickName());
            textStr.setSpan(new StyleSpan(Typeface.BOLD), temp, textStr.length(), 0);
            text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f);
            text.setText(textStr);

            SpannableStringBuilder subTextStr = new SpannableStringBuilder("Needs: ");
            // The needs text is appended and bolded only if the team details exist and their needs
            // string is non-empty; the "Needs: " label itself stays regular weight.
            if (myTeamItem.getTeamItem() != null && !TextUtils.isEmpty(myTeamItem.getTeamItem().getNeeds())) {
                temp = subTextStr.length();
                subTextStr.append(myTeamItem.getTeamItem().getNeeds());
                subTextStr.setSpan(new StyleSpan(Typeface.BOLD), temp, subTextStr.length(), 0);
            }
            if (subTextStr.length() > 0) {
                subtext.setText(subTextStr);
                subtext.setVisibility(View.VISIBLE);
            }
            else {
                subtext.setVisibility(View.GONE);
            }
            if (myTeamItem.getRelatedPicks() != null) {
                for (PickItem item : myTeamItem.getRelatedPicks()) {
                    // isPick decides whether the player columns are filled; when it is false,
                    // name, position, school and grade all show the empty-data string, while round
                    // and number are still shown.
                    boolean isPick = item.hasPlayerForProTeam(abbrev);
                    View playerView = LayoutInflater.from(itemView.getContext()).inflate(R.layout.draftmyteams_team_item_nfl, bestAvailableContent, false);
                    TextView rd = playerView.findViewById(R.id.rd);
                    // Colours and the number's font are set on every inflated row, so rows follow
                    // the current theme instead of relying on the layout defaults.
                    ThemeHelper.setPrimaryTextColor(rd);
                    rd.setText(item.getRound());
                    TextView num = playerView.findViewById(R.id.num);
                    ThemeHelper.setPrimaryTextColor(num);
                    num.setTypeface(Configuration.getProximaNovaSboldFont());
                    num.setText(String.valueOf(item.getSelectNum()));
                    TextView name = playerView.findViewById(R.id.name);
                    ThemeHelper.setPrimaryTextColor(name);
                    name.setText(isPick ? item.getSelectedPlayerName() : itemView.getContext().getString(R.string.empty_data));
                    TextView pos = playerView.findViewById(R.id.pos);
                    ThemeHelper.setTertiaryTextColor(pos);
                    pos.setText(isPick ? item.getSelectedPlayerPos() : itemView.getContext().getString(R.string.empty_data));
                    TextView school = playerView.findViewById(R.id.school);
                    ThemeHelper.setTertiaryTextColor(school);
                    school.setText(isPick ? item.getSelectedPlayerSchoolAbbr() : itemView.getContext().getString(R.string.empty_data));
                    TextView grade = playerView.findViewById(R.id.grade);
                    ThemeHelper.setTertiaryTextColor(grade);
                    // The grade needs both a matching pick and a non-null value; otherwise the
                    // empty-data string is shown.
                    grade.setText(isPick && item.getGrade()!=null ? item.getGrade() : itemView.getContext().getString(R.string.empty_data));
                    bestAvailableContent.addView(playerView);
                }
            }
            // The header goes in at index 0 only after the rows exist, so an empty table gets no
            // header.
            if (bestAvailableContent.getChildCount()>0) {
                // add header view as it has children
                View headerview = LayoutInflater.from(itemView.getContext()).inflate(R.layout.draftmyteams_team_header_pro, bestAvailableContent, false);
                bestAvailableContent.addView(headerview, 0);
            }
        }
    }

    private static final String TAG = MyTeamItemProViewHolder.class.getSimpleName();

}
