/*
 * Adapts a DraftTeamsList to a RecyclerView whose rows are of four kinds: the league picker, a
 * plain team, a favourite pro team and a favourite college team. Each row's view type is the
 * layout resource id that its holder's getType returns. getItemViewType, onCreateViewHolder and
 * onBindViewHolder all dispatch on the item's class in that same order. The whole list is swapped
 * through setTeamListModel, and the league it was built for is the one the picker highlights.
 */
package com.cydevia.drafttracker.ui.teamlist;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cydevia.drafttracker.ui.DraftTeamsFragment;

public class DraftTeamsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private DraftTeamsList teamsList;
    private TeamListPickerChangeListener teamListPickerChangeListener;
    private DraftTeamsFragment.MyTeamItemSelectedListener myTeamItemSelectedListener;
    private DraftTeamsFragment.TeamItemSelectedListener teamItemSelectedListener;

    /**
     * Receives "myteams" or one of the two league strings shown in the picker.
     */
    public interface TeamListPickerChangeListener {
        void contentChanged(String league);
    }

    public DraftTeamsAdapter(DraftTeamsList teamListModel, DraftTeamsAdapter.TeamListPickerChangeListener teamListPickerChangeListener,
                             DraftTeamsFragment.MyTeamItemSelectedListener myTeamItemSelectedListener,
                             DraftTeamsFragment.TeamItemSelectedListener teamItemSelectedListener) {
        this.teamsList = teamListModel;
        this.teamListPickerChangeListener = teamListPickerChangeListener;
        this.myTeamItemSelectedListener = myTeamItemSelectedListener;
        this.teamItemSelectedListener = teamItemSelectedListener;
    }

    /**
     * Replaces the whole model and redraws every row, with no item-level change tracking.
     */
    public void setTeamListModel(DraftTeamsList teamsList) {
        this.teamsList = teamsList;
        notifyDataSetChanged();
    }

    public String getSelectedLeague() {
        return teamsList.getLeague();
    }

    /**
     * Has no members; it only lets the four row models share one list.
     */
    interface IDraftTeamItem {
    }

    private IDraftTeamItem getItem(int index) {
        return teamsList.getItem(index);
    }

    @Override
    public final int getItemViewType(int position) {
        // An out-of-range position gives a null item, which matches no branch and falls through to
        // 0.
        IDraftTeamItem item = getItem(position);

        if (item instanceof DraftTeamListSelectorModel) {
            return DraftTeamListSelectorViewHolder.getType();
        } else if (item instanceof TeamModelItem) {
            return TeamViewHolder.getType();
        } else if (item instanceof MyTeamItemCollege) {
            return MyTeamItemCollegeViewHolder.getType();
        } else if (item instanceof MyTeamItemPro) {
            return MyTeamItemProViewHolder.getType();
        }

        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (DraftTeamListSelectorViewHolder.getType() == viewType) {
            return new DraftTeamListSelectorViewHolder(parent, teamListPickerChangeListener);
        } else if (TeamViewHolder.getType() == viewType) {
            return new TeamViewHolder(parent);
        } else if (MyTeamItemCollegeViewHolder.getType() == viewType) {
            return new MyTeamItemCollegeViewHolder(parent);
        } else if (MyTeamItemProViewHolder.getType() == viewType) {
            return new MyTeamItemProViewHolder(parent);
        }

        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The casts rely on the holder having been created for this same item class through
        // getItemViewType. The picker row also receives the list's selected league so it can
        // highlight that segment.
        IDraftTeamItem item = getItem(position);

        if (item instanceof DraftTeamListSelectorModel) {
            ((DraftTeamListSelectorViewHolder) holder).bind((DraftTeamListSelectorModel) item, this.teamsList.getLeague());
        } else if (item instanceof TeamModelItem) {
            ((TeamViewHolder) holder).bind((TeamModelItem) item, teamItemSelectedListener);
        } else if (item instanceof MyTeamItemCollege) {
            ((MyTeamItemCollegeViewHolder) holder).bind((MyTeamItemCollege) item, this.myTeamItemSelectedListener);
        } else if (item instanceof MyTeamItemPro) {
            ((MyTeamItemProViewHolder) holder).bind((MyTeamItemPro) item, this.myTeamItemSelectedListener);
        }
    }

    @Override
    public int getItemCount() {
        // Counts the picker row as well as the team rows.
        return teamsList.size();
    }
}
