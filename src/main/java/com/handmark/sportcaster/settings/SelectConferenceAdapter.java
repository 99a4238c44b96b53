/*
 * Lists the college football and college basketball leagues, each only if its code is in the codes
 * cache. Tapping one opens a new settings screen of type 9 for that league.
 */
package com.handmark.sportcaster.settings;

import android.content.Intent;
import android.view.View;

import com.handmark.data.CodesCache;
import com.handmark.data.ScCode;
import com.handmark.sportcaster.R;
import com.handmark.sportcaster.adapters.AbsLeaguesAdapter;

class SelectConferenceAdapter extends AbsLeaguesAdapter {
    private SettingsActivity settingsActivity;

    SelectConferenceAdapter(SettingsActivity activity) {
        settingsActivity = activity;
    
        // A league missing from the cache is just left out, so the list has zero to two rows.
        ScCode cfb = CodesCache.getInstance().getCodeForLeague("cfb");
        if (cfb != null) {
            mItems.add(cfb);
        }
        
        ScCode bb = CodesCache.getInstance().getCodeForLeague("cbk");
        if (bb != null) {
            mItems.add(bb);
        }        
    }

    @Override
    public String TAG() {
        return "SelectConferenceAdapter";
    }

    protected int getLayoutIdForItem(Object item) {
        return R.layout.settings_league_item_cb;
    }

    public boolean handleClick(int position, View view) {
        boolean bResult = false;
        Object tag = view.getTag();
        // Rows whose tag is not an ScCode are ignored, and false is returned.
        if (tag instanceof ScCode) {
            ScCode code = (ScCode) tag;
            
            Intent intent = new Intent(settingsActivity, SettingsActivity.class);
            // The new screen gets type 9, the chosen league code and the caller's omnitureData.
            intent.putExtra("type", 9);
            intent.putExtra("league", code.getCode());
            intent.putExtra("omnitureData", settingsActivity.omnitureData);        
            settingsActivity.startActivity(intent);
            
            bResult = true;
        }

        return bResult;
    }
}
