/*
 * Builds a box-score table of per-period scores for two teams inside a view inflated from a fixed
 * layout. Once setController supplies the game controller, the league code is cached.
 * refreshScoreByPeriod then rebuilds the header row (TV channel, period labels and totals labels)
 * and calls addScoreByTeam for the home team and then the away team. For each team, addScoreByTeam
 * clears its row, adds an optional winner marker and the name and record, then the period cells
 * through addScoreCells, then the totals. The header and the row paths each compute the first
 * visible column and the cell width from the same inputs, so those calculations must stay
 * identical for cells to sit under their labels. League code 3 gets run, hit and error columns in
 * place of a single total.
 */
package com.handmark.sportcaster.ui.gametracker;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.data.Configuration;
import com.handmark.data.Constants;
import com.handmark.data.sports.SportsEvent;
import com.handmark.data.sports.SportsSubScore;
import com.handmark.data.sports.Team;
import com.handmark.debug.Diagnostics;
import com.handmark.sportcaster.R;
import com.handmark.sportcaster.TeamActivity;
import com.cydevia.utils.CustomTypefaceTextAppSpan;
import com.handmark.utils.Preferences;
import com.handmark.utils.ThemeHelper;
import com.handmark.utils.Utils;

public class LineScoreView extends LinearLayout
{
    private static final String TAG = "LineScore";

    /**
     * Static and not final, so the value is shared by every instance. Only league code 3 rewrites
     * it, and whatever it was last set to stays in force for later refreshes of any view.
     */
    private static int MAX_BOXSCORE_COLS = 9;
    
	/**
	 * Every constructor delegates to the matching LinearLayout constructor and then runs init, so
	 * the inflated layout exists before any refresh.
	 */
	public LineScoreView(Context context)
	{
		super(context);
		init();
	}

