package com.handmark.sportcaster.viewcontroller;
import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.cydevia.api.taboola.TaboolaAdFetcher;
import com.cydevia.widget.TaboolaSponsoredItemsView;
import com.handmark.data.Configuration;
import com.handmark.data.Constants;
import com.handmark.data.ImageLoader;
import com.handmark.data.NewsItem;
import com.handmark.data.sports.SportsEvent;
import com.handmark.data.sports.SportsHighlight;
import com.handmark.data.sports.SportsHighlightVideoSources;
import com.handmark.data.sports.SportsOutcomeTotal;
import com.handmark.data.sports.Team;
import com.handmark.debug.Diagnostics;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.server.TorqConnector;
import com.handmark.sportcaster.R;
import com.handmark.sportcaster.adapters.EventActionsPagerAdapter;
import com.handmark.sportcaster.adapters.GameInfoPagerAdapter;
import com.handmark.utils.OmnitureData;
import com.handmark.utils.Preferences;
import com.handmark.utils.ThemeHelper;
import com.handmark.utils.Utils;
import com.handmark.utils.VideoHelper;
import com.handmark.widget.TvScrollView;
import com.cysario.adlib.AdsConfig;

import java.util.ArrayList;

public abstract class EventController extends BaseController implements DialogInterface.OnDismissListener, OmnitureData.OmnitureDataProvider {
	public SportsEvent mEvent;
    public boolean mIsPreview = true;
    public boolean bVideoStarted = true;

	private GameInfoPagerAdapter mGameInfoAdapter;
	EventActionsPagerAdapter mActionsAdapter;
    public Team mAwayTeam;
    public Team mHomeTeam;
    int mTextSize = 16;
    public String mLeague;
    public int mLeagueInt;
    String mEventKey;
    String mAwayTeamId;
    String mHomeTeamId;
    public OmnitureData omnitureData;
    TorqConnector torqConnector;
    int lastStatus;

