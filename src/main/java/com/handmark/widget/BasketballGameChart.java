/*
 * Charts each team's running score against elapsed game time, with one divider line per period
 * reached, an optional dashed marker at a selected action, and tap reporting of the nearest
 * scoring action. Callers set the score scale, the regulation period count and the current period
 * and clock, then pass each team's action list. parseActions turns that list into Score points
 * whose x is elapsed game seconds and whose y is points. onDraw and drawScores scale these to
 * pixels and cache each point's pixel position, which getClosestAction compares against the touch.
 * x is computed while parsing from mRegulationPeriods, so that count must be set before data is
 * added.
 */
package com.handmark.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.handmark.data.sports.SportsAction;
import com.handmark.debug.Diagnostics;
import com.handmark.utils.Utils;

import java.util.ArrayList;

public class BasketballGameChart extends View
{
	private static final String TAG = "BasketballGameChart";

	private final ArrayList<Score> mAwayScores;
	private final ArrayList<Score> mHomeScores;
	private final Paint mPaintAwayLine;
	private final Paint mPaintHomeLine;
	private final Paint mPaintDividerLine;
	private final Paint mPaintSelectorLine;
	private int mAwayColorInt;
	private int mHomeColorInt;
	/**
	 * Score mapped to the top edge; drawScores divides the view height by it to get pixels per
	 * point.
	 */
	private int mMaxScore;
	/**
	 * Expected to be 4 (quarters of 720 s) or 2 (halves of 1200 s); any other value makes
	 * calculateScoreX return 0, and onDraw and drawScores use the 2400 s layout.
	 */
	private int mRegulationPeriods;
	/**
	 * Parsed from the period string in setTime; each period past regulation adds 300 s to the time
	 * axis, and onDraw draws this many dividers.
	 */
	private int mTotalPeriods;
	private String curTime;
	private String curPeriod;
	private boolean isFinal;
	private OnClickGamechartListener mListener;
	/**
	 * Selected action position in game seconds, not pixels; -1 means nothing is selected.
	 */
	private float mSelectedX;
	
	public BasketballGameChart(Context context)
	{
		this(context, null);
	}
	
	public BasketballGameChart(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		
		this.mSelectedX = -1;
		this.isFinal = false;
		this.mAwayScores = new ArrayList<Score>();
		this.mHomeScores = new ArrayList<Score>();
		this.mPaintAwayLine = new Paint(Paint.ANTI_ALIAS_FLAG);
		this.mPaintHomeLine = new Paint(Paint.ANTI_ALIAS_FLAG);
		this.mPaintDividerLine = new Paint();
		this.mPaintSelectorLine = new Paint();
		
		this.mPaintDividerLine.setStyle(Paint.Style.STROKE);
		this.mPaintDividerLine.setStrokeWidth(Utils.getDIP(1));
		this.mPaintDividerLine.setColor(Color.rgb(146, 146, 146));
		
		this.mPaintSelectorLine.setStyle(Paint.Style.STROKE);
		this.mPaintSelectorLine.setStrokeWidth(Utils.getDIP(1));
		// Dashes alternate 10 px drawn and 10 px gap; the color is set later from the team whose
		// action is selected.
		this.mPaintSelectorLine.setPathEffect(new DashPathEffect(new float[] {10, 10}, 0));		
	}

	public void setOnGamechartClickListener(OnClickGamechartListener listener)
	{
		mListener = listener;
	}
	
	public void setMaxScore(int maxScore)
	{
		this.mMaxScore = maxScore;
	}

	public void setRegulationPeriods(int periods)
	{
		this.mRegulationPeriods = periods;
	}
	
	public void setTime(boolean isFinal, String period, String time)
	{
		this.isFinal = isFinal;
		this.curTime = time;
		this.curPeriod = period;
		this.mTotalPeriods = Utils.ParseInteger(curPeriod);
	}

