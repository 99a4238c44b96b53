package com.handmark.sportcaster.adapters;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.v7.widget.CardView;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.handmark.data.Configuration;
import com.handmark.data.Constants;
import com.handmark.data.ImageLoader;
import com.handmark.sportcaster.billing.BillingUtils;
import com.handmark.utils.ThemeHelper;
import com.handmark.utils.Utils;
import com.cysario.sclib.R;

import java.text.SimpleDateFormat;

@SuppressLint("CutPasteId")
public class ScoresCursorAdapter extends AbsBaseAdapter
{
	/**
	 * Shared by every instance. SimpleDateFormat is not thread-safe, so format only on one thread.
	 * Results are uppercased at each use and followed by two spaces.
	 */
	public static final SimpleDateFormat sdfDate2 = new SimpleDateFormat("EEE MMM d, yyyy");

	protected View mParent;
	protected boolean bFullWidth;
	protected int columns_count;

	/**
	 * Indices into the cursor. They must be resolved before any layout method reads a row.
	 */
	protected int columnType;
	protected int columnAway;
	protected int columnHome;
	protected int columnLocalDate;
	protected int columnStartTime;
    protected int columnEventStatus;
	protected int columnTimeLeft;
	protected int columnAwayTeam;
	protected int columnHomeTeam;
	protected int columnAwayTeamName;
	protected int columnHomeTeamName;
	protected int columnAwayTeamScore;
	protected int columnHomeTeamScore;
	protected int columnAwayRecord;
	protected int columnAwayRank;
	protected int columnHomeRecord;
	protected int columnHomeRank;
	protected int columnLeague;
	protected int columnEventName;
	protected int columnSiteName;
	protected int columnPrevWinner;
	protected int columnWinner;
    protected int columnLeaders;
	protected int columnRaceStatus;
	protected int columnFlagstate;
	protected int columnAwaySeriesWins;
	protected int columnHomeSeriesWins;
	protected int columnAwayStreakType;
	protected int columnHomeStreakType;
	protected int columnEventNumber;
	protected int columnAggResult;
	protected int columnWageringLine;
	protected int columnWageringLineOver;
	protected int columnIfNecessary;


	protected int cFutureTV;
	protected int cFutureTeam;
	protected int cFutureDate;
	protected int cFutureStatus;
	protected int cLiveTV;
	protected int cLiveTeam;
	protected int cFinalDate;
	protected int cFinalStatus;
	protected int cFinalScore;

	protected int clrAltStatus;

	/**
	 * Layout methods read only the row the cursor is currently positioned on.
	 */
	protected Cursor cursor;

	public class ViewHolder
	{
		View view;

		ImageView event_icon;

		TextView home_team;
		TextView home_team_record;
		TextView home_team_rank;
		TextView home_team_score;
		TextView away_team;
		TextView away_team_record;
		TextView away_team_rank;
		TextView away_team_score;
		ImageView home_possession;
		ImageView away_possession;
		ImageView home_logo;
		ImageView away_logo;
		TextView down_distance;
		
		TextView event_leader_label;
		TextView event_leader_value;
		TextView event_desc;

		TextView event_livetext;
		ImageView event_liveicon;

		TextView status;
		TextView network;
		TextView moneyline;
		TextView lineunder;

		ImageView video_reminder;

		ImageView livevideo_icon;
		TextView event_name;
		TextView event_site;

		TextView event_status;
		TextView home_nickname;
		TextView away_nickname;

		public String cbsId;
		public long index;
		public boolean isAnimating;
		
		boolean isVideo;
	}


	class ImageCallback extends ImageLoader.AbsLoadImageCallback
	{
		String url;

