/*
 * A drive update whose type codes tell a new drive apart from a change to the latest drive.
 */
package com.handmark.sportcaster.ui.gametracker;

import com.handmark.sportcaster.adapters.TorqUpdateBase;

public class TorqDrivesUpdate extends TorqUpdateBase {

    public static final int TYPE_NEW_DRIVE = 1;
    public static final int TYPE_UPDATE_LAST_DRIVE = 2;

}
