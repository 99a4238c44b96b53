package com.cydevia.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.cydevia.data.sports.SportsAction;
import com.cydevia.data.sports.SportsEvent;
import com.cydevia.debug.Diagnostics;
import com.cydevia.utils.Utils;

import java.util.ArrayList;

/**
 * BasketballGameChart.
 * Displays scoring line charts for two teams. 
 */
public class BasketballGameChart extends View
{	
	private static final String		TAG							= "BasketballGameChart";
	
	/**
	 * Only sport code 4, or sport code 5 with exactly two regulation periods, is charted.
	 */
	public static boolean supportsEvent(SportsEvent event)
	{
		if ((4 == event.getSportCode()) ||
			((5 == event.getSportCode()) && (event.getRegulationPeriods() == 2)))
			return true;
		else
			return false;
	}
	
	/**
	 * Selected moment in game seconds (same units as Score.x), not pixels; -1 means no selector
	 * line.
	 */
	private float mSelectedX = -1;
	private OnClickGamechartListener mListener;
	private int mRegulationPeriods;
	private int mTotalPeriods;
	private int mMaxScore;
	private int mHomeColorInt;
	private int mAwayColorInt;
	private boolean isFinal;
	private String curPeriod;
	private String curTime;
	/**
	 * One scoring point: game-time and score values plus the pixel position computed from them
	 * during the last drawScores.
	 */
	class Score
	{
		/**
		 * Only set in drawScores, so it stays 0 until the chart has been drawn once.
		 */
		int xp;					// Pixel x
		float x;					// Game time in seconds (0=start, 2880=end of four regulation periods)
		int yp;					// Pixel y
		float y;					// Team score
		SportsAction action;	// The SportsAction this score comes from
	}
	private final ArrayList<Score> mAwayScores = new ArrayList<Score>();
	private final ArrayList<Score> mHomeScores = new ArrayList<Score>();
	private final Paint mPaintAwayLine = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint mPaintHomeLine = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint mPaintDividerLine = new Paint();
	private final Paint mPaintSelectorLine = new Paint();
	
	public BasketballGameChart(Context context)
	{
		this(context, null);
	}
	
	public BasketballGameChart(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		mPaintDividerLine.setStyle(Paint.Style.STROKE);
		mPaintDividerLine.setStrokeWidth(Utils.getDIP(1.0));
		mPaintDividerLine.setColor(Color.rgb(146, 146, 146));
		mPaintSelectorLine.setStyle(Paint.Style.STROKE);
		mPaintSelectorLine.setStrokeWidth(Utils.getDIP(1.0));
		mPaintSelectorLine.setPathEffect(new DashPathEffect(new float[] { 10, 10 }, 0));
	}
	
	/**
	 * Set the listener to receive Gamechart click events, when the user taps the chart to select a specific
	 * moment in time (SportsAction) that they want more information for.
	 */
	public void setOnGamechartClickListener(OnClickGamechartListener listener)
	{
		mListener = listener;
	}
	
	public void setMaxScore(int maxScore)
	{
		mMaxScore = maxScore;
	}
	
	public void setRegulationPeriods(int periods)
	{
		mRegulationPeriods = periods;
	}
	
	public void setTime(boolean isFinal,String period, String time)
	{
		this.isFinal = isFinal;
		curTime = time;
		curPeriod = period;
		// Number of the current period; widens the time axis and sets how many divider lines are
		// drawn.
		mTotalPeriods = Utils.ParseInteger(period);
	}
	
	/**
	 * Add the Away Team playbyplay data to the Gamechart, drawn with the given line color.
	 */
	public void addAwayData(ArrayList<SportsAction> actions, int color)
	{
		if (actions == null)
			Diagnostics.w(TAG, "addAwayData, actions == null");
		else
		{
			// Replaces any previously added away scores. A null list logs a warning and keeps the
			// old data and color.
			parseActions(actions, mAwayScores);
			
			mPaintAwayLine.setStyle(Paint.Style.STROKE);
			mPaintAwayLine.setStrokeWidth(Utils.getDIP(2.0));
			mPaintAwayLine.setColor(color);
			
			mAwayColorInt = color;
		}
	}
	/**
	 * Add the Home Team playbyplay data to the Gamechart, drawn with the given line color.
	 */
	public void addHomeData(ArrayList<SportsAction> actions, int color)
	{
		if (actions == null)
			Diagnostics.w(TAG, "addHomeData, actions == null");
		else
		{
			// Replaces any previously added home scores. A null list logs a warning and keeps the
			// old data and color.
			parseActions(actions, mHomeScores);
			
			mPaintHomeLine.setStyle(Paint.Style.STROKE);
			mPaintHomeLine.setStrokeWidth(Utils.getDIP(2.0));
			mPaintHomeLine.setColor(color);
			
			mHomeColorInt = color;
		}
	}
	
