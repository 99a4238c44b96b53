// Stands in for an interface of the video SDK (com.zalravio; not in the sources): an interactive ad overlay
// handler (Branelio, Innovid) as the player asks it whether its overlay shows.
package com.zalravio.android.avia.player.player.extension;

public interface AviaAdOverlay {
    boolean isAdOverlayVisible();

    boolean isAdOverlayExpanded();
}
