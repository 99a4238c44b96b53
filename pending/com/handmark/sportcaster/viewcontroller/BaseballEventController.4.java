package com.handmark.sportcaster.viewcontroller;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.handmark.data.sports.SportsAction;
import com.handmark.data.sports.baseball.BaseballEvent;
import com.handmark.debug.Diagnostics;
import com.handmark.sportcaster.R;
import com.handmark.utils.Utils;

import java.util.ArrayList;

/**
 * Controller for a baseball event that redraws the small buttons in the header from the current
 * event state.
 */
public class BaseballEventController extends EventController {

    private boolean mEventIsLive = false;

    /**
     * Position and source play for one plotted pitch or hit. In the hit chart, x and y hold
     * container pixels after scaling.
     */
    class PitchOrHit {
        double x;
        double y;
        boolean isPitch;
        int pitch_seq;
        SportsAction play;
        View real;
        View temp;
    }

    /**
     * Every update method here does nothing while mHeader is null, and each one rebuilds its
     * button from scratch on every call.
     */
    class LiveActionsAdapter extends BasballActionsAdapter {
        protected PlayerAtBat currentBatter;

        /**
         * Builds a 3x3 grid of cells under the hot/cold image, and fills in the zones when a
         * batter is known. Each cell gets a fixed id so it can be found by id. The ids must stay
         * unique inside miniBtn.
         */
        protected void updateMiniHotColdBtn() {
            if (mHeader != null) {
                RelativeLayout miniBtn = (RelativeLayout) mHeader.findViewById(R.id.mini_hotcold_container);
                // Clearing first keeps repeated updates from stacking duplicate views.
                miniBtn.removeAllViews();
                
                LinearLayout zone = new LinearLayout(BaseballEventController.this.getContext());
                zone.setOrientation(LinearLayout.VERTICAL);
                zone.setPadding(1, 1, 1, 1);
                // A weight of 1 on every row and cell splits the grid into equal thirds each way.
                LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1f);

                LinearLayout layout = new LinearLayout(BaseballEventController.this.getContext());
                layout.setOrientation(LinearLayout.HORIZONTAL);
                zone.addView(layout, lparams);

                TextView z = new TextView(BaseballEventController.this.getContext());
                z.setId(R.id.top_left);
                LinearLayout.LayoutParams lparams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1f);
                layout.addView(z, lparams1);
                
                TextView z1 = new TextView(BaseballEventController.this.getContext());
                z1.setId(R.id.top_center);
                LinearLayout.LayoutParams lparams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1f);
                layout.addView(z1, lparams2);
                
