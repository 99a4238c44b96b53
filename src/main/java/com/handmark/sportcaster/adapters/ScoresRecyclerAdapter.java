/*
 * Turns a range of rows from a shared Cursor into the flat list a RecyclerView shows on a scores
 * screen, and renders and handles clicks on that list. updateActiveBucket walks the rows and makes
 * each one a game, event, schedule or live-video item, adding date or month section headers as it
 * goes. It then adds the league-leaders block, dismissible northstar codes and a more-teams
 * prompt, and swaps the finished list into mItems. getItemViewType maps each item's class to a
 * view type, onCreateViewHolder and MyViewHolder build the matching view and inner holder, and
 * onBindViewHolder gives each item its holder and the click listeners declared here. Clicks read
 * the row back from the cursor through getData to open a details screen, a web page or a video;
 * updateActiveBucket and getData hold csLock while they move the cursor.
 */
package com.handmark.sportcaster.adapters;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.app.SportcasterApp;
import com.handmark.data.CodesCache;
import com.handmark.data.Configuration;
import com.handmark.data.Constants;
import com.handmark.data.EventsCache;
import com.handmark.data.LiveVideoItem;
import com.handmark.data.ScCode;
import com.handmark.data.sports.SportsEvent;
import com.handmark.data.sports.SportsObject;
import com.handmark.debug.Diagnostics;
import com.handmark.sportcaster.GameDetails;
import com.handmark.sportcaster.GameDetailsTablet;
import com.handmark.sportcaster.SportCaster;
import com.handmark.sportcaster.WebViewActivity;
import com.handmark.sportcaster.settings.SettingsActivity;
import com.handmark.sportcaster.ui.gametracker.GameTracker;
import com.handmark.utils.AdobePassHelper;
import com.handmark.utils.NoDataDoThis;
import com.handmark.utils.OmnitureData;
import com.handmark.utils.Preferences;
import com.handmark.utils.Utils;
import com.handmark.utils.VideoHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Positions in mItems are adapter positions, and row items keep their own cursor positions. The
 * two differ because headers, codes, league leaders and the more-teams prompt are mixed in between
 * the rows.
 */
public class ScoresRecyclerAdapter extends RecyclerView.Adapter<ScoresRecyclerAdapter.MyViewHolder> {
    private final static String TAG   = "ScoresRecyclerAdapter";
	public final static String ACTION_REBUILD_SCORES = "rebuildScores";

    /**
     * View type ids run from 0 to 7, each one greater than the last. getItemViewType returns one
     * of them for each item class it knows, and -1 for any other item.
     */
    private static final int VIEW_TYPE_LEAGUE_LEADERS = 0;
	private static final int VIEW_TYPE_NORTHSTAR = VIEW_TYPE_LEAGUE_LEADERS+1;
    private static final int VIEW_TYPE_SCORE_TEAM = VIEW_TYPE_NORTHSTAR+1;
    private static final int VIEW_TYPE_SCORE_EVENT = VIEW_TYPE_SCORE_TEAM+1;
	private static final int VIEW_TYPE_LIVE_VIDEO = VIEW_TYPE_SCORE_EVENT+1;
    private static final int VIEW_TYPE_HEADER = VIEW_TYPE_LIVE_VIDEO+1;

    private static final int VIEW_TYPE_SCHEDULE_EVENT = VIEW_TYPE_HEADER + 1;
	private static final int VIEW_TYPE_MORE_TEAMS = VIEW_TYPE_SCHEDULE_EVENT+1;
    /**
     * The list the adapter shows. updateActiveBucket replaces it as a whole, while
     * setLeagueLeaders and the close listeners edit it in place.
     */
    protected ArrayList<Object> mItems = new ArrayList<>();
	protected Cursor cursor;
	protected int mScreenWidth;
    protected int mLeagueInt;
    protected String leagueDesc;
    protected OmnitureData omnitureData;

    /**
     * Header formats: sdfMonth gives the month name alone for month separators, and sdfDate gives
     * weekday, month and day for daily headers. Both use the default locale.
     */
    protected final static SimpleDateFormat sdfMonth = new SimpleDateFormat("MMMM");
    protected final static SimpleDateFormat sdfDate = new SimpleDateFormat("EEEE, MMMM d");
    /**
     * These column indexes are resolved once, in the constructor, from the cursor passed in then.
     * A cursor given later through setCursor is read with the same indexes, so it must have the
     * same column layout.
     */
    protected int columnEventStatus;
    protected int columnLeague;
    protected int columnLocalDate;
    protected boolean isPaused = false;
	protected LeagueLeadersRV mLeagueLeaders;
	
