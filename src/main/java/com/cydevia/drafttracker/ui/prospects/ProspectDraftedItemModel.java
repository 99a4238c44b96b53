/*
 * Wraps one drafted pick as a row in the prospects list so the adapter renders it with the
 * drafted-player holder.
 */
package com.cydevia.drafttracker.ui.prospects;

import com.cydevia.drafttracker.model.PickItem;

public class ProspectDraftedItemModel implements DraftProspectsRecyclerAdapter.IDraftProspectItem {
    private PickItem draftedPlayer;

    ProspectDraftedItemModel(PickItem draftedPlayer) {
        this.draftedPlayer = draftedPlayer;
    }

    public PickItem getDraftedPlayer() {
        return draftedPlayer;
    }
}