	public void addAwayData(ArrayList<SportsAction> actions, int color)
	{
		if (actions == null)
		{
			Diagnostics.w(TAG, "addAwayData, actions == null");
			return;
		}
		
		// Replaces any earlier away points; a null list returns before this, so points, paint and
		// color all stay as they were.
		parseActions(actions, this.mAwayScores);
		
		this.mPaintAwayLine.setStyle(Paint.Style.STROKE);
		this.mPaintAwayLine.setStrokeWidth(Utils.getDIP(2));
		this.mPaintAwayLine.setColor(color);
		this.mAwayColorInt = color;
	}
	
	public void addHomeData(ArrayList<SportsAction> actions, int color)
	{
		if (actions == null)
		{
			Diagnostics.w(TAG, "addHomeData, actions == null");
			return;
		}
		
		parseActions(actions, this.mHomeScores);
		
		this.mPaintHomeLine.setStyle(Paint.Style.STROKE);
		this.mPaintHomeLine.setStrokeWidth(Utils.getDIP(2));
		this.mPaintHomeLine.setColor(color);
		this.mHomeColorInt = color;
	}
	
	/**
	 * A null action clears the marker; otherwise the away list is searched first, then home, using
	 * equals, and the first match moves the marker and takes that team's color.
	 */
	public void selectScoreAction(SportsAction action)
	{
		if (action != null)
		{
			for (Score away : mAwayScores)
			{
				if (away.action.equals(action))
				{
					mPaintSelectorLine.setColor(mAwayColorInt);
					mSelectedX = away.x;
					invalidate();
					return;
				}
			}
			
			for (Score home : mHomeScores)
			{
				if (home.action.equals(action))
				{
					mPaintSelectorLine.setColor(mHomeColorInt);
					mSelectedX = home.x;
					invalidate();
					return;
				}
			}
			
			// no matching score, keep the current selection
			return;
		}
		
		mSelectedX = -1;
		invalidate();
	}
	
	/**
	 * Keeps only actions with a non-empty score-team value and a time remaining with exactly one
	 * colon. For example, "5:30" in period 2 with four quarters gives 720 - 330 + 720 = 1110 s.
	 * Points are stored in list order, and the line visits them in that order.
	 */
	private void parseActions(ArrayList<SportsAction> actions, ArrayList<Score> parsed)
	{
		parsed.clear();
		
		for (SportsAction action : actions)
		{
			String score = action.getPropertyValue("score-team");
			if (score.length() > 0)
			{
				Score s = new Score();
				s.action = action;
				s.y = Utils.ParseInteger(score);
				
				String[] time = action.getTimeRemaining().split(":");
				if (time.length == 2)
				{
					int period = Utils.ParseInteger(action.getPropertyValue("period-value"));
					int min = Utils.ParseInteger(time[0]);
					int sec = Utils.ParseInteger(time[1]);
					
					s.x = this.calculateScoreX(min, sec, period);
										
					parsed.add(s);
				}
			}
		}
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent ev)
	{
		boolean gotEvent = true;

		final int action = ev.getAction();
		// Returning true for ACTION_DOWN keeps the rest of the gesture coming to this view. On
		// ACTION_UP the listener gets the nearest action, which may be null. Control then falls
		// through to default, so super.onTouchEvent supplies the result for the up event.
		switch (action & MotionEvent.ACTION_MASK)
		{

		case MotionEvent.ACTION_DOWN:
			gotEvent = true;

			break;

		case MotionEvent.ACTION_UP:
		{
			if (this.mListener != null)
			{
				this.mListener.onClick(this, this.getClosestAction(ev));
			}
		}

		default:
			gotEvent = super.onTouchEvent(ev);
			break;
		}

		return gotEvent;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		// Measuring with swapped specs and swapping the result back leaves width taken from
		// widthMeasureSpec and height from heightMeasureSpec.
		super.onMeasure(heightMeasureSpec, widthMeasureSpec);
		setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
	}

