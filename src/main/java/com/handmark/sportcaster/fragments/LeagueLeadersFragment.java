/*
 * Shows league leaders for one category. On extra-large devices it shows a row of equal-width
 * columns, one per conference code of the category plus a league-wide column; each column has a
 * title, a list and an adapter. Elsewhere it shows a single list for the given conference.
 * Category, league and conference come from the constructor, setArguments or saved state, and
 * onSaveInstanceState writes them back so onCreate can restore them. Adapters are destroyed with
 * the view, and layoutFragment rebuilds the content for the next view. Ad placement and targeting
 * are derived from the league.
 */
package com.handmark.sportcaster.fragments;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.data.Constants;
import com.handmark.data.ScCode;
import com.handmark.data.sports.LeagueLeaderCategory;
import com.handmark.debug.Diagnostics;
import com.handmark.sportcaster.R;
import com.handmark.sportcaster.adapters.SportsLeagueLeadersAdapter;
import com.handmark.utils.OmnitureData;
import com.handmark.utils.ThemeHelper;
import com.handmark.utils.Utils;
import com.handmark.widget.TvListView;
import com.cysario.adlib.AdView;
import com.cysario.adlib.AdsConfig;

import java.util.ArrayList;
import java.util.HashMap;

public class LeagueLeadersFragment extends BaseFragment {

    private static final String TAG = "LeagueLeadersFragment";

    private LeagueLeaderCategory category;
	private String conference;
	private String league;
    private int leagueint;
    private View contentview;
    private SportsLeagueLeadersAdapter adapter;
    /**
     * In the column layout this holds every column's adapter, and adapter ends up as the last one,
     * the league-wide column. In the single-list layout it stays empty.
     */
    private ArrayList<SportsLeagueLeadersAdapter> columnAdapters = new ArrayList<SportsLeagueLeadersAdapter>();

    public LeagueLeadersFragment()
    {
        super();
        // Leaves every field unset until setArguments or a saved bundle supplies them;
        // layoutFragment needs category to be set by then.
        Diagnostics.w(TAG(), "LeagueLeadersFragment empty constructor used");
    }
    
