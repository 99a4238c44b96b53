/*
 * Draws one bracket matchup as two stacked team slots, each with seed and team text, an optional
 * logo and, when a locked pick was wrong, the actual winner's text drawn above it; in region view
 * it also draws a game-info icon and handles taps. setGame reads the game from the controller's
 * current PickListCache, or the shared instance when there is no controller, and fills the
 * per-slot text, colours, typefaces and selectability flags, clearing the slot and info
 * rectangles. initForDraw rebuilds the slot rectangles when they are null, and onDraw paints from
 * that state. onTouchEvent uses the same rectangles and flags to show game details or report a
 * pick. Logos arrive asynchronously and repaint only their own slot.
 */
package com.cydevia.fantasy;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.style.StrikethroughSpan;
import android.text.style.TextAppearanceSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.handmark.data.Configuration;
import com.handmark.data.ImageLoader;
import com.handmark.debug.Diagnostics;
import com.handmark.utils.LogoCallback;
import com.handmark.utils.TeamHelper;
import com.handmark.utils.ThemeHelper;
import com.handmark.utils.Utils;
import com.cysario.sclib.R;

/**
 * Relies on fields inherited from TeamPairView: rcTop, rcBottom, cellheight, mContentHeight,
 * isLeftSide, controller, the slot background colours and mPaint.
 */
public class TeamPairRegionView extends TeamPairView 
{
	private static final String TAG = "TeamPairRegionView";
	/**
	 * Shared by every drawText call; typeface, colour and size are overwritten before each layout,
	 * so nothing carries over between slots.
	 */
	private final TextPaint mPaintText = new TextPaint();
    private String gameid;
    /**
     * Text colours per slot, chosen in setGame and read only by onDraw.
     */
    private int topTxtColor = 0;
    private int botTxtColor = 0;
    /**
     * Turns on tap handling, the info icon, slot selectability and full team names, and changes
     * how getContentHeight and requestLogo behave.
     */
    private boolean regionView = false;
    /**
     * Resolved once, when the class loads, from the application context; drawText starts at this
     * size and shrinks from it.
     */
    static final int DEFAULT_TEXT_SIZE = Configuration.getApplicationContext().getResources().getDimensionPixelSize(R.dimen.brackets_textview_size);
    
    /**
     * Fill drawn behind each logo; initForDraw sets its colour from the current theme.
     */
    protected final Paint mLogoBackground = new Paint();
    /**
     * Filled in by LogoCallback when a download finishes; null until then, and while null the slot
     * text is not pushed inward for a logo.
     */
    private Bitmap topLogo;
    private Bitmap bottomLogo;
    /**
     * Side of the square logo area in pixels, set by setCellHeight; zero until that is called.
     */
    private int LOGO_WIDTH;
    private int LOGO_HEIGHT;

    /**
     * Abbreviations passed to onPickMade on a tap; only the unlocked branches of setGame assign
     * them.
     */
    private String topAbbr;
    private String botAbbr;
    private SpannableStringBuilder topText;
    private SpannableStringBuilder botText;
    /**
     * Winner text drawn above a wrong locked pick; only assigned in the locked branch for rounds
     * after the first, and left null when the winner team cannot be found.
     */
    private SpannableStringBuilder topCorrect;
    private SpannableStringBuilder botCorrect;
    private Typeface topTypeface;
    private Typeface botTypeface;
    /**
     * Touch target for the info icon; rcGameInfoImage is the smaller rectangle the bitmap is drawn
     * into. Both are built lazily in onDraw.
     */
    private RectF rcGameInfo;
    private RectF rcGameInfoImage;
    /**
     * A slot or the icon accepts a touch-down only while its flag is set; setGame sets these.
     */
    private boolean bTopSelectable = false;
    private boolean bBottomSelectable = false;
    private boolean bInfoSelectable = false;
    /**
     * Remember which target the current gesture began in, so only a release inside that same
     * target counts.
     */
    private boolean bTopStarted = false;
    private boolean bBotStarted = false;
    private boolean bInfoStarted = false;
        
    public TeamPairRegionView(Context context) 
    {
        super(context, null);
    }

    public TeamPairRegionView(Context context, AttributeSet attrs) 
    {
        super(context, attrs);
    }
    
    /**
     * setGame reads this flag to set selectability, names and heights, so a change only reaches
     * the slots after the next setGame.
     */
    public void setRegionView(boolean region)
    {
    	regionView = region;
    }
    
    /**
     * Returns the pixel height given to one matchup in the round named by roundid. Any id other
     * than "1", "2" or "3" takes the last branch, and a null id fails on equals. On non-region
     * tablets it comes from a fixed dip table per orientation.
     */
    protected int getContentHeight(String roundid)
    {
    	int h = 0;
    	if (Configuration.isTabletLayout() && !regionView)
    	{
    		if(Configuration.isPortrait())
        	{
        		if (roundid.equals("1"))
        			h = Utils.getDIP(62);
        		else if (roundid.equals("2"))
        			h = Utils.getDIP(125);
        		else if (roundid.equals("3"))
        			h = Utils.getDIP(250);
        		else
        			h = Utils.getDIP(370);
        	}
        	else
        	{
        		if (roundid.equals("1"))
        			h = Utils.getDIP(42);
        		else if (roundid.equals("2"))
        			h = Utils.getDIP(82);
        		else if (roundid.equals("3"))
        			h = Utils.getDIP(165);
        		else
        			h = Utils.getDIP(164);
        	}
    	}
    	else
    	{
	    	// Otherwise the available height is split among the games a round has in one column:
	    	// 8, 4, 2 or 1.
	    	int display_height = 0;
	    	int gameCount = 0;
	    	
	    	if (roundid.equals("1"))
	    		gameCount = 8;
	    	else if (roundid.equals("2"))
	    		gameCount = 4;
	    	else if (roundid.equals("3"))
	    		gameCount = 2;
	    	else
	    		gameCount = 1;
	    	
	    	// Example: 1200 px available minus a 100 px app bar is 1100; round "2" has 4 games, so
	    	// each gets 275 px.
	    	display_height = (int)(Configuration.getAvailableScreenHeight() - Configuration.getAppBarHeight());
	    	
	    	if(Configuration.isXLargeLayout())
	    		display_height -= Utils.getDIP(50);
	    	
	    	// The 56dip floor keeps cells usable when the screen is short or the round has many
	    	// games.
	    	h = Math.max(Utils.getDIP(56), display_height / gameCount);
    	}
    	return h;
    }
    
