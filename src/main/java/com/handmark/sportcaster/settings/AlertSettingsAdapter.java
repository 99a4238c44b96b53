/*
 * Fills the alert settings list with three fixed rows: a sound item, then Light and Vibrate
 * entries keyed notif-lights and notif-vibrate.
 */
package com.handmark.sportcaster.settings;

import com.handmark.data.ScCode;

class AlertSettingsAdapter extends SettingsAdapter {
	AlertSettingsAdapter(SettingsActivity settingsActivity, boolean bConfigure) {
		super(settingsActivity, bConfigure);
	}

	@Override
	public String TAG() {
		return "AlertSettingsAdapter";
	}

    @Override
    public void updateAvailableItems(boolean bRefresh) {
        // Clearing first keeps repeated updates from duplicating the rows.
        mItems.clear();
        mItems.add(new SoundItem());
        mItems.add(new ScCode("Light", "notif-lights"));
        mItems.add(new ScCode("Vibrate", "notif-vibrate"));
    }
}
