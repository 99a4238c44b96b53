/*
 * Builds a team's war-room screen: a toolbar and a tab strip sit over a ViewPager whose pages come
 * from WarRoomFragmentStatePagerAdapter, with an ad view alongside. newInstance packs the team,
 * both league codes, the team color, picks, trades, the current draft state and the best-available
 * players into the argument bundle. onCreate unpacks them into fields, and onCreateView passes
 * them to the pager adapter. The selected tab survives recreation: onSaveInstanceState stores it
 * and onCreate reads it back. Each page selection reports a tracking state named after this class.
 * The light status bar is switched off while the fragment is started and reverted to the theme
 * default when it stops.
 */
package com.cydevia.drafttracker.teampage.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.cydevia.ads.SportsAdView;
import com.cydevia.common.ViewGuidProvider;
import com.cydevia.debug.Diagnostics;
import com.cydevia.drafttracker.DraftAdHelper;
import com.cydevia.drafttracker.model.CurrentStateModel;
import com.cydevia.drafttracker.model.PickItem;
import com.cydevia.drafttracker.model.PlayerItem;
import com.cydevia.drafttracker.model.TeamItem;
import com.cydevia.drafttracker.model.TradeItem;
import com.cydevia.drafttracker.teampage.adapters.WarRoomFragmentStatePagerAdapter;
import com.cydevia.utils.OmnitureData;
import com.cydevia.utils.Utils;
import com.cydevia.utils.ViewExtensionsKt;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.cysario.sclib.R;

import java.util.ArrayList;

public final class TeamWarRoomProFragment extends Fragment {
    private static final String TAG = TeamWarRoomProFragment.class.getSimpleName();
    private static final String EXTRA_LEAGUE = "EXTRA_LEAGUE";
    private static final String EXTRA_COLLEGE_LEAGUE = "EXTRA_COLLEGE_LEAGUE";
    private static final String EXTRA_TEAM_ITEM = "EXTRA_TEAM_ITEM";
    private static final String EXTRA_TEAM_PICKS = "EXTRA_TEAM_PICKS";
    private static final String EXTRA_TEAM_TRADES = "EXTRA_TEAM_TRADES";
    private static final String EXTRA_TEAM_COLOR = "EXTRA_TEAM_COLOR";
    private static final String EXTRA_TAB_SELECTED = "EXTRA_TAB_SELECTED";
    private static final String EXTRA_CURRENT_STATE = "EXTRA_CURRENT_STATE";
    private static final String EXTRA_BEST_AVAILABLE = "EXTRA_BEST_AVAILABLE";

    /**
     * Index of the pager page to open on. It stays 1 unless saved state restores another value, so
     * a fresh screen opens on the adapter's second page, not its first.
     */
    private int currentTab = 1;

    private String draftLeague;
    private String collegeLeague;
    private TeamItem teamItem;
    private ArrayList<PickItem> teamPicks;
    private ArrayList<TradeItem> teamTrades;
    private String teamColor;
    private ViewPager viewPager;
    private CurrentStateModel currentStateModel;
    private ArrayList<PlayerItem> bestAvailable;

