/*
 * Callback contract for receiving an updated SportsEvent together with its EventDetailsUpdate
 * changes, and for receiving TorqUpdateBase objects.
 */
package com.cydevia.eventdetails.v1.common;

import com.cydevia.data.sports.SportsEvent;
import com.cydevia.eventdetails.v1.torq.TorqUpdateBase;
import com.cydevia.sportcaster.adapters.EventDetailsUpdate;

public interface IGameDetailsEventUpdatedListener {
    void eventUpdated(SportsEvent event, EventDetailsUpdate changes);
    void onTorqUpdate(TorqUpdateBase torqUpdateObject);
}
