/*
 * Draws one bracket matchup as two stacked colored boxes, plus a vertical connector on the inner
 * edge for taller rounds. setGame finds the game in the controller's current PickListCache, or in
 * the shared instance if there is no controller, then sets the height and colors, clears the
 * cached geometry and requests a redraw. onDraw rebuilds the rectangles and the path from the
 * current size only when they are null, and onSizeChanged clears them so a resize gets fresh
 * geometry. Before the cache is locked the colors show the user's picks; after it is locked they
 * show game status and results.
 */
package com.cydevia.fantasy;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.handmark.debug.Diagnostics;
import com.handmark.utils.Utils;

public class TeamPairView extends View {

    /**
     * One Paint is reused for every shape, so the color and style are set again before each draw
     * call.
     */
    protected final Paint mPaint = new Paint();

    /**
     * Distance from the top of the upper box to the bottom of the lower box; stays 0 until setGame
     * runs.
     */
    protected int mContentHeight = 0;
    protected FantasyTeam fantasyTeam;
    protected PickListCache.CacheProvider controller;
    protected boolean isLeftSide = false;
    protected Path pathStroke;
    protected RectF rcTop;
    protected RectF rcBottom;
    /**
     * Height of each box; a later setCellHeight takes effect only once the cached rectangles have
     * been cleared.
     */
    protected int cellheight = Utils.getDIP(10);

    protected int topColor = 0;
    protected int botColor = 0;
    protected int strokeColor = 0;
    
    public TeamPairView(Context context)
    {
        super(context, null);
    }

    public TeamPairView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setController(PickListCache.CacheProvider c) {
    	controller = c;
    }

    /**
     * Builds only the rectangles that are missing. With top 20, cellheight 10 and mContentHeight
     * 60, the upper box spans 20..30 and the lower box spans 70..80.
     */
    protected void initForDraw(float top, float width) {
        if (rcTop == null) {
            rcTop = new RectF(0, top, width, top + cellheight);
        }
        if (rcBottom == null) {
            rcBottom = new RectF(0, top + mContentHeight - cellheight, width, top + mContentHeight);
        }
    }

