/*
 * Builds and binds one row of the game tracker's key-player list. Each row shows a side triangle
 * in the team color, a player photo or the team logo, the name with the position after it, an
 * optional label line and a one-line stats summary. The two constructors take different data: a
 * generic SportsObject whose stats are read as named properties, or a Player with a stat group
 * whose stats come from getStat by numeric id. createViewForHolder inflates the row,
 * generateHolder wraps it in a ViewHolder, and bindToHolder fills it and makes this object the
 * click listener that opens the player profile.
 */
package com.handmark.sportcaster.ui.gametracker;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.data.Configuration;
import com.handmark.data.Constants;
import com.handmark.data.ImageLoader;
import com.handmark.data.sports.Player;
import com.handmark.data.sports.SportsObject;
import com.handmark.data.sports.football.FootballPlayer;
import com.handmark.debug.Diagnostics;
import com.handmark.sportcaster.PlayerProfile;
import com.handmark.sportcaster.R;
import com.cydevia.utils.CustomTypefaceTextAppSpan;
import com.handmark.utils.ThemeHelper;
import com.handmark.utils.Utils;
import com.handmark.widget.CircleImageView;
import com.handmark.widget.TweetTriangle;

public class KeyPlayerRV implements View.OnClickListener {

    private static final String TAG = "KeyPlayerRV";

    /**
     * Numeric ids passed to Player.getStat on the season path. Each array pairs index by index
     * with a LABELS_ array, so lengths and order must match.
     */
    private static final int[] STAT_IDS_QB = { 3, 8, 7 };
    private static final int[] STAT_IDS_WR = { 120, 121, 124 };
    private static final int[] STAT_IDS_RB = { 21, 22, 24 };

    /**
     * Property keys read from the key player on the property path, paired by index with LABELS_
     * arrays; for example, KEYS_QB[2] "INT" is shown with LABELS_QB[2].
     */
    private static final String[] KEYS_QB = { "YD", "TD", "INT" };
    private static final String[] KEYS_WR = { "YD", "TD", "AVG" };
    private static final String[] KEYS_RB = { "YD", "TD", "AVG" };
    private static final String[] KEYS_DEF = { "TKL", "SACK", "FR", "INT" };

    /**
     * Labels printed after each value. WR and RB have separate key and season labels because the
     * season path reads different stats than the key path.
     */
    private static final String[] LABELS_QB = { "YDS", "TD", "INT" };
    private static final String[] LABELS_KEY_WR = { "YDS", "TD", "AVG" };
    private static final String[] LABELS_SEASON_WR = { "REC", "YDS", "TD" };
    private static final String[] LABELS_KEY_RB = { "YDS", "TD", "AVG" };
    private static final String[] LABELS_SEASON_RB = { "ATT", "YDS", "TD" };
    private static final String[] LABELS_DEF = { "TKL", "SACK", "FUMBLE REC", "INT" };

    /**
     * -1 means no team color, and bindToHolder then hides both triangles. Only the first
     * constructor assigns it, so rows built from a Player keep -1.
     */
    int teamColor = -1;
    boolean isAwayTeam;
    SportsObject keyPlayer;
    /**
     * Stats text built on the first bind and reused by later binds; it stays null until then.
     */
    CharSequence stats;
    BaseGameTrackerController controller;

    String id;
    String playerName;
    String playerPosition;
    String teamId;
    String positionLabel;
    /**
     * Assigned only by the Player constructor and read only on the season path; otherwise it stays
     * 0.
     */
    int statGroup;

    int leagueInt;

    /**
     * For a generic key-player object: id, name, position and team id come from its properties.
     * positionLabel stays null, so the label row is hidden.
     */
    public KeyPlayerRV(BaseGameTrackerController controller , SportsObject player, int teamColor, boolean isAwayTeam) {
        this.keyPlayer = player;
        this.teamColor = teamColor;
        this.isAwayTeam = isAwayTeam;
        this.controller = controller;
        this.leagueInt = controller.mLeagueInt;

        id = keyPlayer.getPropertyValue("player-id");
        playerName = keyPlayer.getPropertyValue("player-name");
        playerPosition = keyPlayer.getPropertyValue("position");

        teamId = player.getPropertyValue("team-id");
    }

    /**
     * For a Player: the name comes from getFullName, and playerPosition stays null, so no position
     * follows the name. teamColor stays -1, so no triangle is shown.
     */
    public KeyPlayerRV (BaseGameTrackerController controller, Player player, int statGroup, String positionLabel, boolean isAwayTeam) {
        this.keyPlayer = player;
        this.leagueInt = controller.mLeagueInt;
        this.controller = controller;
        this.positionLabel = positionLabel;

        id = player.getPropertyValue("cbs-id");
        playerName = player.getFullName();
        this.statGroup = statGroup;

        teamId = player.getPropertyValue("team-id");
        this.isAwayTeam = isAwayTeam;
    }