    /**
     * Arguments travel in the bundle so the framework can recreate the fragment with the same
     * data. A null argument simply leaves the matching field null after onCreate.
     */
    public static TeamWarRoomProFragment newInstance(TeamItem team, String draftLeague, String collegeDraftLeague, String teamColor, ArrayList<PickItem> teamPicks, ArrayList<TradeItem> teamTrades, CurrentStateModel currentStateModel, ArrayList<PlayerItem> bestAvailable) {
        TeamWarRoomProFragment fragment = new TeamWarRoomProFragment();
        final Bundle args = new Bundle();
        args.putParcelable(EXTRA_TEAM_ITEM, team);
        args.putString(EXTRA_LEAGUE, draftLeague);
        args.putString(EXTRA_COLLEGE_LEAGUE, collegeDraftLeague);
        args.putString(EXTRA_TEAM_COLOR, teamColor);
        args.putParcelableArrayList(EXTRA_TEAM_PICKS, teamPicks);
        args.putParcelableArrayList(EXTRA_TEAM_TRADES, teamTrades);
        args.putParcelable(EXTRA_CURRENT_STATE,currentStateModel);
        args.putParcelableArrayList(EXTRA_BEST_AVAILABLE, bestAvailable);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails at attach time when the host cannot work here, because onCreateView installs this
        // fragment's toolbar as the support action bar, which only AppCompatActivity provides.
        if (!(getActivity() instanceof AppCompatActivity)) {
            throw new IllegalStateException("Must be attached to an AppCompatActivity");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            draftLeague = args.getString(EXTRA_LEAGUE, null);
            collegeLeague = args.getString(EXTRA_COLLEGE_LEAGUE, null);
            teamItem = args.getParcelable(EXTRA_TEAM_ITEM);
            teamPicks = args.getParcelableArrayList(EXTRA_TEAM_PICKS);
            teamTrades = args.getParcelableArrayList(EXTRA_TEAM_TRADES);
            teamColor = args.getString(EXTRA_TEAM_COLOR);
            currentStateModel = args.getParcelable(EXTRA_CURRENT_STATE);
            bestAvailable = args.getParcelableArrayList(EXTRA_BEST_AVAILABLE);

            // The saved tab is read only inside the arguments check, so a fragment without
            // arguments always falls back to tab 1.
            if (savedInstanceState != null) {
                currentTab = savedInstanceState.getInt(EXTRA_TAB_SELECTED, 1);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View root = inflater.inflate(R.layout.draft_team_warroom_pro_fragment, container, false);
        Toolbar toolbar = root.findViewById(R.id.team_warroom_toolbar);
        AppBarLayout appBar = root.findViewById(R.id.team_warroom_appbar);
        TabLayout tabStrip = root.findViewById(R.id.tabstrip);
        if (isAdded() && getActivity() instanceof AppCompatActivity) {
            AppCompatActivity activity = (AppCompatActivity) getActivity();
            // Replaces whatever action bar the activity had with this fragment's own toolbar, so
            // the title and back arrow below apply to it.
            activity.setSupportActionBar(toolbar);
            ActionBar ab = activity.getSupportActionBar();
            if (ab != null) {
                ab.setDisplayShowTitleEnabled(true);
                ab.setDisplayHomeAsUpEnabled(true);
                ab.setHomeButtonEnabled(true);

                ab.setHomeAsUpIndicator(R.drawable.ic_ab_back);
            }
        }

        //Color Changes
        if (!TextUtils.isEmpty(teamColor)) {
            // The color string is parsed as hexadecimal; for example, "FF0000" becomes 16711680
            // before it reaches Utils.getColorForLine. A string that is not valid hex throws
            // NumberFormatException here.
            appBar.setBackgroundColor(Utils.getColorForLine(Integer.parseInt(teamColor, 16)));
            tabStrip.setBackgroundColor(Utils.getColorForLine(Integer.parseInt(teamColor, 16)));
            tabStrip.setSelectedTabIndicatorColor(Color.WHITE);
        }
        //Tab Changes
        viewPager = root.findViewById(R.id.view_pager);

        //Adview
        SportsAdView adView = root.findViewById(R.id.team_warroom_adview);
        // The ad view is set up with the pro league code, not the college one.
        DraftAdHelper.setupAdView(adView, draftLeague, this);

        //Adapter
        WarRoomFragmentStatePagerAdapter myPagerAdapter = new WarRoomFragmentStatePagerAdapter(root.getContext(),
                getChildFragmentManager(), draftLeague, collegeLeague, teamItem, teamPicks, teamTrades,currentStateModel,bestAvailable);
        // The adapter receives the child fragment manager, so the page fragments belong to this
        // fragment rather than to the activity.
        viewPager.setAdapter(myPagerAdapter);

        // TabLayout builds one tab per adapter page from the adapter's page titles and keeps the
        // tabs in step with swipes.
        tabStrip.setupWithViewPager(viewPager);

        //Install the scroll tracker for omniture tracker using the default tab
        viewPager.setCurrentItem(currentTab);
        // The listener is added after setCurrentItem, so moving to the initial or restored tab is
        // not reported as a page selection; only later user changes are tracked.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Starts a new view section before tracking, so each selected page is counted on
                // its own.
                ViewGuidProvider.getInstance().startSection(null);
                Activity activity = getActivity();
                OmnitureData.OmnitureDataProvider dataProvider;
                // Tracking happens only while the host activity is alive, not finishing, and
                // provides Omniture data; otherwise the selection goes unreported without error.
                if (activity != null && !activity.isFinishing() && activity instanceof OmnitureData.OmnitureDataProvider) {
                    dataProvider = (OmnitureData.OmnitureDataProvider) activity;
                    OmnitureData od = dataProvider.getOmnitureData();
                    if (od != null) {
                        od.trackState(TAG);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // The top system-bar inset pads the app bar so it sits below the status bar, and the
        // bottom inset pads the root so content clears the navigation bar. The insets are returned
        // unconsumed so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(root, (v, windowInsets) -> {
            Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
            appBar.setPadding(0, insets.top, 0, 0);
            root.setPadding(0, 0, 0, insets.bottom);
            return windowInsets;
        });
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with onStop: the light status bar is off only while this screen is visible.
        ViewExtensionsKt.setIsLightStatusBar(requireActivity(), false);
    }

    @Override
    public void onStop(){
        super.onStop();
        ViewExtensionsKt.revertStatusBarToThemeDefault(requireActivity());
    }

    @Override
    public void onDestroy() {
        Diagnostics.d(TAG, "onDestroy");
        if(viewPager!=null) {
            // Detaches the pager adapter before the fragment is destroyed; the check covers a
            // fragment whose view was never created.
            viewPager.setAdapter(null);
        }
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // When no view was created, nothing is saved, and onCreate later falls back to tab 1.
        if (viewPager != null) {
            outState.putInt(EXTRA_TAB_SELECTED, viewPager.getCurrentItem());
        }
    }
}
