// Stand-in for ViewPagerIndicator (com.viewpagerindicator), published only as an apklib, with
// PagerSlidingTabStrip in the form the code uses it. A small working replacement: the indicators
// show the pager's page titles, mark the current page and switch pages on a tap.
package com.viewpagerindicator;

/** A pager adapter that names its pages. */
public interface TitleProvider {
    String getTitle(int position);
}