    void updateBottomBoxPreevent(SportsEvent event, Team aTeam, Team hTeam, TextView away_record, TextView home_record, TextView bottom_box_text)
    {
        int aSeriesWins = 0;
        int hSeriesWins = 0;
        boolean bAwayWon = false;
        boolean bHomeWon = false;
		String line ="";
        // For leagues 3 and 2 the home side's current wagering value is shown instead of the
        // general wagering line.
        if ((mLeagueInt == 3) || (mLeagueInt == 2))
		{
			line = event.getPropertyValue("wagering-home-current");
		}
		else
		{
			line = event.getPropertyValue("wagering-line");
		}
		String lineover = event.getPropertyValue("wagering-line-over");
		String event_name = event.getPropertyValue("event-name");
		String agg_outcome = aTeam.getPropertyValue("aggregate-outcome");
		String so_outcome = mAwayTeam.getPropertyValue("shootout-outcome");
		
        String event_number = event.getPropertyValue("event-number");
        if ((event_number.length() > 0) && (event_name.length() > 0))
        	event_name += " GAME " + event_number;
        
        // A non-empty line is prefixed with the home team's abbreviation, so "-3" becomes "ABC
        // -3". An empty line stays empty, which the checks below rely on.
        if ((hTeam != null) && (line.length() > 0))
        	line = hTeam.getAbbreviatedName().toUpperCase() + " " + line;
        
        SportsOutcomeTotal ot = aTeam.getOutcomeTotal("series");
        if (ot != null)
        {
        	aSeriesWins = Utils.ParseInteger(ot.getWins());
        	bAwayWon = ot.getStreakType().equals("clinched");
        }
        if (hTeam != null)
        	ot = hTeam.getOutcomeTotal("series");
        if (ot != null)
        {
        	hSeriesWins = Utils.ParseInteger(ot.getWins());
        	bHomeWon = ot.getStreakType().equals("clinched");
        }
        
        // Only one message is built, in this order of priority: series standing, aggregate score,
        // shootout, then the plain event name.
        StringBuilder sb = new StringBuilder();
        
        if ((aSeriesWins > 0) || (hSeriesWins > 0))
        {
	        // For example, 3 away wins against 1 home win gives "ABC LEADS 3 - 1" once uppercased.
	        // "Wins" replaces "Leads" when the series total's streak type is "clinched".
	        if (aSeriesWins > hSeriesWins)
	        {
	        	sb.append(aTeam.getAbbreviatedName());
	        	if (bAwayWon)
	        		sb.append(" Wins ");
	        	else
	        		sb.append(" Leads ");
	        	sb.append(aSeriesWins);
	        	sb.append(" - ");
	        	sb.append(hSeriesWins);
	        }
	        else if (aSeriesWins < hSeriesWins)
	        {
	        	if (hTeam != null)
	        		sb.append(hTeam.getAbbreviatedName());
	        	if (bHomeWon)
	        		sb.append(" Wins ");
	        	else
	        		sb.append(" Leads ");
	        	sb.append(hSeriesWins);
	        	sb.append(" - ");
	        	sb.append(aSeriesWins);
	        }
	        else
	        {
	        	sb.append("Series tied ");
	
	        	sb.append(aSeriesWins).append(" - ").append(hSeriesWins);
	        }
        }
        else if  ((agg_outcome.equals("win")) || (agg_outcome.equals("loss")))
        {
        	if (event_name.length() > 0)
        	{
        		sb.append(event_name);
        		sb.append(": ");
        	}
        	int a_score = Utils.ParseInteger(aTeam.getPropertyValue("score-aggregate"));
            int h_score = 0;
            if (hTeam != null)
            	h_score = Utils.ParseInteger(hTeam.getPropertyValue("score-aggregate"));
            // The aggregate is written home score first, then away score.
            sb.append("AGG. ");
            sb.append(h_score);
            sb.append(" - ");
            sb.append(a_score);
            ThemeHelper.setPrimaryTextColor(bottom_box_text);
        }
        else if  ((so_outcome.equals("win")) || (so_outcome.equals("loss")))
        {
        	if (event_name.length() > 0)
        		sb.append(event_name);
        	ThemeHelper.setPrimaryTextColor(bottom_box_text);
        }
        else if (so_outcome.equals("undecided"))
        {
        	if (event_name.length() > 0)
            	sb.append(event_name);
        	ThemeHelper.setPrimaryTextColor(bottom_box_text);
        }
        else if (event_name.length() > 0)
        {
        	ThemeHelper.setPrimaryTextColor(bottom_box_text);
        	sb.append(event_name);
        }

        boolean line_in_middle = false;
        if (sb.length() != 0)
        {
        	// Text is appended, not set, so the caller must clear bottom_box_text beforehand or
        	// old text stays in front.
        	bottom_box_text.append(sb.toString().toUpperCase());
        }
        else if (!event.isPostEvent())
        {
        	// With no message and the event not finished, the betting line takes the centre slot.
        	// For example, "45.5" and "ABC -3" give "45.5 O/U ABC -3".
        	if (lineover.length() > 0)
        	{
        		sb.append(lineover);
        		sb.append(" O/U ");
        	}
        	sb.append(line);
        	if (sb.length() > 0)
        	{
				bottom_box_text.append(sb.toString().toUpperCase());
				line_in_middle = true;
        	}
        	else if ((lineover.length() == 0) && (line.length() == 0))
        		line_in_middle = true;
        }
        // Records appear under the teams when the event is over or the line already sits in the
        // centre. Otherwise the over/under and line fill those two slots.
        if (event.isPostEvent() || line_in_middle)
        {
        	away_record.setText(aTeam.getRecord());
        	if (hTeam != null)
        		home_record.setText(hTeam.getRecord());
        }
        else
        {
            away_record.setText(lineover);
            home_record.setText(line);
        }
    }


	/**
	 * Any failure while hiding the tabs is logged and not rethrown, so updateGame can return
	 * normally.
	 */
	protected void onNullEvent () {
		try 
		{
			findViewById(R.id.tab0).setVisibility(View.GONE);
			findViewById(R.id.tab2).setVisibility(View.GONE);
			updateHUD(null, mAwayTeam, mHomeTeam);
			Diagnostics.w(TAG(), "updateGame(), event == null");
		} 
		catch (Exception e) 
		{
			Diagnostics.e(TAG(), e);
		}
	}