	public LineScoreView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init();
	}

	public LineScoreView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		init();
	}

    /**
     * The four-argument form exists only from API level 23, hence the target annotation; callers
     * on older platforms must use the other constructors.
     */
    @TargetApi(Build.VERSION_CODES.M)
	public LineScoreView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
	{
		super(context, attrs, defStyleAttr, defStyleRes);
		init();
	}

	
	/**
	 * Set only by setController. refreshScoreByPeriod, addScoreByTeam and getTeamRow all
	 * dereference it, so none of them may run before it is assigned.
	 */
	BaseGameTrackerController controller;
	
    
	
	/**
	 * Inflates the box_score layout with this view as its attached parent, then applies theme
	 * colours to the header and the three stroke dividers. Any failure, such as a missing view id,
	 * is logged and swallowed, leaving the view partly built.
	 */
	private void init() {
		try {
			setGravity(Gravity.CENTER);
			
			LayoutInflater.from(getContext()).inflate(R.layout.box_score, this, true);
			setBackgroundColor(ThemeHelper.getColor(14));
			
			findViewById(R.id.score_header).setBackgroundColor(ThemeHelper.getColor(0));

			ThemeHelper.setSingleStrokeBackgroundColor(findViewById(R.id.score_awayscore_top_stroke));
			ThemeHelper.setSingleStrokeBackgroundColor(findViewById(R.id.score_awayscore_bottom_stroke));
			ThemeHelper.setSingleStrokeBackgroundColor(findViewById(R.id.score_homescore_bottom_stroke));

		} catch (Exception e) {
			Diagnostics.e(TAG, e);
		}
	}
	
	/**
	 * Sport code of the current event. It stays -1 until setController runs, which matches none of
	 * the league-specific branches below.
	 */
	int mLeagueInt = -1;
	
	/**
	 * Caches the sport code before refreshing, because the refresh branches on mLeagueInt for
	 * column limits and labels.
	 */
	public void setController(BaseGameTrackerController controller)
	{
		this.controller = controller;
		
		mLeagueInt = controller.mEvent.getSportCode();
		refreshScoreByPeriod(controller.mEvent, controller.mHomeTeam,  controller.mAwayTeam);
	}

    protected void refreshScoreByPeriod(final SportsEvent event, final Team hTeam, final Team aTeam) {
        long lStart = System.currentTimeMillis();
        
        int period = Utils.ParseInteger(event.getPeriod());
        int total  = Math.max(hTeam.getSubScoreCount(), aTeam.getSubScoreCount());
        
        int regulation_periods = event.getRegulationPeriods();
        
        // Columns cover whichever team has more sub-scores, but never fewer than the regulation
        // count, so unplayed periods still get empty slots. For example, 3 sub-scores with 4
        // regulation periods gives colsTotal 4.
        int colsTotal = Math.max(total, regulation_periods);
        
        // Same adjustment as addScoreByTeam, so header widths match the team rows.
        if (period == 0) {
            period = colsTotal;
        }
        
        int start = 1;
                        
        // For league code 3 the visible column limit depends on screen class. isLargeLayout is
        // tested before isXLargeLayout, so a device matching both gets 13.
        if (mLeagueInt == 3) {
            if (Configuration.isLargeLayout()) {
                MAX_BOXSCORE_COLS = 13;
            }
            else if (Configuration.isXLargeLayout()) {
                MAX_BOXSCORE_COLS = 20;
            }
            else if (Configuration.isMediumPhone() || (Configuration.getScreenWidth() < 500)) {
                MAX_BOXSCORE_COLS = 9;
            }
            else {
                MAX_BOXSCORE_COLS = 10;
            }
        }
        
		// With more sub-scores than the limit, only the latest are shown: 12 sub-scores with a
		// limit of 9 gives start 4, so columns 4 to 12 are drawn.
		if (total > MAX_BOXSCORE_COLS) {
			start = total-MAX_BOXSCORE_COLS+1;
		}
		
		// Set width of score columns.
		int width = Utils.getDIP(30);
        
		// Width shrinks as overtime columns appear. With 4 regulation periods, period 4 or below
		// gives 40dp, period 5 gives 35dp and period 6 or later gives 30dp. With fewer than 4, the
		// 35dp band lasts two extra periods. More than 4 always gives 20dp. The three branches
		// cover every value, so the initial 30dp is always replaced.
		if (regulation_periods > 4) {
			width = Utils.getDIP(20);
		}
		else if (regulation_periods == 4) {
		    if (period > regulation_periods) {
		        if ((period - regulation_periods) < 2) {
		            width = Utils.getDIP(35);            
		        }
		        else {
	                width = Utils.getDIP(30);
		        }
		    }
		    else {
		        width = Utils.getDIP(40);
		    }
		}
		else if (regulation_periods < 4) {
	        if (period > regulation_periods) {
                if ((period - regulation_periods) < 3) {
                    width = Utils.getDIP(35);            
                }
                else {
                    width = Utils.getDIP(30);
                }
            }
            else {
    			width = Utils.getDIP(40);
            }
		}
		
		// The header row is emptied first so that repeated refreshes do not stack label cells.
		LinearLayout tr = ((LinearLayout)findViewById(R.id.score_header));
		tr.removeAllViews();
		TextView view = null;
		
		view = new TextView(getContext());
		ThemeHelper.setTertiaryTextColor(view);
		view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
		view.setPadding(Utils.getDIP(16), 0, 0, 0);
		view.setTypeface(Configuration.getProximaNovaSboldFont());
		view.setEllipsize( TextUtils.TruncateAt.END );
		view.setSingleLine();
		
		// The first header cell shows the TV channel only while the event is not flagged as
		// finished. Otherwise it stays empty but still takes the weighted space.
		if (!controller.mEvent.isPostEvent()) {
		    String tvChannel = controller.mEvent.getTVChannel();
            if(tvChannel != null) {
                //replacing CBS with the logo              
                if(tvChannel.equalsIgnoreCase("cbs")){
                    // A one-character placeholder carries an ImageSpan, so the logo drawable,
                    // bounded to 39 by 11 dp, is drawn in place of the text.
                    SpannableStringBuilder ssb = new SpannableStringBuilder("*");
                    Drawable d = getContext().getResources().getDrawable(R.drawable.cbs_logo);
                    d.setBounds(0, 0, Utils.getDIP(39), Utils.getDIP(11));
                    ImageSpan imageSpan = new ImageSpan(d, "*", DynamicDrawableSpan.ALIGN_BOTTOM);
                    ssb.setSpan(imageSpan, 0, ssb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    view.setText(ssb);
                }
                else{
                    view.setText(tvChannel);
                }
            }
        }
                        
		// Weight 1 with wrap-content lets this cell absorb all width left after the fixed-width
		// columns, matching the team-name cell in each row.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, 
				LinearLayout.LayoutParams.WRAP_CONTENT, 
				1f);

		tr.addView(view, params);
		
        for(int i=start;i<=colsTotal;i++) {
			view = new TextView(getContext());
			ThemeHelper.setTertiaryTextColor(view);
			view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
			view.setTypeface(Configuration.getProximaNovaRegFont());
			view.setGravity(Gravity.RIGHT);
			view.setWidth(width);
			// Period numbers label regulation columns and every column of league code 3. Past
			// regulation, ot_per counts the extra periods. With 4 regulation periods, column 5 is
			// OT and column 6 is OT2; for league code 2 it is 2OT in the postseason and SO
			// otherwise. Soccer uses ET and ET2, and column 5 of a soccer game is always PEN.
			if (i < (regulation_periods+1) || mLeagueInt == 3) {
				view.setText(String.valueOf(i));
			} else {
			    if (Constants.isSoccerLeague(mLeagueInt) && i == 5){
			        view.setText("PEN");
			    } else {
			        int ot_per = (i-regulation_periods);
			        if (ot_per > 1) {
			            if (mLeagueInt == 2) {
			                if (event.isPostSeason()) {
			                    view.setText(String.valueOf(ot_per) + "OT");		                
			                }
			                else {
	                            view.setText("SO");		                
			                }
			            }
			            else if (Constants.isSoccerLeague(mLeagueInt)) {
		                    view.setText("ET" + String.valueOf(ot_per));     
			            }
			            else {
		                    view.setText("OT" + String.valueOf(ot_per));
			            }
			        }
			        else {
		                if (Constants.isSoccerLeague(mLeagueInt)){
		                    view.setText("ET");      
		                } else {
		                    view.setText("OT");
		                }
			        }
			    }
			}
			tr.addView(view);
		}
		
		// League code 3 ends with three fixed columns of 25, 25 and 36 dp, the last with 16dp
		// right padding, instead of one total column.
		if (mLeagueInt == 3) {
			// runs
			view = new TextView(getContext());
			view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
			view.setGravity(Gravity.RIGHT);
			view.setWidth(Utils.getDIP(25));
			view.setText("R");
			ThemeHelper.setTertiaryTextColor(view);
			view.setTypeface(Configuration.getProximaNovaSboldFont());
			tr.addView(view);
			
			view = new TextView(getContext());
			view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
			view.setGravity(Gravity.RIGHT);
			view.setWidth(Utils.getDIP(25));
			view.setText("H");
			ThemeHelper.setTertiaryTextColor(view);
			view.setTypeface(Configuration.getProximaNovaSboldFont());
			tr.addView(view);

			view = new TextView(getContext());
			view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
			view.setGravity(Gravity.RIGHT);
			view.setWidth(Utils.getDIP(36));
			view.setText("E");
			ThemeHelper.setTertiaryTextColor(view);
			view.setTypeface(Configuration.getProximaNovaSboldFont());
			view.setPadding(0, 0, Utils.getDIP(16), 0);
			tr.addView(view);
			
		} else {

			
			view = new TextView(getContext());
			view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
			view.setGravity(Gravity.RIGHT); 
			view.setText("T");
			view.setPadding(0, 0, Utils.getDIP(16), 0);
			ThemeHelper.setTertiaryTextColor(view);
			view.setTypeface(Configuration.getProximaNovaSboldFont());
			// The total column is 60dp, narrowed to 50dp on screens under 500 wide when a
			// four-period game has gone past regulation. addScoreByTeam applies the same rule to
			// its total cell.
			width = Utils.getDIP(60);
			if (regulation_periods == 4 && period > regulation_periods && Configuration.getScreenWidth() < 500) {
			    width = Utils.getDIP(50);
			}
			view.setWidth(width);

			tr.addView(view);
			
		}
		
		// Winner flags are set only once the event is finished, and a tie sets neither.
		boolean bAwayWinner = false, bHomeWinner = false;
		if ( controller.mEvent.isPostEvent() ) {
		    bAwayWinner = aTeam.getScoreInt() > hTeam.getScoreInt();
            bHomeWinner = hTeam.getScoreInt() > aTeam.getScoreInt();
		}
		
		// The home row is built before the away row, each with colsTotal, so both rows span the
		// same columns as the header.
		addScoreByTeam(event, hTeam, colsTotal, bHomeWinner);
		addScoreByTeam(event, aTeam, colsTotal, bAwayWinner);
		
		
		// Elapsed time is logged only when diagnostics level 4 is enabled.
		if (Diagnostics.getInstance().isEnabled(4)) {
			// time taken
			long end = System.currentTimeMillis();
			end -= lStart;
			Diagnostics.e(TAG, "refreshScoreByPeriod finished in "+end+"ms");
		}
	}
    	
	/**
	 * Fills one team's row with period cells from start to total, then the total or the run, hit
	 * and error cells. total is the column count chosen by the caller, not the team's own
	 * sub-score count.
	 */
	protected void addScoreByTeam(final SportsEvent event, Team team, int total, boolean isWinner) {
		boolean showScore = false;
		boolean showDash = false;
		int period = Utils.ParseInteger(event.getPeriod());
		// Status codes 2, 7 and 8 show scores and dash unplayed periods, and 3 shows scores
		// without dashes. Any other status leaves every score cell blank but still adds it, so
		// column alignment holds.
		switch (event.getEventStatus()) {
		case 2:
		case 7:
		case 8:
			showScore = true;
			showDash = true;
			break;
		case 3:
			showScore = true;
			break;
		}
		
		Context ctx = getContext();
		TextView view = null;
		// getTeamRow also clears the row and may attach its click listener, so it must run before
		// any cell is added.
		LinearLayout tr = getTeamRow(team);
        boolean soccerPk = false;
        // A non-empty shootout outcome in a soccer league sets soccerPk, so the last column then
        // shows shootout goals instead of a period score.
        if (Constants.isSoccerLeague(controller.mLeagueInt) && team.getPropertyValue("shootout-outcome").length() > 0) {
            soccerPk = true;
        }
		
        int regulation_periods = event.getRegulationPeriods();
		
        // This is the same zero-period substitution as in the header, so calculateScoreWidth below
        // gets the same period and returns the header's width.
        if (period == 0) {
            period = total;
        }
        
		int start = 1;
		
        if (mLeagueInt == 3) {
            if (Configuration.isLargeLayout()) {
                MAX_BOXSCORE_COLS = 13;
            }
            else if (Configuration.isXLargeLayout()) {
                MAX_BOXSCORE_COLS = 20;
            }
            else if (Configuration.isMediumPhone() || (Configuration.getScreenWidth() < 500)) {
                MAX_BOXSCORE_COLS = 9;
            }
            else {
                MAX_BOXSCORE_COLS = 10;
            }
        }
        
        
		if (total > MAX_BOXSCORE_COLS) {
			start = (total-MAX_BOXSCORE_COLS)+1;
		}
		
		int leftTeamNamePad = Utils.getDIP(16);

		
		// Set width of score columns.
        int width = calculateScoreWidth(regulation_periods, period);
		
        // A winner gets a 6 by 16 dp marker before the name, and the name's left padding drops
        // from 16dp to 10dp to partly offset it.
        if (isWinner) {
            //add winner view
            View winnerIndicator = new View(getContext());
            winnerIndicator.setBackgroundResource(R.drawable.winner);
            LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(Utils.getDIP(6), Utils.getDIP(16));
            llp.gravity = Gravity.CENTER_VERTICAL;
            tr.addView(winnerIndicator, llp);
            leftTeamNamePad = Utils.getDIP(10);
        }
        
        
		view = new TextView(ctx);
		view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
		view.setGravity(Gravity.LEFT);
        view.setEllipsize( TextUtils.TruncateAt.END );
        view.setSingleLine();
		view.setPadding(leftTeamNamePad, 0, 0, 0);
		ThemeHelper.setPrimaryTextColor(view);
		view.setTypeface(Configuration.getProximaNovaSboldFont());
				
		ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, 
				LinearLayout.LayoutParams.WRAP_CONTENT, 
				1f);
		
		tr.addView(view, params);
		
		
		// The text is the name, a space and then the record. pos marks where the record starts, so
		// only the record gets the 12dp regular font and theme colour index 3.
		SpannableStringBuilder ssb = new SpannableStringBuilder(getTeamName(team));
	    
		ssb.append(' ');
		int pos = ssb.length();
	    
		ssb.append(team.getRecord());
	    
		ssb.setSpan(new CustomTypefaceTextAppSpan(Configuration.getProximaNovaRegFont(), 0, Utils.getDIP(12), ThemeHelper.getColor(3), null),
	                    pos, ssb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
	    
		view.setText(ssb);

		addScoreCells(tr, start, total, team, showDash, showScore, soccerPk, period, width);
		
		// Every league except code 3 gets a single total cell holding the team score, blank unless
		// the status allows scores.
		if (mLeagueInt != 3) {
					
			view = new TextView(ctx);
			view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
			view.setGravity(Gravity.RIGHT);
			view.setTypeface(Configuration.getProximaNovaSboldFont());
			String strScore = "";
			if(showScore) {
				strScore = team.getScore();
			}
			view.setText(strScore);
			view.setPadding(0, 0, Utils.getDIP(16), 0);
			ThemeHelper.setPrimaryTextColor(view);
			width = Utils.getDIP(60);
			if (regulation_periods == 4 && period > regulation_periods && Configuration.getScreenWidth() < 500) {
                width = Utils.getDIP(50);
			}
			view.setWidth(width);			
						
			
			tr.addView(view);
			
		} else {
			// runs
			view = new TextView(ctx);
			view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
			view.setGravity(Gravity.RIGHT);
			view.setWidth(Utils.getDIP(25));
			view.setTypeface(Configuration.getProximaNovaSboldFont());
			// Runs, hits and errors come from the team score and two stat values, each left blank
			// when the status hides scores.
			String strScore = "";
			if(showScore) {
				strScore = team.getScore();
			}
			view.setText(strScore);
			ThemeHelper.setPrimaryTextColor(view);
			tr.addView(view);
			
			// hits
			view = new TextView(ctx);
			view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
			view.setGravity(Gravity.RIGHT);
			view.setWidth(Utils.getDIP(25));
			view.setTypeface(Configuration.getProximaNovaSboldFont());
			strScore = "";
			if(showScore) {
				strScore = team.getStatValue(14);
			}
			view.setText(strScore);
			ThemeHelper.setPrimaryTextColor(view);
			tr.addView(view);

			// errors
			view = new TextView(ctx);
			view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
			view.setGravity(Gravity.RIGHT);
			view.setWidth(Utils.getDIP(36));
			view.setTypeface(Configuration.getProximaNovaSboldFont());
			strScore = "";
			if(showScore) {
				strScore = team.getStatValue(22);
			}
			view.setText(strScore);

			view.setPadding(0, 0, Utils.getDIP(16), 0);
			ThemeHelper.setPrimaryTextColor(view);
			tr.addView(view);
			
		}
	}
    
    /**
     * Adds one fixed-width cell per column from start to total. Each cell is added even when
     * empty, so the row lines up with the header.
     */
    private void addScoreCells(ViewGroup tr, int start, int total, Team team, boolean showDash, boolean showScore,
            boolean soccerPk, int period, int width) {
        Context ctx = getContext();
        for (int i = start; i <= total; i++) 
        {
            String score = "";
            // In a shootout game the final column holds shootout goals rather than a sub-score.
            if(soccerPk && i == total){
                score = team.getPropertyValue("goals-shootout");
            }
            else {
                // Sub-score positions are zero-based and columns one-based, so column i reads
                // position i - 1.
                SportsSubScore subScore = team.getSubScoreByPosition(i - 1);
                // Columns past the current period get an en dash when dashes are on: at period 3
                // of 4 with status 2, column 4 shows a dash. Otherwise the sub-score appears if
                // scores are allowed and it exists; if not, the cell is blank.
                if(showDash && period > 0 && i > period) {
                    score = "\u2013";
                }
                else if (showScore && subScore != null) {
                    score = subScore.getScore();
                }
            }
            TextView view = new TextView(ctx);
            view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
            view.setGravity(Gravity.RIGHT);
            view.setWidth(width);
            view.setTypeface(Configuration.getProximaNovaRegFont());
            ThemeHelper.setTertiaryTextColor(view);
            view.setText(score);
            tr.addView(view);
        }
	}


    /**
     * Repeats the width rule inlined in refreshScoreByPeriod, and changing one without the other
     * misaligns cells under their header labels. For example, 3 regulation periods gives 35dp at
     * period 5 and 30dp at period 6.
     */
    private int calculateScoreWidth(int regulation_periods, int period) {
        int width = Utils.getDIP(30);
		
		if (regulation_periods > 4) {
			width = Utils.getDIP(20);
		}
		else if (regulation_periods == 4) {
		    if (period > regulation_periods) {
		        if ((period - regulation_periods) < 2) {
		            width = Utils.getDIP(35);            
		        }
		        else {
	                width = Utils.getDIP(30);
		        }
		    }
		    else {
		        width = Utils.getDIP(40);
		    }
		}
		else if (regulation_periods < 4) {
            if (period > regulation_periods) {
                if ((period - regulation_periods) < 3) {
                    width = Utils.getDIP(35);            
                }
                else {
                    width = Utils.getDIP(30);
                }
            }
            else {
                width = Utils.getDIP(40);
            }
		}
        return width;
    }
	
	/**
	 * Soccer reverses the mapping, placing the home team in the row with the away id and the away
	 * team in the home one.
	 */
	private LinearLayout getTeamRow(Team team) {
		LinearLayout tr;
		if (Constants.isSoccerLeague(mLeagueInt)){
			if (team.isHomeTeam()) {
				tr = (LinearLayout)findViewById(R.id.score_away_row);
			} else {
				tr = (LinearLayout)findViewById(R.id.score_home_row);
			}			
		} else {
			if (team.isHomeTeam()) {
				tr = (LinearLayout)findViewById(R.id.score_home_row);
			} else {
				tr = (LinearLayout)findViewById(R.id.score_away_row);
			}
		}
		
        // A click listener is attached only for a team the controller does not flag as all-star. A
        // team that is neither home nor away gets none.
        boolean bSetOnClickListener = false;
        
        if (team.isHomeTeam() && controller.bHomeTeamIsAllstar == false) {
            bSetOnClickListener = true;
        }
        else if (team.isAwayTeam() && controller.bAwayTeamIsAllstar == false) {
            bSetOnClickListener = true;
        }
        
        if (bSetOnClickListener) {
            tr.setOnClickListener(new OnClickListener() 
            {
                @Override
                public void onClick(View v)
                {
                    // Stores the team id joined to the league by a dash as a recent schedule item,
                    // then opens TeamActivity with an intent that carries no extras.
                    String last = team.getID() + "-" + controller.mLeague;                 
                    Preferences.addScheduleRecentItem(getContext(), last);
                    
                    Context context = v.getContext();
                    Intent intent = new Intent(getContext(), TeamActivity.class);
                    context.startActivity(intent);
                    v.clearAnimation();
                }
            });
        }
		// Cells from an earlier refresh are removed here. The click listener set above stays,
		// because it belongs to the row itself.
		tr.removeAllViews(); 
		return tr;
	}
	
	
    /**
     * League code 1 shows the abbreviated name; every other league uses the nickname property.
     */
    private String getTeamName(Team team) {
        return mLeagueInt == 1 ? team.getAbbreviatedName() :
            team.getPropertyValue("nickname");        
    }
}
