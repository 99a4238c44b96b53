/*
 * Maps soccer game-detail tab titles to the fragment for each page. setTabs stores the title list
 * and refreshes the pager, and getCount and getPageTitle read that list. getItem turns a position
 * back into its title and picks the fragment type from it.
 */
package com.cydevia.eventdetails.v1.soccer;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.cydevia.debug.Diagnostics;
import com.cydevia.eventdetails.v1.common.highlights.HighlightsFragment;
import com.cydevia.eventdetails.v1.ui.SimpleGameArticleFragment;
import com.cysario.sclib.R;

import java.util.List;

public class SoccerFragmentStatePagerAdapter extends FragmentStatePagerAdapter {
    private static String TAG = SoccerFragmentStatePagerAdapter.class.getSimpleName();

    private Context context;
    private List<String> mTabs;

    SoccerFragmentStatePagerAdapter(Context context, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.context = context;
    }

    void setTabs(List<String> tabs) {
        this.mTabs = tabs;
        notifyDataSetChanged();
    }

    /**
     * Titles come back uppercased and are compared case-insensitively with the tab strings.
     * Preview and recap both open article mode 0 and blog opens mode 1. A title matching no tab
     * returns null.
     */
    @Override
    public Fragment getItem(int position) {
        Fragment returnFragment = null;
        try {
            String title = (String) getPageTitle(position);
            if (context.getString(R.string.preview_tab).equalsIgnoreCase(title)
                    || context.getString(R.string.recap_tab).equalsIgnoreCase(title)) {
                returnFragment = SimpleGameArticleFragment.newInstance(0);
            } else if (context.getString(R.string.blog_tab).equalsIgnoreCase(title)) {
                returnFragment = SimpleGameArticleFragment.newInstance(1);
            } else if (context.getString(R.string.tweets_tab).equalsIgnoreCase(title)) {
                returnFragment = SoccerTweetsFragment.newInstance();
            } else if (context.getString(R.string.plays_tab).equalsIgnoreCase(title)) {
                returnFragment = SoccerGametrackerFragment.newInstance();
            } else if (context.getString(R.string.stats_tab).equalsIgnoreCase(title)
                    || context.getString(R.string.game_info_tab).equalsIgnoreCase(title)) {
                returnFragment = SoccerGameInfoAndBoxScoreFragment.newInstance();
            } else if (context.getString(R.string.videos_tab).equalsIgnoreCase(title)
                    || context.getString(R.string.highlights_tab).equalsIgnoreCase(title)) {
                returnFragment = HighlightsFragment.newInstance();
            }
        } catch (Exception e) {
            Diagnostics.e(TAG, e);
        }
        return returnFragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A position outside the list, or no tabs set yet, gives an empty title, which matches no
        // tab in getItem.
        return mTabs != null && position < mTabs.size() && position >= 0 ? mTabs.get(position).toUpperCase() : "";
    }

    @Override
    public int getCount() {
        // tabs may not have been set yet
        return mTabs == null ? 0 : mTabs.size();
    }
}