    /**
     * Exceptions inside the update are logged and swallowed. The timing log below still runs after
     * a failure.
     */
    protected void updateGame(boolean bStartAutoUpdate) {
    	long lStart = System.currentTimeMillis();
    	Diagnostics.d(TAG(), "updateGame mEventKey=" +mEventKey);
    	if (mEvent == null) 
    	{
    		updateTitleBar();
    		onNullEvent();

    		return;
    	}
        try
        {
       	 	updateTitleBar();

            RadioButton tab0 = (RadioButton)findViewById(R.id.tab0);
            SportsHighlight preview = mEvent.getPreview();
            boolean bShowTab = false;

            boolean bShowTickets = false;
            if ((Constants.isProLeague(mLeagueInt) || Constants.isCollegeLeague(mLeagueInt)) && mEvent.isPreEvent())
            	bShowTickets = true;
            enableIcon(R.id.ab_tickets, bShowTickets);
            // Manual refresh is off before the event and while an enhanced Torq connection is
            // pushing updates.
            enableRefresh(!mEvent.isPreEvent() && !preventPufiUpdates());
            // After the event the watchlist icon stays enabled only for games already on the list.
            // The "<id>-<league>" key must match the one used in onDismiss.
            enableIcon(R.id.ab_watchlist, !mEvent.isPostEvent() || Preferences.isWatchlistItem(getContext(), mEvent.getID() + "-" + mLeague));

            if (preview != null)
            {
            	onHandleHighlight(preview);
            	bShowTab = true;
            	tab0.setText("PREVIEW");
            }
            else if (mEvent.hasPreview())
            {
            	mIsPreview = true;
            	bShowTab = true;
            }
            // Recap is checked after preview and blog after recap, so the last highlight found
            // sets the tab label and the content shown.
            SportsHighlight recap = mEvent.getRecap();
            if (recap != null)
            {
            	onHandleHighlight(recap);
            	tab0.setText("RECAP");
            	bShowTab = true;
            }
            else if (mEvent.hasRecap())
            {
            	// A recap that is flagged but not yet loaded marks the tab as recap rather than
            	// preview.
            	mIsPreview = false;
            	bShowTab = true;
            }
            SportsHighlight blog = mEvent.getBlog();
            if (blog != null)
        	{
            	onHandleHighlight(blog);
            	tab0.setText("BLOG");
            	bShowTab = true;
            }
            boolean hasImages = false;
        	ArrayList<SportsHighlight> images = mEvent.getHighlightImages();
            if ((images != null) && (images.size() > 0))
            	hasImages = true;
            if (bShowTab || hasImages)
            {
            	tab0.setVisibility(View.VISIBLE);
            }
            else
            {
            	tab0.setVisibility(View.GONE);
            	// With no tab content, these statuses stop auto-update for good, overriding the
            	// caller's request.
            	switch (mEvent.getEventStatus()) {
	                case 3:
	    				case 4:
	    				case 5:
	    				case 6:
	    				case 10:
	    					bStartAutoUpdate = false;
	    					stopAutoUpdate();
	    					break;
					default:
					break;
				}
            }

            // League 29 and motor racing have no home/away pair, so the HUD and actions are built
            // without teams.
            if ((mLeagueInt == 29) || (Constants.isMotorRacing(mLeagueInt)))
            {
            		getTimelines(mAwayTeamId, mHomeTeamId);
            		updateEventActions(mEvent, null, null);
                    updateHUD(mEvent, null, null);
            }
            else
            {
		         Team team0 = (Team)mEvent.getParticipantByPosition(0);
		         Team team1 = (Team)mEvent.getParticipantByPosition(1);
		         // If either participant is missing, the teams from the previous update are kept.
		         if ((team0 != null) && (team1 != null))
		         {
					if (team0.isAwayTeam())
					{
						mAwayTeam = team0;
						mHomeTeam = team1;
					}
					else
					{
						mHomeTeam = team0;
						mAwayTeam = team1;
					}
				}
				else
				{
					Diagnostics.e(TAG(), "teams are null!");
				}
		         int eventstatus = mEvent.getEventStatus();
		         // a status change invalidates the cached pager adapters
		         if (eventstatus != lastStatus)
		         {
		 			mGameInfoAdapter = null;
		 			mActionsAdapter = null;
		         }
		         lastStatus = eventstatus;
	    		RadioButton tab3 = (RadioButton)findViewById(R.id.tab3);

		         // Status 1 leaves tab3's label unchanged. Every other status labels it "BOX
		         // SCORE".
		         if ((tab3 != null) && (eventstatus != 1)) tab3.setText("BOX SCORE");
		         switch (eventstatus)
		         {
		         	case 1:
		         	case 4:
		         	case 5:
		         	case 6:
		         	case 12:
		         		updatePreEventGameInfo(mEvent, mAwayTeam, mHomeTeam);
		         		break;
		         	case 2:
		         	case 7:
		         	case 8:
		         	case 10:
    				case 11:
		         		updateMidEventGameInfo(mEvent, mAwayTeam, mHomeTeam);
		         		break;
		         	default:
		         		updatePostEventGameInfo(mEvent, mAwayTeam, mHomeTeam);
		         		break;
		         }
		         updateTeamColors();

	            updateHUD(mEvent, mAwayTeam, mHomeTeam);
                updateEventActions(mEvent, mAwayTeam, mHomeTeam);
            }
             if (bStartAutoUpdate)
                 startAutoUpdate();
        }
        catch (Exception e)
        {
        	Diagnostics.e(TAG(), e);
        }
        if (Diagnostics.getInstance().isEnabled(4))
        {	
        	long end = System.currentTimeMillis() - lStart;
        	Diagnostics.e(TAG(), "updateGame finished in " + end + "ms");
        }
    }

