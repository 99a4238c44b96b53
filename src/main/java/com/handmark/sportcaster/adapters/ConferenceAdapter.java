/*
 * Lists the conferences CodesCache gives for the stored league and placement. The constructor sets
 * both before its first updateAvailableItems call, which replaces mItems each time and ignores its
 * refresh flag.
 */
package com.handmark.sportcaster.adapters;

import com.handmark.data.CodesCache;

public class ConferenceAdapter extends ScCodeFolderAdapter {
	
	private String league;
	private String placement;
	
	@Override
	public void updateAvailableItems(boolean bRefresh) {
		mItems.clear();
		mItems.addAll(CodesCache.getInstance().getConferences(league, placement, true));
	}

	public ConferenceAdapter(String league, String placement) {
		super(null);
		this.league = league;
		this.placement = placement;
		updateAvailableItems(false);
	}

    @Override
    public String TAG() {
        return "ConferenceAdapter";
    }
}
