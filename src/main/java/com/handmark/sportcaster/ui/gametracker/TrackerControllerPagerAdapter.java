/*
 * Drives a ViewPager of game-tracker tabs, where each tab title from the list picks a BaseViewPage
 * subclass. That page's view is built, tagged with the title, and kept in instantiatedPages at the
 * tab's position. The title string also serves as the pager's key object, so instantiateItem,
 * destroyItem and isViewFromObject all match pages through the view tag. setPrimaryItem tracks the
 * current index in mCurIndex and asks the controller to pause the old page and resume the new one.
 * onPause and onResume reach only the current page, while onDestroy, onConfigurationChanged and
 * refreshPages reach every live page; methods that touch pages catch and log exceptions instead of
 * throwing them.
 */
package com.handmark.sportcaster.ui.gametracker;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.data.sports.SportsEvent;
import com.handmark.debug.Diagnostics;
import com.handmark.sportcaster.adapters.TorqUpdateBase;
import com.handmark.sportcaster.ui.BaseViewPage;
import com.viewpagerindicator.TitleProvider;

import java.util.ArrayList;

public class TrackerControllerPagerAdapter extends PagerAdapter implements TitleProvider {

  /**
   * Interface defining method to get omniture tag for certain tab view
   * 
   */
  public interface OmnitureTagProvider {

    /**
     * Returns omniture tag for certain tab view being present in view pager
     * 
     * @return omniture tag
     */
    String getOmnitureTag();

  }
  
    private static final String TAG = "TrackerControllerPagerAdapter";
  
  private Activity mActivity;
  
  private BaseGameTrackerController mEventController;
  
  private ArrayList<String> mTabs = new ArrayList<String>();
  
  private SportsEvent mEvent;
  
  private String mLeague;
  
  /**
   * -1 means no page has become primary yet. onPause, onResume and onDestroy do nothing until
   * setPrimaryItem sets a valid index.
   */
  private int mCurIndex = -1;
  
  /**
   * One slot per tab position, filled by instantiateItem and cleared by destroyItem. Its length is
   * fixed from the tab count given to the constructor.
   */
  BaseViewPage[] instantiatedPages;
  
  /**
   * tabs must be non-null, because its size sets the length of instantiatedPages; the league is
   * read from the controller only once, here.
   */
  public TrackerControllerPagerAdapter(Activity activity, BaseGameTrackerController eventController, SportsEvent event, ArrayList<String> tabs) {

    super();
    mTabs = tabs;
    mActivity = activity;
    
    mEventController = eventController;
    mEvent = event;
    
    int numberOfInstantiatedPages = tabs.size();
    instantiatedPages = new BaseViewPage[numberOfInstantiatedPages];
    mLeague = eventController.getLeague();

  }

  /**
   * Builds the page for the tab at position and returns the tab title, not the view, as the
   * pager's key object. It returns null, with nothing added to the container, for a tab name not
   * listed below, for a page whose view comes back null, or when creation throws.
   */
  @Override
  public Object instantiateItem(ViewGroup container, int position) {

    String tab = this.getTitle(position);
    if (tab == null) {
      Diagnostics.e(TAG, "instantiateItem, tab == null, position="+ position);
      return null;
    }

    if (container == null) {
      Diagnostics.e(TAG, "instantiateItem, container == null, position="+ position);
      return null;
    }

    Diagnostics.v(TAG, "instantiate item " + tab);
    View ret = null;
    try {
      BaseViewPage trackerEventPage = null;
      if (tab.equals("PREVIEW") || tab.equals("RECAP") || tab.equals("BLOG")) {
        trackerEventPage = new PreviewRecapPage(container.getContext(), mLeague, mEvent, mEventController);
      } else if (tab.equals("TWEETS")) {
        trackerEventPage = new TweetsPage(mActivity, mEventController);
      } else if (tab.equals("STATS")) {
        trackerEventPage = new StatsPage(container.getContext(), mEventController);
      } else if (tab.equals("LIVE")) {
        trackerEventPage = new LivePage(container.getContext(), mEventController);
      } else if (tab.equals("SUMMARY")) {
        trackerEventPage = new SummaryPage(container.getContext(), mEventController);
      } else if (tab.equals("MATCHUP")) {
        trackerEventPage = new MatchupPage(container.getContext(), mEventController);
      } else if (tab.equals("VIDEOS")) {
        trackerEventPage = new VideosPage(container.getContext(), mEventController);
      }
      
      if(trackerEventPage != null){
        ret = trackerEventPage.instantiateView(container);
      }
      
      if (ret != null) {

        if(trackerEventPage != null){
          instantiatedPages[position] = trackerEventPage;
        }
        
        container.addView(ret);
        // This title tag is how isViewFromObject and destroyItem find the view again, so each tab
        // title must be unique among the tabs.
        ret.setTag(tab);
      } else {
        ret = null;
        tab = null;
      }
    } catch (Exception ex) {
      Diagnostics.e(TAG, ex);
      ret = null;
      tab = null;
    }
    
    return tab;
  }