    @Override
    public void onDismiss(DialogInterface d)
	{
		FragmentActivity activity = getActivity();
		// The bell is not touched once the activity is finishing.
		if ((activity != null) && (!activity.isFinishing()))
		{
		    ImageView icon = (ImageView)activity.findViewById(R.id.ab_watchlist);
		    if (icon != null)
		    {
		    	// A hidden icon is left alone. Otherwise it shows "on" if the event is watchlisted
		    	// or has team alerts set.
		    	if (icon.getVisibility() == View.VISIBLE)
		    	{
					String itemid = mEvent.getID() + "-" + mLeague; 
					int resid = R.drawable.ic_ab_bell;
					if ((Preferences.isWatchlistItem(activity, itemid)) || (Preferences.teamAlertsSet(activity, itemid)))
						resid = R.drawable.ic_ab_bell_on;
					icon.setImageResource(resid);
		    	}
		    }
		}
	}

	protected boolean preventPufiUpdates() {
		return torqConnector != null && torqConnector.isConnected() && mEvent != null && mEvent.isEnhancedTorq();
	}
    
    private void onHandleHighlight(SportsHighlight highlight)
    {
    	if (mEvent != null)
    	{
    		String videoGuid = "";
    		if (mEvent.getHighlightVideoSources() != null)
    			videoGuid = mEvent.getHighlightVideoSources().getGuid();
    	    onHandleVideoContent(highlight.getVideoImage(), highlight.getVideoLink(), 
	                highlight.getTitle(), videoGuid, highlight.isInternalBrowser());
            View scroller = findViewById(R.id.preview_scrollview);
            // Captions from "cbs-sports" are rendered as HTML in the web view. The width leaves a
            // 16dp margin on each side, so a 1080 px screen at 2x density gives 1016.
            if (highlight.getPropertyValue("provider").equals("cbs-sports"))
            {
                WebView webview = (WebView)findViewById(R.id.webview_instance);
                int viewwidth = Configuration.getScreenWidth() - (Utils.getDIP(16.0) * 2);
                NewsDetailController.formatArticleContent(webview, highlight.getCaption(), mTextSize, viewwidth, ThemeHelper.isDarkTheme());
                webview.setVisibility(View.VISIBLE);
                findViewById(R.id.preview_message).setVisibility(View.GONE);
            }
            else
            {
            	TextView tv = (TextView)findViewById(R.id.preview_message);
                // Other providers' captions are plain text, with only &quot; turned back into a
                // quote.
                tv.setText(highlight.getCaption().replace("&quot;", "\""));
            	tv.setVisibility(View.VISIBLE);
            	findViewById(R.id.webview_instance).setVisibility(View.GONE);
            	if (scroller instanceof TvScrollView)
            	{
            		((TvScrollView)scroller).smoothScrollToY(0);
            	}
            }
            buildTaboolaView(highlight);
            String byline = highlight.getByLine();
            if (byline.length() > 0)
            {
            	findViewById(R.id.preview_byline).setVisibility(View.VISIBLE);
            	TextView tv = (TextView)findViewById(R.id.preview_author);
            	tv.setText(byline);
            	String bytitle = highlight.getByTitle();
            	if (bytitle.length() > 0)
            	{
            		TextView tv1 = (TextView)findViewById(R.id.preview_position);
            		// The position is joined to the author with " \ ".
            		tv1.setText(" \\ " + bytitle);
            	}
            }
            else
            {
                findViewById(R.id.preview_byline).setVisibility(View.GONE);
                ((LinearLayout.LayoutParams) (findViewById(R.id.preview_title).getLayoutParams())).bottomMargin = 0;
            }
            findViewById(R.id.preview_timestamp).setVisibility(View.GONE);
 
            // Pull-to-refresh is turned off while a highlight is shown.
            if (scroller instanceof TvScrollView)
            	((TvScrollView)scroller).setMode(PullToRefreshBase.Mode.DISABLED);
            String title = highlight.getTitle();
            // Falls back to "<away city> at <home city>", which is empty if either team is
            // unknown.
            if (title.length() == 0) title = getPreviewTitle();
            TextView tv = (TextView)findViewById(R.id.preview_title);
            tv.setText(Html.fromHtml(title));
            mIsPreview = true;
            fillGeminiForPreviewRecap(null);
    	}
    }
    