	/**
	 * Set the play in the play-by-play data array that you want to draw the gamechart selector line at.
	 * The selector line takes the color of the team the play belongs to.
	 * 
	 * If null is passed into this, the selector line will be gone.
	 */
	public void selectScoreAction(SportsAction action)
	{
		if (action == null)
		{
			mSelectedX = -1;
			invalidate();
			return;
		}
		
		// Away scores are searched before home ones. If neither list holds the action, the
		// selection and the drawing stay unchanged.
		for (Score score: mAwayScores)
			if (score.action.equals(action))
			{
				mPaintSelectorLine.setColor(mAwayColorInt);
				mSelectedX = score.x;
				invalidate();
				return;
			}
		
		for (Score score: mHomeScores)
			if (score.action.equals(action))
			{
				mPaintSelectorLine.setColor(mHomeColorInt);
				mSelectedX = score.x;
				invalidate();
				return;
			}
	}
	
	/**
	 * Create an ArrayList of Score objects. This is going to be used for later when converting the
	 * score to a line on the canvas.
	 */
	private void parseActions(ArrayList<SportsAction> actions, ArrayList<Score> scores)
	{
		// Clear on each call
		scores.clear();
		
		for (SportsAction action : actions)
		{
			// Fetch the score from this action, parse it, and record it
			String scoretxt = action.getPropertyValue("score-team");
			// Actions without a team score are skipped. Those whose remaining time lacks exactly
			// one colon are also skipped.
			if (scoretxt.length() > 0)
			{
				Score score = new Score();
				score.action = action;
				score.y = (float)Utils.ParseInteger(scoretxt);
				
				// Get the time remaining in minutes:seconds.
				String[] time = action.getTimeRemaining().split(":");
				if (time.length == 2)
				{
					// Determine the period
					int period = Utils.ParseInteger(action.getPropertyValue("period-value"));
					score.x = calculateScoreX(Utils.ParseInteger(time[0]), Utils.ParseInteger(time[1]), period);
		
					// Add the score
					scores.add(score);
				}
			}
		}
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		final int action = event.getAction() & MotionEvent.ACTION_MASK;
		// Consuming ACTION_DOWN is what makes this view receive the matching ACTION_UP.
		if (action == MotionEvent.ACTION_DOWN)
			return true;
		if (action == MotionEvent.ACTION_UP && mListener != null)
			mListener.onClick(this, getClosestAction(event));
		return super.onTouchEvent(event);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) 
	{
		super.onMeasure(heightMeasureSpec, widthMeasureSpec);
		
		setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
	}
    
	@Override
	protected void onDraw(Canvas canvas) 
	{
		super.onDraw(canvas);
		
		float ww = getWidth();
		float hh = getHeight();
		// Axis length in game seconds: 4×720 or 2×1200, plus 300 per extra period, e.g. 4 periods
		// reaching period 6 gives 2880+600=3480.
		float maxX = mRegulationPeriods == 4 ? 2880f : 2400f;
		if (mTotalPeriods > mRegulationPeriods)
			maxX += ((mTotalPeriods - mRegulationPeriods) * 60 * 5);
		float multWidth = ww / maxX;
		float multQuarter = mRegulationPeriods == 4 ? 720f : 1200f;
		float multOT = 300f;
		// First divider sits at the end of period one, pulled left by 1dip so a divider at the far
		// edge stays visible.
		float pos = (multWidth * multQuarter) - Utils.getDIP(1.0);
		
		// Draw the line splitters between the quarters and indicator for OT.
		for (int i = 0; i < mTotalPeriods; i++)
		{
			Path path = new Path();
			path.moveTo(pos, 0);
			path.lineTo(pos, hh);
			path.close();
			canvas.drawPath(path, mPaintDividerLine);
			if (i < (mRegulationPeriods -1))
				pos += (mRegulationPeriods == 4 ? multWidth * multQuarter : multWidth * multQuarter);
			else
				pos += multWidth * multOT;
		}
		
		// Draw selector line if there is one.
		if (mSelectedX != -1)
		{
			Path path = new Path();
			path.moveTo(mSelectedX * multWidth, 0);
			path.lineTo(mSelectedX * multWidth, hh);
			path.close();
			canvas.drawPath(path, mPaintSelectorLine);
		}
		
		// Draw the scoring lines for both teams
		drawScores(canvas, mPaintAwayLine, mAwayScores);
		drawScores(canvas, mPaintHomeLine, mHomeScores);
	}
	