    /**
     * Values passed here are not arguments. Category, league and conference are saved in
     * onSaveInstanceState.
     */
    public LeagueLeadersFragment(LeagueLeaderCategory category, String league, String conf)
    {
        super();
        Diagnostics.d(TAG, "LeagueLeadersFragment ctor " + category);
        this.league = league;
        this.leagueint = Constants.leagueFromCode(league);
        this.category = category;
        conference = conf;
    }

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        league = args.getString("league");
        // A null league keeps the previous leagueint.
        if (league != null) {
            leagueint = Constants.leagueFromCode(league);
        }
        conference = args.getString("conference");
        category = (LeagueLeaderCategory) args.getParcelable("leaguecategory");
    }

    @Override
    public void onCreate(Bundle b) {
        Diagnostics.d(TAG, "onCreate() " + category);
        super.onCreate(b);
        // Restored values replace those from the constructor or arguments. Note that the category
        // key here is "category", not the "leaguecategory" that setArguments reads.
        if (b != null)
        {
        	Diagnostics.w(TAG, "created w/ non null bundle " + b);
            league = b.getString("league");
            leagueint = Constants.leagueFromCode(league);
        	category = (LeagueLeaderCategory) b.getParcelable("category");
            conference = b.getString("conference");
        }
    }


	@Override
	public void onSaveInstanceState(Bundle outState) {
		outState.putParcelable("category", category);
        outState.putString("league", league);
        outState.putString("conference", conference);
		super.onSaveInstanceState(outState);
	}


    @Override
    public String getFragmentName() {
        return "LeagueLeadersFragment";
    }

    @Override
    public OmnitureData getOmnitureData() {
        // Analytics come from the current adapter, so this is null until the first layout.
        return (adapter != null) ? adapter.getOmnitureData() : null;
    }

    @Override
    public String TAG() {
        return TAG;
    }

    @Override
    protected String onSetAdPlacementId() {
        return Constants.leagueDescFromId(leagueint);
    }

    @Override
    public void onSetTargetParams(AdView v, HashMap<String, String> targets) {
        // Builds the ad unit id as the site prefix, then the league description, then
        // "/teamleaders".
        StringBuilder sb = new StringBuilder(
        		AdsConfig.getPref("siteIdPrefix"));
        sb.append(Constants.leagueDescFromId(leagueint));
        sb.append("/teamleaders");
        targets.put("ADUNITID", sb.toString());
        super.onSetTargetParams(v, targets);
    }

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle b)
	{
        Diagnostics.v(TAG, "onCreateView " + category);
        theView = inflater.inflate(R.layout.simple_list_fragment, container, false);
        layoutFragment(theView);
        ThemeHelper.setBackgroundColor(theView);
        if (b != null)
        {
        	Diagnostics.v(TAG, "onCreateView got savedBundle " + b);
        }
    	return theView;
	}

    @Override
    public void onDestroyView() {
        Diagnostics.d(TAG, "onDestroyView() " + category);
        for (SportsLeagueLeadersAdapter a : columnAdapters) {
            // Skips adapter so it is destroyed only once, below; in the column layout it is also
            // in this list.
            if (a != adapter) {
                a.onDestroy();
            }
        }
        columnAdapters.clear();
        if (adapter != null) {
            adapter.onDestroy();
        }
        // Clearing this lets the next layoutFragment build the content again for a new view.
        contentview = null;

        super.onDestroyView();
    }

    /**
     * lays out the title bar and the leaders list(s)
     * 
     * @param screen - the fragment's root view
     */
    @Override
    protected void layoutFragment(View screen) {
        if (screen == null) {
            return;
        }

        super.layoutFragment(screen);

        // category must be non-null here, since its name goes in the title bar.
        setTitlebarText(category.getPropertyValue("name"));
        hideTitlebarSpinner();

        // Content is built once per view. Later calls only refresh the title bar.
        if (contentview == null)
        {
            Context context = screen.getContext();
            FrameLayout view_frame = (FrameLayout)screen.findViewById(R.id.view_frame);

        	if (mIsXLargeDevice) {
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                params.leftMargin = Utils.getDIP(8);
                params.rightMargin = Utils.getDIP(8);
                params.topMargin = Utils.getDIP(8);
                params.bottomMargin = Utils.getDIP(8);

                LinearLayout horz_layout = new LinearLayout(context);
                horz_layout.setOrientation(LinearLayout.HORIZONTAL);
                view_frame.addView(horz_layout, params);
                contentview = horz_layout;

                ArrayList<ScCode> confs = new ArrayList<ScCode>();
            	// League 29 gets only the league-wide column. For example, a category with two
            	// conference codes yields three columns of weight 1, each a third of the width.
            	if (leagueint != 29)
            		confs.addAll(category.getConferenceCodes());
        		// Appended last, so the league-wide column's adapter is the one left in adapter.
        		confs.add(new ScCode(league.toUpperCase(), league));

                for (ScCode conf : confs) {
                    LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(
                            0, ViewGroup.LayoutParams.MATCH_PARENT, 1f);

                    LinearLayout vert_layout = new LinearLayout(context);
                    vert_layout.setOrientation(LinearLayout.VERTICAL);
                    horz_layout.addView(vert_layout, lparams);

                    // add the conference title
                    TextView tv = new TextView(context);
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
                    tv.setPadding(Utils.getDIP(16), Utils.getDIP(16), 0, Utils.getDIP(16));
                    tv.setTypeface(Typeface.DEFAULT_BOLD);
                    // Title gray is darker on the dark theme and lighter otherwise.
                    if (ThemeHelper.isDarkTheme())
                        tv.setTextColor(Color.rgb(97, 97, 97));
                    else
                        tv.setTextColor(Color.rgb(146, 146, 146));
                    setCategoryConfTitle(conf.getCode(), tv);

                    LinearLayout.LayoutParams lparams1;
                    lparams1 = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    vert_layout.addView(tv, lparams1);

                    // add the player list
                    TvListView listview = new TvListView(context);
                    LinearLayout.LayoutParams lparams2;
                    lparams2 = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    vert_layout.addView(listview, lparams2);

                    Utils.updateListViewTheme(listview, false, false);

                    // A new adapter per column, each limited to that column's code; adapter is
                    // overwritten on every pass.
                    adapter = new SportsLeagueLeadersAdapter(category, league, conf.getCode());
                    adapter.setListView(listview);
                    columnAdapters.add(adapter);
                }
        	}
        	else {
        		TvListView listview = new TvListView(context);
	            view_frame.addView(listview);
	            Utils.updateListViewTheme(listview, false, false);

                // The single list uses the conference field as given.
                adapter = new SportsLeagueLeadersAdapter(category, league, conference);
	            adapter.setListView(listview);
                contentview = listview;
        	}
        	// The side padding goes on the content view, which is either the row of columns or the
        	// single list.
        	setTabletMargins(contentview);
        }	    
    }
    
    @Override
    protected void onClickBack(View v) {
        finish();
    }
    
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Recomputes the side padding after rotation, since it depends on orientation.
		if (com.handmark.data.Configuration.isTabletLayout())
			setTabletMargins(contentview);
  	}
    
    /**
     * The padding is 16dip, or 36dip on large layouts. In landscape on large layouts it becomes
     * (width − height − 2·margin)/2: if getDIP(36) is 72, a 1280×800 screen gives (1280 − 800 −
     * 144)/2 = 168. Extra-large landscape uses 45dip.
     */
    private void setTabletMargins(View view) {
    	if (view != null) {
        	int iMargin = Utils.getDIP(16);
        	if (com.handmark.data.Configuration.isLargeLayout()) {
        		iMargin = Utils.getDIP(36);
        	}

        	if (com.handmark.data.Configuration.isLandscape()) {
        		if (com.handmark.data.Configuration.isLargeLayout()) {
        			iMargin = (com.handmark.data.Configuration.getScreenWidth()
        					- com.handmark.data.Configuration.getScreenHeight() - iMargin*2)/2;
        		} else if (com.handmark.data.Configuration.isXLargeLayout()) {
                	iMargin = Utils.getDIP(45);        			
        		}
        	}
        	
        	view.setPadding(iMargin, 0, iMargin, 0);
	    }
    }
    
    private void setCategoryConfTitle(String code, TextView tv) {
        // A code equal to the league shows the league upper-cased. Otherwise the name depends on
        // leagueint, e.g. leagueint 0 with "AFC" gives the American conference and any other code
        // the National one. For a leagueint outside 0, 2, 3 and 4 the text is left unset.
        if (code.equals(league)) {
            tv.setText(code.toUpperCase());
        } else {
            switch (leagueint) {
                case 0:
                    if (code.equals("AFC")) {
                        tv.setText("AMERICAN FOOTBALL CONFERENCE");
                    }
                    else {
                        tv.setText("NATIONAL FOOTBALL CONFERENCE");
                    }
                    break;
                case 2:
                    if (code.equals("EAST")) {
                        tv.setText("EASTERN CONFERENCE");
                    }
                    else {
                        tv.setText("WESTERN CONFERENCE");
                    }
                    break;
                case 3:
                    if (code.equals("AL")) {
                        tv.setText("AMERICAN LEAGUE");
                    }
                    else {
                        tv.setText("NATIONAL LEAGUE");
                    }
                    break;
                case 4:
                    if (code.equals("EAST")) {
                        tv.setText("EASTERN CONFERENCE");
                    }
                    else {
                        tv.setText("WESTERN CONFERENCE");
                    }
                    break;
            }
        }
    }
}
