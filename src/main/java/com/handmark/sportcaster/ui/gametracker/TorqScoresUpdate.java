/*
 * A scores update defining a single type code, for a change of score.
 */
package com.handmark.sportcaster.ui.gametracker;

import com.handmark.sportcaster.adapters.TorqUpdateBase;

public class TorqScoresUpdate extends TorqUpdateBase {

    public static final int SCORE_CHANGE = 1;
}
