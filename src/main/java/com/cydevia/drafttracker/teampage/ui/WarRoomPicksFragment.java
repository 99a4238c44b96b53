/*
 * Lists a team's draft picks in a RecyclerView and lets the user select one pick at a time. On
 * attach, a DraftPicksList is built from the arguments and handed to an adapter that is created
 * once and reused on later attaches. onCreateView shows that list, or an empty message when the
 * list has no entries. Tapping a pick that has a player toggles the selection. The selected row is
 * tracked in selectedPickItemPosition and mirrored in the adapter so rows redraw correctly.
 */
package com.cydevia.drafttracker.teampage.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.cydevia.common.recyclerview.decorators.LightDividerLineDecoration;
import com.cydevia.drafttracker.PicksClickHelper;
import com.cydevia.drafttracker.model.CurrentStateModel;
import com.cydevia.drafttracker.model.PickItem;
import com.cydevia.drafttracker.model.PlayerItem;
import com.cydevia.drafttracker.model.TeamItem;
import com.cydevia.drafttracker.ui.picks.DraftPicksList;
import com.cydevia.drafttracker.ui.picks.DraftPicksRecyclerAdapter;
import com.cydevia.drafttracker.ui.picks.PickListItemViewHolder;
import com.cydevia.utils.TabletUtils;
import com.cysario.sclib.R;

import java.util.ArrayList;

public class WarRoomPicksFragment extends Fragment {
    private static final String EXTRA_LEAGUE = "EXTRA_LEAGUE";
    private static final String EXTRA_COLLEGE_LEAGUE = "EXTRA_COLLEGE_LEAGUE";
    private static final String EXTRA_TEAM_ITEM = "EXTRA_TEAM_ITEM";
    private static final String EXTRA_PICKS = "EXTRA_PICKS";
    private static final String EXTRA_CURRENT_STATE = "EXTRA_CURRENT_STATE";
    private static final String EXTRA_BEST_AVAILABLE = "EXTRA_BEST_AVAILABLE";

    private String draftLeague;
    private String collegeLeague;
    private DraftPicksList picksList;
    /**
     * Adapter position of the selected pick, or -1 when none is selected.
     */
    private int selectedPickItemPosition = -1;
    private DraftPicksRecyclerAdapter picksAdapter;

    public static String getTabName(Context context) {
        return context.getString(R.string.draft_tracker_warroom_tab_picks);
    }

    public static WarRoomPicksFragment newInstance(String draftLeague, String collegeLeague, TeamItem item, ArrayList<PickItem> picks, CurrentStateModel currentStateModel, ArrayList<PlayerItem> bestAvailable) {
        Bundle args = new Bundle();
        args.putString(EXTRA_LEAGUE, draftLeague);
        args.putString(EXTRA_COLLEGE_LEAGUE, collegeLeague);
        args.putParcelable(EXTRA_TEAM_ITEM, item);
        args.putParcelableArrayList(EXTRA_PICKS, picks);
        args.putParcelable(EXTRA_CURRENT_STATE, currentStateModel);
        args.putParcelableArrayList(EXTRA_BEST_AVAILABLE, bestAvailable);

        WarRoomPicksFragment frag = new WarRoomPicksFragment();
        frag.setArguments(args);
        return frag;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        Bundle args = getArguments();

        if (args != null) {
            draftLeague = args.getString(EXTRA_LEAGUE);
            collegeLeague = args.getString(EXTRA_COLLEGE_LEAGUE);
            // A new list is built on every attach. buildForTeam is called only after the picks,
            // the current state and the best-available players have been set on it.
            picksList = new DraftPicksList();
            picksList.setPickItems(args.getParcelableArrayList(EXTRA_PICKS));
            picksList.setCurrentStateModel((CurrentStateModel) args.getParcelable(EXTRA_CURRENT_STATE));
            ArrayList<PlayerItem> bestAvailable = args.getParcelableArrayList(EXTRA_BEST_AVAILABLE);
            if (bestAvailable!=null) {
                // The list takes an array, so the best-available players are copied into one; when
                // the argument is null, the step is skipped.
                picksList.setBestAvailable(bestAvailable.toArray(new PlayerItem[bestAvailable.size()]));
            }
            picksList.buildForTeam((TeamItem) args.getParcelable(EXTRA_TEAM_ITEM));
        }
        // The adapter survives re-attaching, but it always receives the freshly built list.
        if (picksAdapter == null) {
            picksAdapter = new DraftPicksRecyclerAdapter(getSelectedPickListener(), PicksClickHelper.getPickActionListener(context, draftLeague, collegeLeague,null));
        }
        picksAdapter.setPicksListModel(picksList);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_warroom_picks, container, false);

        TextView emptyTextView = root.findViewById(R.id.warroom_picks_empty);
        RecyclerView recyclerView = root.findViewById(R.id.warroom_picks_list);

        if (picksList.isEmpty()) {
            emptyTextView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            emptyTextView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            // The adapter is attached only when there are picks to show; otherwise the
            // RecyclerView stays hidden with no adapter.
            recyclerView.setAdapter(picksAdapter);
        }

        // The divider is added to the newly inflated RecyclerView each time the view is created.
        recyclerView.addItemDecoration(new LightDividerLineDecoration(container.getContext(), DividerItemDecoration.VERTICAL));

        TabletUtils.setTabletMargins(root);
        return root;
    }

    private PickListItemViewHolder.ISelectedPickListener getSelectedPickListener() {
        return model -> {
            // A pick with no player cannot be selected, so the tap is ignored.
            if (model.getPickItem().getPlayer() == null) {
                return;
            }
            int modelPosition = picksList.indexOf(model);
            // If row 2 is selected and row 2 is tapped again, the selection clears to -1 and row 2
            // redraws. If row 2 is selected and row 5 is tapped, row 2 is redrawn first to drop
            // its highlight, then row 5 becomes selected and redraws.
            if (selectedPickItemPosition == modelPosition) {
                selectedPickItemPosition = -1;

                picksAdapter.setSelectedItemPosition(-1);
                picksAdapter.notifyItemChanged(modelPosition);
            } else {
                if (selectedPickItemPosition != -1) {
                    picksAdapter.notifyItemChanged(selectedPickItemPosition);
                }

                selectedPickItemPosition = modelPosition;

                picksAdapter.setSelectedItemPosition(modelPosition);
                picksAdapter.notifyItemChanged(selectedPickItemPosition);
            }
        };
    }
}
