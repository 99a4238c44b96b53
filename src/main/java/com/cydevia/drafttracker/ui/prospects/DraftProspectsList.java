/*
 * Builds the flat row list that the prospects adapter displays, in one of two shapes.
 * buildFilterable produces a position-filter row followed by the prospects matching the current
 * position. buildNonFilterable produces a drafted section followed by an undrafted section.
 * Callers set prospects, drafted picks and optionally a position filter, then call a build method;
 * size and getItem only read the rows the build methods left.
 */
package com.cydevia.drafttracker.ui.prospects;

import android.content.Context;
import android.text.TextUtils;

import com.cydevia.drafttracker.model.PickItem;
import com.cydevia.drafttracker.model.PlayerItem;
import com.cydevia.drafttracker.ui.model.FilterItemModel;
import com.cydevia.sportcaster.adapters.SectionHeaderRV;
import com.cysario.sclib.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DraftProspectsList {
    private Collection<PlayerItem> prospects;
    private List<PickItem> draftedPlayers;
    /**
     * Created by the first buildFilterable call that has prospects and kept afterwards, so its
     * options reflect the prospects present at that build.
     */
    private FilterItemModel filterItemModel;
    private String positionFilter;
    private List<DraftProspectsRecyclerAdapter.IDraftProspectItem> iDraftProspectItems = new ArrayList<>();

    public void setPositionFilter(String position) {
        positionFilter = position;
        // A null position leaves the filter row's selection as it was; only a non-null value is
        // pushed into an existing filter model.
        if (positionFilter != null && filterItemModel != null) {
            filterItemModel.setFilter(positionFilter);
        }
    }

    public String getPositionFilter() {
        return positionFilter;
    }

    public void setProspects(Collection<PlayerItem> prospects) {
        this.prospects = prospects;
    }

    public void setDraftedPlayers(List<PickItem> draftedPlayers) {
        this.draftedPlayers = draftedPlayers;
    }

    int size() {
        return iDraftProspectItems.size();
    }

    DraftProspectsRecyclerAdapter.IDraftProspectItem getItem(int position) {
        // Out-of-range positions yield null instead of throwing.
        if (position < 0 || iDraftProspectItems == null || position >= iDraftProspectItems.size()) {
            return null;
        }

        return iDraftProspectItems.get(position);
    }

    public void buildFilterable(Context context) {
        List<String> filterNames = new ArrayList<>();
        List<String> filterValues = new ArrayList<>();
        // Starts from an empty list; with no prospects nothing is added, not even the filter row.
        iDraftProspectItems.clear();
        if (prospects != null && !prospects.isEmpty()) {
            filterNames.add(context.getString(R.string.draft_all_positions));
            // The all-positions option carries a null value, matching the null positionFilter that
            // lets every prospect through.
            filterValues.add(null);
            for (PlayerItem player : prospects) {
                if (player != null) {
                    if (!TextUtils.isEmpty(player.getPosAbbr())) {
                        // Options are deduplicated on the raw, case-sensitive abbreviation while
                        // the label is upper-cased: abbreviations qb, WR, qb give labels all
                        // positions, QB, WR with values null, qb, WR.
                        if (!filterValues.contains(player.getPosAbbr())) {
                            filterNames.add(player.getPosAbbr().toUpperCase());
                            filterValues.add(player.getPosAbbr());
                        }
                    }
                    if ((positionFilter == null) || (positionFilter.equals(player.getPosAbbr()))) {
                        iDraftProspectItems.add(new ProspectListItemModel(player));
                    }
                }
            }

            if (filterItemModel == null) {
                filterItemModel = new FilterItemModel(filterNames, filterValues);
                if (positionFilter != null) {
                    // indexOf gives -1 when no loaded prospect has the filtered position.
                    filterItemModel.setSelectedIndex(filterValues.indexOf(positionFilter));
                }
            }
            // Inserted at index 0 after filtering so the filter row heads the list.
            iDraftProspectItems.add(0, filterItemModel);
        }
    }

    public void buildNonFilterable(Context context) {
        Set<Object> draftedIds = new HashSet<>();
        if (draftedPlayers != null && !draftedPlayers.isEmpty()) {
            iDraftProspectItems.add(new SectionHeaderRV(context.getString(R.string.draft_tracker_drafted_header), true));

            for (PickItem pick : draftedPlayers) {
                iDraftProspectItems.add(new ProspectDraftedItemModel(pick));
                if (pick.getPlayer() != null) {
                    // Drafted ids keep the same player out of the undrafted section; a pick
                    // without a player still gets a row but excludes nobody.
                    draftedIds.add(pick.getPlayer().getId());
                }
            }
        }

        if (prospects != null && !prospects.isEmpty()) {
            iDraftProspectItems.add(new SectionHeaderRV(context.getString(R.string.draft_tracker_undrafted_header), true));

            for (PlayerItem player : prospects) {
                if (player != null && !draftedIds.contains(player.getId())) {
                    iDraftProspectItems.add(new ProspectListItemModel(player));
                }
            }
        }
    }
}
