package com.handmark.sportcaster.viewcontroller;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.TextView;
import com.handmark.data.Configuration;
import com.handmark.data.sports.Player;
import com.handmark.data.sports.SportsAction;
import com.handmark.data.sports.Team;
import com.handmark.data.sports.baseball.BaseballEvent;
import com.handmark.debug.Diagnostics;
import com.handmark.sportcaster.R;
import com.handmark.utils.ThemeHelper;
import com.handmark.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;

public class BaseballEventController extends EventController {

    private static final String TAG = "BaseballEventController";

    private boolean mEventIsLive = false;

    /**
     * x and y first hold the raw feed values, then screen pixels. -1 marks a point that is not
     * drawn.
     */
    class PitchOrHit {
        double x;
        double y;
        View real, temp;
        boolean isPitch;
        int pitch_seq;
        SportsAction play;
    }    
    
    /**
     * shotContainer is the frame most recently passed to displayBaseRunners or displayFielders.
     * Every display method does nothing while it is null.
     */
    class LiveActionsAdapter extends BasballActionsAdapter {

        protected AbsoluteLayout shotContainer;
        protected ActiveShotHolder activeShot;
        protected ArrayList<PitchOrHit> pitches_hits = new ArrayList<PitchOrHit>();

        protected PlayerAtBat currentBatter;
        
        protected void displayHitChart( String inning_half ) {
            try {
                if (shotContainer==null)
                    return;

                String sequence = null;
                // Read the selected play's sequence number before hideActiveShot() and
                // removeAllViews(). After the rebuild, the same play can then be selected again.
                if (activeShot!=null) {
                    PitchOrHit porh = (PitchOrHit)activeShot.real.getTag();
                    hideActiveShot();
                    sequence = porh.play.getSequenceNumb();
                }
                
                shotContainer.setVisibility(View.VISIBLE);
                shotContainer.removeAllViews();
                pitches_hits.clear();

                // figure out the offset of the x from the center of the field
                int xStart = (int)(fieldWidth - fieldHeight*432.0/384.0)/2;           
                
                int count = mEvent.getEventActionsCount();
                for(int i=0; i<count; i++) {
                    SportsAction action = mEvent.getEventAction(i);
                    if (action.getActionType()==42) {
                        if (action.getInningHalf().equalsIgnoreCase(inning_half)==false)
                            continue;
                        
                        String location = action.getInPlayLocation();
                        if (location.length()>0) {
                            String[] params = location.split(",");
                            PitchOrHit hit = new PitchOrHit();
                            hit.play = action;
                            
                            for(String s : params) {
                                s = s.trim();
                                // Every comma-separated item must contain '='. Without one,
                                // substring(0, -1) throws, and the catch below ends the redraw
                                // with the container already emptied.
                                int idx = s.indexOf('=');
                                String name = s.substring(0, idx);
                                String value = s.substring(idx+1);
                                if (name.equals("x")) {
                                    hit.x = Utils.ParseDouble(value);
                                } else if (name.equals("y")) {
                                    hit.y = Utils.ParseDouble(value);
                                }
                            }
                            // Only a value of -1 rejects a point. A key missing from the location
                            // string leaves that coordinate at its default 0.0, and the point is
                            // still plotted.
                            if (hit.x!=-1 && hit.y!=-1) {
                                // map the in-play location onto the 432x384 field image
                                hit.x = hit.x*4.2f + 6;
                                // The two y segments meet at y = 42: 42 * 2.9047618 + 8 = 130, the
                                // start of the lower segment. x = 50 maps to 50 * 4.2 + 6 = 216,
                                // the same centre column used for the catcher and pitcher in
                                // displayFielders.
                                if (hit.y < 42)
                                    hit.y = hit.y*2.9047618f + 8;
                                else
                                    hit.y = (hit.y-42)*3.8965516f + 130;

                                // Scale from the 384-high image to the view and shift right by
                                // xStart. Example: fieldWidth 600 and fieldHeight 384 give xStart
                                // (600 - 432) / 2 = 84, so image x 216 lands at 300.
                                hit.x = xStart + hit.x*fieldHeight/384.0;
                                hit.y = hit.y*fieldHeight/384.0;
                                
                                pitches_hits.add(hit);
                            }
                        }
                    }
                }
                
                View active = null;
                for(PitchOrHit hit : pitches_hits) {
                    View v = createHitView(hit, false, false);
                    if (v!=null) {
                        v.setOnClickListener(mOnClickPitchOrHit);
                        v.setTag(hit);
                        
                        // Clearing sequence means only the first view for that play is reselected,
                        // even if several share the sequence number.
                        if (sequence!=null && hit.play.getSequenceNumb().equals(sequence)) {
                            sequence = null;
                            active = v;
                        }
                    }
                }
                
                // Reselect through the normal tap handler so the popup and highlight match a user
                // click.
                if (active!=null)
                    mOnClickPitchOrHit.onClick(active);
                
            } catch(Exception e) {
                Diagnostics.e(TAG(), e);
            }
        }