    /**
     * The photo is cleared before any branch runs, so a bitmap from an earlier bind of this holder
     * does not show while the new image is requested.
     */
    public void bindToHolder(final KeyPlayerRV.ViewHolder holder) {
        // The away triangle is drawn with setColor(false, ...) and the home one with
        // setColor(true, ...); only the triangle for this row's side is visible.
        if (teamColor != -1) {
            if (isAwayTeam) {
                holder.away_team_indicator.setVisibility(View.VISIBLE);
                holder.away_team_indicator.setColor(false, teamColor);
                holder.home_team_indicator.setVisibility(View.GONE);
            } else {
                holder.away_team_indicator.setVisibility(View.GONE);
                holder.home_team_indicator.setVisibility(View.VISIBLE);
                holder.home_team_indicator.setColor(true, teamColor);
            }
        } else {
            holder.away_team_indicator.setVisibility(View.GONE);
            holder.home_team_indicator.setVisibility(View.GONE);
        }
        holder.playerImage.setImageBitmap(null);
        if (keyPlayer != null) {
            // League 1 shows the team logo instead of a player photo
            if (leagueInt == 1) {
                holder.playerImage.setVisibility(View.GONE);
                holder.teamLogo.setVisibility(View.VISIBLE);
                if(isAwayTeam){
                    holder.teamLogo.setImageBitmap(controller.awayBitmap);
                }else{
                    holder.teamLogo.setImageBitmap(controller.homeBitmap);
                }
            } else {
                // With an empty id no profile URL is built, and the cleared photo stays empty.
                // Otherwise the image is requested through ImageLoader with a callback tied to
                // this image view.
                if (id.length() > 0) {
                    holder.teamLogo.setVisibility(View.GONE);
                    String url = ImageLoader.getPlayerProfileUrl(leagueInt, id);
                    ImageLoader.displayImage(new CircleImageView.ImageCallback(url, holder.playerImage), holder.playerImage);
                }
            }
            // The position follows the name after a space and gets its own span: the regular font,
            // size Utils.getDIP(12.0) and theme color 3, applied from just after the space to the
            // end.
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            ssb.append(playerName); //$NON-NLS-1$
            if (playerPosition != null) {
                ssb.append(' ');
                int pos = ssb.length();
                ssb.append(playerPosition);
                ssb.setSpan(new CustomTypefaceTextAppSpan(Configuration.getProximaNovaRegFont(),
                        Typeface.NORMAL, Utils.getDIP(12.0), ThemeHelper.getColor(3), null), pos,
                        ssb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            holder.row2.setText(ssb); // Player name

            if (positionLabel != null) {
                holder.row1.setText(positionLabel);
                holder.row1.setVisibility(View.VISIBLE);
            } else {
                holder.row1.setVisibility(View.GONE);
            }

            // Built once per instance; a cached value, even an empty one, is reused as is.
            if (stats == null) {
                StringBuilder sb = new StringBuilder();
                // A name containing "key_player" or a non-empty jersey selects the property path,
                // with the group taken from the position. Here a local variable shadows the
                // statGroup field.
                if (keyPlayer.getPropertyValue("name").contains("key_player") || keyPlayer.getPropertyValue("jersey").length() > 0) {
                    int statGroup = FootballPlayer.getGroupFromPosition(playerPosition);
                    if (401 == statGroup) {
                        buildStatsLine(KEYS_QB, LABELS_QB, sb, true);
                    } else if (403 == statGroup) {
                        buildStatsLine(KEYS_WR, LABELS_KEY_WR, sb, true);
                    } else if (402 == statGroup) {
                        buildStatsLine(KEYS_RB, LABELS_KEY_RB, sb, true);
                    } else if (404 == statGroup) {
                        // Defense passes false, so values equal to "0" or "0.0" are dropped. For
                        // example, TKL 5, SACK 0, FR 0, INT 1 gives "5 TKL, 1 INT".
                        buildStatsLine(KEYS_DEF, LABELS_DEF, sb, false);
                    } else {
                        // An unmatched group leaves sb empty, so the stats row shows nothing.
                        Diagnostics.w(TAG, "Unhandled position " + playerPosition);
                    }
                } else if (keyPlayer instanceof Player) {
                    Player player = (Player) keyPlayer;
                    if (401 == statGroup) {
                        buildStatsLine(player, STAT_IDS_QB, LABELS_QB, sb);
                    } else if (403 == statGroup) {
                        buildStatsLine(player, STAT_IDS_WR, LABELS_SEASON_WR, sb);
                    } else if (402 == statGroup) {
                        buildStatsLine(player, STAT_IDS_RB, LABELS_SEASON_RB, sb);
                    }
                }
                stats = sb.toString();
            }
            holder.row3.setText(stats);

        } else {
            holder.playerImage.setImageBitmap(null);
            holder.row1.setText("");
            holder.row2.setText("");
            holder.row3.setText("");
        }
        // Registered on every bind, so a click always opens the profile of the item last bound to
        // this holder.
        holder.root.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(v.getContext(), PlayerProfile.class);
        i.putExtra("player_id", id);
        i.putExtra("team-idref", teamId);
        i.putExtra("league", Constants
                .leagueDescFromId(leagueInt));

        if(keyPlayer instanceof Player) {
            Bundle b = new Bundle();
            b.putParcelable("player", keyPlayer);
            i.putExtra("player", b);
        } else {
            Bundle bundle = new Bundle();
            Player player = new Player();
            player.setProperty("cbs-id", id);
            player.setProperty("full", playerName);
            bundle.putParcelable("player", player);
            i.putExtra("player", bundle);
        }
        v.getContext().startActivity(i);
    }

    /**
     * Clears sb, then appends "value label" for each non-empty stat, separated by commas; getStat
     * gets 1 as its second argument. If the arrays differ in length, sb stays empty. For example,
     * QB values 250, "", 2 give "250 YDS, 2 INT".
     */
    private void buildStatsLine(Player player, int[] statIds, String[] labels, StringBuilder sb) {
        sb.setLength(0);
        if (statIds.length == labels.length) {
            for (int j = 0; j < statIds.length; j++) {
                String value = player.getStat(statIds[j], 1);
                if (value.length() > 0) {
                    if (sb.length() > 0) {
                        sb.append(", "); //$NON-NLS-1$
                    }
                    sb.append(value).append(' ').append(labels[j]);
                }
            }
        }
    }
    /**
     * Same format as the season version, but values come from keyPlayer properties. Empty values
     * are always skipped, and "0" or "0.0" are skipped only when showStatsWithZero is false.
     */
    private void buildStatsLine(String[] keys, String[] labels, StringBuilder sb, boolean showStatsWithZero) {
        sb.setLength(0);
        if (keys.length == labels.length) {
            for (int j = 0; j < keys.length; j++) {
                String value = keyPlayer.getPropertyValue(keys[j]);
                if (value.length() > 0 && (showStatsWithZero || ( !value.equals("0") && !value.equals("0.0"))) ) {
                    if (sb.length() > 0) {
                        sb.append(", "); //$NON-NLS-1$
                    }
                    sb.append(value).append(' ').append(labels[j]);
                }
            }
        }
    }

    /**
     * attachToRoot is false, so the list adds the view itself, while parent still supplies the
     * layout params.
     */
    public static View createViewForHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
         return inflater.inflate(R.layout.game_tracker_key_player_item, parent, false);
    }

    public static Object generateHolder(View view) {
        return new KeyPlayerRV.ViewHolder(view);
    }

    /**
     * Finds the row's views once and applies theme styling at creation: text colors, divider
     * strokes and a dark or light selector background. bindToHolder then only sets content.
     */
    public static class ViewHolder  {
        TextView row1;
        TextView row2;
        TextView row3;
        CircleImageView playerImage;
        ImageView teamLogo;
        View root;
        TweetTriangle away_team_indicator;
        TweetTriangle home_team_indicator;
        ViewHolder(View view) {
            this.root = view;
            row1 = (TextView) view.findViewById(R.id.row_1);
            row2 = (TextView) view.findViewById(R.id.row_2);
            row3 = (TextView) view.findViewById(R.id.row_3);
            playerImage = (CircleImageView) view.findViewById(R.id.player_image);
            // DST_ATOP draws the image over theme color 0, so transparent pixels of the photo show
            // that color.
            playerImage.setColorFilter(new PorterDuffColorFilter(ThemeHelper.getColor(0), PorterDuff.Mode.DST_ATOP));
            teamLogo = (ImageView) view.findViewById(R.id.team_logo);
            ThemeHelper.setPrimaryTextColor(row2);
            ThemeHelper.setPrimaryTextColor(row3);
            ThemeHelper.setSingleStrokeBackgroundColor(view.findViewById(R.id.top_div));
            ThemeHelper.setSingleStrokeBackgroundColor(view.findViewById(R.id.bottom_div));

            away_team_indicator = (TweetTriangle) view.findViewById(R.id.away_team_indicator);
            home_team_indicator = (TweetTriangle) view.findViewById(R.id.home_team_indicator);

            if(ThemeHelper.isDarkTheme()){
                root.setBackgroundResource(R.drawable.list_selector_grey_10);
            } else {
                root.setBackgroundResource(R.drawable.list_selector_holo_light);
            }
        }
    }
}
