package com.handmark.sportcaster.viewcontroller;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.app.SportcasterApp;
import com.handmark.data.Configuration;
import com.handmark.data.sports.Player;
import com.handmark.data.sports.SportsAction;
import com.handmark.data.sports.baseball.BaseballTeam;
import com.handmark.debug.Diagnostics;
import com.handmark.quickaction.QuickActionPopover;
import com.handmark.quickaction.ThemedActionHeader;
import com.handmark.quickaction.ThemedActionItem;
import com.handmark.sportcaster.R;
import com.handmark.utils.SectionHeader;
import com.handmark.utils.ThemeHelper;
import com.handmark.utils.Utils;
import com.handmark.view.animation.AnimationUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class BaseballEventController extends EventController
{

    private static final String TAG = "BaseballEventController";

    private String mGameChartBatterId;	
    private boolean mEventIsLive = false;
	
    /*
	 * Marker item for the field header shown inside the list
	 */
    class LiveHeader
    {
    	
    }
    
    class AllAtBatsSelector extends SectionHeader 	
	{	
		public AllAtBatsSelector(String text) 
		{	
			super(text);	
			layoutid = R.layout.mlb_allatbats_header;			
		}	
	}

    
    class PostPlayerAtBat extends PlayerAtBat
    {							


		public PostPlayerAtBat(SportsAction action) 
		{
			super(action, 1);
		}
		
		/**
		 * Reads the sequence number written by refreshCurrentBatter.
		 */
		String getOrder()
		{
			return action.getPropertyValue("atbat-seq");
		}
	}
    
    
    class AllAtBats extends PlayerAtBat
    {							


		public AllAtBats(SportsAction action) 
		{
			super(action, 1);
		}

		
		String getHitterName()
		{
			return "ALL AT-BATS";
		}
		
		String getOrder()
		{
			return "";
		}
		
		SpannableStringBuilder getDescription()
		{
			return getHitterDesc();
		}

		/**
		 * Every AllAtBats equals every other, whatever its action.
		 */
		public boolean equals(Object object)
		{
			return (object instanceof AllAtBats);
			
		}
		
	}
    

    // were going to dynamically add LiveHeader
    // so that it can be part of the scroll and not stuck to the top of the list
    class AllAtBatsAdapter extends LiveActionsAdapter
    {
    	public AllAtBatsAdapter(int activateTabId)
    	{
    		super(activateTabId);
    	}
    	protected void refreshFieldContent(View fieldview)
    	{
			// Falls back to the first action's batter only when no batter has been chosen yet. A
			// batter picked from the popover is kept in mGameChartBatterId.
			if (currentBatter == null && mItems.size() > 0)
			{
				 // if we're not already displaying one
				if (mGameChartBatterId == null)
				{
					// reach into the first sportsaction to get the 
					// default gamechart batter ID for this game
					SportsAction action = (SportsAction) mItems.get(0);
					mGameChartBatterId = action.getBatterId();				
				}
				refreshCurrentBatter(mGameChartBatterId);
			}
			
			if (mHeader != null && currentBatter != null)
			{
				// Only one view is drawn, picked by whichever mode label is visible, checked in
				// this order. shotContainer must be set before the display call that draws into
				// it.
				if (mHeader.findViewById(R.id.pitches_text).getVisibility() == View.VISIBLE)	
				{
					shotContainer = (AbsoluteLayout)mHeader.findViewById(R.id.pitches_container);					
					displayPitches(currentBatter.action);				
				}

				else if (mHeader.findViewById(R.id.zone_text).getVisibility() == View.VISIBLE)	
				{
					displayHotColdZones(mHeader.findViewById(R.id.zone_frame), currentBatter.getHitter(), false);				
				}	


				else if (mHeader.findViewById(R.id.hitchart2_text).getVisibility() == View.VISIBLE)	
				{
					shotContainer = (AbsoluteLayout)mHeader.findViewById(R.id.fielders_frame);
					displayHitChart(currentBatter.action);
				}						
			}
			
			try
			{
				updateMiniPitchesBtn();
				updateMiniHotColdBtn();
				updateMiniHitChartBtn();
			}
			catch(Exception ex)
			{
				Diagnostics.e(TAG, ex);				
			}
			catch(OutOfMemoryError error)
			{
				SportcasterApp.tryMemoryRecovery();
				Diagnostics.e(TAG, error);
			}

    		
    	}				
    	
		public String TAG()
		{
			return "AllAtBatsAdapter";
		}
    	

		/**
		 * Rebuilds the list for one batter: an optional LiveHeader, the name selector, the
		 * combined "ALL AT-BATS" row, then one row per at-bat in mItems order. If the batter has
		 * no at-bats, only the LiveHeader remains, currentBatter stays null and nothing is
		 * selected.
		 */
		private void refreshCurrentBatter(String batter_idref)
		{
			hideShotInfo();
			
			mLocalItems.clear();			
			currentBatter = null;		
			
			// remember this gamechart batter
			mGameChartBatterId = batter_idref;
			
			// On a landscape tablet the field sits in its own container (see setFieldContainer),
			// so it is not repeated inside the list.
			if (!Configuration.isTabletLayout() || !Configuration.isLandscape())
			{
    			mLocalItems.add(new LiveHeader());										
			}
			
			SportsAction allpitches = null;
			
			int atbat_seq = 1;
			for (Object item : mItems)
			{
				SportsAction action = (SportsAction)item;
				if (action.getBatterId().equals(batter_idref))
				{
					if (currentBatter == null)
					{
						// The first matching action is cloned and emptied, then every at-bat's
						// sub-actions are added to it, so the "ALL AT-BATS" row shows all pitches
						// to this batter.
						allpitches = action.clone(0);
						allpitches.clearSubActions();
						currentBatter = new AllAtBats(allpitches);	
						String fullname = "";
						if (currentBatter.getHitter() != null)
							fullname = currentBatter.getHitter().getFullName().toUpperCase();
						mLocalItems.add(new AllAtBatsSelector(fullname));			
						mLocalItems.add(currentBatter);										
					}

					// Numbers this batter's at-bats from 1 in list order, e.g. three at-bats
					// become "1", "2", "3". PostPlayerAtBat.getOrder reads this back.
					action.setProperty("atbat-seq", Integer.toString(atbat_seq++));
					allpitches.addAllSubActions(action);					
					mLocalItems.add(new PostPlayerAtBat(action));					
				}
			}	
			
			if (allpitches != null)
			{
				// Reset so selectItem always sees a changed position and notifies the list.
				lastSelectedPosition = -1;
				selectItem(allpitches);
			}
		}

		private boolean hasAtBat(String batter_idref)
		{
			for (Object item : mItems)
			{
				SportsAction action = (SportsAction)item;
				if (action.getBatterId().equals(batter_idref))
					return true;
			}
			
			return false;
		}
    	
		
		protected void selectItem(SportsAction action)			
		{
			// Counts every row, headers included, so position matches the adapter index. Nothing
			// is notified if no row matches or the position is unchanged.
			int position = 0;
			boolean bNotify = false;
			
			for (Object item : mLocalItems)
			{
				if (item instanceof PlayerAtBat)
				{					
					PlayerAtBat atbat = (PlayerAtBat)item;
					if (atbat.action.equals(action))
					{
						if (position != lastSelectedPosition)
						{
							bNotify = true;
						}
						lastSelectedPosition = position;

						break;
					}
				}
				position++;
			}
			
			if (bNotify)
			notifyDataSetChanged();							
		}

		/**
		 * Returns true only when a shot popup was actually showing. It fades out over 300 ms.
		 */
		protected boolean hideShotInfo()
		{
			boolean ret = false;			
			
			if (shotPopup != null)
			{
				hideActiveShot();

				AnimationUtils.fadeOut(shotPopup, null, 0L, 300);
				shotPopup = null;
				ret = true;
			}
			
			return ret;
		}
		    	
	    public View getView(int position, View convertView, ViewGroup parent)
	    {
	    	View view;
	    	Object item = getItem(position);
	    	if (item instanceof AllAtBatsSelector)
	    	{
	    		view = super.getView(position, convertView, parent);
	    		
	    		ImageView spinner = (ImageView)view.findViewById(R.id.title_spinner);
	    		View titlelayout = (View)view.findViewById(R.id.title_layout);

	    		ThemeHelper.setSelectorBackground(titlelayout);

	    		if (ThemeHelper.isDarkTheme())
	    			spinner.setImageResource(R.drawable.spinner_dark);
	    		else
	    			spinner.setImageResource(R.drawable.spinner_light);
	    		
	    		// The popover lists away hitters, then home hitters. Only players with a lineup
	    		// slot and at least one at-bat in this game are listed, sorted by slot.
	    		titlelayout.setOnClickListener(new View.OnClickListener() 
	    		{
	    			public void onClick(View v) 
	    			{
	    				final QuickActionPopover qa = new QuickActionPopover(v.findViewById(R.id.text), R.layout.quickaction_popup_day);
	    				
	    				if (Configuration.isTabletLayout())
	    					qa.setRequiredDimensions(Utils.getDIP(240.0), Utils.getDIP(320.0));
	    				else
	    					qa.setRequiredDimensions(Utils.getDIP(240.0), Utils.getDIP(260.0));
	    				
	    				qa.setAnimStyle(1);

	    				BaseballTeam bballteam = (BaseballTeam)mAwayTeam;
	    				ArrayList<Player.StatGroup> statgroups = bballteam.getHitters(!mEventIsLive);
	    				// The team header is added whenever the team has stat groups, even if no
	    				// hitter passes the filter.
	    				if (statgroups.size() > 0)
	    				{
	    					ArrayList<Player.StatGroup> hitters = new ArrayList<Player.StatGroup>();
	    					for (Player.StatGroup group : statgroups)
	    					{
	    						Player p = group.getPlayer();
	    						if (p != null && p.getPropertyValue("lineup-slot").length() > 0)
	    						{
	    							if (hasAtBat(p.getPropertyValue("cbs-id")))
	    							{	    								
	    								// Tags the player with its team, as both teams' hitters
	    								// share one popover.
	    								p.setProperty("team-idref", bballteam.getID());
	    								hitters.add(group);
	    							}
	    						}
	    					}

	    					Collections.sort(hitters, new HittersComparator());
	    					
	    					
	    					qa.addActionItem(new ThemedActionHeader(bballteam.getFullName().toUpperCase()));

	    					for (Player.StatGroup group : hitters)
	    					{						
	    						ThemedActionItem menuitem = new ThemedActionItem(group.getPlayerName());							
	    						menuitem.setTag(group.getPlayer());
	    						qa.addActionItem(menuitem);

	    						menuitem.setOnClickListener(new View.OnClickListener() 
	    						{

	    							public void onClick(View v) 
	    							{
	    								Player p = (Player)v.getTag();
	    								// The popover is dismissed even when the row carries no
	    								// player.
	    								if (p != null)
	    								{
	    									refreshCurrentBatter(p.getPropertyValue("cbs-id"));
	    									refreshFieldContent(mHeader);
	    								}

	    								qa.dismiss();
	    							}	
	    						});										
	    					}
	    				}


	    				BaseballTeam bballteam1 = (BaseballTeam)mHomeTeam;
	    				// Same lookup as the away team: getHitters gets the negation of
	    				// mEventIsLive.
	    				ArrayList<Player.StatGroup> statgroups1 = bballteam1.getHitters(mEventIsLive ? false : true);
	    				if (statgroups1.size() > 0)
	    				{
	    					ArrayList<Player.StatGroup> hitters = new ArrayList<Player.StatGroup>();
	    					for (Player.StatGroup group : statgroups1)
	    					{
	    						Player p = group.getPlayer();
	    						if (p != null && p.getPropertyValue("lineup-slot").length() > 0)
	    						{
	    							if (hasAtBat(p.getPropertyValue("cbs-id")))
	    							{
	    								p.setProperty("team-idref", bballteam1.getID());
	    								hitters.add(group);
	    							}
	    						}
	    					}

	    					Collections.sort(hitters, new HittersComparator());

	    					qa.addActionItem(new ThemedActionHeader(bballteam1.getFullName().toUpperCase()));

	    					for (Player.StatGroup group : hitters)
	    					{
	    						ThemedActionItem menuitem = new ThemedActionItem(group.getPlayerName());							
	    						menuitem.setTag(group.getPlayer());
	    						qa.addActionItem(menuitem);

	    						menuitem.setOnClickListener(new View.OnClickListener() 
	    						{

	    							public void onClick(View v) 
	    							{
	    								Player p = (Player)v.getTag();
	    								if (p != null)
	    								{
	    									refreshCurrentBatter(p.getPropertyValue("cbs-id"));
	    									refreshFieldContent(mHeader);
	    								}

	    								qa.dismiss();
	    							}	
	    						});										
	    					}
	    				}

	    				qa.show();							
	    			}
	    		});										
	    	}
	    	else
	    		view = super.getView(position, convertView, parent);
	    	
	    	return view;
	    }
	}	
    
	
	
	class SideActionsAdapter extends LiveActionsAdapter
    {
    	public SideActionsAdapter(String teamid, int activateTabId)
    	{
    		super(activateTabId);
    		this.teamid = teamid;
    	}

		public String TAG()
		{
			return "SideActionsAdapter";
		}
    	
    	protected void refreshFieldContent(View fieldview)
    	{
    		mLocalItems.clear();
    		    		
    		// When live, the lineup is shown in batting order with fielders drawn on the field.
    		// Otherwise the side's hit chart is shown.
    		if (mEventIsLive)
    		{
	    		try
				{
	    			Collections.sort(mItems, new PlayersComparator());
				}				
				catch(Exception ex)
				{
					Diagnostics.e(TAG, ex);				
				}

    			mLocalItems.add(new SectionHeader("LINEUP", true));
    			
    			for (Object item : mItems)
    			{
    				if (item instanceof Player)
    				{
    					Player p = (Player)item;
    					String position = p.getPropertyValue("position");
    					// A PITCHING header is placed before each Player whose status is not
    					// "in-lineup" and whose position is P, SP or RP.
    					if (!p.getPropertyValue("status").equals("in-lineup") &&
    							(position.equals("P") || position.equals("SP") || position.equals("RP")))
        	    			mLocalItems.add(new SectionHeader("PITCHING", true));    					
    				}
    				mLocalItems.add(item);
    			}
    			
    			AbsoluteLayout fielders_frame = (AbsoluteLayout)mHeader.findViewById(R.id.fielders_frame);
    			displayFielders(fielders_frame, fieldWidth, fieldHeight, teamid, false);
    		}
    		else
    		{
    			// The away team bats in the top half and the home team in the bottom half.
    			String inning_half = "Top";
    	    	if (teamid.equals(mHomeTeamId))
    	    		inning_half = "Bottom";
    			mLocalItems.addAll(mItems);
    			shotContainer = (AbsoluteLayout) mHeader.findViewById(R.id.fielders_frame); 
    			displayHitChart(inning_half);
    		}
    		
    	}

		
		 // override so the field header is sized and added to the list
	    public void setListView(ListView listview)
	    {
	    	// The field header is inflated only once. Later calls just pass the list on.
	    	try
	    	{
	    		if (mHeader == null)
	    		{
	    			fieldWidth = Configuration.getScreenWidth();
	    			// The field keeps a 640:384 ratio to the screen width. The field image is 432
	    			// wide for every 384 high. For example, a 720 px width gives a height of 432
	    			// and an image width of 486.
	    			fieldHeight = fieldWidth*384/640;
	    			
	    			mHeader = LayoutInflater.from(BaseballEventController.this.getContext()).inflate(R.layout.pbp_mlb_field, null);

    				ImageView field = (ImageView)mHeader.findViewById(R.id.field_image);
    				// Screens narrower than 500 px use the smaller field drawable.
    				if (Configuration.getScreenWidth() < 500)
    					field.setImageResource(R.drawable.baseball_field_small);
    				else	    					
    					field.setImageResource(R.drawable.baseball_field);
	    			RelativeLayout.LayoutParams  rparams = (RelativeLayout.LayoutParams)field.getLayoutParams();
	    			rparams.width = (int)(fieldHeight*432/384);
	    			rparams.height = (int)fieldHeight;
	    			field.setVisibility(View.VISIBLE);	    			

    				// Added before super.setListView: before API 19, ListView takes header views
    				// only before an adapter is attached. The header is not selectable.
    				listview.addHeaderView(mHeader, null, false);
			    	super.setListView(listview);

			    	mHeader.findViewById(R.id.fielders_frame).getLayoutParams().width = (int)fieldWidth;
			    	mHeader.findViewById(R.id.fielders_frame).getLayoutParams().height = (int)fieldHeight;
    			    mHeader.findViewById(R.id.popup_frame).getLayoutParams().height = (int)fieldHeight;
			    	mHeader.findViewById(R.id.pitches_frame).setVisibility(View.GONE);
			    	mHeader.findViewById(R.id.actionbar_left).setVisibility(View.GONE);
				    mHeader.findViewById(R.id.actionbar_right).setVisibility(View.GONE);
	    			
				    View root = mHeader.findViewById(R.id.header_root);
				    root.setOnClickListener(new View.OnClickListener() 
				    {
						
						public void onClick(View v) 
						{
							hideShotInfo();							
						}
					});
			    	
			    	
	    		}
	    		else 
	    		{
	    			super.setListView(listview);
	    		}
	    	}
	    	catch(OutOfMemoryError ex)
	    	{
	    		Diagnostics.e(TAG, ex);
	    		SportcasterApp.tryMemoryRecovery();
	    	}
    	}	    	

		protected View setFieldContainer(FrameLayout container)
		{
			// The landscape tablet field is sized from its height, e.g. 384 high gives 640 wide
			// and an image width of 432.
			fieldHeight = getLandscapeTabletFieldHeight();
			
			fieldWidth = fieldHeight*640.0/384.0;			
			
			mHeader = LayoutInflater.from(BaseballEventController.this.getContext()).inflate(R.layout.pbp_mlb_field, null);
	    	
			container.addView(mHeader);

	    	container.getLayoutParams().width = (int)fieldWidth;
			
    		ImageView field = (ImageView)mHeader.findViewById(R.id.field_image);    		
			if (Configuration.getScreenWidth() < 500)
				field.setImageResource(R.drawable.baseball_field_small);
			else
				field.setImageResource(R.drawable.baseball_field);

			RelativeLayout.LayoutParams  rparams = (RelativeLayout.LayoutParams)field.getLayoutParams();
			rparams.width = (int)(fieldHeight*432.0/384.0);
			rparams.height = (int)fieldHeight;
			field.setVisibility(View.VISIBLE);	    			
				    			    	
	    	mHeader.findViewById(R.id.fielders_frame).getLayoutParams().width = (int)fieldWidth;
	    	mHeader.findViewById(R.id.fielders_frame).getLayoutParams().height = (int)fieldHeight;
			mHeader.findViewById(R.id.popup_frame).getLayoutParams().height = (int)fieldHeight;
	    	mHeader.findViewById(R.id.pitches_frame).setVisibility(View.GONE);
	    	mHeader.findViewById(R.id.actionbar_left).setVisibility(View.GONE);
		    mHeader.findViewById(R.id.actionbar_right).setVisibility(View.GONE);
		    
		    
		    View root = mHeader.findViewById(R.id.header_root);
		    root.setOnClickListener(new View.OnClickListener() 
		    {				
				public void onClick(View v) 
				{
					hideShotInfo();							
				}
			});			    
	    	
			return mHeader;		
		}
	    
    }

    public class HittersComparator implements Comparator<Player.StatGroup>
    {
        /**
         * Compares lineup-slot strings case-insensitively, not as numbers. Players without a
         * player object must be filtered out first.
         */
        public int compare(Player.StatGroup item1, Player.StatGroup item2)
        {
        	return item1.getPlayer().getPropertyValue("lineup-slot").compareToIgnoreCase(item2.getPlayer().getPropertyValue("lineup-slot"));
        }
    }
	
    /**
     * Orders by the first character of lineup-slot, read as an integer. Players with no slot sort
     * after those with one. Equal first characters compare as 0.
     */
    public class PlayersComparator implements Comparator<Object>
    {
        public int compare(Object item1, Object item2)
        {
        	Player p1 = (Player)item1;
        	Player p2 = (Player)item2;
        	String slot1 = p1.getPropertyValue("lineup-slot");
        	String slot2 = p2.getPropertyValue("lineup-slot");
        	if (slot1.length() > 0 && slot2.length() > 0)
        	{
	        	int lineup1 = Utils.ParseInteger(slot1.substring(0,1));
	        	int lineup2 = Utils.ParseInteger(slot2.substring(0,1));
	        	if (lineup1 < lineup2)
	        		return -1;
	        	else if (lineup1 > lineup2)
	        		return 1;	           	
        	}
        	else if (slot1.length() == 0 && slot2.length() == 0)
        		return 0;
        	else if (slot1.length() == 0)
        		return 1;
        	else if (slot2.length() == 0)
        		return -1;
        	
        	return 0;
        }
    }
	
	class ScoringActionsAdapter extends BasballActionsAdapter
    {
		public ScoringActionsAdapter(int activateTabId)
    	{
    		super(activateTabId);
    	}

		public String TAG()
		{
			return "ScoringActionsAdapter";
		}
		
	    public View getView(final int position, View convertView, ViewGroup parent)
	    {
	        final Context context = parent.getContext();
	        Object item = getItem(position);
	        
	        if (item instanceof SportsAction)
	        {
	        	SportsAction action = (SportsAction)item; 
	        	
	            // A recycled view is reused only if it is a score item, since the stroke colours
	            // are set only when the view is inflated.
	            if (convertView == null || convertView.getId() != R.id.mlb_pbp_score_item) 
	            {
	                convertView =  LayoutInflater.from(context).inflate(R.layout.mlb_pbp_score_item, parent, false);
	                convertView.findViewById(R.id.away_stroke).setBackgroundColor(awayColorInt);
	                convertView.findViewById(R.id.home_stroke).setBackgroundColor(homeColorInt);
	            }

			     TextView desc = ((TextView)convertView.findViewById(R.id.comment));
			     desc.setText(action.getActionDesc());
			     
			     TextView time = (TextView) convertView.findViewById(R.id.time);
			     time.setText(Utils.formatPeriodShort(action.getInning(), 9).toUpperCase());
			     
			     ThemeHelper.setTopStrokeBackgroundColor(convertView.findViewById(R.id.top_stroke));
			     ThemeHelper.setBottomStrokeBackgroundColor(convertView.findViewById(R.id.bottom_stroke));
			     
			     ThemeHelper.setTertiaryTextColor(desc);
			     ThemeHelper.setPrimaryTextColor(time);
			     
			     TextView tv = (TextView) convertView.findViewById(R.id.away);
			     ThemeHelper.setAccentTextColor(tv);			     
			     tv = (TextView) convertView.findViewById(R.id.home);
			     ThemeHelper.setAccentTextColor(tv);			     
			     
			     boolean scoreTeamAway = false;
			     // In the top half the away team is the scoring side, so score-team goes to the
			     // away column and score-team-opposing to the home column. In the bottom half this
			     // is reversed.
			     if (action.getInningHalf().equalsIgnoreCase("Top"))
			     {
			    	 convertView.findViewById(R.id.away_stroke).setVisibility(View.VISIBLE);
			    	 convertView.findViewById(R.id.home_stroke).setVisibility(View.INVISIBLE);
			    	 scoreTeamAway = true;
			     }
			     else
			     {	    		    	
			    	 convertView.findViewById(R.id.away_stroke).setVisibility(View.INVISIBLE);
			    	 convertView.findViewById(R.id.home_stroke).setVisibility(View.VISIBLE);
			     }
			     
			     
			     StringBuilder sb  = new StringBuilder();
			    	sb.append(mAwayTeam.getAbbreviatedName());
			    	sb.append('\n');
			     // Torq actions carry away_score and home_score directly instead of the scoring
			     // and opposing scores.
			     if (action.isTorq())
			     {
	    			sb.append(action.getPropertyValue("away_score"));
			     }
	    		 else
		     	 {
		    		 if (scoreTeamAway)
		    			 sb.append(action.getPropertyValue("score-team"));
		    		 else
		    			 sb.append(action.getPropertyValue("score-team-opposing"));
		     	 }		    		
		         tv = ((TextView)convertView.findViewById(R.id.away));
		         tv.setText(sb);		        
		        
		         sb = new StringBuilder();
		    	sb.append(mHomeTeam.getAbbreviatedName());
		    	sb.append('\n');
		         if (action.isTorq())
		         {
		    	     sb.append(action.getPropertyValue("home_score"));
		         }
		         else
		         {
		    		 if (scoreTeamAway)
		    			 sb.append(action.getPropertyValue("score-team-opposing"));
		    		 else
		    			 sb.append(action.getPropertyValue("score-team"));
		         }
		        
		         tv = ((TextView)convertView.findViewById(R.id.home));
		         tv.setText(sb);		        		        
	        }	        
	        else
	        	convertView = super.getView(position, convertView, parent);
	            
	        return convertView;	        
	    }	    	
	}
    
}