    /**
     * Info icon shared by every instance; decoded once with the theme active at that first draw,
     * then reused.
     */
    private static Bitmap mBitmap;
    
    /**
     * Only acts in region view. A press that starts inside a selectable target is tracked; moving
     * out of that target drops it, and releasing inside it fires the action. Targets are checked
     * in the order info, top, bottom. Events this method consumes return true; everything else,
     * and any event after a caught exception, goes to the superclass.
     */
    public boolean onTouchEvent(MotionEvent ev) 
    {
    	try
    	{
	    	if (regionView)
	    	{
	    		final int action = ev.getAction();
	            float x = ev.getX();
	            float y = ev.getY();
	            // Masking strips the pointer-index bits so the switch sees the plain action code.
	            switch (action & MotionEvent.ACTION_MASK) 
	            {
	                case MotionEvent.ACTION_DOWN: 
	                {
	                	// The null checks are needed because the rectangles are built lazily and
	                	// setGame clears them.
	                	if (bInfoSelectable && rcGameInfo != null && rcGameInfo.contains(x, y))
	                	{
	                		bInfoStarted = true;
	                		return true;
	                	}
	                	else if (bTopSelectable && rcTop != null && rcTop.contains(x, y))
	                	{
	                		bTopStarted = true;
	                		return true;
	                	}
	                	else if (bBottomSelectable && rcBottom != null && rcBottom.contains(x, y))
	                	{
	                		bBotStarted = true;
	                		return true;
	                	}
	                	else
	                		break;
	                	
	                }
	                // Only the target the press started in is checked; leaving it clears the flag,
	                // but the gesture is still consumed.
	                case MotionEvent.ACTION_MOVE: 
	                {
	                	if (bInfoStarted)
	                	{
	                		if (!rcGameInfo.contains(x, y))
	                			bInfoStarted = false;
	                		return true;
	                	}
	                	else if (bTopStarted)
	                	{
	                		if (!rcTop.contains(x, y))
	                			bTopStarted = false;
	                		return true;
	                	}
	                	else if (bBotStarted)
	                	{
	                		if (!rcBottom.contains(x, y))
	                			bBotStarted = false;
	                		return true;
	                	}
	                	else
	                		break;
	                }
	
	                // The action fires only if the finger lifts inside the same target that
	                // received the down event.
	                case MotionEvent.ACTION_UP: 
	                {
	                	if (bInfoStarted && rcGameInfo.contains(x, y))
	                	{
	                		// Opens the detail screen for this game, using the current cache's
	                		// lock state and type.
	                		if(controller != null)
	                        {
	                        	PickListCache cache = controller.getCurrentCache();
	                        	FantasyHelper.showGameDetail(getContext(), cache.isLocked(), fantasyTeam, cache.getGame(gameid), cache.getType());
	                        }
	                		bInfoStarted = false;
	                		return true;
	                	}
	                	else if (bTopStarted && rcTop.contains(x, y))
	                	{
	                		// Picks are reported only when the controller is a V2RegionController;
	                		// with any other controller the release just clears the flag.
	                		if(controller instanceof V2RegionController)
	                        	((V2RegionController)controller).onPickMade(gameid, topAbbr);
		                	bTopStarted = false;
	                		return true;
	                	}
	                	else if (bBotStarted && rcBottom.contains(x, y))
	                	{
	                		if(controller instanceof V2RegionController)
	                        	((V2RegionController)controller).onPickMade(gameid, botAbbr);
		                	bBotStarted = false;
	                		return true;
	                	}
	                	
	                	// A release outside the starting target clears every flag and falls
	                	// through to the superclass.
	                	bInfoStarted = false;
	            		bBotStarted = false;
	            		bTopStarted = false;
	            		break;
	                }
	                // A cancelled gesture clears every pending press so nothing fires later.
	                case MotionEvent.ACTION_CANCEL: 
	                {
	                	bInfoStarted = false;
	            		bBotStarted = false;
	            		bTopStarted = false;
	                	break;
	                }
	            }
	    	}
    	}
    	catch (Exception e)
    	{
    		Diagnostics.e (TAG, e);
    	}
        return super.onTouchEvent(ev);
    }

	/**
	 * Takes the round number from the text between the first and last '-' of gameid; for example
	 * "a-2-7" yields 2. Defaults to 1 when gameid is null or has no '-'.
	 */
	private int getRound()
    {
    	int round = 1;
    	if (gameid != null)
    	{
	    	int dd1 = gameid.indexOf('-');
	    	int dd2 = gameid.lastIndexOf('-');
	    	if (dd1 != -1 && dd2 != -1)
	    		round = Utils.ParseInteger(gameid.substring(dd1 + 1, dd2));
    	}
    	return round;
    }
    