	@SuppressLint("DrawAllocation")
	@Override
	protected void onDraw(Canvas canvas)
	{
        super.onDraw(canvas);
        
        float width = getWidth();
		float height = getHeight();
		// Axis length in game seconds is 2880 for four quarters and 2400 otherwise, plus 300 per
		// period past regulation; four quarters in period 6 gives 2880 + 600 = 3480 s.
		float total_seconds;
		if (this.mRegulationPeriods == 4)
		{
			total_seconds = 2880f;
		}
		else
		{
			total_seconds = 2400f;
		}

		if (this.mTotalPeriods > this.mRegulationPeriods)
		{
			total_seconds += (float) ((this.mTotalPeriods - this.mRegulationPeriods) * 300);
		}

		float dx = width / total_seconds;
		float x;
		if (this.mRegulationPeriods == 4)
		{
			x = 720f * dx;
		}
		else
		{
			x = 1200f * dx;
		}
		
		// The first divider sits at the end of period one, shifted left by Utils.getDIP(1).
		x -= Utils.getDIP(1);

		// After each divider the step is one regulation period until the last regulation boundary,
		// then 300 s. Four quarters with mTotalPeriods 5 gives lines at 720, 1440, 2160, 2880 and
		// 3180 s, the last at the right edge.
		for(int i = 0; i < this.mTotalPeriods; i++)
		{
			Path p = new Path();
			p.moveTo(x, 0f);
			p.lineTo(x, height);
			p.close();			
			canvas.drawPath(p, this.mPaintDividerLine);
			
			if (i < this.mRegulationPeriods - 1)
			{
				if (this.mRegulationPeriods == 4)
				{
					x += 720f * dx;
				}
				else
				{
					x += 1200f * dx;
				}
			}
			else
			{
				x += 300f * dx;
			}			
		}
		
		// mSelectedX is in seconds, so it is scaled by dx here; the score lines are drawn
		// afterwards and so lie on top of the dividers and the marker.
		if (this.mSelectedX != -1)
		{			
			Path p = new Path();
			p.moveTo(this.mSelectedX * dx, 0f);
			p.lineTo(this.mSelectedX * dx, height);
			p.close();
			canvas.drawPath(p, this.mPaintSelectorLine);
		}
		
		this.drawScores(canvas, this.mPaintAwayLine, this.mAwayScores);
		this.drawScores(canvas, this.mPaintHomeLine, this.mHomeScores);
	}

	/**
	 * Picks the score nearest the touch in each list, skipping actions with an empty ID, then the
	 * nearer of the two. xp is only set by drawScores. On a tie the home action wins.
	 */
	private SportsAction getClosestAction(MotionEvent ev)
	{
		SportsAction scoreAction = null;
		// getX is relative to this view, so it is directly comparable with the cached xp pixel
		// positions.
		float touchedX = ev.getX();
		Score awayScore = null;
		Score homeScore = null;

		for (Score score : this.mAwayScores)
		{
			if (score.action.getID().length() != 0
					&& (awayScore == null || Math.abs(score.xp - touchedX) < Math.abs(awayScore.xp - touchedX)))
			{
				awayScore = score;
			}
		}

		for (Score score : this.mHomeScores)
		{
			if (score.action.getID().length() != 0
					&& (homeScore == null || Math.abs(score.xp - touchedX) < Math.abs(homeScore.xp - touchedX)))
			{
				homeScore = score;
			}
		}

		if (awayScore != null && homeScore != null)
		{
			if (Math.abs(awayScore.xp - touchedX) < Math.abs(homeScore.xp - touchedX))
			{
				scoreAction = awayScore.action;
			}
			else
			{
				scoreAction = homeScore.action;
			}
		}
		else if (awayScore != null)
		{
			scoreAction = awayScore.action;
		}
		else if (homeScore != null)
		{
			scoreAction = homeScore.action;
		}

		return scoreAction;
	}