	private SportsAction getClosestAction(MotionEvent event) {
		float x = event.getX();
		Score away = null, home = null;
		for (Score score: mAwayScores)
			if (score.action.getID().length() != 0 && (away == null || Math.abs(score.xp - x) < Math.abs(away.xp - x))) {
				away = score;
			}
		
		for (Score score: mHomeScores)
			if (score.action.getID().length() != 0 && (home == null || Math.abs(score.xp - x) < Math.abs(home.xp - x))) {
				home = score;
			}
		
		if (away != null && home != null)
			return Math.abs(away.xp - x) < Math.abs(home.xp - x) ? away.action : home.action;
		else if (away != null)
			return away.action;
		else if (home != null)
			return home.action;
		
		return null;
	}
	
	private void drawScores(Canvas canvas, Paint paint, ArrayList<Score> scores)
	{
		float ww = getWidth();
		float hh = getHeight();
		float maxX = mRegulationPeriods == 4 ? 2880f : 2400f;
		if (mTotalPeriods > mRegulationPeriods)
			maxX += ((mTotalPeriods - mRegulationPeriods) * 60 * 5);
		float multx = ww / maxX;
		// mMaxScore must be set above zero, otherwise the y scale divides by zero.
		float multy = hh / (float)mMaxScore;
		
		Path path = new Path();
		Score score = null;
		if (scores.size() > 0)
		{
			for (int i = 0; i < scores.size(); ++i)
			{
				score = scores.get(i);
				
				// The line rises from the baseline at the first score's time, so the first score
				// is drawn as a step.
				if (i == 0)
					path.moveTo(score.x * multx, hh);
				
				score.xp = (int)(score.x * multx);
				// y is flipped so a score equal to mMaxScore reaches the top edge.
				score.yp = (int)(hh -score.y * multy);
				path.lineTo(score.xp, score.yp);
			}
		}
		if(score != null)
		{
			int x_end = (int) (score.x * multx);
			//Draw line between the last score and the current time
			if(curPeriod != null && curTime != null)
			{
				try 
				{
					if (isFinal)
						x_end = (int) ww;
					else
					{
						// curTime may be "m:ss" or bare seconds. Minutes are parsed as a float and
						// truncated.
						int minutes = 0, seconds;
						int colon = curTime.indexOf(':');
						if (colon != -1)
						{
							minutes = (int) Utils.ParseFloat(curTime.substring(0, colon));
							seconds = Utils.ParseInteger(curTime.substring(colon + 1));
						}
						else
							seconds = (int) Utils.ParseFloat(curTime);
						int x_now = (int) (calculateScoreX(minutes, seconds, mTotalPeriods) * multx);
						// The tail only extends rightward; it never pulls back before the last
						// score.
						if (x_now > x_end)
							x_end = x_now;
					}
				} catch (Exception e) 
				{
					// On a parse failure the line ends flat at the last score.
					Diagnostics.e(TAG, e);
				}
			}
			path.lineTo(x_end, hh - score.y * multy);
		}
		canvas.drawPath(path, paint);
	}
	
	/**
	 * Convert a period and the time remaining in it (minutes:seconds) to elapsed game time in seconds.
	 * 
	 * EG. Game is getting ready to start: 12:00 (mins:seconds), Q1 -> 0
	 */
	private int calculateScoreX(int minutes, int seconds, int period)
	{
		// Examples: four periods, period 3 with 5:30 left gives 2*720+(720-330)=1830. Period 6
		// with 2:00 left gives 2880+180+300=3360. Other regulation counts return 0.
		if (mRegulationPeriods == 4)
		{
			if (period < 5)		// Q1 -> Q4
				return (period - 1) * 12 * 60 + (12 * 60 - (minutes * 60 + seconds));
			else				// OT: 5
			{
				int periodNumSeconds = 300 - (minutes * 60 + seconds);
				if (period == 5)
					return 2880 + periodNumSeconds;
				
				while (period-- > 5)
					periodNumSeconds += 300;
				return 2880 + periodNumSeconds;
			}
		}
		else if (mRegulationPeriods == 2)		// Halves
		{
			if (period < 3)		// H1 -> H2
				return (period - 1) * 20 * 60 + (20 * 60 - (minutes * 60 + seconds));
			else				// OT: 3
			{
				int periodNumSeconds = 300 - (minutes * 60 + seconds);
				if (period == 3)
					return 2400 + periodNumSeconds;
				
				while (period-- > 3)
					periodNumSeconds += 300;
				return 2400 + periodNumSeconds;
			}
		}
		return 0;
	}
	
	public interface OnClickGamechartListener
	{
		void onClick(View view, SportsAction action);
	}
}
