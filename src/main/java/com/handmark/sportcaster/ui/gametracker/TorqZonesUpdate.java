/*
 * Marks an update as zone data; it adds nothing to TorqUpdateBase.
 */
package com.handmark.sportcaster.ui.gametracker;

import com.handmark.sportcaster.adapters.TorqUpdateBase;

public class TorqZonesUpdate extends TorqUpdateBase {

}
