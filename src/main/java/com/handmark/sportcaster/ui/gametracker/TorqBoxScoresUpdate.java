/*
 * Marks an update as box-score data; it adds nothing to TorqUpdateBase.
 */
package com.handmark.sportcaster.ui.gametracker;

import com.handmark.sportcaster.adapters.TorqUpdateBase;

public class TorqBoxScoresUpdate extends TorqUpdateBase {

}
