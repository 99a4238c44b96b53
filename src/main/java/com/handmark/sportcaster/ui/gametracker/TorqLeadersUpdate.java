/*
 * A leaders update whose isType reports a match for every type code passed in.
 */
package com.handmark.sportcaster.ui.gametracker;

import com.handmark.sportcaster.adapters.TorqUpdateBase;

public class TorqLeadersUpdate extends TorqUpdateBase {

    @Override
    public boolean isType(int typeInQuestion){
        return true; //All of them;
    }
}
