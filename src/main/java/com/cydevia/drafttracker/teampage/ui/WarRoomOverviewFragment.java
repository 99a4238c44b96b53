/*
 * Fills a team's overview tab with up to four team needs, the general manager, the head coach and,
 * for every league except "nba", the draft scout. The arguments are read each time the view is
 * built. If no team item arrives, the layout is returned exactly as inflated. getTabName supplies
 * the label the pager shows for this page.
 */
package com.cydevia.drafttracker.teampage.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.cydevia.drafttracker.model.TeamItem;
import com.cysario.sclib.R;

public final class WarRoomOverviewFragment extends Fragment {
    private static final String EXTRA_LEAGUE = "EXTRA_LEAGUE";
    private static final String EXTRA_TEAM_ITEM = "EXTRA_TEAM_ITEM";

    private String league;
    private TeamItem teamItem;

    public static WarRoomOverviewFragment newInstance(TeamItem teamItem, String league) {
        Bundle args = new Bundle();
        args.putParcelable(EXTRA_TEAM_ITEM, teamItem);
        args.putString(EXTRA_LEAGUE, league);

        WarRoomOverviewFragment frag = new WarRoomOverviewFragment();
        frag.setArguments(args);
        return frag;
    }

    public static String getTabName(Context context) {
        return context.getString(R.string.draft_tracker_warroom_tab_overview);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_warroom_overview, container, false);

        Bundle args = getArguments();
        if (args != null) {
            teamItem = args.getParcelable(EXTRA_TEAM_ITEM);
            league = args.getString(EXTRA_LEAGUE);
        }

        if (teamItem != null) {

            LinearLayout teamNeedsLayout = root.findViewById(R.id.teamneeds_layout);
            // Needs arrive as one comma-separated string. For example, "QB, WR ,OL" fills needs_0
            // to needs_2 with "QB", "WR" and "OL", and needs_3 keeps its inflated state.
            if (!TextUtils.isEmpty(teamItem.getNeeds())) {
                TextView needTextView0 = root.findViewById(R.id.needs_0);
                TextView needTextView1 = root.findViewById(R.id.needs_1);
                TextView needTextView2 = root.findViewById(R.id.needs_2);
                TextView needTextView3 = root.findViewById(R.id.needs_3);
                int count = 0;
                String[] needs = teamItem.getNeeds().split(",");
                for (String string : needs) {
                    string = string.trim();
                    switch (count) {
                        case 0:
                            needTextView0.setText(string);
                            needTextView0.setVisibility(View.VISIBLE);
                            break;
                        case 1:
                            needTextView1.setText(string);
                            needTextView1.setVisibility(View.VISIBLE);
                            break;
                        case 2:
                            needTextView2.setText(string);
                            needTextView2.setVisibility(View.VISIBLE);
                            break;
                        case 3:
                            needTextView3.setText(string);
                            needTextView3.setVisibility(View.VISIBLE);

                            break;
                    }

                    count++;
                    // Stops after the fourth need has filled needs_3, so any further entries in
                    // the string are dropped.
                    if (count > 3) {
                        break;
                    }
                }
            } else {
                // With no needs, both the heading and the row of need views are hidden instead of
                // showing empty labels.
                root.findViewById(R.id.teamneedstext).setVisibility(View.GONE);
                teamNeedsLayout.setVisibility(View.GONE);
            }

            TextView gmtv = root.findViewById(R.id.gm_value);
            // A blank value shows the shared empty-data placeholder instead of an empty field.
            gmtv.setText(TextUtils.isEmpty(teamItem.getGm()) ? root.getContext().getString(R.string.empty_data) : teamItem.getGm());

            TextView headCoach = root.findViewById(R.id.headcoach_value);
            headCoach.setText(TextUtils.isEmpty(teamItem.getHeadCoach()) ? root.getContext().getString(R.string.empty_data) : teamItem.getHeadCoach());

            //Scout
            LinearLayout draftScoutContainer = root.findViewById(R.id.draftscout_container);
            // Comparing from the literal is null-safe, so a missing league shows the scout row.
            if ("nba".equals(league)) {
                draftScoutContainer.setVisibility(View.GONE);
            } else {
                draftScoutContainer.setVisibility(View.VISIBLE);
                TextView draftScout = root.findViewById(R.id.draftscout_value);
                draftScout.setText(TextUtils.isEmpty(teamItem.getDraftScout()) ? root.getContext().getString(R.string.empty_data) : teamItem.getDraftScout());

            }
        }
        return root;
    }
}