        protected void displayHitChart( final SportsAction atbat ) {
            
            try {
                
                if (shotContainer==null)
                    return;

                String sequence = null;
                if (activeShot!=null) {
                    PitchOrHit porh = (PitchOrHit)activeShot.real.getTag();
                    hideActiveShot();
                    sequence = porh.play.getSequenceNumb();
                }
                
                shotContainer.setVisibility(View.VISIBLE);
                shotContainer.removeAllViews();
                pitches_hits.clear();

                // A null at-bat still leaves the container visible and empty, so the previous
                // chart is gone.
                if (atbat==null)
                    return;
                
                String batteridref = atbat.getBatterId();
                // An empty batter id would match every action with an empty id, so the chart is
                // left blank instead.
                if (batteridref.length()==0) {
                    Diagnostics.e(BaseballEventController.TAG, "displayHitChart, batteridref == empty");
                    return;
                }

                // figure out the offset of the x from the center of the field
                int xStart = (int)(fieldWidth - fieldHeight*432.0/384.0)/2;
                
                int count;
                // The non-live path takes its count from currentBatter.action but its items from
                // atbat. currentBatter must be non-null, and its action must not have more
                // sub-actions than atbat.
                if (mEventIsLive)
                    count = mEvent.getEventActionsCount();
                else
                    count = currentBatter.action.getSubActionCount();
                for(int i=0; i<count; i++) {
                    
                    SportsAction action;
                    if (mEventIsLive)
                        action = mEvent.getEventAction(i);
                    else
                        action = atbat.getSubAction(i);
                        
                    if (action.getActionType()==42) {
                        if (action.getBatterId().equals(batteridref)==false)
                            continue;
                        
                        String location = action.getInPlayLocation();
                        if (location.length()>0) {
                            String[] params = location.split(",");
                            PitchOrHit hit = new PitchOrHit();
                            hit.play = action;
                            
                            for(String s : params) {
                                s = s.trim();
                                int idx = s.indexOf('=');
                                String name = s.substring(0, idx);
                                String value = s.substring(idx+1);
                                if (name.equals("x")) {
                                    hit.x = Utils.ParseDouble(value);
                                } else if (name.equals("y")) {
                                    hit.y = Utils.ParseDouble(value);
                                }
                            }
                            if (hit.x!=-1 && hit.y!=-1) {
                                // map the in-play location onto the 432x384 field image
                                hit.x = hit.x*4.2f + 6;
                                if (hit.y < 42)
                                    hit.y = hit.y*2.9047618f + 8;
                                else
                                    hit.y = (hit.y-42)*3.8965516f + 130;

                                hit.x = xStart + hit.x*fieldHeight/384.0;
                                hit.y = hit.y*fieldHeight/384.0;
                                
                                pitches_hits.add(hit);
                            }
                        }
                    }
                }
                
                View active = null;
                for(PitchOrHit hit : pitches_hits) {
                    View v = createHitView(hit, false, false);
                    if (v!=null) {
                        v.setOnClickListener(mOnClickPitchOrHit);
                        v.setTag(hit);
                        
                        if (sequence!=null && hit.play.getSequenceNumb().equals(sequence)) {
                            sequence = null;
                            active = v;
                        }
                    }
                }
                
                if (active!=null)
                    mOnClickPitchOrHit.onClick(active);

            } catch(Exception e) {
                Diagnostics.e(TAG(), e);
            }
        }