    /**
     * Draws nothing unless the content is taller than 20 dip, so round "1" games (exactly 20 dip)
     * get no connector; left-side games draw it at x = width-1 and the others at x = 0.
     */
    protected void drawPaths(Canvas canvas, float width, float top, float bottom) {
        if (mContentHeight > Utils.getDIP(20)) {
            if (isLeftSide)
            {
                if (pathStroke == null)
                {
                    pathStroke = new Path();
                    pathStroke.moveTo(width - 1, top);
                    pathStroke.lineTo(width - 1, bottom);
                    pathStroke.close();
                }
            }
            else
            {
                if (pathStroke == null)
                {
                    pathStroke = new Path();
                    pathStroke.moveTo(0, top);
                    pathStroke.lineTo(0, bottom);
                    pathStroke.close();
                }
            }

            if (pathStroke != null)
            {
                canvas.drawPath(pathStroke,  mPaint);
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        super.onSizeChanged(w, h, oldw, oldh);
        rcBottom = null;
        rcTop = null;
        pathStroke = null;

    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        try {
            float width = getWidth();
            // top centers the content vertically: a view 101 px tall gives height 100, and with
            // mContentHeight 60, top is 20.
            float height = getHeight() - 1;
            float top = (height - mContentHeight) / 2;
 
            if (rcTop == null || rcBottom == null) {
                initForDraw(top, width);
            }
            // Each box is filled with its own color and then outlined 1 px wide in strokeColor.
            mPaint.setColor(topColor);
            mPaint.setStyle(Paint.Style.FILL);
            canvas.drawRect(rcTop, mPaint);
            mPaint.setStrokeWidth(1);
            mPaint.setColor(strokeColor);
            mPaint.setStyle(Paint.Style.STROKE);
            canvas.drawRect(rcTop, mPaint);
            mPaint.setColor(botColor);
            mPaint.setStyle(Paint.Style.FILL);
            canvas.drawRect(rcBottom, mPaint);
            mPaint.setStrokeWidth(1);
            mPaint.setColor(strokeColor);
            mPaint.setStyle(Paint.Style.STROKE);
            canvas.drawRect(rcBottom, mPaint);
            drawPaths(canvas, width, rcTop.top, rcBottom.bottom);
        }
        catch (Exception e) {
            Diagnostics.e("TeamPairView", e);
        }
    }

	/**
	 * Maps the round to a total height: "1" gives 20 dip, "2" 35, "3" 60 and any other value 110.
	 * The local cellheight hides the field, which stays unchanged, and a null roundId throws.
	 */
	protected int getContentHeight(String roundId) {
		int cellheight = 0;
		if(roundId.equals("1")) {
		    cellheight = Utils.getDIP(20);
		}
		else if(roundId.equals("2")) {
		    cellheight = Utils.getDIP(35);
		}
		else if(roundId.equals("3")) {
		    cellheight = Utils.getDIP(60);
		}
		else
		{
		    cellheight = Utils.getDIP(110);
		}
		return cellheight;
	}

    public void setCellHeight(int h) {
        cellheight = h;
    }
    
    public void setFantasyTeam(FantasyTeam t) {
    	fantasyTeam = t;
    }

    /**
     * invalidate only schedules a redraw, so the drawing uses the colors and height assigned
     * further down in this method.
     */
    public void setGame(String gameid) {
        rcTop = null;
        rcBottom = null;
        pathStroke = null;
        // just clear the view

        invalidate();
        // invalidate the view

        
	    PickListCache cache = PickListCache.getInstance();
        if (controller != null) {
        	cache = controller.getCurrentCache();
        }
        
        // Assumes the cache holds this game, since g is used without a check.
        PickListGame g = cache.getGame(gameid);
        PickListTeam teamPick = cache.getTeamPickAbbr(g.getPick());

	    // A game with no matching pick gets a new PickListTeam, so the calls below always have an
	    // object to use.
	    if(teamPick == null) {
	    	teamPick = new PickListTeam();
	    }
	    
	    String round_id = g.getPropertyValue("round_id");
	    int side = g.getRegionId();
	    boolean bLocked = cache.isLocked();
	    strokeColor = FantasyHelper.getStrokeColor();
	    // Regions 1 and 2 count as the left half of the bracket, which decides the edge where the
	    // connector is drawn.
	    isLeftSide = side == 1 || side == 2;
	    mContentHeight = getContentHeight(round_id);
	    
	    // Unlocked: if there is no pick, both boxes use the no-pick color; otherwise the box
	    // holding the picked team is highlighted.
	    if(!bLocked) {
		    if (teamPick.getAbbrv().length() == 0)
		    {
		        topColor = FantasyHelper.getNoPickBackgroundColor();
		        botColor = FantasyHelper.getNoPickBackgroundColor();
		    }
		    else 
		    {
		        if (round_id.equals("1"))
		        {
		            // In round 1 the team with the smaller seed number takes the top box: with
		            // home seed 3 and away seed 14, home is on top, so picking home highlights the
		            // top box.
		            int home_seed = g.getPropertyValueInt("home_seed");
		            int away_seed = g.getPropertyValueInt("away_seed");
		            if (home_seed < away_seed) {
		                if (teamPick.getCengAbbr().equals(g.getHomeAbbr())) {
		                    topColor = FantasyHelper.getPickBackgroundColor();
		                    botColor = FantasyHelper.getNoPickBackgroundColor();
		                } else {
		                    topColor = FantasyHelper.getNoPickBackgroundColor();
		                    botColor = FantasyHelper.getPickBackgroundColor();
		                }
		            } else {
		                if (teamPick.getCengAbbr().equals(g.getAwayAbbr())) {
		                    topColor = FantasyHelper.getPickBackgroundColor();
		                    botColor = FantasyHelper.getNoPickBackgroundColor();
		                } else {
		                    topColor = FantasyHelper.getNoPickBackgroundColor();
		                    botColor = FantasyHelper.getPickBackgroundColor();
		                }
		            }
		        }
		        else {
		        	// In later rounds the top box is fed by the getTopFrom game; if the user's
		        	// pick there matches this pick, the top box is highlighted, otherwise the
		        	// bottom one is.
		        	PickListGame g2 = cache.getGame(g.getTopFrom());
		        	if (teamPick.getAbbrv().equals(g2.getPick())) {
		                topColor = FantasyHelper.getPickBackgroundColor();
		                botColor = FantasyHelper.getNoPickBackgroundColor();
		            } else {
		                topColor = FantasyHelper.getNoPickBackgroundColor();
		                botColor = FantasyHelper.getPickBackgroundColor();
		            }
		        }
		    }
	    }
	    else 
	    {
	        // Locked round 1: both boxes stay in the scheduled color until status is "F", then
	        // both switch to the complete color.
	        if (round_id.equals("1")) // Round 1 should be different.
	        {
	        	String status = g.getPropertyValue("status");
	            if(!status.equals("F")) {
	                topColor = FantasyHelper.getScheduledBackgroundColor();
	                botColor = FantasyHelper.getScheduledBackgroundColor();
	            } else {
	                topColor = FantasyHelper.getCompleteBackgroundColor();
	                botColor = FantasyHelper.getCompleteBackgroundColor();
	            }
	        }
	        else
	        {
	            // Round 2 and up
	        	PickListGame g2 = cache.getGame(g.getTopFrom());
	        	String status = g2.getPropertyValue("status");
	        	String result = g2.getPropertyValue("result");
	            if(!status.equals("F") && !result.equals("eliminated")) {
	                topColor = FantasyHelper.getScheduledBackgroundColor();
	            } else {
	                if(result.equals("right")) {
	                    topColor = FantasyHelper.getCorrectPickBackgroundColor();
	                } else {
	                    topColor = FantasyHelper.getIncorrectPickBackgroundColor();
	                }
	            }

	            g2 = cache.getGame(g.getBottomFrom());
	        	status = g2.getPropertyValue("status");
	        	result = g2.getPropertyValue("result");

	            if(!status.equals("F") && !result.equals("eliminated")) {
	                botColor = FantasyHelper.getScheduledBackgroundColor();
	            } else {
	                if(result.equals("right")) {
	                    botColor = FantasyHelper.getCorrectPickBackgroundColor();
	                } else {
	                    botColor = FantasyHelper.getIncorrectPickBackgroundColor();
	                }
	            }
	        }
	    }
	}

}