                TextView z2 = new TextView(BaseballEventController.this.getContext());
                z2.setId(R.id.top_right);
                LinearLayout.LayoutParams lparams3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1f);
                layout.addView(z2, lparams3);
                
                LinearLayout.LayoutParams lparams4 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1f);
                LinearLayout layout1 = new LinearLayout(BaseballEventController.this.getContext());
                layout1.setOrientation(LinearLayout.HORIZONTAL);
                zone.addView(layout1, lparams4);
                
                TextView z3 = new TextView(BaseballEventController.this.getContext());
                z3.setId(R.id.middle_left);
                LinearLayout.LayoutParams lparams5 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1f);
                layout1.addView(z3, lparams5);
                
                TextView z4 = new TextView(BaseballEventController.this.getContext());
                z4.setId(R.id.middle_center);
                LinearLayout.LayoutParams lparams6 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1f);
                layout1.addView(z4, lparams6);
                
                TextView z5 = new TextView(BaseballEventController.this.getContext());
                z5.setId(R.id.middle_right);
                LinearLayout.LayoutParams lparams7 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1f);
                layout1.addView(z5, lparams7);
                
                LinearLayout.LayoutParams lparams8 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1f);
                LinearLayout layout2 = new LinearLayout(BaseballEventController.this.getContext());
                layout2.setOrientation(LinearLayout.HORIZONTAL);
                zone.addView(layout2, lparams8);
                
                TextView z6 = new TextView(BaseballEventController.this.getContext());
                z6.setId(R.id.bottom_left);
                LinearLayout.LayoutParams lparams9 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1f);
                layout2.addView(z6, lparams9);
                
                TextView z7 = new TextView(BaseballEventController.this.getContext());
                z7.setId(R.id.bottom_center);
                LinearLayout.LayoutParams lparams10 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1f);
                layout2.addView(z7, lparams10);
                
                TextView z8 = new TextView(BaseballEventController.this.getContext());
                z8.setId(R.id.bottom_right);
                LinearLayout.LayoutParams lparams11 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1f);
                layout2.addView(z8, lparams11);

                ImageView iv = new ImageView(BaseballEventController.this.getContext());
                iv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                iv.setImageResource(R.drawable.mlb_btn_ht_cld);

                RelativeLayout.LayoutParams rparams = new RelativeLayout.LayoutParams(Utils.getDIP(40), Utils.getDIP(45));
                rparams.addRule(RelativeLayout.CENTER_IN_PARENT);
                // The grid is added before the image, so the image draws on top of it. Both are
                // 40x45dip and centered, so they overlap exactly.
                miniBtn.addView(zone, rparams);
                
                RelativeLayout.LayoutParams rparams1 = new RelativeLayout.LayoutParams(Utils.getDIP(40), Utils.getDIP(45));
                rparams1.addRule(RelativeLayout.CENTER_IN_PARENT);
                miniBtn.addView(iv, rparams1);

                // With no current batter, the grid cells stay blank.
                if (currentBatter != null) {
                    displayHotColdZones(miniBtn, currentBatter.getHitter(), true);
                }
            }
        }


        /**
         * Draws the bases as a 2x2 grid and then rotates it 45 degrees clockwise. The top-left
         * cell becomes the top of the diamond (second base), top-right becomes the right (first),
         * bottom-left becomes the left (third), and bottom-right becomes the bottom (home).
         */
        protected void updateMiniBaseRunnersBtn() {
            if (mHeader != null) {
                int emptycolor = Color.rgb(0x6d, 0x76, 0x83);
                int onbasecolor = BaseballEventController.this.mAwayColorInt;
                // The batting side's color marks occupied bases. Away bats in the top half and
                // home in the bottom half. Any half other than "bottom", in any letter case, gets
                // the away color.
                if (((BaseballEvent) BaseballEventController.this.mEvent).getInningHalf().toLowerCase().equals("bottom")) {
                    onbasecolor = BaseballEventController.this.mHomeColorInt;
                }
                RelativeLayout miniBtn = (RelativeLayout) mHeader.findViewById(R.id.mini_baserunners_container);
                // Cleared first, so repeated updates replace the diamond instead of adding
                // another.
                miniBtn.removeAllViews();

                int padding = Utils.getDIP(2);
                LinearLayout diamond = new LinearLayout(BaseballEventController.this.getContext());
                diamond.setOrientation(LinearLayout.VERTICAL);
                diamond.setBackgroundColor(Color.rgb(0xaa, 0xb7, 0xcc));
                diamond.setPadding(padding, padding, padding, padding);
                LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1f);
                LinearLayout layout = new LinearLayout(BaseballEventController.this.getContext());
                layout.setOrientation(LinearLayout.HORIZONTAL);
                diamond.addView(layout, lparams);

                BaseballEvent event = BaseballEventController.this.getEvent();
                ImageView base = new ImageView(BaseballEventController.this.getContext());
                LinearLayout.LayoutParams lparams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1f);
                // The 1dip margins on the inner edges leave a 2dip gap between cells, through
                // which the diamond background shows as dividing lines.
                lparams1.rightMargin = Utils.getDIP(1);
                lparams1.bottomMargin = Utils.getDIP(1);
                layout.addView(base, lparams1);
                base.setBackgroundColor(emptycolor);
                if (event.isRunnerOnSecond()) {
                    base.setBackgroundColor(onbasecolor);
                }
                else {
                    base.setBackgroundColor(emptycolor);
                }
                
                base = new ImageView(BaseballEventController.this.getContext());
                LinearLayout.LayoutParams lparams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1f);
                lparams2.leftMargin = Utils.getDIP(1);
                lparams2.bottomMargin = Utils.getDIP(1);
                layout.addView(base, lparams2);
                if (event.isRunnerOnFirst()) {
                    base.setBackgroundColor(onbasecolor);
                }
                else {
                    base.setBackgroundColor(emptycolor);
                }

                LinearLayout.LayoutParams lparams3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1f);
                LinearLayout layout1 = new LinearLayout(BaseballEventController.this.getContext());
                layout1.setOrientation(LinearLayout.HORIZONTAL);
                diamond.addView(layout1, lparams3);
                
                base = new ImageView(BaseballEventController.this.getContext());
                LinearLayout.LayoutParams lparams4 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1f);
                lparams4.rightMargin = Utils.getDIP(1);
                lparams4.topMargin = Utils.getDIP(1);
                layout1.addView(base, lparams4);
                if (event.isRunnerOnThird()) {
                    base.setBackgroundColor(onbasecolor);
                }
                else {
                    base.setBackgroundColor(emptycolor);
                }
                
                ImageView base1 = new ImageView(BaseballEventController.this.getContext());
                LinearLayout.LayoutParams lparams5 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1f);
                lparams5.leftMargin = Utils.getDIP(1);
                lparams5.topMargin = Utils.getDIP(1);
                // The home cell never gets a color of its own, so it always shows the diamond's
                // background color.
                layout1.addView(base1, lparams5);
                
                diamond.setPivotX(Utils.getDIP(34)/2);
                diamond.setPivotY(Utils.getDIP(34)/2);
                // Rotating the square grid turns it into a diamond around the pivot set above.
                diamond.setRotation(45.0f);

                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(Utils.getDIP(32), Utils.getDIP(32));
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                miniBtn.addView(diamond, params);
            }
        }

        /**
         * Puts nine dots for the fielders over the defense image, in the fielding team's color.
         * This is the reverse of the base runners button: home fields in the top half and away
         * fields in the bottom half.
         */
        protected void updateMiniDefenseBtn() {
            if (mHeader != null) {
                RelativeLayout miniBtn = (RelativeLayout) mHeader.findViewById(R.id.mini_defense_container);
                // Cleared first, so the image and dots are not duplicated on each update.
                miniBtn.removeAllViews();
                
                ImageView iv = new ImageView(BaseballEventController.this.getContext());
                iv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                iv.setImageResource(R.drawable.mlb_btn_defense);

                RelativeLayout.LayoutParams rparams = new RelativeLayout.LayoutParams(Utils.getDIP(40), Utils.getDIP(38));
                rparams.addRule(RelativeLayout.CENTER_IN_PARENT);
                miniBtn.addView(iv, rparams);

                // The dots are placed by absolute offsets, in a container the same size and
                // position as the image beneath it.
                AbsoluteLayout container = new AbsoluteLayout(BaseballEventController.this.getContext());
                container.setPadding(0, 0, 0, 0);
                RelativeLayout.LayoutParams rparams1 = new RelativeLayout.LayoutParams(Utils.getDIP(40), Utils.getDIP(38));
                rparams1.addRule(RelativeLayout.CENTER_IN_PARENT);
                miniBtn.addView(container, rparams1);

                // Fielder positions, given in a 130x122 reference space of the button image
                ArrayList<Point> positions = new ArrayList<Point>();
                positions.add(new Point(64, 106));
                positions.add(new Point(64, 80));
                positions.add(new Point(92, 72));
                positions.add(new Point(81, 53));
                positions.add(new Point(39, 72));
                positions.add(new Point(49, 53));
                positions.add(new Point(25, 39));
                positions.add(new Point(64, 22));
                positions.add(new Point(104, 38));
                
                int color = BaseballEventController.this.mHomeColorInt;
                String event_half = BaseballEventController.this.getEvent().getInningHalf().toLowerCase();
                if (event_half.equals("bottom")) {
                    color = BaseballEventController.this.mAwayColorInt;
                }
                
                // Maps the 130x122 reference space onto the 40x38dip container. For example, if
                // getDIP(40) is 80 and getDIP(38) is 76, the point (64,106) lands at about
                // (39,66).
                double px = (Utils.getDIP(40)/130.0);
                double py = (Utils.getDIP(38)/122.0);
                
                int size = Utils.getDIP(6);
                for (Point p : positions) {
                    // A coordinate of -1 marks a fielder to leave out. None of the listed points
                    // use it.
                    if (p.x == -1 || p.y == -1)
                        continue;
                    ImageView iv1 = new ImageView(BaseballEventController.this.getContext());
                    OvalShape shape = new OvalShape();
                    ShapeDrawable drawable = new ShapeDrawable(shape);
                    drawable.getPaint().setColor(color);
                    iv1.setBackgroundDrawable(drawable);
                    double x = p.x * px;
                    double y = p.y * py;
                    // Subtracting half the dot size centers the dot on the point. For example, a
                    // 12px dot at (39,66) is placed at left 33, top 60.
                    AbsoluteLayout.LayoutParams params = new AbsoluteLayout.LayoutParams(size, size, (int)x - size/2, (int)y - size/2);
                    container.addView(iv1, params);
                }
                
            }
        }


        /**
         * When the event is live, this fills the live container and scans every event action.
         * Otherwise it uses the second container and scans only the current batter's sub-actions.
         */
        protected void updateMiniHitChartBtn() {
            if (mHeader != null) {
                RelativeLayout miniBtn;
                if (BaseballEventController.this.mEventIsLive) {
                    miniBtn = (RelativeLayout) mHeader.findViewById(R.id.mini_hitchart_container);
                }
                else {
                    miniBtn = (RelativeLayout) mHeader.findViewById(R.id.mini_hitchart2_container);
                }
                // Cleared first, so the hit markers are not duplicated on each update.
                miniBtn.removeAllViews();
                
                ImageView iv = new ImageView(BaseballEventController.this.getContext());
                iv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                iv.setImageResource(R.drawable.mlb_btn_hitchart);

                RelativeLayout.LayoutParams rparams = new RelativeLayout.LayoutParams(Utils.getDIP(40), Utils.getDIP(38));
                rparams.addRule(RelativeLayout.CENTER_IN_PARENT);
                miniBtn.addView(iv, rparams);
                
                // Without a current batter, only the plain image is shown.
                if (currentBatter != null) {
                    final AbsoluteLayout container = new AbsoluteLayout(BaseballEventController.this.getContext());
                    container.setPadding(0, 0, 0, 0);
                    RelativeLayout.LayoutParams rparams1 = new RelativeLayout.LayoutParams(Utils.getDIP(40), Utils.getDIP(38));
                    rparams1.addRule(RelativeLayout.CENTER_IN_PARENT);
                    miniBtn.addView(container, rparams1);

                    String batteridref = currentBatter.action.getBatterId();
                    // Returning here leaves the image and the empty container in place.
                    if (batteridref.length() == 0) {
                        Diagnostics.e("BaseballEventController", "displayHitChart, batteridref == empty");
                        return;
                    }

                    // Hit locations are read as 0-100 units on each axis and scaled to the
                    // 40x38dip container.
                    final double px = (Utils.getDIP(40)/100.0);
                    final double py = (Utils.getDIP(38)/100.0);

                    ArrayList<PitchOrHit> hits = new ArrayList<PitchOrHit>();
                    SportsAction action;
                    int count;
                    if (BaseballEventController.this.mEventIsLive) {
                        count = BaseballEventController.this.mEvent.getEventActionsCount();
                    }
                    else {
                        count = currentBatter.action.getSubActionCount();
                    }
                    for (int i=0; i<count; i++) {
                        if (BaseballEventController.this.mEventIsLive) {
                            action = BaseballEventController.this.mEvent.getEventAction(i);
                        }
                        else {
                            action = currentBatter.action.getSubAction(i);
                        }
                        // Only actions of type 42 by the current batter are plotted.
                        if (action.getActionType() != 42 || ! action.getBatterId().equals(batteridref)) {
                            continue;
                        }
                        String location = action.getInPlayLocation();
                        if (location.length() == 0) {
                            continue;
                        }
                        // Location is a comma separated list of name=value pairs
                        String[] params = location.split(",");
                        PitchOrHit hit = new PitchOrHit();
                        hit.play = action;
                        for (String s : params) {
                            s = s.trim();
                            // Every pair must contain '='. Without it, idx is -1 and substring
                            // throws.
                            int idx = s.indexOf('=');
                            String name = s.substring(0, idx);
                            String value = s.substring(idx+1);
                            if (name.equals("x")) {
                                hit.x = Utils.ParseDouble(value);
                            }
                            else if (name.equals("y")) {
                                hit.y = Utils.ParseDouble(value);
                            }
                        }
                        // A coordinate missing from the location string stays at 0. Only an
                        // explicit -1 on either axis drops the hit.
                        if (hit.x != -1 && hit.y != -1) {
                            // Converts the hit to pixels. For example, x=50 with getDIP(40) at 80
                            // gives 40.
                            hit.x *= px;
                            hit.y *= py;
                            hits.add(hit);
                        }
                    }

                    int size = Utils.getDIP(8);
                    for (PitchOrHit hit : hits) {
                        // Hits for which createHitView returns null are skipped.
                        View v = createHitView(hit, false, true);
                        if (v != null) {
                            // Each hit marker is 8dip and is centered on its scaled point.
                            AbsoluteLayout.LayoutParams params = new AbsoluteLayout.LayoutParams(size, size, (int)hit.x - size/2, (int)hit.y - size/2);
                            container.addView(v, params);
                        }
                    }

                }
            }
            
        }
    }
}