    public void setCellHeight(int ch)
    {
    	super.setCellHeight(ch);
    	// The logo square is the cell height minus 6dip, leaving 3dip padding on each side; for
    	// example, a 60 px cell at density 2 gives a 48 px logo.
    	LOGO_HEIGHT = LOGO_WIDTH = ch - Utils.getDIP(6);
    }

    /**
     * Places the two slot rectangles vertically, both starting at x = 0 and reaching the given
     * width.
     */
    protected void initForDraw(float top, float width)
    {
    	float x1 = 0, y1 = 0, x2 = 0, y2 = 0;
    	int round = getRound();
    	// Round 1 stacks the two cells together, centred in mContentHeight; for example, content
    	// 200 with cell 40 gives y1 = 60 and y2 = 100.
    	if (round == 1)
		{
    		y1 = (mContentHeight - (cellheight * 2)) / 2;
    		y2 = y1 + cellheight;
		}
    	else 
    	{
    		// Later rounds centre the top slot in the previous round's content height and put the
    		// bottom slot one previous-content-height lower, so each slot lines up with its feeder
    		// matchup; for example, previous content 120 with cell 40 gives y1 = 40 and y2 = 160.
    		int contentHeight = getContentHeight(String.valueOf(round - 1));
    		y1 = (contentHeight - cellheight) / 2;
    		y2 = y1 + contentHeight;
    	}

    	
    	// Rectangles are built only when null, so they keep their first layout until setGame
    	// clears them.
    	if (rcTop == null)
    	{
    		rcTop = new RectF(x1, y1, width, y1 + cellheight);
    	}
    	if (rcBottom == null)
    	{
    		rcBottom = new RectF(x2, y2, width, y2 + cellheight);
    	}
    	
    	// Refreshed on every call so the logo fill follows the current theme.
    	mLogoBackground.setColor(ThemeHelper.isDarkTheme() ? getResources().getColor(R.color.grey_20) : getResources().getColor(R.color.grey_90));
        mLogoBackground.setStyle(Paint.Style.FILL);
        mLogoBackground.setAntiAlias(true);
    }
    
