/*
 * Maps each tab title string to the draft fragment for that page. getItem compares the title at a
 * position with each fragment class's localized tab name and builds the matching fragment with the
 * draft and college league values. getCount and getPageTitle read the same list, so the order of
 * the tab list fixes the order of the pages. indexOf lets callers find a page by its title.
 */
package com.cydevia.drafttracker.ui;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class DraftFragmentStatePagerAdapter extends FragmentStatePagerAdapter {

    private Context context;
    private List<String> tabs;
    private String draftLeague;

    private String collegeLeague;

    public DraftFragmentStatePagerAdapter(Context context, FragmentManager fm, List<String> tabs,
                                          String draftLeague, String collegeLeauge) {
        super(fm);
        this.context = context;
        this.tabs = tabs;
        this.draftLeague = draftLeague;
        this.collegeLeague = collegeLeauge;
    }

    @Override
    public Fragment getItem(int position) {

        String tab = tabs.get(position);

        if (DraftPicksFragment.getTabName(context).equals(tab)) {
            return DraftPicksFragment.newInstance(draftLeague, collegeLeague);
        } else if (DraftTeamsFragment.getTabName(context).equals(tab)) {
            return DraftTeamsFragment.newInstance(draftLeague, collegeLeague);
        } else if (DraftTradesFragment.getTabName(context).equals(tab)) {
            return DraftTradesFragment.newInstance(draftLeague, collegeLeague);
        } else if (DraftProspectsFragment.getTabName(context).equals(tab)) {
            return DraftProspectsFragment.newInstance(draftLeague, collegeLeague);
        } else if (DraftTweetsFragment.Companion.getTabName(context).equals(tab)) {
            // The tweets tab is the only one built without the college league.
            return DraftTweetsFragment.Companion.newInstance(draftLeague);
        } else {
            // A title that matches none of the five tab names produces no fragment.
            return null;
        }
    }

    public int indexOf(String tab) {
        // Returns -1 when the title is not in the list.
        return tabs.indexOf(tab);
    }

    @Override
    public int getCount() {
        if (tabs == null) {
            return 0;
        } else {
            return tabs.size();
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {

        // Positions at or past the end, and a null list, give an empty title instead of throwing.
        if (tabs != null && position < tabs.size()) {
            return tabs.get(position);
        } else {
            return "";
        }
    }
}