	/**
	 * Held by updateActiveBucket and getData while they move the cursor, so one cannot reposition
	 * it in the middle of the other's reads.
	 */
	protected final Object csLock = new Object();
	/**
	 * True on tablet layouts or when scores layout theme 2 is set; onThemeChanged recomputes it.
	 * It makes cell items bind in their large form whatever their span is.
	 */
	protected boolean largeCellView = Configuration.isTabletLayout() || Preferences.getScoresLayoutTheme(SportcasterApp.getAppContext()) == 2;
	/**
	 * Same test as largeCellView, but evaluated on each call with the given context rather than
	 * cached.
	 */
	protected boolean useCards(Context c) { return  Preferences.getScoresLayoutTheme(c) == 2 || Configuration.isTabletLayout();	}

    /**
     * The league code "myleagues" is stored as "home", so leagueDesc and mLeagueInt are both
     * derived from the same code. The column indexes are read from c, so c must not be null here.
     */
    public ScoresRecyclerAdapter(Cursor c, String league, OmnitureData omnitureData) {
        cursor = c;
		mScreenWidth = Configuration.getScreenWidth();
		if (league != null && league.equals("myleagues")) {
            league = "home";
        }
        leagueDesc = league;
        mLeagueInt = Constants.leagueFromCode(league);
        this.omnitureData = omnitureData;
        columnEventStatus = c.getColumnIndex("event-status");
        columnLeague = c.getColumnIndex("league");
        columnLocalDate = c.getColumnIndex("local_date");
    }

