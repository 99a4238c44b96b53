package com.handmark.sportcaster.viewcontroller;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.handmark.data.Configuration;
import com.handmark.data.ImageLoader;
import com.handmark.data.sports.Player;
import com.handmark.data.sports.SportsAction;
import com.handmark.data.sports.baseball.BaseballPlayer;
import com.handmark.debug.Diagnostics;
import com.handmark.sportcaster.R;
import com.handmark.utils.ThemeHelper;
import com.handmark.utils.Utils;

/**
 * Controller for the baseball event screen. mEventIsLive changes what its list rows show and
 * whether at-bat rows can be clicked.
 */
public class BaseballEventController extends EventController {
    /**
     * When true, at-bat rows show the live comment and get no click handling, and lineup rows show
     * the lineup slot. Starts false.
     */
    private boolean mEventIsLive = false;

    /**
     * x and y are the centre of the dot inside shotContainer. The create methods shift by half the
     * dot size to get the top-left corner. pitch_seq is the number drawn on a pitch dot.
     */
    class PitchOrHit {
        double x;
        double y;
        SportsAction play;
        boolean isPitch;
        int pitch_seq;
        View real, temp;
    }

    class LiveHeader {

    }

    /**
     * Builds four row kinds. Each branch checks the recycled view's id before reusing it, because
     * rows of different kinds share one recycler. Any other item goes to the base adapter.
     */
    class LiveActionsAdapter extends BasballActionsAdapter {

        protected String teamid = "";
        protected AbsoluteLayout shotContainer = null;

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            Context context = parent.getContext();
            Resources res = context.getResources();
            Object item = getItem(position);

            if (item instanceof PlayerAtBat) {

                PlayerAtBat atbat = (PlayerAtBat) item;
                // A recycled view may belong to another row kind, so its id is compared with this
                // layout's root id. The stroke colours depend only on the two teams, so they are
                // set once when the row is inflated.
                if (convertView == null || convertView.getId() != R.id.mlb_pbp_all_item) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.mlb_pbp_all_item, parent, false);

                    convertView.findViewById(R.id.away_stroke).setBackgroundColor(awayColorInt);
                    convertView.findViewById(R.id.home_stroke).setBackgroundColor(homeColorInt);
                }
                TextView name_tv = (TextView) convertView.findViewById(R.id.name);
                TextView comment_tv = (TextView) convertView.findViewById(R.id.comment);
                TextView order_tv = (TextView) convertView.findViewById(R.id.order);
                order_tv.setText(atbat.getOrder());