    @SuppressLint("DrawAllocation")
    protected void onDraw(Canvas canvas) 
    {
    	// The superclass draws first, so the text, icon and logos here are painted over its
    	// output.
    	super.onDraw(canvas);
    	try
    	{
	    	if (topText != null)
	    	{
	    		// The last argument tells drawText to leave room for a logo at the slot's inner
	    		// edge.
	    		drawText(canvas, rcTop, topText, topTxtColor, topTypeface, (topLogo != null) ? true : false);
	    	}
	    	if (botText != null)
	    	{
	    		drawText(canvas, rcBottom, botText, botTxtColor, botTypeface, (bottomLogo != null) ? true : false);
	    	}
	    	if(topCorrect != null)
	    	{
	    		// A copy of the slot shifted up by its height minus 4dip, so the winner text sits
	    		// just above the slot and overlaps it by 4dip; for example, top 100 and height 40
	    		// with 4dip = 8 gives 68 to 108.
	    		RectF rc = new RectF(rcTop);
	    		rc.top -= (rcTop.height() - Utils.getDIP(4));
	    		rc.bottom = rc.top + rcTop.height();
	    		drawText(canvas, rc, topCorrect, ThemeHelper.getColor(1), Configuration.getProximaNovaSboldFont(), (topLogo != null) ? true : false);
	    	}
	    	if(botCorrect != null)
	    	{
	    		RectF rc = new RectF(rcBottom);
	    		rc.top -= (rcBottom.height() - Utils.getDIP(4));
	    		rc.bottom = rc.top + rcBottom.height();
	    		drawText(canvas, rc, botCorrect, ThemeHelper.getColor(1), Configuration.getProximaNovaSboldFont(), (bottomLogo != null) ? true : false);
	    	}
	    	
	    	// The icon is drawn only in region view and only when setGame left the info target
	    	// selectable.
	    	if (regionView && bInfoSelectable)
			{
	    		// Built once per game from the current view size: a 32dip square centred
	    		// vertically, at the right edge for left-side brackets and at the left edge
	    		// otherwise.
	    		if (rcGameInfo == null)
	    		{
	    			int vwidth = getWidth();
	    			int vheight = getHeight();
	    			int imagesize = Utils.getDIP(32);
	    			float x = 0;
	    			float y = (vheight - imagesize) /2;
	    			if(isLeftSide)
	    				x = vwidth - imagesize;
	    			rcGameInfo = new RectF(x, y, x + imagesize, y + imagesize);
	    			
	    			// The bitmap is inset 8dip on every side, so a 32 px target at density 1 shows
	    			// a 16 px image.
	    			int reduceby = Utils.getDIP(8);
	    			int drawsize = imagesize - reduceby;
	    			rcGameInfoImage = new RectF(x + reduceby, y + reduceby, x + drawsize, y + drawsize);
	        	}
	        	
	    		// Decoded only once, for the theme active at that moment.
	    		if(mBitmap == null)
	    			mBitmap = BitmapFactory.decodeResource(getResources(), ThemeHelper.isDarkTheme() ? R.drawable.bracket_info_blk : R.drawable.bracket_info_wh);
	    		
	    		if (mBitmap != null && rcGameInfoImage != null)
	    			canvas.drawBitmap(mBitmap, null, rcGameInfoImage, null);
			}
	    	    	
	    	// For the top slot: a background strip LOGO_WIDTH + 6dip wide at the slot's inner
	    	// edge, the logo inset 3dip inside it, and a line under the strip along the slot's
	    	// bottom edge.
	    	if(topLogo != null)
	    	{
	    		float pad = Utils.getDIP(3);
	    		RectF realRect;
	    		RectF imageBackRect; 
	    		RectF imageRect;
	    		float lineXStart;
	    		float lineXEnd;
	    		// left side matchup
	    		if(isLeftSide)
	    		{
	    			imageBackRect = new RectF (rcTop.left, 
	    		    				   rcTop.top, 
	    		    				   rcTop.left + LOGO_WIDTH + 2*pad, 
	    		    				   rcTop.bottom);
		    		realRect = imageBackRect; 
	    			imageRect = new RectF (rcTop.left + pad, 
	    		    				   rcTop.top + pad, 
	    		    				   rcTop.left + LOGO_WIDTH + pad, 
	    		    				   rcTop.top + LOGO_HEIGHT + pad);

		    		lineXStart = rcTop.left;
		    		lineXEnd = rcTop.left + LOGO_WIDTH + 2*pad;
	    		}
	    		else 
	    		{
	    			// right side matchup
	    			imageBackRect = new RectF (rcTop.right - (LOGO_WIDTH + 2*pad), 
							   rcTop.top, 
							   rcTop.right, 
							   rcTop.bottom); 

		    		realRect = imageBackRect;
	    			imageRect = new RectF (rcTop.right - (LOGO_WIDTH + pad), 
					   rcTop.top + pad, 
					   rcTop.right - pad, 
					   rcTop.top + LOGO_HEIGHT + pad); 
	    			
		    		lineXStart = rcTop.right - (LOGO_WIDTH + 2*pad);
		    		lineXEnd = rcTop.right;

	    		}

	    		
	    		
	    		canvas.drawRect(realRect, mLogoBackground);

	    		// The source rectangle is the whole bitmap, so any downloaded size is scaled into
	    		// imageRect.
	    		canvas.drawBitmap(topLogo, new Rect(0, 0, topLogo.getWidth(), 
						   topLogo.getHeight()), imageRect, mPaint);

	    		canvas.drawLine(lineXStart, rcTop.bottom, lineXEnd, rcTop.bottom, mPaint);
	    	}
	    	
	    	// Same layout for the bottom slot, except the line runs along the slot's top edge.
	    	if(bottomLogo != null)
	    	{
	    		float pad = Utils.getDIP(3);
	    		RectF realRect;
	    		RectF imageBackRect; 
	    		RectF imageRect;
	    		float lineXStart;
	    		float lineXEnd;
	    		// left side matchup
	    		if(isLeftSide)
	    		{
	    			imageBackRect = new RectF (rcBottom.left, 
	    		    				   rcBottom.top, 
	    		    				   rcBottom.left + LOGO_WIDTH + 2*pad, 
	    		    				   rcBottom.bottom);
		    		realRect = imageBackRect; 
	    			imageRect = new RectF (rcBottom.left + pad, 
	    		    				   rcBottom.top + pad, 
	    		    				   rcBottom.left + LOGO_WIDTH + pad, 
	    		    				   rcBottom.top + LOGO_HEIGHT + pad);

		    		lineXStart = rcBottom.left;
		    		lineXEnd = rcBottom.left + LOGO_WIDTH + 2*pad;
	    		}
	    		else 
	    		{
	    			// right side matchup
	    			imageBackRect = new RectF (rcBottom.right - (LOGO_WIDTH + 2*pad), 
							   rcBottom.top, 
							   rcBottom.right, 
							   rcBottom.bottom); 

		    		realRect = imageBackRect;
	    			imageRect = new RectF (rcBottom.right - (LOGO_WIDTH + pad), 
					   rcBottom.top + pad, 
					   rcBottom.right - pad, 
					   rcBottom.top + LOGO_HEIGHT + pad); 
	    			
		    		// On this side the line is drawn right to left, covering the same span as the
		    		// strip.
		    		lineXStart = rcBottom.right;
		    		lineXEnd = rcBottom.right - (LOGO_WIDTH + 2*pad);
	    		}
	    		
	    		canvas.drawRect(realRect, mLogoBackground);

	    		canvas.drawBitmap(bottomLogo, new Rect(0, 0, bottomLogo.getWidth(), 
						   bottomLogo.getHeight()), imageRect, mPaint);

	    		canvas.drawLine(lineXStart, rcBottom.top, lineXEnd, rcBottom.top, mPaint);
	    	}
    	}
    	catch (Exception e)
    	{
    		Diagnostics.e (TAG, e);
    	}
    	
    }
    
	/**
	 * Draws str as a single line, vertically centred in rc, with the typeface and colour supplied.
	 * The inset pad is 4dip, or LOGO_WIDTH plus 8dip when a logo is present; for example, 4dip = 8
	 * px and a 48 px logo give 64 px. Left-side text starts pad from rc.left, and right-side text
	 * ends pad before rc.right.
	 */
	protected void drawText(Canvas canvas, RectF rc, CharSequence str, int clrText, Typeface typeface, boolean padForLogo ) 
	{
		mPaintText.setTypeface(typeface);
		mPaintText.setColor(clrText);

		
	    // The translate below moves the canvas origin; restore at the end undoes it for later
	    // drawing.
	    canvas.save();
		int pad = Utils.getDIP(4);
		if(padForLogo)
			pad = LOGO_WIDTH + 2*pad ;
		
		int size = DEFAULT_TEXT_SIZE;
		
		// shrink the text until it fits on a single line
	    StaticLayout layout;
	    // Lowers the size one pixel at a time until the layout fits on one line. The width allowed
	    // comes from the view's width, not from rc.
	    do {
	      mPaintText.setTextSize(size);
	      layout = new StaticLayout(str, mPaintText, getWidth() - pad, Layout.Alignment.ALIGN_NORMAL,
	        1.0F, 0.0F, false);
	      size--;
	    } while (layout.getLineCount() != 1);
		
	    float diffY = (rc.height() - layout.getHeight()) / 2;
		float width = layout.getLineWidth(0);

		float x = rc.left;
		if (isLeftSide)
			x += pad;
		else
			x = rc.right - pad - width;
		
	    // rc.bottom minus the layout height minus diffY equals rc.top plus diffY, which centres
	    // the text vertically.
	    canvas.translate(x, rc.bottom - layout.getHeight() - diffY);
	    layout.draw(canvas);
	    canvas.restore();
	}
	