	/**
	 * Rebuilds mItems from cursor rows start up to, but not including, end. It returns the index
	 * in the new list of the first row whose event status is not 3, 4 or 6, or -1 if there is
	 * none, and returns 0 when the more-teams prompt is added. Example with segmentation type 1
	 * and rows on Mon, Mon, Tue: the list is header, row, row, header, row. If the Tue row is the
	 * first one with a status other than 3, 4 or 6, the result is 3.
	 */
	public int updateActiveBucket(int nSegmentationType, int start, int end) {
        int ret = -1;
        int nHeaderCount = 0;
        boolean bMonthSeparator = false;
        ArrayList<Object> data = new ArrayList<>();
        // League leaders start at the top of the list. Only the codes inserted further down push
        // leagueLeadersPos past 0.
        leagueLeadersPos = 0;
        synchronized (csLock) {
            // If moveToPosition fails for start, no rows, headers or league leaders are added, but
            // the codes and the more-teams prompt still are.
            if (cursor != null && cursor.moveToPosition(start)) {
                // Starting from Utils.MinimumDate means the first row is compared with that date,
                // so it gets a header unless it falls on the same day or month.
                long date_old = Utils.MinimumDate.getTime();
                boolean bSameMonth;
                if (Constants.isMotorRacing(mLeagueInt)
                        || mLeagueInt == 29) {
                    bMonthSeparator = true;
                }

                leagueLeadersPos = 0;
                boolean outOfData = false;
                // The loop stops at end, or earlier when moveToNext fails after the cursor's last
                // row.
                while (cursor.getPosition() < end && !outOfData) {
                    int event_status = cursor.getInt(columnEventStatus);
                    // This index is taken before any header for the row is added, so when the row
                    // opens a new section it points at that header.
                    if (ret == -1 && event_status != 3 && event_status != 6 && event_status != 4) {
                        ret = data.size();
                    }
                    int league = cursor.getInt(columnLeague);

                    long date = 0;
                    boolean bSameDate = true;
                    // Daily segmentation takes precedence over month separators. Rows are expected
                    // in ascending date order; a step backwards is only logged, and it still
                    // starts a new header.
                    if (nSegmentationType == 1 ) {
                        date = cursor.getLong(columnLocalDate);
                        bSameDate = Utils.isSameDay(date, date_old);
                        if (!bSameDate && date < date_old) {
                            Diagnostics.e(TAG, "Possible scores data corruption detected!");
                        }
                        date_old = date;
                    }
                    else if(bMonthSeparator){
                        date = cursor.getLong(columnLocalDate);
                        bSameMonth = Utils.isSameMonth(date, date_old);
                        bSameDate = bSameMonth;
                        date_old = date ;
                    }

                    if( !bSameDate){
                        // add new header item
                        data.add(new SectionHeaderRV(getSectionHeaderText(bMonthSeparator, date), true));
                        nHeaderCount ++ ;
                    }

                    // League 93 rows become live-video items. League 29 and motor racing rows
                    // become event cells, or schedule cells on tablets when this screen's own
                    // league is one of those. Every other row becomes a game cell.
                    if( league == 93 ){
                        data.add( new LiveVideoRV(EventsCache.getLiveVideoFromCursor(cursor, cursor.getPosition() ), true, BaseScoresItem.useCards()) );
                    }
                    else if (isEventScore(league)) {
                        if (Configuration.isTabletLayout() &&
                                (Constants.isMotorRacing(mLeagueInt) || 29 == mLeagueInt)) {
                            data.add(new SchedulesCellEventItemRV(cursor, cursor.getPosition(), mLeagueInt));
                        } else {
                            data.add(new ScoresCellEventItemRV(cursor, cursor.getPosition(), mLeagueInt));
                        }
                    } else {
                        data.add(new ScoresCellGameItemRV(cursor, cursor.getPosition(), mLeagueInt));
                    }

                    outOfData = !cursor.moveToNext();
                }

                //if there is only one header and that is the first item in our adapter then we remove the header
                if(nHeaderCount == 1 && data.size() > 0 && mLeagueInt == 95 && data.get(0) instanceof SectionHeaderRV){
                    // Only for league 95: the single header is dropped when it is the list's first
                    // item.
                    data.remove(0);
                }

                // League leaders are put back only after setLeagueLeaders has added them once.
                // leagueLeadersPos is still 0 here, so they always land at index 0, whether by
                // insert or by append to an empty list.
                if (addedLeagueLeaders && mLeagueLeaders != null) {
                    if (data.size() > leagueLeadersPos) {
                        data.add(leagueLeadersPos, mLeagueLeaders);
                    } else {
                        data.add(mLeagueLeaders);
                    }
                }
            }
        }
        // A northstar code is shown unless it was hidden today. For leagues 0, 1, 29 and motor
        // racing, each code goes at max(0, ret), before the first row that is not in status 3, 4
        // or 6. For other leagues each code goes to index 0, so the last code ends up first.
        ArrayList<ScCode> codes = CodesCache.getInstance().getCodesByType("northstar", leagueDesc);
		if (codes != null && codes.size() > 0) {
            boolean schedulesType = mLeagueInt == 0 ||
                    mLeagueInt == 1 || mLeagueInt == 29 || Constants.isMotorRacing(mLeagueInt);

            for (ScCode code : codes) {
                long hiddenitem = Preferences.getSimplePref("northstarhidden_" + code.getID(), 0L);
                // A stored time of 0 means the code was never hidden. A time stored by onCloseItem
                // hides the code only on that same day.
                if (hiddenitem == 0 || !Utils.isToday(hiddenitem)) {
                    if (schedulesType) {
                        data.add(Math.max(0, ret), new NorthStarItemRV(code));
                        // Each insert at or before the leaders' slot moves leagueLeadersPos on by
                        // one, so it keeps indexing the leaders. Example: leaders at 0 and ret 5,
                        // so an insert at 5 leaves it at 0; with two codes at the top it becomes
                        // 2.
                        if (Math.max(0, ret) <= leagueLeadersPos) {
                            leagueLeadersPos++;
                        }
                    } else{
                        data.add(0, new NorthStarItemRV(code));
                        leagueLeadersPos++;
                    }
                }
            }
        }

		// League 98 shows the more-teams prompt at the top until onCloseMoreTeams stores a
		// non-zero opt-out, and ret then points at the prompt.
		if (mLeagueInt == 98) {					
			if( Preferences.getSimplePref("moreteamsscoresitemhidden", 0L) == 0 ){
				data.add(0, new MoreTeamsItemRV());
                ret = 0;
			}
		 }
		 

        // The list is built in a local variable and swapped in whole. All positions may shift, so
        // a full refresh is sent rather than per-item notices.
        mItems = data;
		notifyDataSetChanged();

        return ret;
    }

    /**
     * Month mode gives the upper-cased month name. Otherwise the result is "TODAY" for today's
     * date, or the upper-cased weekday, month and day.
     */
    protected String getSectionHeaderText(boolean bMonthSeparator, long date){
        String strDate;
        if(bMonthSeparator){
            strDate = sdfMonth.format(date).toUpperCase();
        }
        else if(Utils.isToday(date)){
            strDate = "TODAY";
        }
        else {
            strDate = sdfDate.format(date).toUpperCase();
        }
        return strDate;
    }

    /**
     * True for league 29 and motor racing leagues. Their rows use event cells instead of game
     * cells.
     */
    protected boolean isEventScore(int league) {
        return 29 == league || Constants.isMotorRacing(league);
    }
	 