  /**
   * Finds the view by the tab title rather than by the object argument. It then clears the view's
   * children, destroys the stored page and frees its slot before detaching the view. If no view
   * carries the title, nothing is destroyed.
   */
  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {

    try {
      String name = getTitle(position);
      View view = container.findViewWithTag(name);
      Diagnostics.v(TAG, "destroyItem " + name + " view is " + view);
      if (view != null) {
        if (view instanceof ViewGroup) {
          // clear the page's child views before removing it
          ((ViewGroup) view).removeAllViews();
        }


        if(instantiatedPages[position] !=null){
          instantiatedPages[position].destroyView();
          instantiatedPages[position] = null;
        } else {
          Diagnostics.w(TAG, "not able to find instantiated page for " + position);
        }
        
        container.removeView(view);
      }
    } catch (Exception ex) {
      Diagnostics.e(TAG, ex);
    }
  }

  /**
   * Returns the tab name at position, or an empty string when the list is null or empty or the
   * position is out of range. For example, with tabs LIVE and STATS, position 2 gives "".
   */
  @Override
  public String getTitle(int position) {

    String name;
    if ((mTabs == null) || (mTabs.size() == 0)) {
      return "";
    }

    if (position < mTabs.size() && position >= 0) {
      name = mTabs.get(position);
      return name;
    }

    return "";
  }

  @Override
  public int getCount() {

    return mTabs == null ? 0 : mTabs.size();
  }

  @Override
  public CharSequence getPageTitle(int position) {

    return getTitle(position);

  }

  /**
   * Acts only when the primary position changes. If mCurIndex was valid, the previous page is
   * paused through the controller; then mCurIndex moves and the new page is resumed if its slot
   * holds one. mCurIndex is updated even when the new slot is still empty, so that page is not
   * resumed here until the position changes again.
   */
  @Override
  public void setPrimaryItem(ViewGroup container, int position, Object object) {

    try {
      if (position != mCurIndex && position < instantiatedPages.length && position >= 0) {
        if ((mCurIndex < instantiatedPages.length) && (mCurIndex >= 0)) {
          BaseViewPage prevPage = instantiatedPages[mCurIndex];
          mEventController.onPausePage(prevPage);
        }
        mCurIndex = position;

        BaseViewPage curPage = instantiatedPages[position];
        if (curPage != null && mEventController != null) {
          mEventController.onResumePage(curPage);
        }
      }
    } catch (Exception ex) {
      Diagnostics.e(TAG, ex);
    }

  }

  /**
   * Matches a view to the key returned by instantiateItem by comparing the view's title tag, so an
   * untagged view never matches.
   */
  @Override
  public boolean isViewFromObject(View v, Object o) {

    Object tag = v.getTag();
    return tag != null ? tag.equals(o) : false;
  }

  /**
   * An exception from one page ends the loop, so the pages after it miss the notification.
   */
  public void onConfigurationChanged() {

    try {
      for (int i = 0; i < instantiatedPages.length; i++) {
        
        BaseViewPage page = instantiatedPages[i];
        
        if (page != null) {
          Diagnostics.v(TAG, "onConfigurationChanged " + page);
          page.onConfigurationChanged();
        }
      }
    } catch (Exception ex) {
      Diagnostics.e(TAG, ex);
    }
  }

  /**
   * Destroys the view of every live page, but only once a current page has been set; the slots
   * still hold their page references afterwards.
   */
  public void onDestroy() {

    try {
      //no current page
      if(mCurIndex < 0 || mCurIndex >= instantiatedPages.length){
        return;
      }
      //Every instantiated page is destroyed
      for (int i = 0; i < instantiatedPages.length; i++) {
        BaseViewPage curPage = instantiatedPages[i];
        if (curPage != null) {
          Diagnostics.v(TAG, "destroy " + curPage);
          curPage.destroyView();
        }
      }
    } catch (Exception ex) {
      Diagnostics.e(TAG, ex);
    }
  }

  public void onPause() {

    try {
    //no current page
      if(mCurIndex < 0 || mCurIndex >= instantiatedPages.length){
        return;
      }
      //Only the current page is paused
      BaseViewPage page = instantiatedPages[mCurIndex];
      if (page != null) {
        Diagnostics.v(TAG, "pause " + page);
        page.pause();
      }
    } catch (Exception ex) {
      Diagnostics.e(TAG, ex);
    }
  }

  public void onResume() {

    try {
    //no current page
      if(mCurIndex < 0 || mCurIndex >= instantiatedPages.length){
        return;
      }
      //Only the current page is resumed
      BaseViewPage page = instantiatedPages[mCurIndex];
      
      if (page != null) {
        Diagnostics.v(TAG, "resume " + page);
        page.resume();
      }
    } catch (Exception ex) {
      Diagnostics.e(TAG, ex);
    }
  }

  /**
   * Passes the same update object to each live page in position order. An exception from one page
   * is logged and stops the remaining pages from being refreshed.
   */
  public void refreshPages(TorqUpdateBase torq) {

    try {
      for (int i = 0; i < instantiatedPages.length; i++) {
        BaseViewPage page = instantiatedPages[i];
        if (page != null) {
          Diagnostics.v(TAG, "refresh " + page);
          page.refresh(torq);
        }
      }
    } catch (Exception ex) {
      Diagnostics.e(TAG, ex);
    }

  }

}