    private void onHandleVideoContent(final String imageUrl, final String videoUrl, final String title, final String guid, final boolean internalBrowser) {
    	// Without a thumbnail the whole image area is hidden and no click handler is set.
    	if (imageUrl != null && imageUrl.length() > 0)
    	{
    		findViewById(R.id.image_container).setVisibility(View.VISIBLE);
	        findViewById(R.id.image_video_ind).setVisibility(View.VISIBLE);
	        
	        ImageView imageView = (ImageView) findViewById(R.id.preview_image);
	        if(imageView != null)
	        {
	            ImageLoader.displayImage(new ImageCallback(imageUrl, imageView), imageView);
	        	imageView.setOnClickListener(new View.OnClickListener() {
			            @Override
			            public void onClick(View v) 
			            {
			            	VideoHelper.PlayVideoConfig config;

                            // The event's own video sources take priority over the link passed in
                            // for this highlight.
                            if (mEvent.getHighlightVideoSources() != null)
                            {
                            	SportsHighlightVideoSources hvs = mEvent.getHighlightVideoSources();
                            	NewsItem videoItem = new NewsItem(hvs);
                            	config = VideoHelper.PlayVideoConfig.create(v.getContext(), videoItem);
                            }
                            else
                            {
					            config = VideoHelper.PlayVideoConfig.create(v.getContext());
					            config.setTitle(title);
					            config.setVideoUrl(videoUrl);
					            config.setImageUrl(imageUrl);
					            config.setGuid(guid);
                            }

                            config.setOmnitureData(omnitureData);
                            config.setIsLive(true);
		                    config.setInternalBrowser(internalBrowser);
							config.setContentType("video");

                            VideoHelper.startVideo(config);
			                bVideoStarted = true;
		                }
		            });
	        }
    	}
    	else if (findViewById(R.id.image_container) != null)
    		findViewById(R.id.image_container).setVisibility(View.GONE);
    }
    
    /**
	 * Fills the Taboola sponsored items view for the highlight. Taboola ads are only added when Taboola is 
	 * turned on via Ads Manager.
	 * @param highlight
	 */
    private void buildTaboolaView(SportsHighlight highlight)
	{
    	if (TaboolaAdFetcher.isTaboolaEnabled() && (highlight != null))
    	{
			TaboolaSponsoredItemsView itemsView = (TaboolaSponsoredItemsView)findViewById(R.id.taboola_sponsored_items);
			if (itemsView != null)
			{
				itemsView.findViewById(R.id.taboola_bottom_div).setVisibility(View.GONE);
				int widthAvailable = Configuration.getScreenWidth();
		    	
		    	/*
		    	 * This sets maxStories per row based on screenWidth NOT the width of the content.
		    	 */
				int maxStories = widthAvailable / getContext().getResources().getDimensionPixelSize(R.dimen.taboola_cell_image_width);
				
				//generate unique URL for the article that is formatted like an actual CBS URL
				String id = mLeague + "-" + (highlight.isPreview() ?  "preview" : "recap") + "-" + mEvent.getID();
				String url = "http://www.cydevia.com/" + id;
				
				//look for the placement String to be sent to Taboola
				String placement = AdsConfig.getAppConfigPref("taboolaNewsPlacement");
				itemsView.fetchAdsForArticle(maxStories, url, id, placement);
			}
    	}
	}

    private String getPreviewTitle() {
		StringBuilder sb = new StringBuilder();
		if (mAwayTeam != null && mHomeTeam != null) {
			sb.append(mAwayTeam.getCityName());
			sb.append(" at ");
			sb.append(mHomeTeam.getCityName());
		}
		return sb.toString();
	}
}