    /**
     * Pauses the league-leaders item and drops the reference. addedLeagueLeaders stays set, so a
     * later setLeagueLeaders call replaces the slot at leagueLeadersPos instead of inserting a new
     * one.
     */
    public void onDestroy() {
    	if (mLeagueLeaders != null) {
    	mLeagueLeaders.setPaused(true);
    	mLeagueLeaders = null;
    	}
    }
    
    /**
     * Passes the pause on to the league-leaders item, if there is one; onResume undoes it.
     */
    public void onPause() {
    	isPaused = true;
    	if (mLeagueLeaders != null) {
    		mLeagueLeaders.setPaused(true);
    	}
    }

    /**
     * Recomputes the flag only. Nothing is notified here, so rows already bound keep their old
     * form until they are bound again.
     */
    protected void onThemeChanged(){
        largeCellView = Configuration.isTabletLayout() || Preferences.getScoresLayoutTheme(SportcasterApp.getAppContext()) == 2;
    }

    public void onResume() {
    	isPaused = false;
    	if (mLeagueLeaders != null) {
    		mLeagueLeaders.setPaused(false);
    	}
    }

    /**
     * position is a cursor row, not an adapter position. Returns null when there is no cursor or
     * it is closed.
     */
    public SportsEvent getSportsEvent(int position) {
		return (cursor == null || cursor.isClosed()) ? null : EventsCache.getSportsEventFromCursor(cursor, position);
	}
    
    /**
     * Out-of-range positions give null rather than an exception. getItemViewType and getSpanSize
     * rely on this for stale positions.
     */
    public Object getItem(int pos) {
        if (pos >= 0 && pos < mItems.size()) {
            return mItems.get(pos);
        }
        return null;
    }
    
    @Override
    public int getItemCount() {
        return mItems != null ? mItems.size() : 0;
    }
    
    /**
     * Items that implement SpanSizeProvider choose their own span for this league. All other
     * items, and any call that throws, get the full maxSpan.
     */
    public int getSpanSize(int position, int maxSpan) {
    	try {
    		Object item = getItem(position) ;
    		if (item instanceof SpanSizeProvider) {
                maxSpan = ((SpanSizeProvider) item).getSpanSize(mLeagueInt, maxSpan);
    		}
		} catch (Exception e) {
			Diagnostics.e(TAG, e);
		}
		return maxSpan;
    }
    
