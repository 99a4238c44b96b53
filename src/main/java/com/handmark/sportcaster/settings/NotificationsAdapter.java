/*
 * Builds the notification settings list. It mixes its own ScCode rows and section headers with
 * rows drawn by two child adapters, favorite teams and league alerts. Delegated rows are
 * FavoriteItem or LeagueItem wrappers that hold an index into the child adapter. isEnabled,
 * handleClick and getView unwrap that index and forward the call. With no C2DM support the list is
 * empty, and with notifications off only the "Enable Alerts" row is shown.
 */
package com.handmark.sportcaster.settings;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.utils.NotificationsHelper;
import com.handmark.app.SportcasterApp;
import com.handmark.data.Configuration;
import com.handmark.data.ScCode;
import com.handmark.utils.Preferences;

class NotificationsAdapter extends SettingsAdapter {
    /**
     * Created in updateAvailableItems and released in onDestroy; while they are null, wrapped rows
     * fall back to the base class.
     */
    private FavoritesAdapter mFaves;
    private LeagueAlertsAdapter mLeagues;

    NotificationsAdapter(SettingsActivity activity, boolean bConfigure) {
        super(activity, bConfigure);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (mFaves != null) {
            mFaves.onDestroy();
            mFaves = null;
        }

        if (mLeagues != null) {
            mLeagues.onDestroy();
            mLeagues = null;
        }
    }

    public boolean isEnabled(int position) {
        final Object item = getItem(position);        
        // Delegated rows are always clickable; other rows follow the base class rules.
        if ((item instanceof FavoriteItem) || (item instanceof LeagueItem)) {
            return true;
        } else {
        	return super.isEnabled(position);
        }
    }
    
    @Override
    public boolean handleClick(int position, View v) {
        Object item = getItem(position);
        if (item instanceof FavoriteItem) {
            if (mFaves != null) {
                int index = ((FavoriteItem)item).getIndex();
                return mFaves.handleClick(index, v);
            }
        } else if (item instanceof LeagueItem) {
            if (mLeagues != null) {
                int index = ((LeagueItem)item).getIndex();
                return mLeagues.handleClick(index, v);
            }
        }

        return super.handleClick(position, v);
    }

    @Override
    public void updateAvailableItems(boolean bRefresh) {
        mItems.clear();

        Context context = SportcasterApp.getAppContext();

        // Without C2DM support nothing is added, so the list stays empty.
        if (Configuration.supportsC2DM(context)) {
            mItems.add(new ScCode("Enable Alerts", "notif-enabled"));
        } else {
            return;
        }

        // With alerts turned off, only the enable toggle is listed.
        if (!Preferences.areNotificationsEnabled()) {
            return;
        }

        /** first add the fave items */
        mFaves = new FavoritesAdapter(settingsActivity, false, true, false);
        // The "My Team Alerts" header appears only when favorites exist. The n-th favorite becomes
        // FavoriteItem(n - 1), e.g. the third is FavoriteItem(2).
        if (mFaves.getCount() > 0) {
            mItems.add(new SectionHeader("My Team Alerts"));
            for (int i = 0; i < mFaves.getCount(); ++i) {
                mItems.add(new FavoriteItem(i));
            }
        }
        
        /** add a divider */
        mItems.add(new SectionHeader(null));

        /** add the top stories link */
        mItems.add(new ScCode("Top Stories|Get news, updates, and announcements on the biggest stories in sports.", "notif-topstories"));
        
        /** add alert behavior config */
        mItems.add(new ScCode("Alerts Behavior|Sounds, Light, Vibration", "alertsettings"));
        
        /** add league notifications */
        mItems.add(new SectionHeader("League Alerts", "Get the latest news, signings, and injury updates from around the league."));
        mLeagues = new LeagueAlertsAdapter(NotificationsHelper.LEAGUE_BREAKING_ALERT_DICTIONARY);
        // One LeagueItem per league-alert row, indexed the same way into mLeagues.
        for (int i = 0; i < mLeagues.getCount(); ++i) {
            mItems.add(new LeagueItem(i));
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Object item = getItem(position);
        if (item instanceof FavoriteItem) {
            // Position is swapped for the child adapter's own index before forwarding.
            position = ((FavoriteItem)item).getIndex();

            if (mFaves != null) {
                return mFaves.getView(position, convertView, parent);
            }
        } else if (item instanceof LeagueItem) {
            position = ((LeagueItem)item).getIndex();
            
            if (mLeagues != null) {
                return mLeagues.getView(position, convertView, parent);
            }
        }
        return super.getView(position, convertView, parent);
    }

    /**
     * Marks a row drawn by mFaves; the index is its position there.
     */
    private static class FavoriteItem {
        int index;

        FavoriteItem(int i) {
            index = i;
        }

        int getIndex() {
            return index;
        }
    }

    /**
     * Marks a row drawn by mLeagues; the index is its position there.
     */
    private static class LeagueItem {
        int index;

        LeagueItem(int i) {
            index = i;
        }

        int getIndex() {
            return index;
        }
    }    
}