                name_tv.setText(atbat.getHitterName());
                // Live rows show only the comment. Finished games also get a selector, a click
                // handler and the at-bat stored as the tag for mOnClickAtBat.
                if (mEventIsLive) {
                    comment_tv.setText(atbat.getLiveComment());
                } else {
                    comment_tv.setText(atbat.getDescription());
                    ThemeHelper.setSelectorBackground(convertView);
                    convertView.setOnClickListener(mOnClickAtBat);
                    convertView.setTag(atbat);
                }
                ThemeHelper.setTopStrokeBackgroundColor(convertView.findViewById(R.id.top_stroke));
                ThemeHelper.setBottomStrokeBackgroundColor(convertView.findViewById(R.id.bottom_stroke));
                ThemeHelper.setPrimaryTextColor(order_tv);
                ThemeHelper.setPrimaryTextColor(name_tv);
                ThemeHelper.setTertiaryTextColor(comment_tv);
                // White text is set after the theme colours so that it overrides them on the
                // selected row.
                if (position == lastSelectedPosition) {
                    order_tv.setTextColor(Color.WHITE);
                    name_tv.setTextColor(Color.WHITE);
                    comment_tv.setTextColor(Color.WHITE);
                }
                // Top of the inning means the away team is batting. The selected background and
                // the visible stroke both follow the batting team.
                if (atbat.isInningTop()) {
                    if (position == lastSelectedPosition) {
                        convertView.setBackgroundColor(awayColorInt);
                    }
                    convertView.findViewById(R.id.away_stroke).setVisibility(View.VISIBLE);
                    convertView.findViewById(R.id.home_stroke).setVisibility(View.INVISIBLE);
                } else {
                    if (position == lastSelectedPosition) {
                        convertView.setBackgroundColor(homeColorInt);
                    }
                    convertView.findViewById(R.id.away_stroke).setVisibility(View.INVISIBLE);
                    convertView.findViewById(R.id.home_stroke).setVisibility(View.VISIBLE);
                }
            } else if (item instanceof PbPHitterVsPitcher) {
                if (convertView == null || convertView.getId() != R.id.mlb_pbp_hitter_vs_pitcher) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.mlb_pbp_hitter_vs_pitcher, parent,
                            false);

                    // Setup the Stroke Colors
                    convertView.findViewById(R.id.away_stroke).setBackgroundColor(mAwayColorInt);
                    convertView.findViewById(R.id.home_stroke).setBackgroundColor(mHomeColorInt);

                    // Set up fonts
                    ((TextView) convertView.findViewById(R.id.away_name)).setTypeface(Configuration
                            .getProximaNovaBoldFont());
                    ((TextView) convertView.findViewById(R.id.away_position)).setTypeface(Configuration
                            .getProximaNovaBoldFont());
                    ((TextView) convertView.findViewById(R.id.home_name)).setTypeface(Configuration
                            .getProximaNovaBoldFont());
                    ((TextView) convertView.findViewById(R.id.home_position)).setTypeface(Configuration
                            .getProximaNovaBoldFont());
                }
                TextView away_name = (TextView) convertView.findViewById(R.id.away_name);
                TextView away_position = (TextView) convertView.findViewById(R.id.away_position);
                TextView away_stats = (TextView) convertView.findViewById(R.id.away_stats);

                ThemeHelper.setTopStrokeBackgroundColor(convertView.findViewById(R.id.top_stroke));
                ThemeHelper.setBottomStrokeBackgroundColor(convertView.findViewById(R.id.bottom_stroke));
                ThemeHelper.setSelectorBackground(convertView.findViewById(R.id.away_container));
                ThemeHelper.setSelectorBackground(convertView.findViewById(R.id.home_container));
                ThemeHelper.setPrimaryTextColor(away_name);
                ThemeHelper.setSecondaryTextColor(away_stats);
                ThemeHelper.setAccentTextColor(away_position);
                ThemeHelper.setTopStrokeBackgroundColor(convertView.findViewById(R.id.away_center_stroke));
                ThemeHelper.setBottomStrokeBackgroundColor(convertView.findViewById(R.id.home_center_stroke));

                TextView home_name = (TextView) convertView.findViewById(R.id.home_name);
                TextView home_position = (TextView) convertView.findViewById(R.id.home_position);
                TextView home_stats = (TextView) convertView.findViewById(R.id.home_stats);

                ThemeHelper.setPrimaryTextColor(home_name);
                ThemeHelper.setSecondaryTextColor(home_stats);
                ThemeHelper.setAccentTextColor(home_position);

                PbPHitterVsPitcher matchup = (PbPHitterVsPitcher) item;
                // All six values start as null. A side with no player then clears whatever text a
                // recycled row was showing.
                String away_name_text = null;
                String away_position_text = null;
                SpannableStringBuilder away_stats_text = null;
                String home_name_text = null;
                String home_position_text = null;
                SpannableStringBuilder home_stats_text = null;

                StringBuilder sb;
                // In the top half the hitter is on the away side and the pitcher on the home side.
                // The bottom half swaps them. Each container's tag holds its player for
                // mOnClickListener.
                if (matchup.isInningTop()) {

                    Player p = matchup.getHitter();
                    if (p != null) {
                        sb = new StringBuilder();
                        // Shortens the first name to an initial, so "John" "Smith" becomes "J.
                        // Smith". An empty first name gives just the last name.
                        if (p.getFirstName().length() > 0) {
                            sb.append(p.getFirstName().charAt(0));
                            sb.append(". ");
                        }
                        sb.append(p.getLastName());
                        away_name_text = sb.toString();
                        away_position_text = p.getPropertyValue("position");
                        away_stats_text = matchup.getDescription();

                        convertView.findViewById(R.id.away_container).setOnClickListener(mOnClickListener);
                        convertView.findViewById(R.id.away_container).setTag(p);

                    }

                    p = matchup.getPitcher();
                    if (p != null) {
                        sb = new StringBuilder();
                        if (p.getFirstName().length() > 0) {
                            sb.append(p.getFirstName().charAt(0));
                            sb.append(". ");
                        }
                        sb.append(p.getLastName());
                        home_name_text = sb.toString();
                        home_position_text = p.getPropertyValue("position");
                        home_stats_text = matchup.getPitcherDesc();

                        convertView.findViewById(R.id.home_container).setOnClickListener(mOnClickListener);
                        convertView.findViewById(R.id.home_container).setTag(p);
                    }
                } else {

                    Player p = matchup.getHitter();
                    if (p != null) {
                        sb = new StringBuilder();
                        if (p.getFirstName().length() > 0) {
                            sb.append(p.getFirstName().charAt(0));
                            sb.append(". ");
                        }
                        sb.append(p.getLastName());
                        home_name_text = sb.toString();
                        home_position_text = p.getPropertyValue("position");
                        home_stats_text = matchup.getDescription();

                        convertView.findViewById(R.id.home_container).setOnClickListener(mOnClickListener);
                        convertView.findViewById(R.id.home_container).setTag(p);
                    }

                    p = matchup.getPitcher();
                    if (p != null) {
                        sb = new StringBuilder();
                        if (p.getFirstName().length() > 0) {
                            sb.append(p.getFirstName().charAt(0));
                            sb.append(". ");
                        }
                        sb.append(p.getLastName());
                        away_name_text = sb.toString();
                        away_position_text = p.getPropertyValue("position");
                        away_stats_text = matchup.getPitcherDesc();

                        convertView.findViewById(R.id.away_container).setOnClickListener(mOnClickListener);
                        convertView.findViewById(R.id.away_container).setTag(p);
                    }
                }

                // Assign Values
                away_name.setText(away_name_text);
                away_position.setText(away_position_text);
                away_stats.setText(away_stats_text);

                home_name.setText(home_name_text);
                home_position.setText(home_position_text);
                home_stats.setText(home_stats_text);

            } else if (item instanceof Player) {

                // The stroke side is chosen from the team id, and only when the row is inflated.
                String teamid = getPlayerTeamId();
                if (convertView == null || convertView.getId() != R.id.mlb_pbp_lineup_item) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.mlb_pbp_lineup_item, parent, false);
                    convertView.setOnClickListener(mOnClickListener);

                    // Setup the ColorStrokes
                    if (teamid.equals(mAwayTeamId)) {
                        convertView.findViewById(R.id.away_stroke).setBackgroundColor(mAwayColorInt);
                        convertView.findViewById(R.id.home_stroke).setVisibility(View.INVISIBLE);
                    } else {
                        convertView.findViewById(R.id.home_stroke).setBackgroundColor(mHomeColorInt);
                        convertView.findViewById(R.id.away_stroke).setVisibility(View.INVISIBLE);
                    }

                    // Build the stat columns
                    LinearLayout stats = (LinearLayout) convertView.findViewById(R.id.stats);
                    stats.removeAllViews();
                    // Builds five columns, each a label above a value. Column i gets view id i (0
                    // to 4) so the fill loop can find it with findViewById(i). Width 0 with weight
                    // 1 splits the row evenly.
                    for (int i = 0; i < 5; i++) {
                        LinearLayout desc_layout = new LinearLayout(context);
                        desc_layout.setOrientation(LinearLayout.VERTICAL);
                        desc_layout.setId(i);

                        TextView desc = new TextView(context);
                        desc.setTypeface(Configuration.getProximaNovaBoldFont());
                        desc.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                        desc.setId(R.id.text);
                        desc_layout.addView(desc);

                        TextView value = new TextView(context);
                        value.setTypeface(Typeface.SANS_SERIF);
                        value.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                        value.setId(R.id.value);
                        desc_layout.addView(value);

                        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(0,
                                LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
                        stats.addView(desc_layout, param);
                    }
                    // Set up fonts
                    ((TextView) convertView.findViewById(R.id.name)).setTypeface(Configuration
                            .getProximaNovaBoldFont());
                    ((TextView) convertView.findViewById(R.id.order)).setTypeface(Configuration
                            .getProximaNovaBoldFont());
                }
                convertView.setTag(item);

                Player player = ((Player) item);
                String pos = player.getPropertyValue("position");
                // SP and RP both become "P". That value is used for the pitcher check below and
                // for the name suffix.
                if (pos.equals("SP") || pos.equals("RP")) {
                    pos = "P";
                }
                String lineup_slot = player.getPropertyValue("lineup-slot");

                // Fill in the stat columns; pitchers not in the batting lineup show pitching stats
                int stat_ids[] = null;
                boolean usePitcherStats = false;
                LinearLayout stats = (LinearLayout) convertView.findViewById(R.id.stats);

                // A pitcher whose status is exactly "in-lineup" gets the same stat set as a
                // position player. Only other pitchers get the pitching set and usePitcherStats.
                if (pos.equals("P")) {
                    String player_status = player.getPropertyValue("status");

                    if (!player_status.equals("in-lineup")) {
                        stat_ids = new int[5];
                        stat_ids[0] = 31;
                        stat_ids[1] = 29;
                        stat_ids[2] = 34;
                        stat_ids[3] = 12;
                        stat_ids[4] = 13;
                        usePitcherStats = true;
                    } else {
                        stat_ids = new int[5];
                        stat_ids[0] = 20;
                        stat_ids[1] = 9;
                        stat_ids[2] = 16;
                        stat_ids[3] = 17;
                        stat_ids[4] = 19;
                    }
                } else {
                    stat_ids = new int[5];
                    stat_ids[0] = 20;
                    stat_ids[1] = 9;
                    stat_ids[2] = 16;
                    stat_ids[3] = 17;
                    stat_ids[4] = 19;
                }

                // Each stat_ids array must have five entries, one per column built at inflate. A
                // missing column is skipped.
                for (int i = 0; i < 5; i++) {
                    View desc_layout = stats.findViewById(i);

                    if (desc_layout != null) {
                        TextView desc = (TextView) desc_layout.findViewById(R.id.text);
                        desc.setText(BaseballPlayer.getStatAbbr(stat_ids[i], 2));

                        TextView value = (TextView) desc_layout.findViewById(R.id.value);
                        // Stat 31 is shown paired with stat 30 and a dash, so values "6" and "2"
                        // show as "6-2". Every other value has "0." turned into ".", so "0.275"
                        // shows as ".275".
                        if (stat_ids[i] == 31) {
                            StringBuilder sb = new StringBuilder();
                            sb.append(player.getStat(stat_ids[i], 1));
                            sb.append("-");
                            sb.append(player.getStat(30, 1));
                            value.setText(sb);
                        } else {
                            value.setText(player.getStat(stat_ids[i], 1).replace("0.", "."));
                        }

                        ThemeHelper.setSecondaryTextColor(value);
                        ThemeHelper.setTertiaryTextColor(desc);
                    }
                }

                // Show the lineup slot while the event is live
                if (mEventIsLive) {
                    // Only the first character of the slot is shown. Rows showing pitching stats
                    // get a blank, and an empty slot shows "-".
                    if (lineup_slot.length() > 0) lineup_slot = lineup_slot.substring(0, 1);
                    if (usePitcherStats) lineup_slot = " ";
                    else if (lineup_slot.length() == 0) lineup_slot = "-";

                    TextView order_tv = (TextView) convertView.findViewById(R.id.order);
                    order_tv.setText(lineup_slot);
                    ThemeHelper.setSecondaryTextColor(order_tv);
                }

                // The placeholder is set first so a recycled row never shows the previous player's
                // photo while the new one is fetched.
                ImageView icon = (ImageView) convertView.findViewById(R.id.icon);
                icon.setImageResource(R.drawable.roster_icon);
                String url = player.getProfileIconUrl(mLeagueInt);
                if (url != null) {
                    ImageLoader.displayCachedImage(new ImageCallback(url, icon), icon);
                }

                SpannableStringBuilder sb = new SpannableStringBuilder();
                sb.append(player.getFullName());
                // start marks where the " #number pos" suffix begins. For "Jane Doe #12 P", the
                // span covers " #12 P".
                int start = sb.length();
                sb.append(" #");
                sb.append(player.getPropertyValue("uniform-number"));
                sb.append(" ");
                sb.append(pos);

                // If light theme we need to make this darker
                if (!ThemeHelper.isDarkTheme()) {
                    // On the light theme only the suffix is recoloured. The dark theme keeps the
                    // view's text colour.
                    sb.setSpan(new ForegroundColorSpan(res.getColor(R.color.accent_light)), start, sb.length(), 0);
                }

                TextView name_tv = (TextView) convertView.findViewById(R.id.name);
                name_tv.setText(sb);

                SpannableStringBuilder today_sb = new SpannableStringBuilder();
                today_sb.append("TODAY: ");
                // The bold span is set over the "TODAY: " label before the description is
                // appended.
                today_sb.setSpan(new StyleSpan(Typeface.BOLD), 0, today_sb.length(), 0);

                // Wraps the single player in a matchup so its hitter or pitcher summary can be
                // reused for the "TODAY" line.
                PbPHitterVsPitcher temp = new PbPHitterVsPitcher(player, usePitcherStats);

                if (usePitcherStats) {
                    today_sb.append(temp.getPitcherDesc());
                } else {
                    today_sb.append(temp.getHitterDesc());
                }

                TextView today = (TextView) convertView.findViewById(R.id.today);
                today.setText(today_sb);

                ThemeHelper.setTopStrokeBackgroundColor(convertView.findViewById(R.id.top_stroke));
                ThemeHelper.setBottomStrokeBackgroundColor(convertView.findViewById(R.id.bottom_stroke));
                ThemeHelper.setSelectorBackground(convertView);
                ThemeHelper.setPrimaryTextColor(name_tv);
                ThemeHelper.setSecondaryTextColor(today);

            } else if (item instanceof LiveHeader) {
                // Header rows always return the shared mHeader view and ignore convertView.
                convertView = mHeader;
            } else {
                convertView = super.getView(position, convertView, parent);
            }
            return convertView;
        }

        /**
         * Returns null when the play has no first sub-action or its pitch result matches none of
         * the four kinds. A dot with no play is black. Mini buttons never show the sequence
         * number, and neither do plays whose "allatbats" property is "true".
         */
        private View createPitchView(PitchOrHit pitch, boolean isTemp, boolean isMiniBtn) {
            int clr = Color.BLACK;
            boolean bShowPitchSeq = false;
            TextView tv = null;

            if (!isMiniBtn)
                bShowPitchSeq = true;

            if (pitch.play != null) {
                if (pitch.play.getPropertyValue("allatbats").equals("true"))
                    bShowPitchSeq = false;

                if (pitch.play.getSubAction(0) == null) {
                    Diagnostics.w("BaseballEventController", "createPitchView, no pitch subaction");
                    return tv;
                }

                String pitch_result = pitch.play.getSubAction(0).getPitchResult().toLowerCase();

                // The results are lower-cased first. The foul test comes before the strike test,
                // so any result containing "foul" is orange even if it starts with "strike".
                if (pitch_result.startsWith("ball")) {
                    clr = Color.rgb(0x0, 0x99, 0x0);
                } else if (pitch_result.contains("foul")) {
                    clr = Color.rgb(0xf6, 0x85, 0x26);
                } else if (pitch_result.startsWith("strike")) {
                    clr = Color.rgb(0xcc, 0, 0);
                } else if (pitch_result.equals("inplay")) {
                    clr = Color.rgb(0x3f, 0x70, 0xa0);
                } else {
                    return tv;
                }
            }

            tv = new TextView(BaseballEventController.this.getContext());
            OvalShape shape = new OvalShape();
            ShapeDrawable drawable = new ShapeDrawable(shape);
            drawable.getPaint().setColor(clr);
            tv.setBackgroundDrawable(drawable);

            if (bShowPitchSeq) {
                // Sequence numbers from 20 up use the smaller text size. Numbers 10 to 19 keep the
                // normal size.
                if (pitch.pitch_seq > 19) { // smaller text for higher pitch numbers
                    if (mIsXLargeDevice)
                        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                    else
                        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                } else {
                    if (mIsXLargeDevice)
                        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                    else
                        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                }
                tv.setText(String.valueOf(pitch.pitch_seq));
                tv.setTextColor(Color.WHITE);
                tv.setTypeface(Configuration.getProximaNovaBoldFont());
                tv.setGravity(Gravity.CENTER);
            }
            // Only full-size dots are placed on the field. Subtracting half the size centres the
            // dot on (x, y): with a size of 36 and x = 100, the left edge is 82.
            if (!isMiniBtn && shotContainer != null) {
                int dimension = Utils.getDIP(18.0);

                if (mIsXLargeDevice)
                    dimension = Utils.getDIP(24.0);

                AbsoluteLayout.LayoutParams lp = new AbsoluteLayout.LayoutParams(dimension, dimension,
                        (int) pitch.x - dimension / 2, (int) pitch.y - dimension / 2);
                shotContainer.addView(tv, lp);
            }
            return tv;
        }

        /**
         * Never returns null. A dot with no play is a plain small black marker. A temp dot is
         * black, and any other dot takes the batting team's colour from the inning half. The image
         * shows whether the play was an out.
         */
        private View createHitView(PitchOrHit hit, boolean isTemp, boolean isMiniBtn) {
            ImageView iv = new ImageView(BaseballEventController.this.getContext());
            OvalShape shape = new OvalShape();
            ShapeDrawable drawable = new ShapeDrawable(shape);
            if (hit.play == null) {
                drawable.getPaint().setColor(Color.BLACK);
                iv.setBackgroundDrawable(drawable);
            } else {
                if (isTemp)
                    drawable.getPaint().setColor(Color.BLACK);
                else if (hit.play.getInningHalf().equalsIgnoreCase("Top"))
                    drawable.getPaint().setColor(awayColorInt);
                else
                    drawable.getPaint().setColor(homeColorInt);
                iv.setBackgroundDrawable(drawable);

                if (hit.play.isOutOnPlay())
                    iv.setImageResource(R.drawable.bb_missed);
                else
                    iv.setImageResource(R.drawable.bb_made);
            }

            if (!isMiniBtn && shotContainer != null) {
                int dimension = Utils.getDIP(21.0);

                if (mIsXLargeDevice)
                    dimension = Utils.getDIP(28.0);

                // This override comes after the large-device choice, so a dot with no play is
                // always 10 dip whatever the device.
                if (hit.play == null)
                    dimension = Utils.getDIP(10.0);

                AbsoluteLayout.LayoutParams lp = new AbsoluteLayout.LayoutParams(dimension, dimension,
                        (int) hit.x - dimension / 2, (int) hit.y - dimension / 2);
                shotContainer.addView(iv, lp);
            }
            return iv;
        }
    }
}
