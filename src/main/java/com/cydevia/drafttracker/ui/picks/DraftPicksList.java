package com.cydevia.drafttracker.ui.picks;

import android.content.Context;

import com.cydevia.drafttracker.model.CurrentStateModel;
import com.cydevia.drafttracker.model.PickItem;
import com.cydevia.drafttracker.model.PlayerItem;
import com.cydevia.drafttracker.model.TeamItem;
import com.cydevia.drafttracker.ui.model.FilterItemModel;
import com.cydevia.sportcaster.adapters.SectionHeaderRV;
import com.cysario.sclib.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * This class is the List Model for the adapter. It builds the list items based on the data
 * present in the draft data models.
 *
 * It encapsulates all transforming the data into iDraftPickItems that will display in
 * the various Draft tracker lists, based on the user's role and desired mode.
 */
 public class DraftPicksList {

     private List<DraftPicksRecyclerAdapter.IDraftPickItem> iDraftPickItems = new ArrayList<>();

    //The below fields are accessed by our adapter to drive selection logic
    private CurrentStateModel currentStateModel;
    private PlayerItem[] bestAvailable;
    private Map<String, TeamItem> teamItemMap;
    private FilterItemModel filterItemModel;

    //pickItems are either all of the picks for buildForTeam, or all of the available picks when we're building
    //a filterable
    private Collection<PickItem> pickItems;

    //Current round we are filtering on, if we are filtering out
    private String roundFilter;

    public DraftPicksList() {

    }
    public DraftPicksList(CurrentStateModel currentStateModel,
                          Map<String, TeamItem> teamItemMap,
                          Collection<PickItem> pickItems,
                          PlayerItem[] bestAvailable) {
        this.currentStateModel = currentStateModel;
        this.teamItemMap = teamItemMap;
        this.pickItems = pickItems;
        this.bestAvailable = bestAvailable;
    }

    public void setRoundFilter(String roundFilter) {
        this.roundFilter = roundFilter;
        if (this.roundFilter != null && filterItemModel != null) {
            filterItemModel.setFilter(this.roundFilter);
        }
    }

    public String getRoundFilter() {
        return roundFilter;
    }

    /**
     * For recyclerview
     */
    int size() {
        return iDraftPickItems.size();
    }

    /**
     * For recyclerview
     */
    DraftPicksRecyclerAdapter.IDraftPickItem getItem(int position) {
        if (position >= 0 && iDraftPickItems != null && position < iDraftPickItems.size()) {
            return iDraftPickItems.get(position);
        }
        return null;
    }

     public void setTeamItemMap(Map<String, TeamItem> teamItemMap) {
         this.teamItemMap = teamItemMap;
     }

     public void setCurrentStateModel(CurrentStateModel currentStateModel) {
         this.currentStateModel = currentStateModel;
     }

     public void setPickItems(Collection<PickItem> pickItems) {
         this.pickItems = pickItems;
     }

     public void setBestAvailable(PlayerItem[] bestAvailable) {
         this.bestAvailable = bestAvailable;
     }

     public boolean isReadyToBuild() {
        return pickItems != null && currentStateModel != null && teamItemMap != null;
     }

     CurrentStateModel getCurrentStateModel() {
        return currentStateModel;
     }

    /**
     * Builds the list of all picks for the given team, marked as coming from the War Room
     */
    public void buildForTeam(TeamItem teamItem) {
        iDraftPickItems.clear();
        if (pickItems != null) {
            for (PickItem pickItem : pickItems) {
                if (pickItem != null) {
                    iDraftPickItems.add(new PickListItemModel(pickItem, teamItem, bestAvailable, true));
                }
            }
        }
    }
    public int indexOf(DraftPicksRecyclerAdapter.IDraftPickItem iDraftPickItem) {
        return iDraftPickItems.indexOf(iDraftPickItem);
    }

     public boolean isEmpty() {
         return pickItems == null || pickItems.isEmpty();
     }
    /**
     * Builds the list for a filter-able list of picks like Overall View, View All, View Round
     * in the War Room
     */
    public void buildFilterable(Context context) {
        List<String> pickRounds = new ArrayList<>();
        List<String> labels = new ArrayList<>();
        iDraftPickItems.clear();
        if (pickItems != null && !pickItems.isEmpty()) {
            labels.add(context.getString(R.string.draft_all_rounds));
            pickRounds.add(null);
            for (PickItem pickItem : pickItems) {
                if (pickItem != null) {
                    if (!pickRounds.contains(pickItem.getRound())) {
                        labels.add(context.getString(R.string.draft_round_x, pickItem.getRound()));
                        pickRounds.add(pickItem.getRound());
                        if (roundFilter == null) {
                            iDraftPickItems.add(new SectionHeaderRV(String.format(context.getString(R.string.draft_round_x), pickItem.getRound()), true));
                        }
                    }
                    if (roundFilter == null || roundFilter.equals(pickItem.getRound())) {
                        iDraftPickItems.add(new PickListItemModel(pickItem, teamItemMap.get(pickItem.getTeamAbbr()), bestAvailable));
                    }
                }
            }
            if (filterItemModel == null) {
                filterItemModel = new FilterItemModel(labels, pickRounds);
                if (roundFilter != null) {
                    filterItemModel.setSelectedIndex(pickRounds.indexOf(roundFilter));
                }
            }
            iDraftPickItems.add(0, filterItemModel);
        }
    }

    public boolean areAllPicksMade() {
        if (pickItems != null && !pickItems.isEmpty()) {
            for (PickItem item : pickItems) {
                if (item.getPlayer() == null) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    public int indexOfPickNumber(int pickNumber) {
        for (int i = 0; i < iDraftPickItems.size(); i++) {
            DraftPicksRecyclerAdapter.IDraftPickItem item = iDraftPickItems.get(i);
            if (item instanceof PickListItemModel && ((PickListItemModel) item).getPickItem().getSelectNum() == pickNumber) {
                return i;
            }
        }
        return -1;
    }

}