        protected void displayPitches( final SportsAction atbat ) {

            try {

                if (shotContainer==null)
                    return;

                String sequence = null;
                if (activeShot!=null) {
                    PitchOrHit porh = (PitchOrHit)activeShot.real.getTag();
                    hideActiveShot();
                    sequence = porh.play.getSequenceNumb();
                }
                
                shotContainer.removeAllViews();
                pitches_hits.clear();

                if (atbat==null)
                    return;

                int size = 90;
                if (mIsXLargeDevice)
                    size = 180;
                else if (mIsLargeDevice && Configuration.isPortrait())
                    size = 140;
                
                // Pitch coordinates are scaled so that 100 units span size dip. Example: size 90
                // and x = 50 give 45 dip, plus the 30 dip margin below, so 75 dip from the left.
                double px = Utils.getDIP(size) / 100d;
                double py = Utils.getDIP(size) / 100d;

                String batter_side = atbat.getBatterSide();
                // Any side other than exactly "Right", including an empty value, shows the
                // left-handed batter.
                if (batter_side.equals("Right")) {
                    mHeader.findViewById(R.id.batter_right).setVisibility(View.VISIBLE);
                    mHeader.findViewById(R.id.batter_left).setVisibility(View.GONE);
                } else {
                    mHeader.findViewById(R.id.batter_right).setVisibility(View.GONE);
                    mHeader.findViewById(R.id.batter_left).setVisibility(View.VISIBLE);
                }
                
                String curAtBat = "";
                
                int count = atbat.getSubActionCount();
                int pitch_seq = 1;
                int atbat_pitch_seq = 1;
                for(int i=0; i<count; i++) {
                    
                    SportsAction play = atbat.getSubAction(i);
                    
                    // The pitch details come from the play's first sub-action. A play without one
                    // is skipped and uses no pitch number.
                    SportsAction pitchaction = play.getSubAction(0);
                    
                    if (pitchaction!=null) {
                        String pitch_result = pitchaction.getPitchResult().toLowerCase();
                        // Only balls, strikes, fouls and "inplay" count as pitches. Any other
                        // result is skipped and does not advance pitch_seq.
                        if (pitch_result.startsWith("ball")==false && 
                                pitch_result.startsWith("strike")==false && 
                                pitch_result.contains("foul")==false &&
                                pitch_result.equals("inplay")==false)
                            continue;
                        
                        String loc = pitchaction.getPitchLocation();

                        if (loc.length()>0) {
                            String[] params = pitchaction.getPitchLocation().split(",");
                            PitchOrHit pitch = new PitchOrHit();
                            pitch.play = play;
                            
                            pitch.isPitch = true;
                            // pitch_seq advances for every counted pitch that has a location
                            // string, even if its coordinates later turn out unusable. Numbers
                            // therefore follow pitch order, not visible markers.
                            pitch.pitch_seq = pitch_seq++;
                            
                            // The pitch is added before its coordinates are parsed. The drawing
                            // loop below must keep skipping entries at -1.
                            pitches_hits.add(pitch);
                            
                            // The per-at-bat counter restarts whenever the at-bat sequence
                            // changes, so plays of one at-bat must be contiguous. The value is
                            // written onto the play object itself, so it stays set after this
                            // call.
                            if (mEventIsLive==false) {
                                String atbat_seq = play.getAtBatSequence();
                                if (atbat_seq.equals(curAtBat)==false) {
                                    atbat_pitch_seq = 1;
                                    curAtBat = atbat_seq;
                                }
                                
                                play.setProperty("atbat-pitch-seq", Integer.toString(atbat_pitch_seq++));
                            }
                            
                            for(String s : params) {
                                s = s.trim();
                                int idx = s.indexOf('=');
                                String name = s.substring(0, idx);
                                String value = s.substring(idx+1);
                                if (name.equals("x")) {
                                    pitch.x = Utils.ParseDouble(value);
                                } else if (name.equals("y")) {
                                    pitch.y = Utils.ParseDouble(value);
                                }
                            }
                            
                            if (pitch.x!=-1 && pitch.y!=-1) {
                                pitch.x = pitch.x*px + Utils.getDIP(30.0);
                                pitch.y = pitch.y*py + Utils.getDIP(30.0);
                            } else {
                                // If either coordinate is -1, both are marked -1, so the draw
                                // loop's check excludes the pitch.
                                pitch.x = pitch.y = -1;
                            }
                        }
                    }
                }
                
                View active = null;
                for(PitchOrHit p : pitches_hits) {
                    if (p.x != -1 && p.y != -1) {
                        // Unlike the hit chart, the pitch view is kept on the PitchOrHit.
                        p.real = createPitchView(p, false, false);

                        if (p.real!=null) {
                            p.real.setOnClickListener(mOnClickPitchOrHit);
                            p.real.setTag(p);

                            if (sequence!=null && p.play.getSequenceNumb().equals(sequence)) {
                                sequence = null;
                                active = p.real;
                            }
                        }
                    }
                }
                if (active!=null)
                    mOnClickPitchOrHit.onClick(active);

            } catch(Exception e) {
                Diagnostics.e(TAG(), e);
            }
        }        
        