    /**
     * The clicked view's tag must be the ScCode; the rest is left to NorthStarItemRV.
     */
    View.OnClickListener onClickNorthStar = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			NorthStarItemRV.onNorthStarClicked(ScoresRecyclerAdapter.TAG, v.getContext(), (ScCode)v.getTag());			
		}
	};
    
    /**
     * leagueLeadersPos is the index in mItems where league leaders sit, and codes inserted before
     * it raise it. addedLeagueLeaders becomes true the first time the leaders are inserted.
     */
    int leagueLeadersPos = 0;
    boolean addedLeagueLeaders = false;
    
    /**
     * Acts only on a non-empty "categories" array, and pauses the item it replaces. The first call
     * inserts at leagueLeadersPos and notifies just that insert. Later calls overwrite that slot
     * and refresh everything, which relies on updateActiveBucket having kept the leaders there.
     * Errors, including a null data, are caught and logged.
     */
    public void setLeagueLeaders(JSONObject data) {
		Diagnostics.v(TAG, "setLeagueLeaders:"+data);
		try {
			if ( data.has("categories")) {
				JSONArray items = data.getJSONArray("categories");
				if (items != null && items.length() > 0) {
					if (mLeagueLeaders != null) {
						mLeagueLeaders.setPaused(true);
					}
					
					LeagueLeadersRV item = new LeagueLeadersRV(items, mLeagueInt);
					if (!addedLeagueLeaders) {						
						addedLeagueLeaders = true;
						mLeagueLeaders = item;
						mItems.add(leagueLeadersPos, mLeagueLeaders);
						notifyItemInserted(leagueLeadersPos);
					} else {
						mLeagueLeaders = item;
						mItems.set(leagueLeadersPos, mLeagueLeaders);
						notifyDataSetChanged();
					}
				}
			}
		} catch (Exception e) {
            Diagnostics.e(TAG, e);
		}
	}
    
    /**
     * Hides a northstar code for the rest of the day by storing the current time under its id. The
     * item is removed at the position held in the code's "index" property rather than by searching
     * mItems. 500 ms later ACTION_REBUILD_SCORES is broadcast so the list is built again.
     */
    View.OnClickListener onCloseItem = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			Object tag = v.getTag();
			if (tag instanceof NorthStarItemRV) {
				NorthStarItemRV item = (NorthStarItemRV)tag;
				ScCode code = item.myCode;
				Preferences.setSimplePref("northstarhidden_" + code.getID(), System.currentTimeMillis());

				int pos = code.getPropertyValueInt("index");
				mItems.remove(pos);
				notifyItemRemoved(pos);
				SportCaster.postRunnable(new Runnable() {
					
					@Override
					public void run() {
						SportcasterApp.getAppContext().sendBroadcast(new Intent(ACTION_REBUILD_SCORES));				        	
					}
				}, 500);
			}
		}
	};
	
	/**
	 * Logs the click and opens SettingsActivity with type 4; any failure is only logged.
	 */
	View.OnClickListener onClickMoreTeams = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			 try {
			   omnitureData.trackClick("onboarding|add more teams");	
			   Context c = v.getContext();
			   Intent intent = new Intent(c, SettingsActivity.class);
			   intent.putExtra("type", 4);
			   c.startActivity(intent);
			} catch(Exception e) {
                Diagnostics.e(TAG, e);
			}
		}
	};
	
	/**
	 * Stores 1, and updateActiveBucket hides the prompt for any non-zero value, so it stays hidden
	 * on every later rebuild. The item is found in mItems by its tag; if it is not there, only the
	 * preference is saved and no rebuild is sent.
	 */
	View.OnClickListener onCloseMoreTeams = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			 try {
			  omnitureData.trackClick("onboarding|opt out");	
			  Object tag = v.getTag();
			  
			  Preferences.setSimplePref("moreteamsscoresitemhidden", 1L);
			  
			  //now remove this item
			  int pos = mItems.indexOf(tag);
			  if (pos >= 0 && pos < mItems.size() ) {
				  mItems.remove(pos);	
				  notifyItemRemoved(pos);
				  SportCaster.postRunnable(new Runnable() {

					  @Override
					  public void run() {
						  SportcasterApp.getAppContext().sendBroadcast(new Intent(ACTION_REBUILD_SCORES));
					  }
				  }, 500);				  					
			  }
			} catch (Exception e) {
                Diagnostics.e(TAG, e);
			}
		}
	};
	
	/**
	 * Goes through the protected onHandleViewClick, so a subclass can change how cell clicks are
	 * handled without replacing this listener.
	 */
	View.OnClickListener viewClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			onHandleViewClick(v);
		}
	};
	
	/**
	 * The tag's getPosition is a cursor row, which getData reads. If NoDataDoThis handles the
	 * event key, nothing else happens. League "hsfb" opens a web page from the event's
	 * "event-url", titled "away @ home". Other leagues open GameDetailsTablet on tablets; on
	 * phones they open GameTracker if it supports the league, else GameDetails. The intent carries
	 * the data array and the SportsEvent wrapped in a Bundle.
	 */
	protected void onHandleViewClick(View v) {
		Object tagObj = v.getTag();
		if (tagObj instanceof BaseScoresItem) {
			BaseScoresItem scoresItem = (BaseScoresItem)tagObj;
			int position = scoresItem.getPosition();
		    String data[] = getData(position);
		    if( data == null ) return; 
		    
		    Context context = v.getContext();
		    
		    if (NoDataDoThis.doThis(context, Constants.leagueDescFromId(mLeagueInt), data[6])) return;

            if ("hsfb".equals(data[5])) {

                Intent intent = new Intent(context,
                        WebViewActivity.class);
                intent.putExtra("url", getSportsEvent(position).getPropertyValue("event-url"));
                intent.putExtra("title", data[3] + " @ " + data[4]);
                intent.putExtra("league", Constants.leagueDescFromId(mLeagueInt));
                context.startActivity(intent);
            } else {
                Intent intent;

                if (Configuration.isTabletLayout()) {
                    intent = new Intent(context, com.handmark.sportcaster.GameDetailsTablet.class);
                } else {
                    if (GameTracker.supportsLeague(data[5])) {
                        intent = new Intent(context, GameTracker.class);
                    } else {
                        intent = new Intent(context, GameDetails.class);
                    }
                }

                intent.putExtra("type", 0);
                intent.putExtra("data", data);
                Bundle extras = new Bundle();
                extras.putParcelable("sportsevent", EventsCache.getSportsEventFromCursor(cursor, position));
                intent.putExtra("sportsevent", extras);
                context.startActivity(intent);
            }
		}
	}
	
	// Reads the row at pos into a fixed-layout array of event fields
    public String[] getData(int pos) {
        if (cursor == null || cursor.isClosed() || cursor.getCount() == 0) return null;

        // Layout: 0 date, 5 league code, 6 event key, 7 event id. For event leagues, 1 is the
        // event name and 2 the previous winner, and 3, 4, 8 and 9 stay null. For other leagues, 1
        // and 2 are the away and home team, 3 and 4 the away and home values, and 8 and 9 their
        // ranks.
        String[] data = new String[10];
        synchronized (csLock) {
            cursor.moveToPosition(pos);
            data[0] = cursor.getString(cursor.getColumnIndex("date"));
            
            data[5] = cursor.getString(cursor.getColumnIndex("league"));
            data[6] = cursor.getString(cursor.getColumnIndex("event-key"));
            data[7] = cursor.getString(cursor.getColumnIndex("event-id"));	
            // The branch is chosen by the row's own league code, not by this screen's league, as
            // isEventScore does.
            if( Constants.isMotorRacing(Constants.leagueFromCode(data[5])) || Constants.leagueFromCode(data[5]) == 29) { 
            	data[1] = cursor.getString(cursor.getColumnIndex("event-name"));	
            	data[2] = cursor.getString(cursor.getColumnIndex("previous-winner"));	
            }else {
            	data[1] = cursor.getString(cursor.getColumnIndex("away_team")); 
        		data[2] = cursor.getString(cursor.getColumnIndex("home_team")); 
        		data[3] = cursor.getString(cursor.getColumnIndex("away")); 
        		data[4] = cursor.getString(cursor.getColumnIndex("home"));
        		
        		data[8] = cursor.getString(cursor.getColumnIndex("away_team_rank")); 
        		data[9] = cursor.getString(cursor.getColumnIndex("home_team_rank"));              	
            }
        }
        return data;
    }
    
    /**
     * Only items that are live and not upcoming play. For items with isCbsSN set, AdobePassHelper
     * first signs in and verifies a token; the verified href is then wrapped in a SportsObject for
     * playLiveVideo. An unsupported provider gets a dialog that leads to SettingsActivity type 11.
     * Other items play from a config built from the item, with a track action that matches
     * external or internal browser playback.
     */
    View.OnClickListener liveVideoClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Object item = v.getTag();
            if (item instanceof LiveVideoItem){
                LiveVideoItem liveVideo = (LiveVideoItem)item;
                if (!liveVideo.isUpcoming() && liveVideo.isLive()) {
                    if (liveVideo.isCbsSN) {
                        AdobePassHelper.startAdobePassFlow(new AdobePassHelper.AdobePassEventListener(v.getContext()) {
                            @Override
                            public boolean adobePassShouldSignIn() { return true; }

                            @Override
                            public boolean adobePassShouldVerifyToken() {
                                return true;
                            }

                            @Override
                            public void adobePassTokenVerified(String href, String title, String guid) {
                                SportsObject obj = new SportsObject();
                                obj.setProperty("Href", href);
                                playLiveVideo(obj, title, guid, v.getContext());
                            }

                            @Override
                            public void adobeSelectedProviderSupported(boolean bSupported) {
                                if (!bSupported) {
                                    AdobePassHelper.showProviderNotSupportedDialog(v.getContext(), new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent = new Intent(v.getContext(), SettingsActivity.class);
                                            intent.putExtra("type", 11);
                                            v.getContext().startActivity(intent);
                                        }
                                    });
                                }
                            }
                        });
                    } else {
                        VideoHelper.PlayVideoConfig config = VideoHelper.PlayVideoConfig.create(v.getContext(), liveVideo);
                        config.setOmnitureData(omnitureData);
                        if (config.isExternalBrowserPlayback()) {
                            config.setTrackAction("liveVideoScoresExternal");
                        } else if (config.isInternalBrowserPlayback()) {
                            config.setTrackAction("liveVideoScoresInternal");
                        }
                        VideoHelper.startVideo(config);
                    }
                }
            }
        }
    };

	/**
	 * Plays the verified href as live content in the app's own player, since both browser options
	 * are turned off.
	 */
	protected void playLiveVideo(SportsObject videoitem, String title, String guid, Context context) {
        String href = videoitem.getPropertyValue("Href");
        VideoHelper.PlayVideoConfig config = VideoHelper.PlayVideoConfig.create(context);
        config.setOmnitureData(omnitureData);
        config.setVideoUrl(href).setTitle(title).setIsLive(true);
        config.setGuid(guid);
        config.setInternalBrowser(false).setUseExternalBrowser(false);

        config.setContentType("live video");
        VideoHelper.startVideo(config);
    }
    
    /**
     * setCursor neither rebuilds mItems nor re-reads the column indexes. Items built from the old
     * cursor stay until updateActiveBucket runs again.
     */
    public Cursor getCursor() { return cursor; }
	public void setCursor(Cursor c) { cursor = c; }

    /**
     * Final so that view types always match the classes that onCreateViewHolder and
     * onBindViewHolder check.
     */
    @Override
    public final int getItemViewType(int position) {
        Object obj = getItem(position);
        int viewType = -1;
        if (obj instanceof ScoresCellEventItemRV) {
            viewType = VIEW_TYPE_SCORE_EVENT;
        } else if (obj instanceof ScoresCellGameItemRV) {
            viewType = VIEW_TYPE_SCORE_TEAM;
        } else if (obj instanceof SectionHeaderRV) {
            viewType = VIEW_TYPE_HEADER;
        } else if (obj instanceof LiveVideoRV) {
            viewType = VIEW_TYPE_LIVE_VIDEO;
        } else if (obj instanceof SchedulesCellEventItemRV) {
            viewType = VIEW_TYPE_SCHEDULE_EVENT;
        } else if (obj instanceof LeagueLeadersRV) {
            viewType = VIEW_TYPE_LEAGUE_LEADERS;
		} else if (obj instanceof NorthStarItemRV) {
			viewType = VIEW_TYPE_NORTHSTAR;
		} else if (obj instanceof MoreTeamsItemRV) {
            viewType = VIEW_TYPE_MORE_TEAMS;
		} else {
            Diagnostics.e(TAG, "Unknown getItemViewType for "+obj);
        }
        return viewType;
    }
    
    /**
     * rootHolder is the item class's own holder, built from the view by that class's
     * generateHolder. onBindViewHolder casts it back to that class's ViewHolder, so the view type
     * and the item class must match.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
    	Object rootHolder;
    	int viewType;
    	
        public MyViewHolder(View view, int viewType) {
            super(view);

        	this.viewType = viewType;        
        	if (VIEW_TYPE_SCORE_EVENT == viewType) {
        		rootHolder = ScoresCellEventItemRV.generateHolder(view);        		
        	} else if (VIEW_TYPE_SCORE_TEAM == viewType) {
        		rootHolder = ScoresCellGameItemRV.generateHolder(view);
        	} else if (VIEW_TYPE_LEAGUE_LEADERS == viewType) {            
            	rootHolder = LeagueLeadersRV.generateHolder(view);            
            } else if (VIEW_TYPE_HEADER == viewType) {
            	rootHolder = SectionHeaderRV.generateHolder(view);
            } else if (VIEW_TYPE_SCHEDULE_EVENT == viewType) {
                rootHolder = SchedulesCellEventItemRV.generateHolder(view);
            } else if ( VIEW_TYPE_LIVE_VIDEO == viewType ){
            	rootHolder = LiveVideoRV.generateHolder(view);
            } else if (VIEW_TYPE_NORTHSTAR == viewType) {
				rootHolder = NorthStarItemRV.generateHolder(view);
			} else if (VIEW_TYPE_MORE_TEAMS == viewType) {
                rootHolder = MoreTeamsItemRV.generateHolder(view);
			} else {
                Diagnostics.e(TAG, "onCreateViewHolder: Unknown view type "+ viewType);
            }
        }
    }
    

    /**
     * Each view comes from its item class's createViewForHolder. Card styling is passed to league
     * leaders, live video and northstar items, using the parent's context, BaseScoresItem and the
     * application context respectively.
     */
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = null;
    	if (VIEW_TYPE_SCORE_TEAM == viewType) {
        	itemView = ScoresCellGameItemRV.createViewForHolder(parent);
        } else if (VIEW_TYPE_SCORE_EVENT == viewType) {
        	itemView = ScoresCellEventItemRV.createViewForHolder(parent);
        } else if (VIEW_TYPE_LEAGUE_LEADERS == viewType) {            
            itemView = LeagueLeadersRV.createViewForHolder(parent, useCards(parent.getContext()));
        } else if (VIEW_TYPE_SCHEDULE_EVENT == viewType) {
            itemView = SchedulesCellEventItemRV.createViewForHolder(parent);
        } else if (VIEW_TYPE_HEADER == viewType  ) {
            itemView = SectionHeaderRV.createViewForHolder(parent);
        } else if (VIEW_TYPE_LIVE_VIDEO == viewType) {
            itemView = LiveVideoRV.createViewForHolder(parent, BaseScoresItem.useCards());
        } else if (VIEW_TYPE_NORTHSTAR == viewType) {
			itemView = NorthStarItemRV.createViewForHolder(parent, useCards(SportcasterApp.getAppContext()));
		} else if (VIEW_TYPE_MORE_TEAMS == viewType) {
			itemView = MoreTeamsItemRV.createViewForHolder(parent);
		} else {
            Diagnostics.e(TAG, "onCreateViewHolder: Unknown view type "+ viewType);
		}
    	return new MyViewHolder(itemView, viewType);
    }

    /**
     * Game, event and schedule cells bind in their large form when largeCellView is set, or when
     * their span fills every column. Example: with 2 max columns, an item spanning 2 is large even
     * without the card theme. An exception while binding is logged, and the row keeps whatever it
     * showed before.
     */
    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
		try {
            Object obj = getItem(position);        
            if (obj instanceof ScoresCellEventItemRV) {
            	int maxSpan = BaseScoresItem.getMaxColumns();
            	ScoresCellEventItemRV.ViewHolder rootHolder = (ScoresCellEventItemRV.ViewHolder)holder.rootHolder;            	
                ((ScoresCellEventItemRV)obj).bindToHolder(rootHolder, largeCellView || getSpanSize(position, maxSpan) == maxSpan, viewClickListener);            
            } else if (obj instanceof ScoresCellGameItemRV) {
            	int maxSpan = BaseScoresItem.getMaxColumns();
            	ScoresCellGameItemRV.ViewHolder rootHolder = (ScoresCellGameItemRV.ViewHolder)holder.rootHolder;            	
                ((ScoresCellGameItemRV)obj).bindToHolder(rootHolder, largeCellView || getSpanSize(position, maxSpan) == maxSpan, viewClickListener);
            } else if (obj instanceof SchedulesCellEventItemRV) {
                int maxSpan = BaseScoresItem.getMaxColumns();
                SchedulesCellEventItemRV.ViewHolder rootHolder = (SchedulesCellEventItemRV.ViewHolder)holder.rootHolder;
                ((SchedulesCellEventItemRV)obj).bindToHolder(rootHolder, largeCellView || getSpanSize(position, maxSpan) == maxSpan, viewClickListener);
            } else if (obj instanceof LeagueLeadersRV) {
                LeagueLeadersRV.ViewHolder rootHolder = (LeagueLeadersRV.ViewHolder)holder.rootHolder;
            	((LeagueLeadersRV)obj).bindToHolder(rootHolder);
            } else if (obj instanceof SectionHeaderRV ) {
                SectionHeaderRV.ViewHolder rootHolder = (SectionHeaderRV.ViewHolder)holder.rootHolder;
                ((SectionHeaderRV)obj).bindToHolder(rootHolder);
            } else if (obj instanceof LiveVideoRV) {
                LiveVideoRV.ViewHolder rootHolder = (LiveVideoRV.ViewHolder)holder.rootHolder;
                ((LiveVideoRV)obj).bindToHolder(rootHolder, liveVideoClickListener);
			} else if (obj instanceof NorthStarItemRV) {
				NorthStarItemRV.ViewHolder rootHolder = (NorthStarItemRV.ViewHolder)holder.rootHolder;
				((NorthStarItemRV)obj).bindToHolder(rootHolder, onClickNorthStar, onCloseItem);				
			} else if (obj instanceof MoreTeamsItemRV) {
            	MoreTeamsItemRV.ViewHolder rootHolder = (MoreTeamsItemRV.ViewHolder) holder.rootHolder;
            	((MoreTeamsItemRV)obj).bindToHolder(rootHolder, onClickMoreTeams, onCloseMoreTeams, true);            	
            }
		} catch (Exception e) {
            Diagnostics.e(TAG, e);
		}
    }

    /**
     * Searches only the views currently attached, matching the update's id against each view's tag
     * through getCbsId. The adapter position comes from mItems.indexOf, and the holder found there
     * gets the update. It stops at the first match; when no bound view matches, it only logs.
     */
    public void onHandleTorqUpdate(RecyclerView mRecyclerView, String cbsId, TorqScoreboardUpdate updateType) {
    	for (int i = 0;  i < mRecyclerView.getChildCount(); i++) {
    		View childView = mRecyclerView.getChildAt(i);
			Object tagObj = childView.getTag();
			if (tagObj instanceof BaseScoresItem) {
				BaseScoresItem item = (BaseScoresItem)tagObj;
				if (cbsId.equals(item.getCbsId())) {
					int index = mItems.indexOf(item);
                    RecyclerView.ViewHolder viewHolder = mRecyclerView.findViewHolderForAdapterPosition(index);
	    			if (viewHolder instanceof ScoresRecyclerAdapter.MyViewHolder) {
	    				item.onHandleTorqUpdate((ScoresRecyclerAdapter.MyViewHolder)viewHolder, updateType);
                        return;
	    			}
				}
			}
		}
        Diagnostics.i(TAG, "Torq update for non-existent view");
    }
}
