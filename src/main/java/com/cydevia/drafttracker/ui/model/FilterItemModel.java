package com.cydevia.drafttracker.ui.model;

import com.cydevia.drafttracker.ui.picks.DraftPicksRecyclerAdapter;
import com.cydevia.drafttracker.ui.prospects.DraftProspectsRecyclerAdapter;

import java.util.List;

/**
 * Spinner adapter model item for the Draft Picks list
 *
 * This model is slipped into the list as an adapter item so the filter shows as the list's first row.
 */
public class FilterItemModel implements DraftPicksRecyclerAdapter.IDraftPickItem, DraftProspectsRecyclerAdapter.IDraftProspectItem {

    private List<String> filterLabels;
    private List<String> filterValues;
    private String roundFilter;
    private int selectedFilterIndex;

    public FilterItemModel(List<String> labels, List<String> values){
        if(labels.size() != values.size()) throw new IllegalStateException("List lengths must be equal");
        this.filterLabels = labels;
        this.filterValues = values;
    }

    public List<String> getFilterLabels() {
        return this.filterLabels;
    }
    public String getRoundFilter(){ return this.roundFilter; }
    public void setSelectedIndex(int newIndex){
        if(newIndex >= 0 && newIndex < filterValues.size()) {
            this.selectedFilterIndex = newIndex;
            this.roundFilter = filterValues.get(newIndex);
        }
    }
    public void setFilter(String round){
        this.roundFilter = round;
        if(filterValues != null){
            this.selectedFilterIndex = filterValues.indexOf(round);
        }
    }

    public int getSelectedFilterIndex() {
        return selectedFilterIndex;
    }
}