    /**
     * Starts an asynchronous logo download for one slot, only when the screen is at least 360dp
     * wide and the view is in region view or landscape. Any Throwable is logged as a warning
     * instead of being thrown.
     */
    private void requestLogo (PickListGame game, boolean isTop, String logo)
	{	
    	try
    	{
	    	if (Configuration.getWidthDp() >= 360 && (regionView || Configuration.isPortrait() == false))
	    	{
	    		// The URL is built from the game's "home_id" property, the abbreviation in logo,
	    		// size 90 and the current theme; no download starts if no URL is returned.
	    		String url = TeamHelper.getTeamLogoUrl(getContext(), "cbk", game.getPropertyValue("home_id"), logo, 90, ThemeHelper.isDarkTheme() ? "dark" : "light");
	    		if (url != null)
	    		{
	    			// The loader is given a View that is never added to any layout; the bitmap
	    			// reaches this view only through onReady.
	    			View v = new View (getContext());
	    			final LogoCallback cb = new LogoCallback(url, v)
	                {
	    				// Stores the bitmap in the slot named by isTop, then repaints only that
	    				// slot's area, or nothing if its rectangle is not built yet.
	    				protected void onReady(Bitmap bitmap)
	    	            {
	    					if(isTop)
	    						topLogo = bitmap;
	    					else 
	    						bottomLogo = bitmap;
	    					
	    					RectF rc = isTop ? rcTop : rcBottom;
	    					if(rc != null)
	    						invalidate(new Rect((int)rc.left, (int)rc.top, (int)rc.right, (int)rc.bottom));
	    	            }
	                };
	                ImageLoader.displayLogo(cb, v, "cbk");
	    		}
	    	}
    	}
    	catch (Throwable t)
		{
    		Diagnostics.w(TAG, t);
		}
	}
		