	/**
	 * Builds one open path per team. It starts on the baseline below the first point, joins the
	 * points in list order, then runs flat at the last score toward the present.
	 */
	private void drawScores(Canvas canvas, Paint paint, ArrayList<Score> scores)
	{
		// calculate the drawable area
		float width = getWidth();
		float height = getHeight();
		float total_seconds;
		if (this.mRegulationPeriods == 4)
		{
			total_seconds = 2880f;
		}
		else
		{
			total_seconds = 2400f;
		}

		if (this.mTotalPeriods > this.mRegulationPeriods)
		{
			total_seconds += (float) ((this.mTotalPeriods - this.mRegulationPeriods) * 300);
		}

		float px = width / total_seconds; // pixels per second
		// With mMaxScore 100 and a 200 px view, each point is 2 px, so a score of 50 is drawn at y
		// = 200 - 100 = 100.
		float py = height / this.mMaxScore; // pixels per point

		Path p = new Path();
		Score last = null;
		
		if (scores.size() > 0)
		{
			for (int i = 0; i < scores.size(); ++i)
			{
				Score s = scores.get(i);

				if (i == 0)
				{
					p.moveTo(s.x * px, height);
				}

				// Cached for getClosestAction, so taps are matched only against positions from the
				// latest draw.
				s.xp = (int) (s.x * px);
				s.yp = (int) (height - s.y * py);

				p.lineTo(s.xp, s.yp);
				last = s;
			}
		}
		
		// extend the line to the current game time, or to the end when final
		if (last != null)
		{
			// The flat tail can only move right from the last point. When final it runs to the
			// full width; otherwise it runs to the current clock position if that is later. A
			// clock without a colon is read as seconds only. On an exception it is logged and the
			// tail ends at the last point.
			int endScoreX = (int) (last.x * px);

			if (this.curPeriod != null && this.curTime != null)
			{
				try
				{
					if (isFinal)
					{
						// draw to the end
						endScoreX = (int)width;
					}
					else
					{
						int index = this.curTime.indexOf(':');
						int min = 0;
						int sec = 0;
						
						if (index != -1)
						{
							min = (int) Utils.ParseFloat(this.curTime.substring(0, index));
							sec = Utils.ParseInteger(this.curTime.substring(index + 1));
						}
						else
						{
							sec = (int)Utils.ParseFloat(this.curTime);
						}
						
						// Four quarters, period 3, clock "2:15" gives 720 - 135 + 1440 = 2025 s.
						int currentActionX = (int) (this.calculateScoreX(min, sec, this.mTotalPeriods) * px);
						if (currentActionX > endScoreX)
						{
							endScoreX = currentActionX;
						}
					}
				}
				catch (Exception e)
				{
					Diagnostics.e(TAG, e);
				}
			}

			p.lineTo(endScoreX, height - (last.y * py));
		}
		
		canvas.drawPath(p, paint);
	}
	
	/**
	 * Converts time remaining in a period to elapsed game seconds, with 300 s for each period past
	 * regulation. Period 5 at 2:00 with four quarters gives 300 - 120 + 2880 = 3060, and period 6
	 * adds another 300.
	 */
	private int calculateScoreX(int min, int sec, int period)
	{
		int x = 0;
		
		//case 1: 4 quarters
		if (this.mRegulationPeriods == 4)
		{
			if (period < 5)
			{
				x = 720 - ((min * 60) + sec);
				x += (period - 1) * 12 * 60;
			}
			else
			{
				x = 300 - ((min * 60) + sec);
				x += 2880;
				
				if (period > 5)
				{
					x += (period - 5) * 300;
				}
			}
		}
		else if (this.mRegulationPeriods == 2)
		{
			if (period < 3)
			{
				x = 1200 - ((min * 60) + sec);
				x += (period - 1) * 20 * 60;
			}
			else
			{
				x = 300 - ((min * 60) + sec);
				x += 2400;
				
				if (period > 3)
				{
					x += (period - 3) * 300;
				}
			}
		}
		
		return x;
	}
	
	/**
	 * One charted point: x in elapsed game seconds, y in team points, and xp/yp its pixel position
	 * from the last draw.
	 */
	class Score
	{
		SportsAction action;
		float x;
		float y;
		int xp;
		int yp;
	}
	
	/**
	 * Receives this chart and the action nearest a tap, or null when neither list has an action
	 * with a non-empty ID.
	 */
	public interface OnClickGamechartListener
	{
		void onClick(View v, SportsAction action);
	}
	
}
