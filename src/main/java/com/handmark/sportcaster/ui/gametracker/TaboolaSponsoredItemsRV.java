/*
 * Adds a sponsored-stories strip to the game tracker and asks it to fetch items for the event's
 * recap, preview or blog article. bindToHolder fetches only when the ad fetcher is enabled and the
 * strip shows no stories yet, so rebinding a filled holder does not fetch again.
 */
package com.handmark.sportcaster.ui.gametracker;

import android.view.View;
import android.view.ViewGroup;

import com.cydevia.api.taboola.TaboolaAdFetcher;
import com.cydevia.widget.TaboolaSponsoredItemsView;
import com.handmark.data.Configuration;
import com.handmark.data.sports.SportsHighlight;
import com.handmark.sportcaster.R;
import com.cysario.adlib.AdsConfig;

class TaboolaSponsoredItemsRV {
    private BaseGameTrackerController controller;
    private SportsHighlight highlight;

    TaboolaSponsoredItemsRV(BaseGameTrackerController controller) {
        this.controller = controller;
    }

    public void bindToHolder(ViewHolder holder) {
        // The chosen highlight is kept in a field, so one found on an earlier bind stays in use if
        // the event now has none.
        if(TaboolaAdFetcher.isTaboolaEnabled() && holder.view.getDisplayedStoryCount() == 0) {
            if(controller.mEvent != null) {
                if(controller.mEvent.getRecap() != null) {
                    highlight = controller.mEvent.getRecap();
                } else if(controller.mEvent.getPreview() != null) {
                    highlight = controller.mEvent.getPreview();
                } else if(controller.mEvent.getBlog() != null) {
                    highlight = controller.mEvent.getBlog();
                }
            }

            if(holder.view != null && controller.mEvent != null && highlight != null) {
                holder.view.findViewById(R.id.taboola_bottom_div).setVisibility(View.GONE);
                // The story count is the screen width divided by the cell image width using
                // integer division: 1080 px over 300 px cells gives 3.
                int widthAvailable = Configuration.getScreenWidth();
                int maxStories = widthAvailable / controller.getContext().getResources().getDimensionPixelSize(R.dimen.taboola_cell_image_width);
                // The article id is the league, then preview or recap, then the event id. Blog
                // highlights count as recap unless isPreview says otherwise.
                String articleId = controller.getLeague() + "-" + (highlight.isPreview()?"preview":"recap") + "-" + controller.mEvent.getID();
                String articleUrl = "http://www.sportsnews.example/" + articleId;
                String taboolaPlacement = AdsConfig.getAppConfigPref("taboolaNewsPlacement");
                holder.view.fetchAdsForArticle(maxStories, articleUrl, articleId, taboolaPlacement);
            }
        }
    }

    public static View createViewForHolder(ViewGroup parent) {
        return new TaboolaSponsoredItemsView(parent.getContext());
    }

    public static Object generateHolder(View taboolaLayout) {
        return new ViewHolder(taboolaLayout);
    }

    public static class ViewHolder {
        TaboolaSponsoredItemsView view;

        /**
         * view stays null when the layout is not the sponsored-items view.
         */
        ViewHolder(View taboolaLayout) {
            if(taboolaLayout instanceof TaboolaSponsoredItemsView) {
                view = (TaboolaSponsoredItemsView)taboolaLayout;
            }
        }
    }
}