	/**
	 * Loads the game g and recomputes everything onDraw and onTouchEvent use. cache.getGame must
	 * return a game for g, since its fields are read right away.
	 */
	public void setGame(String g) 
	{
		gameid = g;
	
		mPaintText.setAntiAlias(true);  
		mPaintText.setTextSize(DEFAULT_TEXT_SIZE);  

		// Clearing the rectangles makes initForDraw and onDraw rebuild them for the new game.
		rcGameInfo = null;
		rcBottom = null;
		rcTop = null;
		pathStroke = null;
		invalidate();
		
        PickListCache cache = PickListCache.getInstance();
        if (controller != null)
        	cache = controller.getCurrentCache();
        PickListGame game = cache.getGame(gameid);
        boolean bLocked = cache.isLocked();
        int region = game.getRegionId();
		int home_seed = game.getPropertyValueInt("home_seed");
		int away_seed = game.getPropertyValueInt("away_seed");
		String round = game.getPropertyValue("round_id");
        // An empty PickListTeam stands in when the game has no pick, so the comparisons below have
        // an object to call.
        PickListTeam pickedTeam = cache.getTeamPickAbbr(game.getPick());
        if (pickedTeam == null)
        	pickedTeam = new PickListTeam();
		
        strokeColor = FantasyHelper.getStrokeColor();
        // Games in regions 1 and 2 are laid out as left-side matchups.
        isLeftSide = region == 1 || region == 2;
        
        mContentHeight = getContentHeight(round);
        
        // In region view the info icon is selectable unless one of two cases applies: the bracket
        // is unlocked, the round is past the first, and either feeder game is missing or has no
        // pick; or the bracket is locked and the game has an empty "cbs_game_abbr".
        if (regionView)
        {
        	bInfoSelectable = true;
			if (!bLocked && game.getRoundId() > 1)
			{
				PickListGame from = cache.getGame(game.getTopFrom());
				if (from == null || from.getPick().length() == 0)
					bInfoSelectable = false;
				from = cache.getGame(game.getBottomFrom());
				if (from == null || from.getPick().length() == 0)
					bInfoSelectable = false;
			}
			else if (bLocked && game.getPropertyValue("cbs_game_abbr").length() == 0)
				bInfoSelectable = false;
        }
        
        
		// Full team names are shown only in region view on an extra-large landscape layout;
		// otherwise the abbreviation is used.
		boolean useFullNames = (regionView && Configuration.isXLargeLayout() && Configuration.isLandscape());

		// Unlocked: a slot holding the user's pick gets white text on the pick background and
		// cannot be tapped again. Any other filled slot gets normal colours and is tappable in
		// region view.
		if (!bLocked)
		{
	        topTypeface = Configuration.getProximaNovaRegFont();
        	// Round 1 puts the lower seed number in the top slot; for example, home seed 1 and
        	// away seed 16 put home on top and away below.
        	if (round.equals("1"))
        	{
    			if (home_seed < away_seed)
    			{
    		        if (pickedTeam.getCengAbbr().equals(game.getHomeAbbr()))
    		        {
    		        	topTxtColor = Color.WHITE;
    		        	topColor = FantasyHelper.getPickBackgroundColor();
    		        	bTopSelectable = false;
    		        }
    		        else
    		        {
    		        	topTxtColor = ThemeHelper.getColor(1);
    		        	topColor = FantasyHelper.getNoPickBackgroundColor();
    		        	bTopSelectable = regionView;
    		        }
		        	topText = new SpannableStringBuilder().append(game.getPropertyValue("home_seed"));
		        	// The bold 10dip span covers only the seed characters appended so far, not the
		        	// name added next.
		        	topText.setSpan(new TextAppearanceSpan("", Typeface.BOLD, Utils.getDIP(10), null, null), 0, topText.length(), 0);
		        	topText.append(" ");
		        	topAbbr = game.getHomeAbbr();
		        	topText.append(useFullNames?game.getPropertyValue("home_name"):topAbbr);
    			}
    			else
    			{
    		        if (pickedTeam.getCengAbbr().equals(game.getAwayAbbr()))
    		        {
    		        	topTxtColor = Color.WHITE;
    		        	topColor = FantasyHelper.getPickBackgroundColor();
    		        	bTopSelectable = false;
    		        }
    		        else
    		        {
    		        	topTxtColor = ThemeHelper.getColor(1);
    		        	topColor = FantasyHelper.getNoPickBackgroundColor();
    		        	bTopSelectable = regionView;
    		        }
		        	topText = new SpannableStringBuilder().append(game.getPropertyValue("away_seed"));
		        	topText.setSpan(new TextAppearanceSpan("", Typeface.BOLD, Utils.getDIP(10), null, null), 0, topText.length(), 0);
		        	topText.append(" ");
		        	topAbbr = game.getAwayAbbr();
		        	topText.append(useFullNames?game.getPropertyValue("away_name"):topAbbr);
    			}
    			// Logos are requested only for round 1 slots.
    			requestLogo(game, true, topAbbr);
        	}
        	else
        	{
       			// In later rounds the slot shows whichever team the user picked in the feeder
       			// game, matched against this game's pick by getAbbrv.
       			PickListGame from = cache.getGame(game.getTopFrom());
       			PickListTeam topteam = cache.getTeamPickAbbr(from.getPick());
       			
       			if (topteam != null)
       			{
    		        if (pickedTeam.getAbbrv().equals(topteam.getAbbrv()))
    		        {
    		        	topTxtColor = Color.WHITE;
    		        	topColor = FantasyHelper.getPickBackgroundColor();
    		        	bTopSelectable = false;
    		        }
    		        else
    		        {
    		        	topTxtColor = ThemeHelper.getColor(1);
    		        	topColor = FantasyHelper.getNoPickBackgroundColor();
    		        	bTopSelectable = regionView;
    		        }
		        	topText = new SpannableStringBuilder().append(topteam.getSeed());
		        	topText.setSpan(new TextAppearanceSpan("", Typeface.BOLD, Utils.getDIP(10), null, null), 0, topText.length(), 0);
		        	topText.append(" ");
		        	topAbbr = topteam.getCengAbbr();
		        	topText.append(useFullNames?topteam.getName():topAbbr);
       			}
       			else
       			{
    		        // With no team picked in the feeder game, the slot stays empty and cannot be
    		        // tapped.
    		        topColor = FantasyHelper.getNoPickBackgroundColor();
    		        bTopSelectable = false;
       				if (regionView)
       				{
        				topText = null;
        				topTxtColor = ThemeHelper.getColor(3);
       				}
       				else
	        			topText = null;
       			}
        	}
    		
    		/*
    		 * Bottom
    		 */
	        botTypeface = Configuration.getProximaNovaRegFont();

        	// The bottom slot follows the same rules; in round 1 it takes the higher seed number.
        	if (round.equals("1"))
        	{
    			if (home_seed > away_seed)
    			{
    		        if (pickedTeam.getCengAbbr().equals(game.getHomeAbbr()))
    		        {
    		        	botTxtColor = Color.WHITE;
    		        	botColor = FantasyHelper.getPickBackgroundColor();
    		        	bBottomSelectable = false;
    		        }
    		        else
    		        {
    		        	botTxtColor = ThemeHelper.getColor(1);
    		        	botColor = FantasyHelper.getNoPickBackgroundColor();
    		        	bBottomSelectable = regionView;
    		        }

		        	botText = new SpannableStringBuilder().append(game.getPropertyValue("home_seed"));
		        	botText.setSpan(new TextAppearanceSpan("", Typeface.BOLD, Utils.getDIP(10), null, null), 0, botText.length(), 0);
		        	botText.append(" ");
		        	botAbbr = game.getHomeAbbr();
		        	botText.append(useFullNames?game.getPropertyValue("home_name"):botAbbr);
    			}
    			else
    			{
    		        if (pickedTeam.getCengAbbr().equals(game.getAwayAbbr()))
    		        {
    		        	botTxtColor = Color.WHITE;
    		        	botColor = FantasyHelper.getPickBackgroundColor();
    		        	bBottomSelectable = false;
    		        }
    		        else
    		        {
    		        	botTxtColor = ThemeHelper.getColor(1);
    		        	botColor = FantasyHelper.getNoPickBackgroundColor();
    		        	bBottomSelectable = regionView;
    		        }
    		        
		        	botText = new SpannableStringBuilder().append(game.getPropertyValue("away_seed"));
		        	botText.setSpan(new TextAppearanceSpan("", Typeface.BOLD, Utils.getDIP(10), null, null), 0, botText.length(), 0);
		        	botText.append(" ");
		        	botAbbr = game.getAwayAbbr();
		        	botText.append(useFullNames?game.getPropertyValue("away_name"):botAbbr);
    			}
    			requestLogo(game, false, botAbbr);
        	}
        	else
        	{
       			// Later rounds take the bottom team from the pick made in the bottom feeder game.
       			PickListGame from = cache.getGame(game.getBottomFrom());
       			PickListTeam bottomteam = cache.getTeamPickAbbr(from.getPick());
       			
       			if (bottomteam != null)
       			{
       		        if (pickedTeam.getAbbrv().equals(bottomteam.getAbbrv()))
    		        {
    		        	botTxtColor = Color.WHITE;
    		        	botColor = FantasyHelper.getPickBackgroundColor();
    		        	bBottomSelectable = false;
    		        }
    		        else
    		        {
    		        	botTxtColor = ThemeHelper.getColor(1);
    		        	botColor = FantasyHelper.getNoPickBackgroundColor();
    		        	bBottomSelectable = regionView;
    		        }
       		        
		        	botText = new SpannableStringBuilder().append(bottomteam.getSeed());
		        	botText.setSpan(new TextAppearanceSpan("", Typeface.BOLD, Utils.getDIP(10), null, null), 0, botText.length(), 0);
		        	botText.append(" ");
		        	botAbbr = bottomteam.getCengAbbr();
		        	botText.append(useFullNames?bottomteam.getName():botAbbr);
       			}
       			else
       			{
    		        botColor = FantasyHelper.getNoPickBackgroundColor();
    		        bBottomSelectable = false;
       				if (regionView)
       				{
        				botText = null;
        				botTxtColor = ThemeHelper.getColor(3);
       				}
       				else
	        			botText = null;
       			}
        	}
        }
    	else
    	{
    		// LOCKED STATE
	        topTypeface = Configuration.getProximaNovaRegFont();
    		// This default is replaced on every path below.
    		topTxtColor = Color.rgb(26, 26, 26);
    		// Locked round 1: the background shows whether the game is final ("F") or not, and the
    		// winner's name uses the semibold font.
    		if (round.equals("1"))
    		{
	        	String status = game.getPropertyValue("status");
	        	if (!status.equals("F"))
	        	{
	        		topColor = FantasyHelper.getScheduledBackgroundColor();
	        		topTxtColor = ThemeHelper.getColor(1);
	        	}
	        	else
				{
	    			topColor = FantasyHelper.getCompleteBackgroundColor();
	        		topTxtColor = ThemeHelper.getColor(1);
				}
	        	String abbr;
    			if (home_seed < away_seed)
    			{
    	        	topText = new SpannableStringBuilder().append(game.getPropertyValue("home_seed"));
    	        	topText.setSpan(new TextAppearanceSpan("", Typeface.BOLD, Utils.getDIP(10), null, null), 0, topText.length(), 0);
    	        	topText.append(" ");
    	        	topText.append(useFullNames?game.getPropertyValue("home_name"):game.getHomeAbbr());
    	        	if (game.getPropertyValue("winner_abbr").equals(game.getHomeAbbr()))	
	    	        	topTypeface = Configuration.getProximaNovaSboldFont();
    	        	abbr = game.getHomeAbbr();

    			}
    			else
    			{
    	        	topText = new SpannableStringBuilder().append(game.getPropertyValue("away_seed"));
    	        	topText.setSpan(new TextAppearanceSpan("", Typeface.BOLD, Utils.getDIP(10), null, null), 0, topText.length(), 0);
    	        	topText.append(" ");
    	        	topText.append(useFullNames?game.getPropertyValue("away_name"):game.getAwayAbbr());
    	        	if (game.getPropertyValue("winner_abbr").equals(game.getAwayAbbr()))	
	    	        	topTypeface = Configuration.getProximaNovaSboldFont();
    	        	abbr = game.getAwayAbbr();
    			}
    			requestLogo(game, true, abbr);
    		}
    		else
    		{

       			// Locked later rounds show the user's pick from the feeder game, coloured by that
       			// game's status and result. It stays scheduled until the feeder is final or
       			// eliminated; then "right" marks it correct, and any other result marks it
       			// incorrect.
       			PickListGame from = cache.getGame(game.getTopFrom());
       			PickListTeam topteam = cache.getTeamPickAbbr(from.getPick());
       			topCorrect = null;
    			
       			boolean incorrect = false;
	        	String status = from.getPropertyValue("status");
	        	String result = from.getPropertyValue("result");
    				
	    		topTxtColor = ThemeHelper.getColor(1);
	        	if (!status.equals("F") && !result.equals("eliminated"))
	        	{
	        		topColor = FantasyHelper.getScheduledBackgroundColor();
	        	}
	        	else
				{
	        		topTxtColor = ThemeHelper.getColor(7);
	    			if (result.equals("right"))
	    			{
	        			topColor = FantasyHelper.getCorrectPickBackgroundColor();
	    			}
	    			else
	    			{
	        			topColor = FantasyHelper.getIncorrectPickBackgroundColor();
	        			incorrect = true;
	        			// For an incorrect pick, the team named by the feeder's "winner_abbr"
	        			// becomes the text drawn above the slot.
	        			PickListTeam t = cache.getTeamByCeng(from.getPropertyValue("winner_abbr"));
	        			if(t != null)
	        			{
	        		        topCorrect = new SpannableStringBuilder().append(t.getSeed());
	        		        topCorrect.setSpan(new TextAppearanceSpan("", Typeface.NORMAL, Utils.getDIP(10), null, null), 0, topCorrect.length(), 0);
	        		        topCorrect.append(" ");
			        	    if (useFullNames)
			        	    	topCorrect.append(t.getName());
			        	    else
			        	    	topCorrect.append(t.getCengAbbr());
	        			}
	    			}
				}
       			if (topteam != null)
       			{
	        	    topText = new SpannableStringBuilder().append(topteam.getSeed());
	        	    topText.setSpan(new TextAppearanceSpan("", Typeface.BOLD, Utils.getDIP(10), null, null), 0, topText.length(), 0);
	        	    topText.append(" ");
		        	if (useFullNames)
		        		topText.append(topteam.getName());
		        	else
		        		topText.append(topteam.getCengAbbr());
		        	
	        		// The whole text of a wrong pick, seed included, is struck through.
	        		if (incorrect)
	        		{
				        int start = 0;
				        int end = topText.length();
				        topText.setSpan(new StrikethroughSpan(), start, end, 0);
				    }
       			}
       			else
       				topText = null;
    		}	

    		
    		botTypeface = Configuration.getProximaNovaRegFont();
    		botTxtColor = Color.rgb(26, 26, 26);
    		
    		// Locked round 1 for the bottom slot works like the top, with the higher seed number
    		// placed here.
    		if (round.equals("1"))
    		{
	        	String status = game.getPropertyValue("status");
	        	if (!status.equals("F"))
	        	{
	        		botColor = FantasyHelper.getScheduledBackgroundColor();
	        		botTxtColor = ThemeHelper.getColor(1);
	        	}
	        	else
				{
	    			botColor = FantasyHelper.getCompleteBackgroundColor();
	        		botTxtColor = ThemeHelper.getColor(1);
				}
	        	String abbr;
				if (home_seed > away_seed)
				{
		        	botText = new SpannableStringBuilder().append(game.getPropertyValue("home_seed"));
		        	botText.setSpan(new TextAppearanceSpan("", Typeface.BOLD, Utils.getDIP(10), null, null), 0, botText.length(), 0);
					botText.append(" ");
		        	botText.append(useFullNames?game.getPropertyValue("home_name"):game.getHomeAbbr());
    	        	if (game.getPropertyValue("winner_abbr").equals(game.getHomeAbbr()))	
	    	        	botTypeface = Configuration.getProximaNovaSboldFont();
    	        	abbr = game.getHomeAbbr();

				}
				else
				{
		        	botText = new SpannableStringBuilder().append(game.getPropertyValue("away_seed"));
		        	botText.setSpan(new TextAppearanceSpan("", Typeface.BOLD, Utils.getDIP(10), null, null), 0, botText.length(), 0);
		        	botText.append(" ");
		        	botText.append(useFullNames?game.getPropertyValue("away_name"):game.getAwayAbbr());
    	        	if (game.getPropertyValue("winner_abbr").equals(game.getAwayAbbr()))	
	    	        	botTypeface = Configuration.getProximaNovaSboldFont();
    	        	abbr = game.getAwayAbbr();
				}
				requestLogo(game, false, abbr);
    		}
    		else
    		{
       			// The bottom slot is judged by the bottom feeder game's status and result, in the
       			// same way as the top.
       			PickListGame from = cache.getGame(game.getBottomFrom());
       			PickListTeam bottomteam = cache.getTeamPickAbbr(from.getPick());
       			botCorrect = null;
    			
	        	String status = from.getPropertyValue("status");
	        	String result = from.getPropertyValue("result");
       			boolean incorrect = false;
	    		botTxtColor = ThemeHelper.getColor(1);
	        	if (!status.equals("F") && !result.equals("eliminated"))
	        	{
	        		botColor = FantasyHelper.getScheduledBackgroundColor();
	        	}
	        	else
				{
	        		botTxtColor = ThemeHelper.getColor(7);
	    			if (result.equals("right"))
	    			{
	        			botColor = FantasyHelper.getCorrectPickBackgroundColor();
	    			}
	    			else
	    			{
	        			botColor = FantasyHelper.getIncorrectPickBackgroundColor();
	        			incorrect = true;
	        			PickListTeam t = cache.getTeamByCeng(from.getPropertyValue("winner_abbr"));
	        			if(t != null)
	        			{
	        		        botCorrect = new SpannableStringBuilder().append(t.getSeed());
	        		        botCorrect.setSpan(new TextAppearanceSpan("", Typeface.NORMAL, Utils.getDIP(10), null, null), 0, botCorrect.length(), 0);
	        		        botCorrect.append(" ");
	        		        botCorrect.append(useFullNames?t.getName():t.getCengAbbr());
	        			}
	    			}
				}
       			if (bottomteam != null)
       			{
	        	    botText = new SpannableStringBuilder().append(bottomteam.getSeed());
	        	    botText.setSpan(new TextAppearanceSpan("", Typeface.BOLD, Utils.getDIP(10), null, null), 0, botText.length(), 0);
	        	    botText.append(" ");
	        	    botText.append(useFullNames?bottomteam.getName():bottomteam.getCengAbbr());
	        			
	        		// A wrong bottom pick is struck through across its full length, as in the top
	        		// slot.
	        		if (incorrect)
	        		{
				        int start = 0;
				        int end = botText.length();
				        botText.setSpan(new StrikethroughSpan(), start, end, 0);
				    }
       			}
       			else
       				botText = null;
    		}
		}
    }
	
}
