package com.handmark.sportcaster.viewcontroller;

import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.app.SportcasterApp;
import com.handmark.data.Configuration;
import com.handmark.data.sports.SportsAction;
import com.handmark.debug.Diagnostics;
import com.handmark.sportcaster.R;
import com.handmark.utils.Utils;

import java.util.ArrayList;

public class BaseballEventController extends EventController {
    /**
     * Read when the header is built to choose the right action bar and the hit chart button, and
     * read again on each hit chart click to choose its title.
     */
    private boolean mEventIsLive = false;

    /**
     * One pitch or hit marker. In updateMiniPitchesBtn, x and y end up in container pixels, or -1
     * when the pitch has no location.
     */
    class PitchOrHit {
        boolean isPitch;
        View real;
        View temp;
        double x;
        double y;
        int pitch_seq;
        SportsAction play;
    }

    /**
     * Header adapter with five views (pitches, zone, baserunners, fielders, hit chart). Each
     * button shows its own title and frame and hides the others.
     */
    class LiveActionsAdapter extends BasballActionsAdapter {
        protected PlayerAtBat currentBatter;
        protected AbsoluteLayout shotContainer;
        protected String teamid = "";

        protected void onCreateHeader() {

            // A failure at any step leaves the header partly set up, and the listeners after that
            // step are never attached. An OutOfMemoryError triggers memory recovery and is logged,
            // not rethrown.
            try {


                // scale factors relative to the 640x384 header artwork
                double px = fieldWidth / 640.0;
                double py = fieldHeight / 384.0;

                final ImageView batter_up_image;
                final ImageView field_image;

                // batter up image
                batter_up_image = (ImageView) mHeader.findViewById(R.id.batter_up_image);
                // Screen widths under 500 get the small artwork, the same threshold used below for
                // the mini buttons.
                if ( Configuration.getScreenWidth() < 500 ){
                    batter_up_image.setImageResource(R.drawable.baseball_batter_up_small); // set image
                } else {
                    batter_up_image.setImageResource(R.drawable.baseball_batter_up); // set image
                }

                field_image = (ImageView) mHeader.findViewById(R.id.field_image);
                if ( Configuration.getScreenWidth() < 500 ){
                    field_image.setImageResource(R.drawable.baseball_field_small); // set image
                } else {
                    field_image.setImageResource(R.drawable.baseball_field); // set image
                }

                // now set same size(s)
                RelativeLayout.LayoutParams rparams = (RelativeLayout.LayoutParams) field_image.getLayoutParams();
                // Keeps the field image at a 432:384 (9:8) aspect, sized from the height. For
                // example, a fieldHeight of 192 gives a width of 216.
                rparams.width = (int) ((fieldHeight * 432.0 / 384.0));
                rparams.height = (int) fieldHeight;

                ImageView batter = (ImageView) mHeader.findViewById(R.id.batter_right);
                AbsoluteLayout.LayoutParams params = (AbsoluteLayout.LayoutParams) batter.getLayoutParams();
                batter.setImageResource(R.drawable.mlb_batter_right); // set image
                batter.setVisibility(View.GONE);
                // Batter boxes are given in 640 by 384 artwork units. With fieldWidth 960 and
                // fieldHeight 576, px and py are both 1.5, so this batter sits at (147, 30) and
                // measures 216 by 501.
                params.x = (int) (98 * px);
                params.y = (int) (20 * py);
                params.width = (int) (144 * px);
                params.height = (int) (334 * py);

                batter = (ImageView) mHeader.findViewById(R.id.batter_left);
                params = (AbsoluteLayout.LayoutParams) batter.getLayoutParams();
                batter.setImageResource(R.drawable.mlb_batter_left); // set image
                batter.setVisibility(View.GONE);
                // Mirrors the right-handed batter. 640 − (398 + 144) = 98, the same margin
                // measured from the other edge.
                params.x = (int) (398 * px);
                params.y = (int) (20 * py);
                params.width = (int) (144 * px);
                params.height = (int) (334 * py);

                // set size(s)
                mHeader.findViewById(R.id.batter_up_image).getLayoutParams().height = (int) fieldHeight;

                mHeader.findViewById(R.id.pitches_frame).getLayoutParams().height = (int) (fieldHeight);
                mHeader.findViewById(R.id.zone_frame).getLayoutParams().height = (int) (fieldHeight);

                mHeader.findViewById(R.id.actionbar_left).getLayoutParams().height = (int) (fieldHeight);
                mHeader.findViewById(R.id.fielders_frame).getLayoutParams().width = (int) (fieldWidth);
                mHeader.findViewById(R.id.fielders_frame).getLayoutParams().height = (int) (fieldHeight);

                // When the event is not live, the whole right action bar is hidden. Its height is
                // set only when it will be shown.
                if (mEventIsLive) {
                    mHeader.findViewById(R.id.actionbar_right).getLayoutParams().height = (int) (fieldHeight);
                } else {
                    mHeader.findViewById(R.id.actionbar_right).setVisibility(View.GONE);
                }

                // set typeface(s)
                ((TextView) mHeader.findViewById(R.id.pitches_text)).setTypeface(Configuration.getProximaNovaBoldFont());
                ((TextView) mHeader.findViewById(R.id.zone_text)).setTypeface(Configuration.getProximaNovaBoldFont());
                ((TextView) mHeader.findViewById(R.id.baserunners_text)).setTypeface(Configuration.getProximaNovaBoldFont());
                ((TextView) mHeader.findViewById(R.id.hitchart_text)).setTypeface(Configuration.getProximaNovaBoldFont());
                ((TextView) mHeader.findViewById(R.id.fielders_text)).setTypeface(Configuration.getProximaNovaBoldFont());
                // set right width for mini buttons
                if(BaseballEventController.this.mScreenWidth < 500) {
                    // On screens narrower than 500, both action bars are narrowed to 54 dip.
                    mHeader.findViewById(R.id.actionbar_left).getLayoutParams().width = Utils.getDIP(54);
                    mHeader.findViewById(R.id.actionbar_right).getLayoutParams().width = Utils.getDIP(54);
                }

                // Extra-large devices take precedence over large portrait ones. All other
                // configurations keep the layout's own sizes. In both branches, pitches_container
                // is larger than the zone views, which share one size.
                if (mIsXLargeDevice){

                    mHeader.findViewById(R.id.pitch_zone).getLayoutParams().height = Utils.getDIP(180);
                    mHeader.findViewById(R.id.pitch_zone).getLayoutParams().width = Utils.getDIP(180);
                    mHeader.findViewById(R.id.pitches_container).getLayoutParams().height = Utils.getDIP(260);
                    mHeader.findViewById(R.id.pitches_container).getLayoutParams().width = Utils.getDIP(260);
                    mHeader.findViewById(R.id.zone_container).getLayoutParams().height = Utils.getDIP(180);
                    mHeader.findViewById(R.id.zone_container).getLayoutParams().width = Utils.getDIP(180);
                    mHeader.findViewById(R.id.zone_grid).getLayoutParams().height = Utils.getDIP(180);
                    mHeader.findViewById(R.id.zone_grid).getLayoutParams().width = Utils.getDIP(180);

                } else {
                    if ( mIsLargeDevice && Configuration.isPortrait() ){
                        mHeader.findViewById(R.id.pitch_zone).getLayoutParams().height = Utils.getDIP(140);
                        mHeader.findViewById(R.id.pitch_zone).getLayoutParams().width = Utils.getDIP(140);
                        mHeader.findViewById(R.id.pitches_container).getLayoutParams().height = Utils.getDIP(200);
                        mHeader.findViewById(R.id.pitches_container).getLayoutParams().width = Utils.getDIP(200);
                        mHeader.findViewById(R.id.zone_container).getLayoutParams().height = Utils.getDIP(140);
                        mHeader.findViewById(R.id.zone_container).getLayoutParams().width = Utils.getDIP(140);
                        mHeader.findViewById(R.id.zone_grid).getLayoutParams().height = Utils.getDIP(140);
                        mHeader.findViewById(R.id.zone_grid).getLayoutParams().width = Utils.getDIP(140);

                    }
                }

                // handle clicks
                View v = mHeader.findViewById(R.id.pitches);
                v.setBackgroundResource(R.drawable.list_selector_holo_dark);
                // These listeners run after onCreateHeader has returned, so the catch blocks below
                // never cover them; an exception thrown inside a click handler is not logged here.
                v.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Pitches, zone and hit chart do nothing until a current batter exists.
                        // Baserunners and fielders respond regardless.
                        if (currentBatter != null) {
                            batter_up_image.setVisibility(View.VISIBLE);
                            field_image.setVisibility(View.GONE);
                            hideShotInfo();
                            mHeader.findViewById(R.id.zone_frame).setVisibility(View.GONE);
                            mHeader.findViewById(R.id.fielders_frame).setVisibility(View.GONE);
                            mHeader.findViewById(R.id.pitches_text).setVisibility(View.VISIBLE);
                            mHeader.findViewById(R.id.zone_text).setVisibility(View.GONE);
                            mHeader.findViewById(R.id.baserunners_text).setVisibility(View.GONE);
                            mHeader.findViewById(R.id.hitchart_text).setVisibility(View.GONE);
                            mHeader.findViewById(R.id.hitchart2_text).setVisibility(View.GONE);
                            mHeader.findViewById(R.id.fielders_text).setVisibility(View.GONE);
                            mHeader.findViewById(R.id.pitches_frame).setVisibility(View.VISIBLE);
                            // shotContainer is switched per view: it points at pitches_container
                            // for pitches and at fielders_frame for the hit chart.
                            shotContainer = (AbsoluteLayout) mHeader.findViewById(R.id.pitches_container);
                            displayPitches(currentBatter.action);
                        }
                    }

                });

