/*
 * A plays update defining a single type code, for a newly added play.
 */
package com.handmark.sportcaster.ui.gametracker;

import com.handmark.sportcaster.adapters.TorqUpdateBase;

public class TorqPlaysUpdate extends TorqUpdateBase {

    public static final int TYPE_NEW_PLAY = 1;

}
