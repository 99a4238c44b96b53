/*
 * Draws a horizontal football field for one drive, with the away end zone on the left and the home
 * end zone on the right. The static field (grass, end zones, yard lines and numbers) is painted
 * once into an offscreen bitmap, which is sized in onSizeChanged and repainted by setController.
 * Each draw copies that bitmap and then adds the red zone, the scrimmage and first-down lines and
 * a drive bar with an arrow head. Every yard position becomes an x coordinate through
 * widthPerYard, which onSizeChanged sets, so positions only mean something after layout.
 */
package com.handmark.sportcaster.ui.gametracker;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.handmark.data.Configuration;
import com.handmark.data.sports.SportsAction;
import com.handmark.data.sports.football.FootballEvent;
import com.handmark.debug.Diagnostics;
import com.handmark.sportcaster.R;
import com.handmark.utils.Preferences;
import com.handmark.utils.Utils;

public class FootballDriveChartView extends View{

	private static final String TAG = "FootballDriveChartView";
	
	/**
	 * These colors are static but are reassigned from resources in init by every new instance, so
	 * all instances share the last values read.
	 */
	static int FIELD_LINE_COLOR;
	static int LINE_OF_SCRIMMAGE_COLOR;
	static final int FIRST_DOWN_LINE_COLOR = Color.rgb(252, 210, 42);
	static int FIELD_NUMBER_COLOR;
	static int DRIVE_HIGHLIGHT_COLOR;
	static int NEGATIVE_DRIVE_HIGHLIGHT_COLOR;
	/**
	 * Pixel sizes are fixed once, when the class loads, through Utils.getDIP.
	 */
	static final int ENDZONE_WIDTH = Utils.getDIP(30);
	static final int ARROW_WIDTH = Utils.getDIP(6);
	Rect fieldRect;
	Bitmap fieldBitmap;
	Paint scrimmagePaint;
	Paint firstDownPaint;
	Paint driveBarPaint;
	Paint redZonePaint;
	Paint driveHighlightPaint;
	
	/**
	 * Pixels per yard across the 100 yards between the end zones; it stays -1 until onSizeChanged
	 * runs. Example: a width of 1000 px and an end zone of 90 px give (1000 - 180) / 100 = 8.2 px
	 * per yard.
	 */
	float widthPerYard = -1;
	
	FootballController controller;
	SportsAction drive;
	
	public FootballDriveChartView(Context context) {
		super(context);
		init();
	}

