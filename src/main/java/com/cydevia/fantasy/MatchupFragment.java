/*
 * Shows one pick-list game: a header with both teams' logos, records, pick percentages and pick
 * checkboxes, over a three-page pager with away outlook, matchup stats and home outlook.
 * onCreateView reads the game from the arguments, takes the pending PickListCache if one exists
 * (else the shared instance), resolves and may swap the two abbreviations, builds the views, and
 * pushes a MatchupAnalysisRequest; its result goes to updateGame, which fills whichever pages
 * already exist, while pages built later fill themselves from the stored teams. Changing a
 * checkbox enters edit mode, which clones the cache into a pending edit copy. Saving sends the
 * picks through updatePicks, and back or discard restores the earlier pick; both leave edit mode
 * and broadcast that editing is done.
 */
package com.cydevia.fantasy;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.TvViewPager;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.data.Configuration;
import com.handmark.data.ImageLoader;
import com.handmark.data.RunnableManager;
import com.handmark.data.sports.Participant;
import com.handmark.data.sports.Player;
import com.handmark.data.sports.SportsEvent;
import com.handmark.data.sports.SportsObject;
import com.handmark.data.sports.SportsRank;
import com.handmark.data.sports.Team;
import com.handmark.debug.Diagnostics;
import com.handmark.server.HttpRequestListener;
import com.handmark.server.ServerBase;
import com.handmark.sportcaster.DialogMessage;
import com.handmark.sportcaster.SportCaster;
import com.handmark.sportcaster.fragments.BaseFragment;
import com.handmark.utils.OmnitureData;
import com.handmark.utils.SectionHeader;
import com.handmark.utils.TeamHelper;
import com.handmark.utils.ThemeHelper;
import com.handmark.utils.Utils;
import com.handmark.view.animation.AnimationUtils;
import com.handmark.widget.FadingEdgeScrollView;
import com.handmark.widget.ProfileBitmapView;
import com.cysario.sclib.R;
import com.viewpagerindicator.PagerSlidingTabStrip;
import com.viewpagerindicator.TitleProvider;

import java.util.ArrayList;

/**
 * Also serves as the click listener for the discard confirmation dialog shown from
 * onBackKeyPressed, because that dialog is given this fragment as its target.
 */
public class MatchupFragment extends BaseFragment implements DialogInterface.OnClickListener
{
    /**
     * Built in onCreateView from the game's "type" property and handed to the base class through
     * getOmnitureData; it stays null if onCreateView leaves before that point.
     */
    private OmnitureData omnitureData;
    private String mLeagueid;
    /**
     * Never reassigned here; passed unchanged to MatchupAnalysisRequest as the sport id.
     */
    private String mSportid = "mayhem";
    private TvViewPager viewPager; 
    private PagerSlidingTabStrip tabStrip;
    private MatchupPagerAdapter mPagerAdapter;
    /**
     * Page titles in pager order: away abbreviation, "MATCHUP", home abbreviation. The adapter
     * also uses each title as the tag of its page view, and destroyItem uses it to find that view
     * again.
     */
    private ArrayList<String> mTabs = new ArrayList<String>();
    private PickListGame mGame;
    /**
     * Page views made lazily by the adapter and kept for reuse; while one is still null,
     * updateGame's refresh of that page does nothing, and the page fills itself when it is built.
     */
    private View matchup_scrollview, away_scrollview, home_scrollview;
    private View hudview;
    private String mAwayAbbr, mHomeAbbr;
    private Team mAwayTeam, mHomeTeam;
    private View abEdit, abSave;
    /**
     * Either the pending edit copy or the shared instance. onStartEditMode replaces it with a
     * clone, and onDiscardChange swaps it back to the shared instance.
     */
    private PickListCache pickListCache;
    /**
     * The game's pick as it was when the screen opened; onDiscardChange writes it back into a
     * pending cache that this screen did not create.
     */
    private String originalPick;
    private ImageView backView;
    
    /**
     * True when a pending pick cache already existed when this screen was opened.
     */
    boolean startEditMode = false;
    /**
     * True between onStartEditMode and onEndEditMode; checkbox changes outside edit mode start it
     * first.
     */
    boolean isEditMode = false;
    /**
     * Set by any checkbox change; when true, the back key asks before discarding instead of
     * leaving edit mode at once.
     */
    boolean pendingChange = false;
    /**
     * Passed to PickListCache.updatePicks when the picks are saved.
     */
    private FantasyTeam fantasyTeam;

    @Override
    public String getFragmentName()
    {
        return TAG();
    }

    @Override
    public OmnitureData getOmnitureData()
    {
        return omnitureData;
    }    
    