                v = mHeader.findViewById(R.id.zone);
                v.setBackgroundResource(R.drawable.list_selector_holo_dark);
                v.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (currentBatter != null) {
                            batter_up_image.setVisibility(View.VISIBLE);
                            field_image.setVisibility(View.GONE);
                            hideShotInfo();
                            mHeader.findViewById(R.id.pitches_frame).setVisibility(View.GONE);
                            mHeader.findViewById(R.id.fielders_frame).setVisibility(View.GONE);
                            mHeader.findViewById(R.id.pitches_text).setVisibility(View.GONE);
                            mHeader.findViewById(R.id.zone_text).setVisibility(View.VISIBLE);
                            mHeader.findViewById(R.id.baserunners_text).setVisibility(View.GONE);
                            mHeader.findViewById(R.id.hitchart_text).setVisibility(View.GONE);
                            mHeader.findViewById(R.id.hitchart2_text).setVisibility(View.GONE);
                            mHeader.findViewById(R.id.fielders_text).setVisibility(View.GONE);
                            displayHotColdZones(mHeader.findViewById(R.id.zone_frame), currentBatter.getHitter(), false);
                        }
                    }

                });

                v = mHeader.findViewById(R.id.baserunners);
                v.setBackgroundResource(R.drawable.list_selector_holo_dark);
                v.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        batter_up_image.setVisibility(View.GONE);
                        field_image.setVisibility(View.VISIBLE);
                        hideShotInfo();
                        mHeader.findViewById(R.id.pitches_frame).setVisibility(View.GONE);
                        mHeader.findViewById(R.id.zone_frame).setVisibility(View.GONE);
                        mHeader.findViewById(R.id.pitches_text).setVisibility(View.GONE);
                        mHeader.findViewById(R.id.zone_text).setVisibility(View.GONE);
                        mHeader.findViewById(R.id.baserunners_text).setVisibility(View.VISIBLE);
                        mHeader.findViewById(R.id.fielders_text).setVisibility(View.GONE);
                        mHeader.findViewById(R.id.hitchart_text).setVisibility(View.GONE);
                        mHeader.findViewById(R.id.hitchart2_text).setVisibility(View.GONE);
                        // Baserunners and fielders share fielders_frame and the same field size.
                        displayBaseRunners((AbsoluteLayout) mHeader.findViewById(R.id.fielders_frame), fieldWidth, fieldHeight);
                    }

                });

                v = mHeader.findViewById(R.id.fielders);
                v.setBackgroundResource(R.drawable.list_selector_holo_dark);
                v.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        batter_up_image.setVisibility(View.GONE);
                        field_image.setVisibility(View.VISIBLE);
                        hideShotInfo();
                        mHeader.findViewById(R.id.pitches_frame).setVisibility(View.GONE);
                        mHeader.findViewById(R.id.zone_frame).setVisibility(View.GONE);
                        mHeader.findViewById(R.id.pitches_text).setVisibility(View.GONE);
                        mHeader.findViewById(R.id.zone_text).setVisibility(View.GONE);
                        mHeader.findViewById(R.id.baserunners_text).setVisibility(View.GONE);
                        mHeader.findViewById(R.id.hitchart_text).setVisibility(View.GONE);
                        mHeader.findViewById(R.id.hitchart2_text).setVisibility(View.GONE);
                        mHeader.findViewById(R.id.fielders_text).setVisibility(View.VISIBLE);

                        // fielding team: home team while the top of the inning is played
                        String teamid = mAwayTeam.getID();
                        // The first list item's inning half takes precedence over the event's own
                        // half. The event's half is used only when the list is empty, and the away
                        // team is the default fielding team.
                        if (mItems.size() > 0) {
                            PlayerAtBat atbat = (PlayerAtBat) mItems.get(0);
                            teamid = mAwayTeam.getID();
                            if (atbat.action.getInningHalf().equalsIgnoreCase("Top")) {
                                teamid = mHomeTeam.getID();
                            }
                        } else if (getEvent().getInningHalf().equalsIgnoreCase("Top")) {
                            teamid = mHomeTeam.getID();
                        }

                        displayFielders((AbsoluteLayout) mHeader.findViewById(R.id.fielders_frame), fieldWidth, fieldHeight, teamid, true);
                    }

                });

                // Live events use the hitchart button; other events use hitchart2. Only the chosen
                // one is made visible here, which is why each handler hides both title texts.
                if (mEventIsLive) {
                    v = mHeader.findViewById(R.id.hitchart);
                } else {
                    v = mHeader.findViewById(R.id.hitchart2);
                }
                v.setVisibility(View.VISIBLE);
                v.setBackgroundResource(R.drawable.list_selector_holo_dark);
                v.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (currentBatter != null) {
                            batter_up_image.setVisibility(View.GONE);
                            field_image.setVisibility(View.VISIBLE);
                            hideShotInfo();
                            mHeader.findViewById(R.id.pitches_frame).setVisibility(View.GONE);
                            mHeader.findViewById(R.id.zone_text).setVisibility(View.GONE);
                            mHeader.findViewById(R.id.pitches_text).setVisibility(View.GONE);
                            mHeader.findViewById(R.id.zone_frame).setVisibility(View.GONE);
                            mHeader.findViewById(R.id.baserunners_text).setVisibility(View.GONE);
                            mHeader.findViewById(R.id.fielders_text).setVisibility(View.GONE);
                            if (mEventIsLive) {
                                mHeader.findViewById(R.id.hitchart_text).setVisibility(View.VISIBLE);
                            } else {
                                mHeader.findViewById(R.id.hitchart2_text).setVisibility(View.VISIBLE);
                            }
                            shotContainer = (AbsoluteLayout) mHeader.findViewById(R.id.fielders_frame);
                            displayHitChart(currentBatter.action);
                        }
                    }

                });

                // A tap anywhere on the header root dismisses any open shot info.
                mHeader.findViewById(R.id.header_root).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        hideShotInfo();
                    }

                });

            } catch (Exception e) {
                Diagnostics.e("BaseballEventController", e);
            } catch (OutOfMemoryError e) {
                SportcasterApp.tryMemoryRecovery();
                Diagnostics.e("BaseballEventController", e);
            }
        }

        /**
         * Rebuilds the mini pitches button for the current batter. When mHeader is null this does
         * nothing; when there is no current batter, only the button image and an empty marker
         * container are added.
         */
        protected void updateMiniPitchesBtn() {
            if (mHeader != null) {
                RelativeLayout miniBtn = (RelativeLayout)mHeader.findViewById(R.id.mini_pitches_container);
                // Clears earlier children so that repeated calls do not stack images and markers.
                miniBtn.removeAllViews();

                //-- add button image
                ImageView iv = new ImageView( BaseballEventController.this.getContext() );
                iv.setScaleType( ImageView.ScaleType.CENTER_INSIDE );
                iv.setImageResource( R.drawable.mlb_btn_pitches );
                RelativeLayout.LayoutParams rparams = new RelativeLayout.LayoutParams(Utils.getDIP(40), Utils.getDIP(45));
                rparams.addRule(RelativeLayout.CENTER_IN_PARENT);
                miniBtn.addView( iv, rparams );

                //-- add container for the pitch markers
                AbsoluteLayout container = new AbsoluteLayout(BaseballEventController.this.getContext());
                container.setPadding(0, 0, 0, 0);
                rparams = new RelativeLayout.LayoutParams(Utils.getDIP(40), Utils.getDIP(45));
                rparams.addRule(RelativeLayout.CENTER_IN_PARENT);
                miniBtn.addView( container, rparams );

                //-- add pitches
                if (currentBatter != null) {
                    // Pitch locations are on a 0 to 100 grid stretched over the 40 by 45 dip
                    // button. If getDIP(40) gives 80 and getDIP(45) gives 90, then px is 0.8 and
                    // py is 0.9, so x=50, y=50 lands at (40, 45).
                    double px = Utils.getDIP(40) / 100.0;
                    double py = Utils.getDIP(45) / 100.0;

                    // get all pitches
                    ArrayList<PitchOrHit> pitches = new ArrayList<PitchOrHit>();

                    int count = currentBatter.action.getSubActionCount();
                    for (int i = 0; i < count; i++) {
                        SportsAction play = currentBatter.action.getSubAction(i);
                        // Only sub-action 0 of each play is read as that play's pitch. Plays
                        // without one are skipped.
                        SportsAction pitchaction = play.getSubAction(0);
                        if (pitchaction != null) {
                            String pitch_result = pitchaction.getPitchResult().toLowerCase();
                            // The result is compared in lower case. Only results that start with
                            // ball or strike, contain foul, or equal inplay get a marker.
                            if (pitch_result.startsWith("ball") || pitch_result.startsWith("strike") || pitch_result.contains("foul") || pitch_result.equals("inplay")) {
                                // The location is a comma-separated list of name=value pairs.
                                // Pairs are trimmed, pairs without '=' are ignored, and names
                                // other than x and y are ignored.
                                String[] params = pitchaction.getPitchLocation().split(",");
                                PitchOrHit pitch = new PitchOrHit();
                                pitch.play = play;
                                // The pitch is listed before its location is parsed. Its
                                // coordinates start at 0.0, so an x or y absent from the string
                                // stays 0 and is drawn at that edge; only a parsed value of -1
                                // marks the pitch as unplaced.
                                pitches.add(pitch);
                                for (String s : params) {
                                    s = s.trim();
                                    int idx = s.indexOf('=');
                                    if (idx != -1) {
                                        String name = s.substring(0, idx);
                                        String value = s.substring(idx + 1);
                                        if (name.equals("x")) {
                                            pitch.x = Utils.ParseDouble(value);
                                        } else if (name.equals("y")) {
                                            pitch.y = Utils.ParseDouble(value);
                                        }
                                    }
                                }

                                // A -1 in either coordinate means no usable location, and both are
                                // then forced to -1 so the drawing loop below skips the pitch.
                                // Scaling happens only when both values are present.
                                if (pitch.x != -1 && pitch.y != -1) {
                                    pitch.x *= px;
                                    pitch.y *= py;
                                } else {
                                    pitch.x = -1;
                                    pitch.y = -1;
                                }
                            }
                        }
                    }

                    int size = Utils.getDIP(8);
                    for (PitchOrHit p : pitches) {
                        if (p.x != -1 && p.y != -1) {
                            // createPitchView may return null, in which case no marker is added
                            // for that pitch.
                            View pitch = createPitchView(p,false,true );
                            if (pitch != null) {
                                // Each marker is centred on its point. If the 8 dip size is 16 px,
                                // a point at (40, 45) gets its top-left corner at (32, 37).
                                AbsoluteLayout.LayoutParams params = new AbsoluteLayout.LayoutParams(size, size, (int) p.x - size / 2, (int) p.y - size / 2);
                                container.addView(pitch, params);
                            }
                        }
                    }
                }
            }
        }

    }

}