        protected void displayHotColdZones( View zones, Player player, boolean isMiniBtn ) {
            if (player==null) {
                Diagnostics.e(BaseballEventController.TAG, "displayHotColdZones, player == null");
                return;
            }
            
            // The nine cells, read left to right and top to bottom, take player stats 110 through
            // 118 in order.
            TextView tv = (TextView)zones.findViewById(R.id.top_left);
            formatZone(tv, player.getStat(110), isMiniBtn);
            
            tv = (TextView)zones.findViewById(R.id.top_center);
            formatZone(tv, player.getStat(111), isMiniBtn);
            
            tv = (TextView)zones.findViewById(R.id.top_right);
            formatZone(tv, player.getStat(112), isMiniBtn);
            
            tv = (TextView)zones.findViewById(R.id.middle_left);
            formatZone(tv, player.getStat(113), isMiniBtn);
            
            tv = (TextView)zones.findViewById(R.id.middle_center);
            formatZone(tv, player.getStat(114), isMiniBtn);
            
            tv = (TextView)zones.findViewById(R.id.middle_right);
            formatZone(tv, player.getStat(115), isMiniBtn);
            
            tv = (TextView)zones.findViewById(R.id.bottom_left);
            formatZone(tv, player.getStat(116), isMiniBtn);
            
            tv = (TextView)zones.findViewById(R.id.bottom_center);
            formatZone(tv, player.getStat(117), isMiniBtn);
            
            tv = (TextView)zones.findViewById(R.id.bottom_right);
            formatZone(tv, player.getStat(118), isMiniBtn);
            
            zones.setVisibility(View.VISIBLE);
        }

        private void formatZone(TextView tv, String value, boolean isMiniBtn) {

            // Parse before the leading zero is stripped, so the colour uses the numeric value, not
            // the display text.
            float avg = Utils.ParseFloat(value);
            
            // Mini buttons show only the colour, never the number.
            if (isMiniBtn==false) {
                // strip off the leading 0
                if (value.startsWith("0."))
                    value = value.replace("0.", ".");
            
                if (value.length()==0) {
                    value = ".000";
                }
                if(mIsXLargeDevice)
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                tv.setText(value);
            }
            
            // Bands are inclusive at three decimals, blue below .270 and red from .270. A value
            // between bands (for example 0.0995) or below 0 matches no branch and keeps whatever
            // background the view had.
            if (avg>=0 && avg<=.099f)
                tv.setBackgroundColor(Color.rgb(95, 155, 241));
            else if (avg>=.100f && avg<=.149f)
                tv.setBackgroundColor(Color.rgb(139, 186, 254));
            else if (avg>=.150f && avg<=.199f)
                tv.setBackgroundColor(Color.rgb(192, 218, 255));
            else if (avg>=.200f && avg<=.269f)
                tv.setBackgroundColor(Color.rgb(217, 232, 255));

            else if (avg>=.270f && avg<=.285f)
                tv.setBackgroundColor(Color.rgb(255, 216, 217));
            else if (avg>=.286f && avg<=.299f)
                tv.setBackgroundColor(Color.rgb(255, 164, 166));
            else if (avg>=.300f && avg<=.333f)
                tv.setBackgroundColor(Color.rgb(255, 114, 115));
            else if (avg>=.334f)
                tv.setBackgroundColor(Color.rgb(255, 89, 89));
        }