    @Override
    public String TAG()
    {
        return "MatchupFragment";
    }

    
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState)
    {
        // Any exception during setup is logged, and whatever view has been built so far is
        // returned.
        try
        {
            Bundle bundle = getArguments();
            if (bundle != null)
            {
                // Argument keys: "sportsevent" holds the game, "league-id" the league,
                // "fantasyTeam" the team used when saving.
                mGame = (PickListGame) bundle.getParcelable("sportsevent");
                mLeagueid = bundle.getString("league-id");
                fantasyTeam = (FantasyTeam)bundle.getParcelable("fantasyTeam");
            }
            
            // Without a game there is nothing to show, so the screen closes and returns the
            // current theView without inflating a layout.
            if (mGame == null)
            {
                finish();
                return theView;
            }
            
            String id = mGame.getPropertyValue("type");
            // Tracks this screen state with the game's "type" property as the id.
            omnitureData = OmnitureData.newInstance("matchup analysis", null, id);
            omnitureData.trackState();
            
            // The context comes from the container, so a null container throws here; the catch
            // below logs it.
            final Context context = container.getContext();

            theView = inflater.inflate(R.layout.fantasy_matchup_details, container, false);

            hudview = theView.findViewById(R.id.matchup_hud);
            ThemeHelper.setTopStrokeBackgroundColor(hudview.findViewById(R.id.top_stroke));
            ThemeHelper.setBottomStrokeBackgroundColor(hudview.findViewById(R.id.bottom_stroke));
            ThemeHelper.setCardBackgroundColor(hudview);
            ThemeHelper.setCardBackgroundColor(theView.findViewById(R.id.loading));
            
            // A pending cache takes priority, so a screen opened while picks are being edited
            // shows and changes that edit copy rather than the shared instance.
            pickListCache = PickListCache.getPendingCache();
            if (pickListCache == null)
            {
                pickListCache = PickListCache.getInstance();
            }
            else
            {
                // A pending cache means picks are already being edited.
                startEditMode = true;
            }
            
            
            // mGame is known to be non-null at this point because of the early return above.
            if (mGame != null)
            {
                mAwayAbbr = mGame.getAwayAbbr();
                // An empty abbreviation means the side is filled from another game: the pick
                // stored for the game whose id getTopFrom returns. getBottomFrom does the same for
                // the home side below.
                if(mAwayAbbr.length() == 0)
                {
                    PickListGame g = pickListCache.getGame(mGame.getTopFrom());
                    mAwayAbbr = g.getPick();
                }
                
                mHomeAbbr = mGame.getHomeAbbr();
                if(mHomeAbbr.length() == 0)
                {
                    PickListGame g = pickListCache.getGame(mGame.getBottomFrom());
                    mHomeAbbr = g.getPick();
                }
                // For unlocked games whose "round_id" is "1", the two abbreviations swap, so the
                // game's home abbreviation is used as away and vice versa. Logos, tabs, title,
                // request and pick matching all use the swapped pair.
                if(!mGame.isLocked() && mGame.getPropertyValue("round_id").equals("1"))
                {
                    String temp = mAwayAbbr;
                    mAwayAbbr = mHomeAbbr;
                    mHomeAbbr = temp;
                }

                
                
                ImageView logo = (ImageView)hudview.findViewById(R.id.away_logo);
                // Logo URL built with the code "cbk" and size 250; LogoCallback shows the bitmap,
                // or a placeholder on error.
                final String url = TeamHelper.getTeamLogoUrl(context, "cbk", null, mAwayAbbr, 250);
                ImageLoader.displayLogo(new LogoCallback(url, logo), logo, "cbk");
                // Only plays the scale animation on press; returning false lets the touch go on to
                // the view's normal handling.
                logo.setOnTouchListener(new View.OnTouchListener()
                {
                    @Override
                    public boolean onTouch(View v, MotionEvent event)
                    {
                        if (event.getAction() == MotionEvent.ACTION_DOWN)
                        {
                            v.startAnimation(AnimationUtils.loadAnimation(context, R.anim.scale));
                        }
                        return false;
                    }
                });

                logo = (ImageView)hudview.findViewById(R.id.home_logo);
                final String url1 = TeamHelper.getTeamLogoUrl(context, "cbk", null, mHomeAbbr, 250);
                ImageLoader.displayLogo(new LogoCallback(url1, logo), logo, "cbk");          
                logo.setOnTouchListener(new View.OnTouchListener()
                {
                    @Override
                    public boolean onTouch(View v, MotionEvent event)
                    {
                        if (event.getAction() == MotionEvent.ACTION_DOWN)
                        {
                            v.startAnimation(AnimationUtils.loadAnimation(context, R.anim.scale));
                        }
                        return false;
                    }
                });

                // The original pick is stored before any edit can change it. updateGamePicked runs
                // before layoutFragment attaches mOnSelectionChanged, so checking the box here
                // does not start edit mode.
                originalPick = mGame.getPick();
                updateGamePicked();
                // The boxes start disabled; layoutFragment enables them again when the cache is
                // not locked.
                hudview.findViewById(R.id.away_check).setEnabled(false);
                hudview.findViewById(R.id.home_check).setEnabled(false);

                tabStrip = (PagerSlidingTabStrip)theView.findViewById(R.id.titles);
                ThemeHelper.setPagerTheme(tabStrip);
                setTitleBarElevation(0);
    
                viewPager = (TvViewPager)theView.findViewById(R.id.view_pager);
                // This order gives the pages indices 0, 1 and 2, so the delayed setCurrentItem(1)
                // below opens on the matchup page.
                mTabs.add(mAwayAbbr);
                mTabs.add("MATCHUP");
                mTabs.add(mHomeAbbr);
                // Runs after hudview, both abbreviations and pickListCache are set, because the
                // title and checkboxes depend on them. It also creates abEdit and abSave, which
                // the request callback uses.
                layoutFragment(theView);
                
                mPagerAdapter = new MatchupPagerAdapter();
                viewPager.setAdapter(mPagerAdapter);
                tabStrip.setViewPager(viewPager);
                
                // Selects the matchup page 300 ms later, after the adapter and tab strip are
                // attached.
                SportCaster.postRunnable(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        viewPager.setCurrentItem(1);
                    }
                }, 300);
                
                View v = getTitlebarHeader();
                // Kept so edit mode can switch the back icon to a cancel icon and back.
                backView = (ImageView)v.findViewById(R.id.back_icon);
                
                HttpRequestListener reqlistener = new HttpRequestListener()
                {
                    @Override
                    public void onStartProgress(ServerBase ps)
                    {
                    }

                    @Override
                    public void onFinishedProgress(final ServerBase ps, final int completionCode)
                    {
                        // The progress indicator is hidden right away; the rest is deferred and
                        // skipped once the activity is gone or finishing.
                        hideUpdateProgress();
                        SportCaster.postRunnable(new Runnable()
                        {
                            public void run()
                            {
                                Activity activity = getActivity();
                                if (activity == null || activity.isFinishing())
                                    return;

                                AnimationUtils.fadeOut((View) theView.findViewById(R.id.loading), null, 0, 200);
                                // Only code 200 counts as success. Any other code shows it in a
                                // toast, for example "Unable to load matchup (404)", and closes
                                // the screen.
                                if (completionCode == 200)
                                {
                                    MatchupAnalysisRequest req = (MatchupAnalysisRequest)ps;
                                    updateGame(req.getEvent());
                                    
                                    // When the screen opened into a pending cache, edit mode
                                    // starts at once; otherwise the edit button appears only for
                                    // unlocked games.
                                    if (startEditMode)
                                    {
                                        onStartEditMode();
                                    }
                                    else if (mGame != null && !mGame.isLocked())
                                    {
                                        abEdit.setVisibility(View.VISIBLE);
                                    }
                                }
                                else
                                {
                                    Toast.makeText(activity, "Unable to load matchup (" + completionCode + ")", Toast.LENGTH_LONG).show();
                                    finish();
                                }
                            }
                        });
                    }
                    
                };
                
                // The request gets the league, the fixed sport id and the possibly swapped
                // abbreviations; reqlistener above handles its completion.
                MatchupAnalysisRequest req = new MatchupAnalysisRequest(reqlistener, mLeagueid, mSportid, mHomeAbbr, mAwayAbbr);
                showUpdateProgress(true);
                RunnableManager.getInstance().pushRequest(req);
            }
        }
        catch (Exception e)
        {
            Diagnostics.e(TAG(), e);
        }
        
        return theView;
    }
    
    @Override
    protected void layoutFragment(View screen)
    {
        super.layoutFragment(screen);
        // Themes the root view before the orientation and title work below.
        ThemeHelper.setBackgroundColor(screen);
        
        // Screens whose smallest width is under 600 dp are locked to portrait.
        if (Configuration.getSwDp() < 600)
        {
            Activity activity = getActivity();
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        if(mGame == null)
        {
            Diagnostics.e(TAG(), "layoutFragment, mGame == null");
            return;
        }
        // Builds the title as seed, abbreviation, " vs ", seed, abbreviation, with the seeds at 12
        // dip and " vs " at 17 dip. For example, away "ABC" seeded 1 and home "XYZ" seeded 16 give
        // "1 ABC vs 16 XYZ"; len records where each sized span starts.
        SpannableStringBuilder sb = new SpannableStringBuilder();
        TextView tv;
        PickListTeam t;
        int len;
        
        tv = (TextView)getActivity().findViewById(R.id.title);
        
        // A team the cache cannot find by abbreviation gets no seed, and the title then starts
        // directly with its abbreviation.
        t = pickListCache.getTeamByCeng(mAwayAbbr);
        if(t != null)
        {
            len = sb.length();
            sb.append(t.getSeed()).append(' ');
            sb.setSpan(new AbsoluteSizeSpan(Utils.getDIP(12.0)), len, sb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        
        sb.append(mAwayAbbr.toUpperCase());
        len = sb.length();
        sb.append(" vs ");
        sb.setSpan(new AbsoluteSizeSpan(Utils.getDIP(17.0)), len, sb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        t = pickListCache.getTeamByCeng(mHomeAbbr);
        if(t != null)
        {
            len = sb.length();
            sb.append(t.getSeed()).append(' ');
            sb.setSpan(new AbsoluteSizeSpan(Utils.getDIP(12.0)), len, sb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        sb.append(mHomeAbbr.toUpperCase());
        
        tv.setText(sb);
        
        CheckBox cb = (CheckBox)hudview.findViewById(R.id.away_check);
        // The checkboxes respond only when the cache is not locked; otherwise they stay disabled,
        // as set in onCreateView, and have no listener.
        if(!pickListCache.isLocked())
        {
            cb.setEnabled(true);
            cb.setOnCheckedChangeListener(mOnSelectionChanged);
        }
        cb = (CheckBox)hudview.findViewById(R.id.home_check);
        if(!pickListCache.isLocked())
        {
            cb.setEnabled(true);
            cb.setOnCheckedChangeListener(mOnSelectionChanged);
        }
        
        // The edit and save views are created only when the title bar has this container; the
        // inflated header is attached to it directly.
        ViewGroup customContainer = (ViewGroup)getTitlebarHeader().findViewById(R.id.ab_custom_icons_container);
        if (customContainer != null)
        {
            LayoutInflater.from(getActivity()).inflate(R.layout.rbr_custom_header, customContainer, true);
            abEdit = customContainer.findViewById(R.id.ab_edit);
            abEdit.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    onStartEditMode();
                }
                
            });
            abSave = customContainer.findViewById(R.id.ab_save);
            TextView label = (TextView)abSave.findViewById(R.id.save_label);
            label.setTypeface(Configuration.getProximaNovaRegFont());
            abSave.setOnClickListener(onClickSave);
        }
    }
    
    /**
     * Starts an edit session: it sets the flag, swaps edit for save, makes sure edits go to a
     * private clone, and broadcasts the start. It returns quietly when the activity, adapter or
     * pager is missing.
     */
    private void onStartEditMode()
    {
        try
        {
            Activity activity = getActivity();
            if (activity == null || mPagerAdapter == null || viewPager == null || activity.isFinishing())
                return;

            isEditMode = true;
            // In a session that began with a pending cache, the save button and back icon are left
            // unchanged.
            if (!startEditMode)
                abSave.setVisibility(View.VISIBLE);
            abEdit.setVisibility(View.GONE);
    
            // The first edit clones the shared instance and registers the clone as the pending
            // cache, so picks change only the copy. A MatchupFragment opened later picks the copy
            // up in onCreateView.
            if(!pickListCache.isEditCopy())
            {
                pickListCache = PickListCache.getInstance().clone();
                PickListCache.setPendingCache(pickListCache);
            }
            // The broadcast action depends on whether the game's "type" is "opcr".
            if(mGame.getPropertyValue("type").equals("opcr"))
            {
                activity.sendBroadcast(new Intent("actionEditStarted"));
            }
            else
            {
                activity.sendBroadcast(new Intent("brfactionEditStarted"));
            }
            if (!startEditMode)
                backView.setImageResource(R.drawable.ic_ab_cancel);
        }
        catch (Exception e)
        {
            Diagnostics.e(TAG(), e);
        }
    }
    
    /**
     * Ends an edit session. If this screen started the session, it clears the pending cache,
     * removes the custom header icons, disables the checkboxes and restores edit, save and back.
     * In every case it clears the flag and broadcasts the matching done action.
     */
    private void onEndEditMode()
    {
        try
        {
            Activity activity = getActivity();
            if (activity == null || mPagerAdapter == null || activity.isFinishing())
                return;

            isEditMode = false;
            if (!startEditMode)
            {
                PickListCache.setPendingCache(null);
                LinearLayout customIconsContainer = (LinearLayout)activity.findViewById(R.id.ab_custom_icons_container);
                if (customIconsContainer != null)
                    customIconsContainer.removeAllViews();
    
                CheckBox cb = (CheckBox)hudview.findViewById(R.id.away_check);
                cb.setEnabled(false);
                cb = (CheckBox)hudview.findViewById(R.id.home_check);
                cb.setEnabled(false);
    
                abSave.setVisibility(View.GONE);
                abEdit.setVisibility(View.VISIBLE);
                backView.setImageResource(R.drawable.ic_ab_back);
            }
            
            if(mGame.getPropertyValue("type").equals("opcr"))
            {
                activity.sendBroadcast(new Intent("actionEditDone"));
            }
            else
            {
                activity.sendBroadcast(new Intent("brfactionEditDone"));
            }
        }
        catch (Exception e)
        {
            Diagnostics.e(TAG(), e);
        }
    }

    @Override
    protected void onSetLeagueIcon(ImageView iv)
    {
        iv.setImageResource(R.drawable.ic_ab_back);
    }

    @Override
    protected void onClickBack(View v)
    {
        // In its own edit session, the title-bar back discards without asking, unlike the back
        // key, then closes. A screen that opened into a pending cache closes without reverting
        // anything.
        if(isEditMode && !startEditMode)
        {
            onDiscardChange();
            // Checks the box for the restored pick before edit mode ends.
            updateGamePicked();
            onEndEditMode();
        }
        
        finish();
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // Called from the discard confirmation dialog
        dialog.dismiss();
        
        // Acts only on the positive (DISCARD) button while an unsaved change exists; any other
        // button just closes the dialog and stays in edit mode.
        if (isEditMode && pendingChange && (which == DialogInterface.BUTTON_POSITIVE))
        {
            onDiscardChange();
            updateGamePicked();
            onEndEditMode();
            finish();
        }
    }

    @Override
    public boolean onBackKeyPressed()
    {
        // In its own edit session, the back key is handled here and returns true; otherwise the
        // base class decides.
        boolean fEnableBackKey = true;
        if (isEditMode && !startEditMode)
        {
            // With an unsaved change, a confirmation dialog is shown, and onClick handles its
            // DISCARD choice; with no change, edit mode simply ends.
            if (pendingChange)
            {
                DialogMessage fragment = new DialogMessage();
                fragment.setTargetFragment(this, 0);
                Bundle options = new Bundle();
                options.putString("extraMessage", "Discard your pick selections?");
                options.putString("extraPositive", "DISCARD");
                options.putString("extraNegative", "CANCEL");
                options.putBoolean("extraTouchCancel", false);
                fragment.setArguments(options);
                fragment.show(getFragmentManager(), null);
            }
            else
            {
                onEndEditMode();
            }
        }
        else
        {
            fEnableBackKey = super.onBackKeyPressed();
        }
        return fEnableBackKey;
    }
    
    /**
     * Reverts the pick in two ways. With a pending cache it did not create, only this game's pick
     * in that shared copy is reset to originalPick; an empty originalPick leaves it as it is.
     * Otherwise the clone is dropped by going back to the shared instance, and mGame is reloaded
     * from it, so its pick is the one from before editing.
     */
    private void onDiscardChange()
    {
        if(startEditMode)
        {
            if(originalPick != null && originalPick.length() > 0)
            {
                pickListCache.makePick(pickListCache.getGame(mGame.getID()), originalPick);
            }
        }
        else
        {
            pickListCache = PickListCache.getInstance();
            mGame = pickListCache.getGame(mGame.getID());
        }
    }
    
    /**
     * Compares the game's pick with the possibly swapped abbreviations and checks the matching
     * box. An empty or unmatched pick checks nothing, and this method never unchecks a box.
     */
    private void updateGamePicked()
    {
        String pick = mGame.getPick();
        if(pick.length() > 0)
        {
            if(pick.equals(mAwayAbbr))
            {
                CheckBox cb = (CheckBox)hudview.findViewById(R.id.away_check);
                cb.setChecked(true);
            }
            if(pick.equals(mHomeAbbr))
            {
                CheckBox cb = (CheckBox)hudview.findViewById(R.id.home_check);
                cb.setChecked(true);
            }
        }
    }
    
    /**
     * Keeps exactly one box checked. For example, checking away while home is checked records the
     * away pick, then unchecks home; that re-entry sees away still checked and does nothing.
     * Unchecking the only checked box re-checks the other one, which records the other team, so
     * tapping the checked box flips the pick.
     */
    protected CompoundButton.OnCheckedChangeListener mOnSelectionChanged = new CompoundButton.OnCheckedChangeListener()
    {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
        {
            if(!isEditMode)
                onStartEditMode();

            pendingChange = true;
            CheckBox away_check = (CheckBox)hudview.findViewById(R.id.away_check);
            CheckBox home_check = (CheckBox)hudview.findViewById(R.id.home_check);
            
            if(isChecked)
            {
                // The game is fetched from the cache being edited by id, so the pick is recorded
                // in that copy rather than in mGame.
                PickListGame game = pickListCache.getGame(mGame.getID());
                if(buttonView.equals(away_check))
                {
                    pickListCache.makePick(game, mAwayAbbr);
                    if(home_check.isChecked())
                    {
                        home_check.setChecked(false);
                    }
                }
                else
                {
                    pickListCache.makePick(game, mHomeAbbr);
                    if(away_check.isChecked())
                    {
                        away_check.setChecked(false);
                    }
                }
            }
            // This is to prevent turning off both check
            else
            {
                if(buttonView.equals(away_check))
                {
                    if(!home_check.isChecked())
                    {
                        home_check.setChecked(true); // just simulate click
                    }
                }
                else
                {
                    if(!away_check.isChecked())
                    {
                        away_check.setChecked(true);
                    }
                }
            }
        }
    };
    

    /**
     * Saves the picks. In a session that began with a pending cache, the picks stay in that cache
     * and the screen just closes; otherwise they are sent with fantasyTeam, and the result is
     * handled later.
     */
    private View.OnClickListener onClickSave = new View.OnClickListener()
    {
        @Override
        public void onClick(final View v)
        {
            try
            {
                if (pickListCache == null || v == null)
                    return;

                if (startEditMode)
                {
                    finish();
                }
                else
                {
                    pickListCache.updatePicks(fantasyTeam, new HttpRequestListener()
                    {
                        public void onStartProgress(ServerBase ps)
                        {
                        }
    
                        public void onFinishedProgress(final ServerBase ps, int result)
                        {
                            SportCaster.postRunnable(new Runnable()
                            {
                                public void run()
                                {
                                    // On success it shows a toast, calls onSaveInstance on the
                                    // cache and leaves edit mode. On failure the server's text is
                                    // shown; if that text is empty, it shows "Network not
                                    // connected." or the response code, for example "Unable to
                                    // save picks: 500".
                                    if (!ps.isResponseError())
                                    {
                                        Toast.makeText(v.getContext(), "Picks saved!", Toast.LENGTH_LONG).show();
                                        pickListCache.onSaveInstance();
                                        onEndEditMode();
                                    }
                                    else
                                    {
                                        String msg = ps.getResponeString();
                                        
                                        if (msg == null || msg.length() == 0)
                                        {
                                            if (!Utils.isNetworkConnected())
                                                msg = "Network not connected.";
                                            else 
                                                msg = String.valueOf(ps.getResponseCode());
                                        }
                                        Utils.showMessage(getActivity(), "Unable to save picks: " + msg);
                                    }
                                }
                            });
                        }
                    });
                }
            }
            catch (Exception e)
            {
                Diagnostics.e(TAG(), e);
            }
        }
    };
    
    /**
     * Loads a team logo into an ImageView from a fixed URL, with no scaled rect. On error it shows
     * a themed placeholder instead.
     */
    class LogoCallback extends ImageLoader.AbsLoadImageCallback
    {
        String url;
        
        public LogoCallback(String u, View iv)
        {
            super(null, iv);
            url = u;
        }
        
        @Override
        public String getUrl()
        {
            return url;
        }

        @Override
        public Rect getScaledRect()
        {
            return null;
        }

        @Override
        public void stub()
        {
        }

        @Override
        protected void onError(int errorcode)
        {
            SportCaster.postRunnable(new Runnable()
            {
                @Override
                public void run()
                {
                    try
                    {
                        // The error work is deferred through SportCaster.postRunnable, and it
                        // checks the loader's view first because it may be null.
                        if (view != null)
                        {
                            if (ThemeHelper.isDarkTheme())
                                ((ImageView)view).setImageResource(R.drawable.no_logo_dk);
                            else
                                ((ImageView)view).setImageResource(R.drawable.no_logo_lt);
                            // The cast assumes the logo sits in a RelativeLayout; any other parent
                            // throws, and the catch below logs it. The margins are zeroed and the
                            // scale type set to CENTER_INSIDE so the placeholder is shown whole.
                            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)((ImageView)view).getLayoutParams();
                            params.rightMargin = 0;
                            params.leftMargin = 0;
                            ((ImageView)view).setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                        }
                        
                    }
                    catch (OutOfMemoryError e)
                    {
                        Diagnostics.e(TAG(), e);
                        Utils.tryMemoryRecovery(); 
                    }
                    catch (Exception e)
                    {
                        Diagnostics.e(TAG(), e);
                    }
    
                }
            });
        }

        /**
         * A bitmap that is already cached is displayed the same way as a freshly loaded one.
         */
        @Override
        protected void onExisting(Bitmap bitmap)
        {
            onReady(bitmap);
        }

        @Override
        protected void onReady(Bitmap bitmap)
        {
            try
            {
                // The logo is made visible only once a bitmap is set.
                ImageView iv = (ImageView)view;
                iv.setImageBitmap(bitmap);
                iv.setVisibility(View.VISIBLE);
            }
            catch (OutOfMemoryError e)
            {
                e.printStackTrace();
                Utils.tryMemoryRecovery();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }            
        }
    }

    /**
     * Loads a player's profile icon into a ProfileBitmapView. It does not override onError, so the
     * base class decides what a failure does.
     */
    class ImageCallback extends ImageLoader.AbsLoadImageCallback
    {
        String url;
        
        public ImageCallback(String u, View iv)
        {
            super(null, iv);
            url = u;
        }
        
        @Override
        public String getUrl()
        {
            return url;
        }

        @Override
        public void stub()
        {
        }
        
        @Override
        protected void onExisting(Bitmap bitmap)
        {
            onReady(bitmap);
        }

        @Override
        protected void onReady(Bitmap bitmap)
        {
            try
            {
                ProfileBitmapView iv = (ProfileBitmapView)view;
                iv.setImageBitmap(bitmap);
            }
            catch (OutOfMemoryError e)
            {
                e.printStackTrace();
                Utils.tryMemoryRecovery();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }            
        }
    }
    
    class MatchupPagerAdapter extends PagerAdapter implements TitleProvider
    {
        /**
         * Records the page last made primary; it starts at -1 before the pager reports any page.
         */
        protected int mCurIndex = -1;
        public String getTitle(int position)
        {
            // Positions outside the tab list give null instead of throwing.
            return (position < 0 || position >= mTabs.size()) ? null : mTabs.get(position);
        }
        
        public CharSequence getPageTitle(int position)
        {
            return getTitle(position);
        }
        
        @Override
        public int getCount()
        {
            return mTabs.size();
        }

        /**
         * A view belongs to a page when its tag equals the title that instantiateItem returned as
         * that page's key.
         */
        @Override
        public boolean isViewFromObject(View view, Object item)
        {
            Object tag = view.getTag();
            return tag == null ? false : tag.equals(item);
        }
        
        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object)
        {
            if(position != mCurIndex)
            {
                mCurIndex = position;
            }
        }
        
        @Override
        public void destroyItem(ViewGroup container, int position, Object object)
        {
            // Only removes the view from the pager. The view stays in its field, so the next
            // instantiateItem adds the same view again without rebuilding it.
            final String name = getTitle(position);
            View v = container.findViewWithTag(name);
            if(v != null)
                container.removeView(v);
        }
        
        @Override
        public Object instantiateItem(ViewGroup container, int position)
        {
            // Returns the title as the page key. The key is null when the position or container is
            // bad, and then no view is added.
            String tab = getTitle(position);
            if(tab == null)
            {
                Diagnostics.e(TAG(), "instantiateItem, tab == null, position=" + position);
            }
            else if(container == null)
            {
                Diagnostics.e(TAG(), "instantiateItem, container == null, position=" + position);
                tab = null;
            }
            else
            {
                try
                {
                    // Each page is built once. If the teams are not loaded yet, the update call
                    // returns early, and updateGame fills the page later because the field is now
                    // set.
                    if (tab.equals("MATCHUP"))
                    {
                        if (matchup_scrollview == null)
                        {
                            matchup_scrollview = new FadingEdgeScrollView(container.getContext());
                            matchup_scrollview.setTag(tab);
                            updateTeamMatchup(mAwayTeam, mHomeTeam, matchup_scrollview);
                        }
                        container.addView(matchup_scrollview);
                    }
                    else if (tab.equals(mAwayAbbr))
                    {
                        if (away_scrollview == null)
                        {
                            // Inflated with no parent; the pager adds it below.
                            away_scrollview = LayoutInflater.from(container.getContext()).inflate(R.layout.news_details_include_simple, null);
                            away_scrollview.setTag(tab);
                            updateTeamOutlook(mAwayTeam, away_scrollview);
                        }
                        container.addView(away_scrollview);
                    }
                    else if (tab.equals(mHomeAbbr))
                    {
                        if (home_scrollview == null)
                        {
                            home_scrollview = LayoutInflater.from(container.getContext()).inflate(R.layout.news_details_include_simple, null);
                            home_scrollview.setTag(tab);
                            updateTeamOutlook(mHomeTeam, home_scrollview);
                        }
                        container.addView(home_scrollview);
                    }
                }
                catch (Throwable tr)
                {
                    Diagnostics.e(TAG(), tr);
                }
            }
            return tab;
        }
    }

    /**
     * One stat row: away value, centered label, home value.
     */
    class TeamStatItem
    {
        String desc, awayValue, homeValue;
        
        public TeamStatItem(String d, String av, String hv)
        {
            desc = d;
            awayValue = av;
            homeValue = hv;
        }

        public View getView(View convertView, ViewGroup parent, boolean bDarkTheme)
        {
            // A passed-in view is reused only if it is this row's layout; every caller here passes
            // null, so a new row is inflated each time.
            if ((convertView == null) || (convertView.getId() != R.id.game_details_stat_team_item))
            {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.game_details_stat_team_item, parent, false);

                TextView nameView = (TextView) convertView.findViewById(R.id.stat_name);
                nameView.setTypeface(Configuration.getProximaNovaBoldFont());
            }

            ThemeHelper.setTopStrokeBackgroundColor(convertView.findViewById(R.id.top_stroke));
            ThemeHelper.setBottomStrokeBackgroundColor(convertView.findViewById(R.id.bottom_stroke));
            TextView tv;
            
            boolean bAddPostfix = false;
            // Only the rank rows "RPI" and "STRENGTH OF SCHEDULE" get a suffix from
            // Utils.determinePostfix on each value.
            if (desc.equals("RPI") || desc.equals("STRENGTH OF SCHEDULE"))
                bAddPostfix = true;
            tv = ((TextView) convertView.findViewById(R.id.away_stat));
            LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) tv.getLayoutParams();
            // The weights 0.25, 0.5 and 0.25 split the row a quarter per value and half for the
            // label.
            params1.weight = 0.25f;
            StringBuilder sb = new StringBuilder(awayValue);
            if (bAddPostfix)
                sb.append(Utils.determinePostfix(awayValue));
            tv.setText(sb);
            if (bDarkTheme)
                tv.setTextColor(Color.rgb(193,193,193));
            else
                tv.setTextColor(Color.rgb(51,51,51));
            
            tv = ((TextView) convertView.findViewById(R.id.home_stat));
            LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) tv.getLayoutParams();
            params2.weight = 0.25f;
            sb = new StringBuilder(homeValue);
            if (bAddPostfix)
                sb.append(Utils.determinePostfix(homeValue));
            tv.setText(sb);
            if (bDarkTheme)
                tv.setTextColor(Color.rgb(193,193,193));
            else
                tv.setTextColor(Color.rgb(51,51,51));
            
            tv = (TextView) convertView.findViewById(R.id.stat_name);
            LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams) tv.getLayoutParams();
            params3.weight = 0.5f;            
            ThemeHelper.setTertiaryTextColor(tv);            
            tv.setText(desc.toUpperCase());
            
            return convertView;
        }

    }
    
    /**
     * One leader row: icon, short name and stat for the away and home leader of one category.
     */
    class TeamLeaderItem
    {
        Player aPlayer, hPlayer;
        String desc;
        
        public TeamLeaderItem(String d, Player a, Player h)
        {
            desc = d;
            aPlayer = a;
            hPlayer = h;
        }

        public View getView(View convertView, ViewGroup parent, boolean bDarkTheme)
        {
            if ((convertView == null) || (convertView.getId() != R.id.matchup_stat_player_item))
            {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.matchup_stat_player_item, parent, false);
                TextView tv = (TextView) convertView.findViewById(R.id.stat_name);
                tv.setTypeface(Configuration.getProximaNovaBoldFont());
            }

            ThemeHelper.setTopStrokeBackgroundColor(convertView.findViewById(R.id.top_stroke));
            ThemeHelper.setBottomStrokeBackgroundColor(convertView.findViewById(R.id.bottom_stroke));
            
            TextView tv;
            tv = (TextView) convertView.findViewById(R.id.stat_name);
            ThemeHelper.setTertiaryTextColor(tv);            
            tv.setText(desc.toUpperCase());

            
            // A side with no leader keeps the inflated layout's defaults for its icon, name and
            // stat.
            if(aPlayer != null)
            {
                ProfileBitmapView icon = (ProfileBitmapView) convertView.findViewById(R.id.away_icon);
                String url = aPlayer.getProfileIconUrl(5);
                ImageLoader.displayCachedImage(new ImageCallback(url, icon), icon);

                StringBuilder sb = new StringBuilder();
                // The name is the first initial plus the last name, so "Jane" "Doe" becomes "J.
                // Doe". A first name must be non-empty, or charAt(0) throws.
                sb.append(aPlayer.getPropertyValue("first_name").charAt(0));
                sb.append(". ");
                sb.append(aPlayer.getPropertyValue("last_name"));                
                
                tv = (TextView) convertView.findViewById(R.id.away_name);
                if (bDarkTheme)
                    tv.setTextColor(Color.rgb(193,193,193));
                else
                    tv.setTextColor(Color.rgb(51,51,51));
                tv.setText(sb);

                tv = (TextView) convertView.findViewById(R.id.away_stat);
                if (bDarkTheme)
                    tv.setTextColor(Color.rgb(193,193,193));
                else
                    tv.setTextColor(Color.rgb(51,51,51));
                tv.setText(getStat(aPlayer));
            }
            
            if(hPlayer != null)
            {
                ProfileBitmapView icon = (ProfileBitmapView) convertView.findViewById(R.id.home_icon);
                String url = hPlayer.getProfileIconUrl(5);
                ImageLoader.displayCachedImage(new ImageCallback(url, icon), icon);
                
                StringBuilder sb = new StringBuilder();
                sb.append(hPlayer.getPropertyValue("first_name").charAt(0));
                sb.append(". ");
                sb.append(hPlayer.getPropertyValue("last_name"));                
                
                tv = (TextView) convertView.findViewById(R.id.home_name);
                if (bDarkTheme)
                    tv.setTextColor(Color.rgb(193,193,193));
                else
                    tv.setTextColor(Color.rgb(51,51,51));
                tv.setText(sb);

                tv = (TextView) convertView.findViewById(R.id.home_stat);
                if (bDarkTheme)
                    tv.setTextColor(Color.rgb(193,193,193));
                else
                    tv.setTextColor(Color.rgb(51,51,51));
                tv.setText(getStat(hPlayer));
            }
            return convertView;

        }

        /**
         * Maps the row label to the player property shown: "PPG" to "ppg", "RPG" to "rbg", "APG"
         * to "apg", "BLOCKS" to "blocks". Any other label gives "".
         */
        String getStat(Player player)
        {
            String ret = "";
            if(desc.equals("PPG"))
                ret = player.getPropertyValue("ppg");
            else if(desc.equals("RPG"))
                ret = player.getPropertyValue("rbg");
            else if(desc.equals("APG"))
                ret = player.getPropertyValue("apg");
            else if(desc.equals("BLOCKS"))
                ret = player.getPropertyValue("blocks");
            return ret;
        }
    }    
    
    /**
     * Sorts the event's first two participants into away and home by isAwayTeam, skipping any that
     * is not a Team. It then refreshes every page; pages not built yet are skipped and fill
     * themselves later.
     */
    protected void updateGame(SportsEvent event)
    {
        if(event == null)
            return;
        
        Participant p;
        p = event.getParticipantByPosition(0);
        if (p instanceof Team)
        {
            Team t = (Team)p;
            
            if(t.isAwayTeam())
                mAwayTeam = t;
            else
                mHomeTeam = t;
        }
        p = event.getParticipantByPosition(1);
        if (p instanceof Team)
        {
            Team t = (Team)p;
            
            if(t.isAwayTeam())
                mAwayTeam = t;
            else
                mHomeTeam = t;
        }
        
        updateTeamMatchup(mAwayTeam, mHomeTeam, matchup_scrollview);
        updateTeamOutlook(mAwayTeam, away_scrollview);
        updateTeamOutlook(mHomeTeam, home_scrollview);
    }
    
    /**
     * Needs both teams and the page view, and returns early without any of them. Besides the
     * matchup page, it also fills the header's records and pick percentages.
     */
    protected void updateTeamMatchup(Team ateam, Team hteam, View view)
    {
        if (ateam == null || hteam == null || view == null)
            return;
        
        SportsObject round;
        StringBuilder sb;
        TextView tv;
        int i;
        String s;
        
        // The record is "overall", plus ", standing" when a standing exists; for example "20-5"
        // and "2nd" give "20-5, 2nd".
        sb = new StringBuilder();
        sb.append(ateam.getPropertyValue("overall"));
        s = ateam.getPropertyValue("standing");
        if(s.length() > 0)
        {
            sb.append(", ").append(s);
        }
        tv = (TextView)hudview.findViewById(R.id.away_record);
        ThemeHelper.setPrimaryTextColor(tv);
        tv.setText(sb);
        
        sb = new StringBuilder();
        sb.append(hteam.getPropertyValue("overall"));
        s = hteam.getPropertyValue("standing");
        if(s.length() > 0)
        {
            sb.append(", ").append(s);
        }
        tv = (TextView)hudview.findViewById(R.id.home_record);
        ThemeHelper.setPrimaryTextColor(tv);
        tv.setText(sb);
        
        tv = (TextView)hudview.findViewById(R.id.label_makepick);
        ThemeHelper.setPrimaryTextColor(tv);
        tv = (TextView)hudview.findViewById(R.id.label_users);
        ThemeHelper.setPrimaryTextColor(tv);
        
        // Looks through round slots 0 to 6 for the one whose "number" equals the game's "round_id"
        // and shows its "percentage" with "%", for example "42%".
        String roundIdx = mGame.getPropertyValue("round_id");
        for(i = 0;i < 7;i++)
        {
            round = ateam.getRound(i);
            if(round != null && round.getPropertyValue("number").equals(roundIdx))
            {
                tv = (TextView)hudview.findViewById(R.id.away_pctg);
                tv.setText(round.getPropertyValue("percentage") + "%");
            }
        }
        
        for(i = 0;i < 7;i++)
        {
            round = hteam.getRound(i);
            if(round != null && round.getPropertyValue("number").equals(roundIdx))
            {
                tv = (TextView)hudview.findViewById(R.id.home_pctg);
                tv.setText(round.getPropertyValue("percentage") + "%");
                break;
            }
        }
        
        
        // The view must be a ScrollView. Its content is cleared first, so calling this again
        // replaces the rows instead of adding more.
        ScrollView scrollview = (ScrollView)view;
        scrollview.removeAllViews();

        Context context = view.getContext();

        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        scrollview.addView(row);

        View v;

        SectionHeader header = new SectionHeader("TEAM STATS");
        v = header.getView(null, row);
        row.addView(v);

        SportsRank aRank;
        SportsRank hRank;
        TeamStatItem tsi;
        
        aRank = ateam.getRank("rpi");
        hRank = hteam.getRank("rpi");
        // Rank rows appear only when both teams have that rank; the two per-game rows below are
        // always added.
        if(aRank != null && hRank != null)
        {
            tsi = new TeamStatItem("RPI", aRank.getPropertyValue("rank"), hRank.getPropertyValue("rank"));
            v = tsi.getView(null, row, ThemeHelper.isDarkTheme());
            row.addView(v);            
        }

        aRank = ateam.getRank("strength_of_schedule");
        hRank = hteam.getRank("strength_of_schedule");
        if(aRank != null && hRank != null)
        {
            tsi = new TeamStatItem("STRENGTH OF SCHEDULE", aRank.getPropertyValue("rank"), hRank.getPropertyValue("rank"));
            v = tsi.getView(null, row, ThemeHelper.isDarkTheme());
            row.addView(v);               
        }
        
        tsi = new TeamStatItem("POINTS/GAME", ateam.getPropertyValue("points_per_game"), hteam.getPropertyValue("points_per_game"));
        v = tsi.getView(null, row, ThemeHelper.isDarkTheme());
        row.addView(v);               

        tsi = new TeamStatItem("OPP. POINTS/GAME", ateam.getPropertyValue("opponent_points_per_game"), hteam.getPropertyValue("opponent_points_per_game"));
        v = tsi.getView(null, row, ThemeHelper.isDarkTheme());
        row.addView(v);               

        
        header = new SectionHeader("TEAM LEADERS");
        v = header.getView(null, row);
        row.addView(v);

        TeamLeaderItem tli;
        
        // Each category looks up the leader of that type on both teams; a team with no match shows
        // an empty side.
        tli = new TeamLeaderItem("PPG", getTeamLeader(ateam, "points_per_game"), getTeamLeader(hteam, "points_per_game"));
        v = tli.getView(null, row, ThemeHelper.isDarkTheme());
        row.addView(v);
        
        tli = new TeamLeaderItem("RPG", getTeamLeader(ateam, "rebounds_per_game"), getTeamLeader(hteam, "rebounds_per_game"));
        v = tli.getView(null, row, ThemeHelper.isDarkTheme());
        row.addView(v);
        
        tli = new TeamLeaderItem("APG", getTeamLeader(ateam, "assists_per_game"), getTeamLeader(hteam, "assists_per_game"));
        v = tli.getView(null, row, ThemeHelper.isDarkTheme());
        row.addView(v);

        tli = new TeamLeaderItem("BLOCKS", getTeamLeader(ateam, "blocks"), getTeamLeader(hteam, "blocks"));
        v = tli.getView(null, row, ThemeHelper.isDarkTheme());
        row.addView(v);
    }
    
    /**
     * Returns the first player, in roster order, whose "type" equals the requested type. Null
     * slots are skipped, and the result is null when no player matches.
     */
    protected Player getTeamLeader(Team team, String type)
    {
        Player player = null;
        Player temp;
        int i, count;
        
        count = team.getPlayersCount();
        for(i = 0;i < count;i++)
        {
            temp = team.getPlayerByPosition(i); 
            if(temp != null)
            {
                if(temp.getPropertyValue("type").equals(type))
                {
                    player = temp;
                    break;
                }
            }
        }
        return player;
    }
    
    /**
     * Fills a team page from the shared news layout: the outlook HTML is parsed with
     * Html.fromHtml, and the title is "location nickname". It returns early if the team or view is
     * missing.
     */
    protected void updateTeamOutlook(Team team, View view)
    {
        if (team == null || view == null)
            return;

        TextView tv, tv1;

        tv = (TextView) view.findViewById(R.id.preview_message);
        tv.setText(Html.fromHtml(team.getPropertyValue("team_outlook")));
        tv.setTypeface(Configuration.getProximaNovaRegFont());
        if (ThemeHelper.isDarkTheme())
            tv.setTextColor(Color.rgb(193,193,193));
        else
            tv.setTextColor(Color.rgb(51,51,51));
        tv.setVisibility(View.VISIBLE);

        StringBuilder sb = new StringBuilder();
        tv1 = (TextView) view.findViewById(R.id.preview_title);
        ThemeHelper.setPrimaryTextColor(tv1);
        tv1.setTypeface(Configuration.getProximaNovaExtraBoldFont());
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)tv1.getLayoutParams();
        // Drops the title's bottom margin because the byline and timestamp below it are hidden.
        params.bottomMargin = 0;
        sb.append(team.getPropertyValue("location"));
        sb.append(" ");
        sb.append(team.getPropertyValue("nickname"));
        tv1.setText(sb);
        
        // The byline, timestamp and web view in the shared layout are not used on this page, so
        // they are hidden.
        view.findViewById(R.id.preview_byline).setVisibility(View.GONE);
        view.findViewById(R.id.preview_timestamp).setVisibility(View.GONE);
        view.findViewById(R.id.webview_instance).setVisibility(View.GONE);
    }
}
