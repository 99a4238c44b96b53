/*
 * Wraps one undrafted prospect as a row in the prospects list, with an optional headshot URL that
 * stays null until setPlayerHeadshotUrl is called.
 */
package com.cydevia.drafttracker.ui.prospects;

import com.cydevia.drafttracker.model.PlayerItem;

public class ProspectListItemModel  implements DraftProspectsRecyclerAdapter.IDraftProspectItem {
    private PlayerItem prospect;
    private String playerHeadshotUrl;

    ProspectListItemModel(PlayerItem prospect) {
        this.prospect = prospect;
    }

    public PlayerItem getProspect() {
        return prospect;
    }

    public void setPlayerHeadshotUrl(String imageUrl) {
        playerHeadshotUrl = imageUrl;
    }

    public String getPlayerHeadshotUrl() {
        return playerHeadshotUrl;
    }
}