        View.OnClickListener mOnClickBaserunner = new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                showFielderPopup(v, true);
            }
        };
        
        View.OnClickListener mOnClickFielder = new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {

                showFielderPopup(v, false);
            }
        };
        
        /** Displays the runners on first, second, and third */
        protected void displayBaseRunners(AbsoluteLayout frame, double fieldWidth, double fieldHeight) {

            if (mEvent==null) {
                Diagnostics.e(BaseballEventController.TAG, "displayBaseRunners, mEvent == null");
                return;
            }
            
            // Runners are drawn in the batting team's colour: away unless the half is "bottom",
            // compared case-insensitively.
            String inning_half = ((BaseballEvent)mEvent).getInningHalf().toLowerCase();
            
            // display in the color of the team at bat
            int color = awayColorInt;
            if (inning_half.equals("bottom"))
                color = homeColorInt;

            frame.setVisibility(View.VISIBLE);
            frame.removeAllViews();
            
            // Later hit and pitch charts draw into this frame, and their removeAllViews() also
            // clears these runner labels.
            shotContainer = frame;
            
            BaseballEvent event = getEvent();
            
            // display the runner on first
            if (event.isRunnerOnFirst()) {
                // Runner labels are tagged with the runner id, while fielder labels are tagged
                // with a Player. The boolean passed to showFielderPopup tells the two apart.
                View tv = displayPlayerPosition(frame, event.getRunnerOnFirstLastName(), new Point(317, 235), fieldWidth, fieldHeight);
                tv.setTag(event.getRunnerOnFirstId());
                tv.setOnClickListener(mOnClickBaserunner);
                
                // Large and extra-large layouts use slightly different marker offsets from phones.
                if(mIsXLargeDevice || mIsLargeDevice)
                    displayRunnerOnBase(frame, color, new Point(282, 268), fieldWidth, fieldHeight);
                else
                    displayRunnerOnBase(frame, color, new Point(283, 265), fieldWidth, fieldHeight);
            }
            
            // display the runner on second
            if (event.isRunnerOnSecond()) {
                View tv = displayPlayerPosition(frame, event.getRunnerOnSecondLastName(), new Point(217, 177), fieldWidth, fieldHeight);
                tv.setTag(event.getRunnerOnSecondId());
                tv.setOnClickListener(mOnClickBaserunner);
                
                if(mIsXLargeDevice || mIsLargeDevice)
                    displayRunnerOnBase(frame, color, new Point(222, 207), fieldWidth, fieldHeight);
                else
                    displayRunnerOnBase(frame, color, new Point(223, 209), fieldWidth, fieldHeight);
            }
            
            // display the runner on third
            if (event.isRunnerOnThird()) {
                View tv = displayPlayerPosition(frame, event.getRunnerOnThirdLastName(), new Point(115, 235), fieldWidth, fieldHeight);
                tv.setTag(event.getRunnerOnThirdId());
                tv.setOnClickListener(mOnClickBaserunner);

                if(mIsXLargeDevice || mIsLargeDevice)
                    displayRunnerOnBase(frame, color, new Point(160, 268), fieldWidth, fieldHeight);
                else
                    displayRunnerOnBase(frame, color, new Point(160, 265), fieldWidth, fieldHeight);
            }
        }

        protected void displayFielders( AbsoluteLayout frame, double fieldWidth, double fieldHeight, String teamid, boolean isLive ) {
            
            if (teamid==null || teamid.length()==0) {
                Diagnostics.e(BaseballEventController.TAG, "displayFielders, invalid team id");
                return;
            }
            
            HashMap<String, Point> positionMap = new HashMap<String, Point>();
            // Points are in the 432x384 field image, the same space the DH label below scales by
            // fieldHeight / 384 plus xStart. P, RP and SP share the mound.
            positionMap.put("C", new Point(216, 353));
            positionMap.put("P", new Point(216, 295));
            positionMap.put("RP", new Point(216, 295));
            positionMap.put("SP", new Point(216, 295));
            positionMap.put("1B", new Point(345, 247));
            positionMap.put("2B", new Point(296, 191));
            positionMap.put("3B", new Point(88, 247));
            positionMap.put("SS", new Point(135, 191));
            positionMap.put("LF", new Point(107, 127));
            positionMap.put("CF", new Point(216, 72));
            positionMap.put("RF", new Point(319, 127));
            
            positionMap.put("HDH", new Point(370, 353)); // home DH
            positionMap.put("ADH", new Point(83, 353)); // away DH
            
            Point dhPoint = null;
            
            Team team;
            // Any id other than the away team's selects the home team.
            if (teamid.equals(mAwayTeamId))
                team = mAwayTeam;
            else
                team = mHomeTeam;
            
            frame.setVisibility(View.VISIBLE);
            frame.removeAllViews();
            
            shotContainer = frame;

            int count = team.getPlayersCount();
            for(int i=0; i<count; i++) {
                Player player = team.getPlayerByPosition(i);
                
                // Only players marked "on-field" exactly "yes" are drawn.
                if (player.getPropertyValue("on-field").equals("yes")==false)
                    continue;
                
                String position = player.getPropertyValue("position");
                
                // remove anything before the -
                int idx = position.indexOf('-');
                // Only the part after the first '-' is matched against the map.
                if (idx!=-1)
                    position = position.substring(idx+1, position.length());

                if (position.equals("DH")) {
                    
                    // In live mode a DH is skipped entirely, so neither the label nor the "DH" tag
                    // is drawn.
                    if (isLive) { //don't display dh for live play
                        continue;
                    }

                    if (teamid.equals(mAwayTeamId))
                        position = "ADH";
                    else
                        position = "HDH";
                    
                    // Only the last DH found gets the extra tag. The tag is drawn once after the
                    // loop.
                    dhPoint = positionMap.get(position);
                }
                
                if (positionMap.containsKey(position)) {
                    
                    String name = player.getLastName();

                    View tv = displayPlayerPosition(frame, name, positionMap.get(position), fieldWidth, fieldHeight);
                    tv.setOnClickListener(mOnClickFielder);
                    tv.setTag(player);
                    
                } else {
                    // Positions not in the map are logged and left off the field.
                    Diagnostics.w(BaseballEventController.TAG, "unknown position=" + position);
                }
            }
            
            if (dhPoint!=null) {
                double py = fieldHeight/384.0;

                TextView tv = new TextView(getContext());
                if(Configuration.isXLargeLayout())
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                else if(Configuration.isLargeLayout()&& Configuration.isPortrait())
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                else
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);    
                tv.setText("DH");
                ThemeHelper.setSecondaryTextColor(tv);
                tv.setTypeface(Configuration.getProximaNovaSboldFont());
                tv.setGravity(Gravity.CENTER);
                
                double cx = dhPoint.x * py;
                double cy = dhPoint.y * py;

                // shift the label up above the position
                if(mIsXLargeDevice)
                    cy = cy - Utils.getDIP(30.0);
                else
                    cy = cy - Utils.getDIP(22.0);

                int padding = Utils.getDIP(8.0);
                Rect bounds = new Rect();
                // Measure only after text size and typeface are set. Otherwise the box would be
                // sized for the wrong font.
                tv.getPaint().getTextBounds("DH", 0, 2, bounds);
                int bounds_width = bounds.width() + padding;
                int bounds_height = bounds.height() + padding;
                
                // Same horizontal centring offset as the hit charts. Example: fieldWidth 600 and
                // fieldHeight 384 give 84, so HDH at x 370 is centred at 454.
                int xStart = (int)(fieldWidth - 432.0*fieldHeight/384.0)/2;

                // The box is centred on the shifted point. Padding adds 8 dip in total to each
                // dimension.
                AbsoluteLayout.LayoutParams params = new AbsoluteLayout.LayoutParams(bounds_width, bounds_height, (int)cx+xStart-bounds_width/2, (int)cy-bounds_height/2);
                frame.addView(tv, params);
            }
        }
    } 
}