	public FootballDriveChartView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init();
	}
	
	public FootballDriveChartView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	@TargetApi(Build.VERSION_CODES.M)
	public FootballDriveChartView(Context context, AttributeSet attrs,
			int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		init();
	}

	private void init()
	{
		Resources res = getContext().getResources();
		
		FIELD_LINE_COLOR = res.getColor(R.color.white_12);
		LINE_OF_SCRIMMAGE_COLOR = res.getColor(R.color.white_70);
		FIELD_NUMBER_COLOR = res.getColor(R.color.white_30);
		DRIVE_HIGHLIGHT_COLOR = Color.WHITE;
		NEGATIVE_DRIVE_HIGHLIGHT_COLOR = res.getColor(R.color.white_70);

		scrimmagePaint = new Paint();
		scrimmagePaint.setStrokeWidth(Utils.getDIP(2));
		scrimmagePaint.setColor(LINE_OF_SCRIMMAGE_COLOR);

		firstDownPaint = new Paint();
		firstDownPaint.setStrokeWidth(Utils.getDIP(2));
		firstDownPaint.setColor(FIRST_DOWN_LINE_COLOR);

		driveBarPaint = new Paint();
		driveBarPaint.setStyle(Paint.Style.FILL_AND_STROKE);

		driveHighlightPaint = new Paint();
		driveHighlightPaint.setAntiAlias(true);
		driveHighlightPaint.setStrokeWidth(Utils.getDIP(1));
		driveHighlightPaint.setStyle(Paint.Style.STROKE);

        // force software rendering for the highlight paint
        setLayerType(View.LAYER_TYPE_SOFTWARE, driveHighlightPaint);

		redZonePaint = new Paint();
		redZonePaint.setColor(Color.argb(128, 252, 56, 65));

	}
	
	/**
	 * If this is called before the first onSizeChanged, fieldBitmap is still null and
	 * buildFieldBackground does nothing; onSizeChanged paints the field later because controller
	 * is set by then.
	 */
	public void setController(FootballController controller, SportsAction drive)
	{
		this.controller = controller;
		this.drive = drive;
		buildFieldBackground();
		invalidate();
	}
	
	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh)
	{
		super.onSizeChanged(w, h, oldw, oldh);
        try {
		// This is recomputed on every size change, even when the existing bitmap is kept.
		widthPerYard = (w-ENDZONE_WIDTH*2)/100f;
		// A new bitmap is allocated only when the size differs, and the old one is recycled first
		// so its pixel memory is released.
		if (fieldBitmap == null || w != fieldBitmap.getWidth() || h != fieldBitmap.getHeight())
		{
			if (fieldBitmap != null) fieldBitmap.recycle();
			fieldBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
			fieldRect = new Rect(0,0,w,h);
			if (controller != null) buildFieldBackground();
		}
        } catch (Throwable t) {
            Diagnostics.e(TAG, t);
        }
	}
	
	/**
	 * Paints the static field into fieldBitmap. It needs both the bitmap and the controller, and
	 * it uses widthPerYard, so it must run after onSizeChanged.
	 */
	private void buildFieldBackground()
	{
		if (fieldBitmap != null && controller != null)
		{
			Canvas c = new Canvas(fieldBitmap);
			int w = fieldBitmap.getWidth();
			int h = fieldBitmap.getHeight();
			Paint paint = new Paint();
			paint.setStyle(Paint.Style.FILL);
			
			// field
			try
			{
				// The grass image is decoded on every rebuild and stretched over the area between
				// the end zones; if anything fails, the same area is filled with solid green
				// instead.
				Bitmap grass = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.grass);
				Rect srcRect = new Rect(0,0,grass.getWidth(), grass.getHeight());
				c.drawBitmap(grass, srcRect, new Rect(ENDZONE_WIDTH, 0, w - ENDZONE_WIDTH, h), null);
			}
			catch (Throwable t)
			{
				Diagnostics.e(TAG, t);
				Paint green = new Paint();
				green.setColor(Color.rgb(62, 125, 54));
				c.drawRect(new Rect(ENDZONE_WIDTH, 0, w - ENDZONE_WIDTH, h),green);
			}

            //Away endzone
			paint.setColor(controller.mAwayColorInt);
			c.drawRect(0, 0, ENDZONE_WIDTH, h, paint);
            paint.setAntiAlias(true);
			paint.setColor(Color.WHITE);
			paint.setTextSize(Utils.getDIP(12));
			paint.setTypeface(Configuration.getProximaNovaSboldFont());
			paint.setTextAlign(Paint.Align.CENTER);
			c.save();
			// The canvas is rotated about the text anchor so the name reads bottom to top, 12dip
			// in from the away goal line; the home name below is rotated 90 so it reads top to
			// bottom.
			float awayTeamX = ENDZONE_WIDTH - Utils.getDIP(12);
			float awayTeamY = h / 2;
			c.rotate(270, awayTeamX, awayTeamY);
			c.drawText(controller.mAwayTeam.getAbbreviatedName(), awayTeamX, awayTeamY, paint);
			c.restore();

			//Home endzone
			paint.setColor(controller.mHomeColorInt);
			c.drawRect(w-ENDZONE_WIDTH, 0, w, h, paint);
			c.save();
			float homeTeamX = w - ENDZONE_WIDTH + Utils.getDIP(12);
			float homeTeamY = h / 2;
			c.rotate(90, homeTeamX, homeTeamY);
			paint.setColor(Color.WHITE);
			c.drawText(controller.mHomeTeam.getAbbreviatedName(), homeTeamX, homeTeamY, paint);
			c.restore();


			
			// draw field lines
			float yardY = h-Utils.getDIP(4);
			float lineW = Utils.getDIP(2);
			paint.setStrokeWidth(lineW);
			{
				// Short ticks every 2 yards rise from the bottom to yardY. i = 0..49 puts them at
				// yards 2 through 100, so the last tick falls on the home goal line.
				for (int i=0; i < 50; i++)
				{
					float yardX = ENDZONE_WIDTH+(i+1)*2*widthPerYard;
					paint.setColor(FIELD_LINE_COLOR);
					c.drawLine(yardX, yardY, yardX, h, paint);
				}
				paint.setTypeface(Configuration.getProximaNovaExtraBoldFont());
				paint.setTextAlign(Paint.Align.CENTER);
				String s = null;
				
				float yardY1 = h-Utils.getDIP(7);
				// Full-height lines every 10 yards, with labels. i = 0..8 gives yards 10..90, and
				// the tens digit is 1..5 and then 9 - i, so the labels read 10, 20, 30, 40, 50,
				// 40, 30, 20, 10. Example: i = 6 puts "3" and "0" on either side of yard 70.
				for (int i=0; i < 9; i++)
				{
					float yardX = ENDZONE_WIDTH+(i+1)*10*widthPerYard;
					if (i < 5) s = String.valueOf(1+i);
					else s = String.valueOf(9-i);
					paint.setColor(FIELD_NUMBER_COLOR);
					paint.setTextAlign(Paint.Align.RIGHT);
					// The tens digit is right-aligned just left of the line and the "0" is
					// left-aligned just right of it, so the number straddles the line.
					c.drawText(s, yardX-Utils.getDIP(2), yardY1, paint);
					paint.setTextAlign(Paint.Align.LEFT);
					c.drawText("0", yardX+Utils.getDIP(2), yardY1, paint);
					paint.setColor(FIELD_LINE_COLOR);
					c.drawLine(yardX, 0, yardX, h, paint);
				}
			}
		}

	}
	
	@Override
	public void draw(Canvas c)
	{
		super.draw(c);
        try {
		// super.draw has already run; nothing more is drawn until both the controller and its
		// event exist.
		if (controller == null || controller.mEvent == null) return;
		c.drawBitmap(fieldBitmap, fieldRect, fieldRect, null);
	
		FootballEvent footballEvent = (FootballEvent)controller.mEvent;
		// With no drive, or with event status 8, only the field bitmap is shown.
		if (drive == null || footballEvent.getEventStatus() == 8) return;

		boolean hasResult = (drive.getDriveResult().length() > 0);
		boolean hideLines = !footballEvent.isEnhancedTorq();
		String driveTeamId = drive.getTeamId();
		// Only drawing sections that come later read these team flags.
		boolean isHomeDrive = controller.isHomeTeamId(driveTeamId);
		boolean isAwayDrive = controller.isAwayTeamId(driveTeamId);

		// The scrimmage and first-down lines are hidden for events that are not enhanced. They are
		// also hidden when this drive already has a result but its team has the ball again.
		if (!hideLines)
			hideLines =  hasResult && 
						 (
							  (isAwayDrive && controller.isAwayTeamId(footballEvent.getTeamInPossessionId())) 
							||(isHomeDrive && controller.isHomeTeamId(footballEvent.getTeamInPossessionId())) 
						 );

		// Only one red zone is shaded, and the away flag wins. The away case spans the 20 yards
		// right of the left goal line. The home case starts at home 20, which is 80 yards from the
		// left, and ends at the right goal line.
		if (controller.isAwayRedZone)
		{
			float awayYardLine20X = getXposForYardLine(true, "0");
			c.drawRect(awayYardLine20X, 0, awayYardLine20X+20*widthPerYard, getHeight(), redZonePaint);
		}
		else if (controller.isHomeRedZone)
		{
			float homeYardLine20X = getXposForYardLine(false, "20");
			c.drawRect(homeYardLine20X, 0, homeYardLine20X+20*widthPerYard, getHeight(), redZonePaint);
		}
		
		// Both lines are drawn before the drive bar, so the bar paints over them.
		if (!hideLines)
		{
			drawScrimmageLine(c);
			drawFirstDownLine(c);
		}
		drawDriveBar(c);
        } catch (Exception e) {
            Diagnostics.e(TAG, e);
        }
	}
	
	/**
	 * Works out a start x and an end x for the drive, then draws a bar in the team color with an
	 * arrow head whose tip sits at the end x. A start x of -1 means no position was found, and
	 * then nothing is drawn.
	 */
	private void drawDriveBar(Canvas c)
	{
		int driveBarHeight = Utils.getDIP(16);
		// The bar is centred vertically in the view height minus 8dip.
		int driveBarTop = (getHeight()-Utils.getDIP(8)-driveBarHeight)/2;
		FootballEvent footballEvent = (FootballEvent)controller.mEvent;
		boolean isStatsPbp = footballEvent.getActionsProvider().equals("stats-pbp");
		boolean homeTeamPossession = controller.isHomeTeamId(footballEvent.getTeamInPossessionId());
		boolean awayTeamPossession = controller.isAwayTeamId(footballEvent.getTeamInPossessionId());
		// The generic path is taken when the team in possession matches neither team.
		boolean drawGenericDriveBar = !awayTeamPossession && !homeTeamPossession;
		boolean driveResultIsTouchdown = false;
		boolean zeroLengthDrive = false;
		float DRIVE_EXTENSION_TD = ARROW_WIDTH * 1.5f;
		float driveXstart = -1;
		float driveXend = -1;
		int teamDriveColor;

		// A diagnostics preference can force the generic path, which charts every drive.
		if(Diagnostics.getInstance().isEnabled() && Preferences.getSimplePref("chartAllDrives", false))
			drawGenericDriveBar = true;

		// The bar is built from the drive's plays only in the generic case or when the drive's
		// team still has the ball. Otherwise the else branch marks the ball's current spot.
		if(drawGenericDriveBar || (controller.isAwayTeamId(drive.getTeamId()) && awayTeamPossession) 
				|| (controller.isHomeTeamId(drive.getTeamId()) && homeTeamPossession)) 
		{
			if(drawGenericDriveBar)
			{
				// In generic mode the direction comes from the drive's team and not from the team
				// in possession.
				homeTeamPossession = controller.isHomeTeamId(drive.getTeamId());
				awayTeamPossession = controller.isAwayTeamId(drive.getTeamId());
			}

			// For stats-pbp feeds, a touchdown is found by scanning each play's description for
			// "touchdown" in any case. Other feeds compare the drive result text.
			if (isStatsPbp)
			{
				for (int i = 0; i < drive.getSubActionCount(); i++)
				{
					if (drive.getSubAction(i).getActionDesc().toLowerCase().contains("touchdown"))
					{
						driveResultIsTouchdown = true;
						break;
					}
				}
			}
			else driveResultIsTouchdown = drive.getDriveResult().equalsIgnoreCase("Touchdown");

			if(drive.getSubActionCount() > 0)
			{
				SportsAction firstPlayOfDrive = drive.getSubAction(0);
				boolean haveValidFirstPlay = true;
	
				// skip any kickoff preamble
				if (!isStatsPbp && firstPlayOfDrive.getSubActionCount() != 0)
				{
					SportsAction firstSubPlay = firstPlayOfDrive.getSubAction(0);
					if (firstSubPlay.getPlayType().equalsIgnoreCase("KickOff"))
					{
						// kickoff pre-amble for this drive. skip it
						if (drive.getSubActionCount() > 1)
							firstPlayOfDrive = drive.getSubAction(1);
						else
							haveValidFirstPlay = false;
					}
				}
				// get X Coord of start of drive
				if (!haveValidFirstPlay)
				{
					//use current fieldSide and fieldLine to draw bar at yard line for kickoff
					driveXstart = getXposForYardLine("away".equals(footballEvent.getFieldSide()),footballEvent.getFieldLine());
				}
				else if (drive.isTorq())
				{
					driveXstart = getXposForYardLine(controller.isAwayTeamAbbr(firstPlayOfDrive.getFieldSide()),firstPlayOfDrive.getFieldLine());				
				}		
				else
				{
					driveXstart = getXposForYardLine(controller.isAwayTeamId(firstPlayOfDrive.getFieldSide()),firstPlayOfDrive.getFieldLine());
				}
				
				// get X coord of end of drive
				String driveLength = drive.getDriveYards();
				// When drive yards are given, home drives move left (x decreases) and away drives
				// move right. Example: start at away 25 with 8 px per yard and "30" yards for the
				// away team gives an end 240 px to the right, at yard 55 from the left.
				if (driveLength.length() > 0)
				{
					// use drive length if we have it
					Diagnostics.v(TAG,"driveBar based on driveLength "+driveLength);
					
					// A drive of "0" yards becomes a zero-length drive, which later skips the bar
					// body so only the arrow head shows.
					if (driveLength.equals("0"))
					{
						zeroLengthDrive = true;
						driveXend = driveXstart;
					}
					else if (homeTeamPossession)
						driveXend = driveXstart - Utils.ParseInteger(driveLength) * widthPerYard;
					else if (awayTeamPossession)
						driveXend = driveXstart + Utils.ParseInteger(driveLength) * widthPerYard;
				}
				else
				{
					// no drive length. use end of drive as end X coord
					Diagnostics.v(TAG,"driveBar based on lastPlay");
					// Without drive yards, the end is the field position of the drive's last play.
					SportsAction lastPlayOfDrive = drive.getSubAction(drive.getSubActionCount()-1);
					if (drive.isTorq())
					{
						driveXend = getXposForYardLine(controller.isAwayTeamAbbr(lastPlayOfDrive.getFieldSide()),
								lastPlayOfDrive.getFieldLine());
					}
					else
					{
						driveXend = getXposForYardLine(controller.isAwayTeamId(lastPlayOfDrive.getFieldSide()),
								lastPlayOfDrive.getFieldLine());
					}
					
				}
			}
		}
		else
		{
			// drive team no longer has the ball; mark the current field position
			String currentFieldSide = footballEvent.getFieldSide();
			String currentFieldLine = footballEvent.getFieldLine();
			// A marker is drawn only when the field side and line are both known and the line is
			// not "0"; the start and end match, so it is zero length.
			if (currentFieldSide.length() > 0 && currentFieldLine.length() > 0 && !currentFieldLine.equals("0"))
			{
				driveXstart = getXposForYardLine("away".equals(currentFieldSide), currentFieldLine);
				driveXend = driveXstart;
				zeroLengthDrive = true;
			}
		}
		Diagnostics.v(TAG,"drawDriveBar drive from "+driveXstart+" to "+driveXend+"  homeTeamPoss? "+homeTeamPossession);
		// This also happens when the drive has no plays, because driveXstart is never assigned.
		if (driveXstart == -1)
		{
			return; // bail if we can't figure out where to draw the bar
		}

		if (homeTeamPossession)
		{
			teamDriveColor = controller.mHomeColorInt;
			// Home drives point left, so the touchdown extension of 1.5 arrow widths is flipped to
			// push the tip further toward the left end zone.
			DRIVE_EXTENSION_TD *= -1;
		}
		else
		{
			teamDriveColor = controller.mAwayColorInt;
		}
		driveBarPaint.setColor(teamDriveColor);
		if (driveResultIsTouchdown)
		{
			driveXend += DRIVE_EXTENSION_TD;
		}
		Path arrow = new Path();
		float arrowWidth = ARROW_WIDTH;

		// arrowWidth is the signed offset from the tip to the base of the arrow head: positive for
		// home drives (the base sits right of a left-pointing tip) and negative for away drives. A
		// drive counts as negative when its end is level with or behind its start in its direction
		// of travel.
		boolean negativeDriveArrowClosed = false;
		if (homeTeamPossession)
		{
			if (driveXstart<=driveXend)
				negativeDriveArrowClosed = true;
		}
		else
		{
			arrowWidth *= -1;
			if (driveXend<=driveXstart)
				negativeDriveArrowClosed = true;
		}
		// The rectangle stops at the arrow base so the triangle can complete the shape. Example:
		// away, start 200, end 280, arrow width 12 px gives base 268, a bar from 200 to 268 and a
		// tip at 280.
		float left = Math.min(driveXstart, driveXend+arrowWidth);
		float right = Math.max(driveXstart, driveXend+arrowWidth);
		// On a negative drive the whole rectangle is filled and outlined in the dimmer color, and
		// a zero-length drive skips the rectangle. The color is reset to white before the arrow
		// outline is drawn.
		if (negativeDriveArrowClosed)
		{
			if (!zeroLengthDrive)
			{
				driveHighlightPaint.setColor(NEGATIVE_DRIVE_HIGHLIGHT_COLOR);
				c.drawRect(left,  driveBarTop, right, driveBarTop+driveBarHeight, driveBarPaint);
				c.drawRect(left,  driveBarTop, right, driveBarTop+driveBarHeight, driveHighlightPaint);
			}
			driveHighlightPaint.setColor(DRIVE_HIGHLIGHT_COLOR);
		}
		else
		{
			driveHighlightPaint.setColor(DRIVE_HIGHLIGHT_COLOR);
			c.drawRect(left,  driveBarTop, right, driveBarTop+driveBarHeight, driveBarPaint);
			// On a positive drive the outline is three sides, open at the arrow end, so it joins
			// the arrow outline without a seam.
			Path p = new Path();
			p.moveTo(driveXend + arrowWidth, driveBarTop);
			p.lineTo(driveXstart, driveBarTop);
			p.lineTo(driveXstart, driveBarTop+driveBarHeight);
			p.lineTo(driveXend + arrowWidth, driveBarTop+driveBarHeight);
			c.drawPath(p, driveHighlightPaint);
		}

		// The filled arrow head is a triangle whose base is at driveXend + arrowWidth and whose
		// tip is at driveXend, at mid height.
		arrow.moveTo(driveXend + arrowWidth, driveBarTop);
		arrow.lineTo(driveXend, driveBarHeight/2+driveBarTop);
		arrow.lineTo(driveXend + arrowWidth, driveBarTop+driveBarHeight);
		arrow.lineTo(driveXend + arrowWidth, driveBarTop);
		c.drawPath(arrow, driveBarPaint);
		Path arrowPath = new Path();
		arrowPath.moveTo(driveXend + arrowWidth, driveBarTop);
		arrowPath.lineTo(driveXend, driveBarHeight/2+driveBarTop);
		// On a negative drive the arrow outline is closed, with its lower corner raised 0.5dip. On
		// a positive drive only the two slanted sides are stroked, meeting the open bar outline.
		if (negativeDriveArrowClosed)
		{
			arrowPath.lineTo(driveXend + arrowWidth, driveBarTop+driveBarHeight - Utils.getDIP(0.5));
			arrowPath.lineTo(driveXend + arrowWidth, driveBarTop);
		}
		else
			arrowPath.lineTo(driveXend + arrowWidth, driveBarTop+driveBarHeight);
		c.drawPath(arrowPath, driveHighlightPaint);
	}
	
	private void drawFirstDownLine(Canvas c)
	{
		String fieldSide = controller.mEvent.getFieldSide();
		String fieldLine = controller.mEvent.getFieldLine();
		// A missing distance or "0" draws no first-down line.
		if (controller.mEvent.getDistance().length() > 0 && !controller.mEvent.getDistance().equals("0"))
		{
			int distance = Utils.ParseInteger(controller.mEvent.getDistance());
			boolean possessionTeamIsAwayTeam = "away".equals(fieldSide);
			float x = getXposForYardLine(possessionTeamIsAwayTeam, fieldLine);
			if (controller.mEvent.getTeamInPossessionId().equals(controller.mAwayTeamId))
				x += widthPerYard * distance;
			else if (controller.mEvent.getTeamInPossessionId().equals(controller.mHomeTeamId))
				x -= widthPerYard * distance;
			c.drawLine(x, 0, x, getHeight(), firstDownPaint);
		}
	}
	
	/**
	 * Draws a vertical line at the event's current field side and yard line.
	 */
	private void drawScrimmageLine(Canvas c)
	{
		String fieldSide = controller.mEvent.getFieldSide();
		String fieldLine = controller.mEvent.getFieldLine();
		boolean possessionTeamIsAwayTeam = "away".equals(fieldSide);
		float x = getXposForYardLine(possessionTeamIsAwayTeam, fieldLine);
		c.drawLine(x, 0, x, getHeight(), scrimmagePaint);
	}
	
	/**
	 * On the away side the yard count runs from the left goal line; on the home side it runs from
	 * the right goal line. So home 20 is 80 yards from the left, at ENDZONE_WIDTH + 80 *
	 * widthPerYard.
	 */
	private float getXposForYardLine(boolean isAwaySide, String yardline)
	{
		return isAwaySide ? ENDZONE_WIDTH + Utils.ParseInteger(yardline) * widthPerYard : ENDZONE_WIDTH + (100 - Utils.ParseInteger(yardline)) * widthPerYard ;
	}
	
}