		public ImageCallback(String url, View v)
		{
			// The view's context must be an Activity, or this cast throws.
			super(null, (Activity)v.getContext(), v);
			this.url = url;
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

		/**
		 * Skips the bitmap once the Activity is finishing. Out of memory triggers a recovery
		 * attempt, and other exceptions are only logged, so a failed logo never breaks the list.
		 */
		@Override
		protected void onReady(Bitmap bitmap)
		{
			try
			{
				ImageView iv = (ImageView)view;
				Activity activity = (Activity)iv.getContext();

				if (!activity.isFinishing())
				{
					iv.setImageBitmap(bitmap);
					iv.setVisibility(View.VISIBLE);
				}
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



	protected void layoutSoccer(ViewHolder vh, View view)
	{
		int league = cursor.getInt(columnLeague);
		int eventstatus = cursor.getInt(columnEventStatus);
		int type = cursor.getInt(columnType);
		boolean bCheckLiveVideo = true;

		boolean bskiprecord = false;


		if (type == 2)
		{
			String moneyline = cursor.getString(columnWageringLine);

			// An empty wagering string counts as absent, so it neither overwrites the text nor
			// counts as a line.
			if (moneyline != null && moneyline.length() == 0)
			{
				moneyline = null;
			}

			if (moneyline != null)
			{
				vh.moneyline.setText(moneyline);
			}

			String lineunder = null;

			if (bFullWidth)
			{
				lineunder = cursor.getString(columnWageringLineOver);
			}

			if (lineunder != null && lineunder.length() == 0)
			{
				lineunder = null;
			}

			if (lineunder != null)
			{
				vh.lineunder.setText(lineunder);
			}

			// Any wagering line also hides records on narrow rows.
			if (moneyline != null || lineunder != null)
			{
				if (!bFullWidth)
				{
					bskiprecord = true;
				}
			}
		}

		// Narrow rows always skip team records, whether or not a wagering line was found above.
		if (!bFullWidth)
		{
			bskiprecord = true;
		}


		// Starts as "" so the length checks below see an empty record when records are skipped.
		// The home record check at 317 reuses this variable.
		String value = "";
		if (!bskiprecord)
		{
			value = cursor.getString(columnAwayRecord);
		}
		int awayscore = cursor.getInt(columnAwayTeamScore);

		String s = null;

		// full-width rows prefer the team name column
		if (bFullWidth)
		{
			// Falls back to the short team column when the name column is null or the row is
			// narrow.
			s = cursor.getString(columnAwayTeamName);
		}
		if (s == null)
		{
			s = cursor.getString(columnAway);
		}
		
		vh.away_team.setText(s);

		String rank = cursor.getString(columnAwayRank);

		if (rank != null && rank.length() > 0)
		{
			vh.away_team_rank.setText(rank);
			vh.away_team_rank.setVisibility(View.VISIBLE);
		}

		// This method only ever turns rank and record views visible and never hides them. A
		// recycled holder keeps the visibility from its previous row unless it is reset before
		// this call.
		if (value.length() > 0)
		{
			vh.away_team_record.setText(value);
			vh.away_team_record.setVisibility(View.VISIBLE);
		}

		// Upcoming games show a blank score rather than 0.
		if (type == 2)
		{
			vh.away_team_score.setText("");
		}
		else
		{
			vh.away_team_score.setText(String.valueOf(awayscore));
		}

		if (!bskiprecord)
		{
			value = cursor.getString(columnHomeRecord);
		}

		int homescore = cursor.getInt(columnHomeTeamScore);

		// full-width rows prefer the team name column
		s = null;
		if (bFullWidth)
		{
			s = cursor.getString(columnHomeTeamName);
		}

		if (s == null)
		{
			s = cursor.getString(columnHome);
		}

		vh.home_team.setText(s);

		rank = cursor.getString(columnHomeRank);

		if (rank != null && rank.length() > 0)
		{
			vh.home_team_rank.setText(rank);
			vh.home_team_rank.setVisibility(View.VISIBLE);
		}

		if (value.length() > 0)
		{
			vh.home_team_record.setText(value);
			vh.home_team_record.setVisibility(View.VISIBLE);
		}

		if (type == 2)
		{
			vh.home_team_score.setText("");
		}
		else
		{
			vh.home_team_score.setText(String.valueOf(homescore));
		}

		ThemeHelper.setTertiaryTextColor(vh.down_distance);

		// Logo URL is the soccer resource path plus the team column plus ".png". Medium phones use
		// the logos_40 folder. Example: team "123" gives ".../soccer/logos/123.png".
		StringBuilder sb = new StringBuilder("http://images.example/sports/images/resources/soccer");
    	if (mIsMediumPhone)
    		sb.append("/logos_40/");
    	else
    		sb.append("/logos/");
		sb.append(cursor.getString(columnAwayTeam));
		sb.append(".png");
        String url = sb.toString();

		ImageLoader.displayLogo(new ImageCallback(url, vh.away_logo), vh.away_logo, Constants.leagueDescFromId(league));

    	sb = new StringBuilder("http://images.example/sports/images/resources/soccer");
    	if (mIsMediumPhone)
    		sb.append("/logos_40/");
    	else
    		sb.append("/logos/");
		sb.append(cursor.getString(columnHomeTeam));
		sb.append(".png");
        url = sb.toString();

		ImageLoader.displayLogo(new ImageCallback(url, vh.home_logo), vh.home_logo, Constants.leagueDescFromId(league));


		String agg_score_result = cursor.getString(columnAggResult);
		String eventnumber = cursor.getString(columnEventNumber);
		int a_series_wins = cursor.getInt(columnAwaySeriesWins);
		int h_series_wins = cursor.getInt(columnHomeSeriesWins);

        switch (type)
		{
		case 0:
			bCheckLiveVideo = false;
			sb = new StringBuilder();
			sb.append("FINAL");
			if (agg_score_result != null && agg_score_result.length() > 0)
			{
				vh.down_distance.setText(agg_score_result);
				vh.down_distance.setVisibility(View.VISIBLE);
			}
			else
			{
				value = cursor.getString(columnEventName);
				if (value != null && value.length() > 0)
				{
					vh.down_distance.setText(value);
					vh.down_distance.setVisibility(View.VISIBLE);
				}
			}

			vh.status.setText(sb.toString());
			vh.network.setText("");

			// Series text takes the place of the aggregate result or event name set just above.
			if ((eventnumber != null && eventnumber.length() > 0) || a_series_wins > 0 || h_series_wins > 0)
			{
				sb = new StringBuilder();

				if (eventnumber != null && eventnumber.length() > 0)
				{
					sb.append("Game ");
					sb.append(eventnumber);
				}

				// The leader's win count comes first. Example: event number "5", away 3, home 1,
				// away streak "clinched" gives "Game 5: <away> Wins 3 - 1". A 0-0 series adds
				// nothing, leaving just "Game 5".
				if (a_series_wins > h_series_wins)
				{
					String streak_type = cursor.getString(columnAwayStreakType);
					if (sb.length() > 0)
						sb.append(": ");
					sb.append(cursor.getString(columnAway));
					if (streak_type != null && streak_type.equals("clinched"))
						sb.append(" Wins ");
					else
						sb.append(" Leads ");
					sb.append(a_series_wins);
					sb.append(" - ");
					sb.append(h_series_wins);
				}
				else if (a_series_wins < h_series_wins)
				{
					String streak_type = cursor.getString(columnHomeStreakType);
					if (sb.length() > 0)
						sb.append(": ");
					sb.append(cursor.getString(columnHome));
					if (streak_type != null && streak_type.equals("clinched"))
						sb.append(" Wins ");
					else
						sb.append(" Leads ");
					sb.append(h_series_wins);
					sb.append(" - ");
					sb.append(a_series_wins);
				}
				else if (a_series_wins != 0)
				{
					if (sb.length() > 0)
						sb.append(": ");
					sb.append("Series tied ");
					sb.append(a_series_wins);
					sb.append(" - ");
					sb.append(h_series_wins);
				}

				vh.down_distance.setText(sb.toString());
				vh.down_distance.setVisibility(View.VISIBLE);
			}

        	layoutTypePostEvent(vh, view, awayscore, homescore, true);
			break;
		case 1:
			if (agg_score_result != null && agg_score_result.length() > 0)
			{
				vh.down_distance.setText(agg_score_result);
				vh.down_distance.setVisibility(View.VISIBLE);
			}
			sb = new StringBuilder();
			// Status 7 adds a delay prefix, and league 3 gets the shorter "DELAY ". Status 8 shows
			// "HT" instead of the clock. Example: status 7 with time left "67'" gives "DELAYED
			// 67'".
			if (eventstatus == 7)
			{
				if (league==3)
				{

					sb.append("DELAY ");
				}
				else
				{
					sb.append("DELAYED ");
                }

			}
		    String s1 = cursor.getString(columnTimeLeft);
		    if (eventstatus == 8)
		    	sb.append("HT");
		    else
		    	sb.append(s1);


			vh.status.setText(sb.toString());
			vh.network.setText(getFirstTvChannel());

        	layoutTypeCurrentEvent(vh, view, true);
			break;
		case 2:
			vh.network.setText(getFirstTvChannel());
			value = cursor.getString(columnStartTime);

			vh.status.setText(value);

			// For upcoming games, series text wins over the aggregate result, which wins over the
			// event name. It never says "Wins", only "Leads" or "Series tied".
			if ((eventnumber != null && eventnumber.length() > 0) || a_series_wins > 0 || h_series_wins > 0)
			{
				sb = new StringBuilder();

				if (eventnumber != null && eventnumber.length() > 0)
				{
					String ifnecessary = cursor.getString(columnIfNecessary);
					// A leading "*" marks the game when this column is "true". Example: "*Game 6:
					// <home> Leads 3 - 2".
					if (ifnecessary.equals("true"))
						sb.append("*");
					sb.append("Game ");
					sb.append(eventnumber);
				}

				if (a_series_wins > h_series_wins)
				{
					if (sb.length() > 0)
						sb.append(": ");
					sb.append(cursor.getString(columnAway));
					sb.append(" Leads ");
					sb.append(a_series_wins);
					sb.append(" - ");
					sb.append(h_series_wins);
				}
				else if (a_series_wins < h_series_wins)
				{
					if (sb.length() > 0)
						sb.append(": ");
					sb.append(cursor.getString(columnHome));
					sb.append(" Leads ");
					sb.append(h_series_wins);
					sb.append(" - ");
					sb.append(a_series_wins);
				}
				else if (a_series_wins != 0)
				{
					if (sb.length() > 0)
						sb.append(": ");
					sb.append("Series tied ");
					sb.append(a_series_wins);
					sb.append(" - ");
					sb.append(h_series_wins);
				}

				vh.down_distance.setText(sb.toString());
				vh.down_distance.setVisibility(View.VISIBLE);
			}
			else if (agg_score_result != null && agg_score_result.length() > 0)
			{
				vh.down_distance.setText(agg_score_result);
				vh.down_distance.setVisibility(View.VISIBLE);
			}
			else
			{
				value = cursor.getString(columnEventName);
				if (value != null && value.length() > 0)
				{
					vh.down_distance.setText(value);
					vh.down_distance.setVisibility(View.VISIBLE);
				}
			}

			layoutTypePreEvent(vh, view, true);
			break;
        case 3:
            layoutTypeOther(vh, view, eventstatus, true);
            break;
		default:
			break;
		}
		
		// Final games skip the live-video check. Every other type, including unknown ones, runs
		// it.
		if (bCheckLiveVideo)
		{
			checkLiveVideoEventItem(vh, view, false);
		}
	}
	
	/**
	 * Binds a live-video row. Status 2 shows a play icon and "WATCH LIVE". Otherwise the row shows
	 * the reminder state and the local start time.
	 */
	protected void layoutLiveVideo(ViewHolder vh, View view)
	{
		int eventstatus = cursor.getInt(columnEventStatus);

		TextView v;
		
        v = (TextView)view.findViewById(R.id.event_name);
        if (v != null)
        {
            v.setTypeface(Configuration.getProximaNovaBoldFont());
            v.setText(cursor.getString(columnEventName));
        }
        
        v = (TextView)view.findViewById(R.id.event_desc); 
        if (v != null)
        {
        	if (mIsTabletDevice)
        	{
        		// Looked up by name on each bind, and the description is shown only on tablets.
        		v.setText(cursor.getString(cursor.getColumnIndex("event-desc")));
        	}
        	else
        	{
        		v.setVisibility(View.GONE);
        	}
        }
        
        // Unlike event_name and event_desc, network and the icon are not null-checked, so the
        // layout must contain both.
        TextView network = (TextView)view.findViewById(R.id.network); 
        
        ImageView icon = (ImageView)view.findViewById(R.id.livevideo_icon);
        if (eventstatus == 2)
        {
        	// watch now
        	icon.setImageResource(R.drawable.av_play_over_video_dk);
        	network.setText("WATCH LIVE");
        }
        else if (BillingUtils.isAmazonDistribution(view.getContext()))
        {
        	icon.setImageBitmap(null);
        	network.setText("");
        }
        else
        {
        	// set reminder icon
        	String reminder = cursor.getString(cursor.getColumnIndex("reminder-set"));
    		// Only the exact string "true" counts as set. A null value shows the reminder as off.
    		if (reminder != null && reminder.equals("true"))
    		{
				icon.setImageResource(R.drawable.ic_remind_on);
    		}
    		else
    		{
				icon.setImageResource(R.drawable.ic_remind_of);
	        }
        	
			long i = cursor.getLong(columnLocalDate);
			network.setText(Utils.formatTime(view.getContext(), i, false));
        }		
        
        
        // Card rows carry their color in the card background. Other rows get themed top and bottom
        // strokes instead.
        if (useCards(view.getContext()) && view instanceof CardView)
        {
        	((CardView)view).setCardBackgroundColor(view.getContext().getResources().getColor(R.color.text_live));
        }
        else
        {
	        View v1 = view.findViewById(R.id.top_stroke); 
			ThemeHelper.setTopStrokeBackgroundColor(v1);
	
	        v1 = view.findViewById(R.id.bottom_stroke); 
			ThemeHelper.setBottomStrokeBackgroundColor(v1);
        }
	}
	
    @SuppressWarnings("deprecation")
	protected void layoutMotorRacing(ViewHolder vh, View view)
	{
    	long lLocal = cursor.getLong(columnLocalDate);
    	int eventstatus = cursor.getInt(columnEventStatus);
    	boolean bCheckLiveVideo = true;
    	// tv1: event name, tv2: leader line, tvStatus: race status line
    	TextView tv1, tv2, tvStatus;
    	
    	// A single column reuses the team-row views: away_team holds the event name,
    	// home_team_score the leader line, down_distance the site name, and status the race
    	// status.
    	if (columns_count == 1)
    	{
	        tv1 = vh.away_team;
			tv1.setText(cursor.getString(columnEventName));

	        tv2 = vh.home_team_score;
	        vh.home_team_score.setTypeface(Configuration.getProximaNovaRegFont());
	        vh.home_team_score.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

			vh.down_distance.setTextColor(cFinalDate);
        	vh.down_distance.setVisibility(View.VISIBLE);
    	
    		// don't need any of these. peculiarities of this particular grid.
    		vh.away_team_rank.setText("");
    		vh.home_team_rank.setText("");
    		vh.home_team.setText("");
        	vh.down_distance.setText(cursor.getString(columnSiteName));
    		tvStatus = vh.status;
    	}
    	else
    	{
    		tvStatus = vh.event_status;
	        tv1 = vh.event_name;
	        tv2 = vh.event_leader_value;
			
			view.findViewById(R.id.event_content).setVisibility(View.VISIBLE);
			view.findViewById(R.id.team_content).setVisibility(View.GONE);
			
			// Example: with a parent 1080 px wide, 3 columns and getDIP(8.0) returning 24, this
			// gives 1080 / 3 - 3 * 24 = 288. After subtracting getDIP(16.0) = 48, the width is
			// 240. columns_count must not be zero here.
			int view_width = mParent.getWidth();
			view_width = view_width / columns_count - columns_count * Utils.getDIP(8.0);
			view_width -= Utils.getDIP(16.0);
			
			String event_name = cursor.getString(columnEventName);
			setTextSize(tv1, event_name, view_width, 3, 20, 14);

			vh.event_name.setText(event_name);
    	}
		
		int eventType = cursor.getInt(columnType);
        switch (eventType)
        {
        case 0:
        	bCheckLiveVideo = false;
			tvStatus.setTextColor(cFinalStatus);
			tvStatus.setText(sdfDate2.format(lLocal).toUpperCase() + "  FINAL");
			
			vh.away_team_score.setText("");
	    	vh.network.setText("");
	    	String winner= cursor.getString(columnWinner);
	    	if (winner != null && winner.length() > 0)
	    	{
	    		if (columns_count == 1)
	    		{
		    		tv2.setText("Winner: " + winner);
		    		tv2.setTextColor(cFinalScore);
	    		}
	    		else
	    		{
		    		ThemeHelper.setAccentTextColor(tv2);
		    		// Finished races prefix the winner with "1. ", while live races use "1: "
		    		// before the leaders.
		    		tv2.setText("1. " + winner);
	    		}
	    	}
	    	else
	    	{
	    		tv2.setText("");
	    	}

    		if (columns_count == 1)
    		{
        		ThemeHelper.setTertiaryTextColor(tv1);
	    	}
	    	else
	    	{
	    		ThemeHelper.setPrimaryTextColor(tv1);
	    	}

			// The background argument matches the event type: 0 for final, 1 for live, 2 for
			// upcoming, 3 for other.
			setViewBackground(view, 0);

        	break;
        case 1:
        	// Yellow-flag status uses a brighter amber on the dark theme and a darker one on the
        	// light theme.
        	String flagstate = cursor.getString(columnFlagstate);
        	if (flagstate.equals("yellow"))
        	{
        		if (ThemeHelper.isDarkTheme())
        		{
	        		tvStatus.setTextColor(Color.rgb(255, 204, 51));
        		}
        		else
        		{
	    			tvStatus.setTextColor(Color.rgb(204, 153, 0));
        		}
	    	}
	    	else
	        {
	    		ThemeHelper.setLiveTextColor(tvStatus);
	        }
	
	    	StringBuilder sb = new StringBuilder();
	    	sb.append(cursor.getString(columnRaceStatus));
	    	if (eventstatus == 7)
	    	{
				sb.append("  DELAYED");
	    	}
	    	
	    	tvStatus.setText(sb.toString());
	    	vh.away_team_score.setText("");
	    	vh.network.setTextColor(cLiveTV);
	    	vh.network.setText(getFirstTvChannel());
	    	
	    	String s2 = cursor.getString(columnLeaders);
	    	if (s2 != null && s2.length() > 0)
	    	{
	    		if (columns_count == 1)
	    		{
		    		tv2.setText("Leaders: " + s2);
		    		tv2.setTextColor(cLiveTeam);
	    		}
	    		else
	    		{
		    		ThemeHelper.setPrimaryTextColor(tv2);
		    		tv2.setText("1: " + s2);
	    		}
	    	}
	    	else
	    	{
	    		tv2.setText("");
	    	}
	    	
    		if (columns_count == 1)
    		{
	    		ThemeHelper.setTertiaryTextColor(tv1);
	    	}
	    	else
	    	{
	    		ThemeHelper.setPrimaryTextColor(tv1);
	    	}
	    	
			setViewBackground(view, 1);
    		break;
    	case 2:
	    	vh.network.setText(getFirstTvChannel());
	    	vh.network.setTextColor(cFutureTV);
			tvStatus.setText(sdfDate2.format(lLocal).toUpperCase() + "  " + cursor.getString(columnStartTime));
			tvStatus.setTextColor(cFutureStatus);
	    	
			vh.away_team_score.setText("");
	    	
			tv2.setText("");
	    	
			// The previous winner appears only in the single-column layout. A blank or
			// whitespace-only value is ignored.
			if (columns_count == 1)
	    	{
		    	String prev_winner= cursor.getString(columnPrevWinner);
		    	if (prev_winner != null && prev_winner.trim().length() > 0)
		    	{
		    		tv2.setText("Previous Winner: " + prev_winner);
		    	}
	    		
		    	tv2.setTextColor(cFutureTeam);
		    	
				tv1.setTextColor(cFutureDate);
	    	}
			else
			{
	    		ThemeHelper.setPrimaryTextColor(tv1);
			}

			setViewBackground(view, 2);
        	break;
        case 3:
	    	vh.away_team_score.setText("");
	    	vh.network.setText("");
	    	tv2.setText("");
	    	
	    	// Only statuses 4, 5, 6 and 10 set a label here. For any other status the status text
	    	// is left as it was, so a recycled view keeps its previous row's text.
	    	switch (eventstatus)
	    	{
	    	case 4:
	    	{
	        	tvStatus.setText(sdfDate2.format(lLocal).toUpperCase() + "  POSTPONED");
	    	}
	    	break;
	    	
	    	case 5:
	    	{
	        	tvStatus.setText(sdfDate2.format(lLocal).toUpperCase() + "  RESCHEDULED");
	    	}
	    	break;
	
	    	case 6:
	    	{
	        	tvStatus.setText(sdfDate2.format(lLocal).toUpperCase() + "  CANCELED");
	    	}
	    	break;
	
	    	case 10:
	    	{
	        	tvStatus.setText(sdfDate2.format(lLocal).toUpperCase() + "  SUSPENDED");
	    	}
	    	break;

	    	}
	    	
			tvStatus.setTextColor(clrAltStatus);
			
			if (columns_count == 1)
	    	{
				tv1.setTextColor(cFutureDate);
	    	}
			else
			{
	    		ThemeHelper.setPrimaryTextColor(tv1);
			}

        	setViewBackground(view, 3);
        	break;
        }
		
		if (bCheckLiveVideo)
		{
			checkLiveVideoEventItem(vh, view, false);
		}
	}

}
