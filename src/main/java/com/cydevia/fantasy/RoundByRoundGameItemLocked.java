/*
 * Renders one bracket game as a locked, read-only card in a round-by-round list and opens that
 * game's details when the card is tapped. An adapter inflates the layout with createViewForHolder,
 * wraps it with generateHolder, then calls bindToHolder. Binding clears the holder and decides
 * which team sits in the top and bottom rows. It then fills names, logos and scores, and marks the
 * user's pick according to whether the game is final and the pick was right. Database team records
 * are looked up once per item and kept in fields, so rebinding the same item reuses them.
 */
package com.cydevia.fantasy;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.handmark.data.Configuration;
import com.handmark.data.ImageLoader;
import com.handmark.data.sports.Team;
import com.handmark.debug.Diagnostics;
import com.handmark.utils.Preferences;
import com.handmark.utils.TeamHelper;
import com.handmark.utils.ThemeHelper;
import com.handmark.utils.Utils;
import com.handmark.widget.ProfileBitmapView;
import com.cysario.sclib.R;

import java.util.Locale;

/**
 * Each bind registers this item as the card's click listener, so a tapped card opens detail for
 * the game it currently shows.
 */
class RoundByRoundGameItemLocked implements View.OnClickListener {
    private static final String TAG = "RoundByRoundGameItemLocked";

    private PickListGame pickListGame;
    private FantasyTeam fantasyTeam;
    /**
     * These database team records are filled lazily from the top and bottom CBS abbreviations.
     * Once non-null they are never looked up again for this item, even if a later bind computes
     * different abbreviations.
     */
    private Team dbTopTeam;
    private Team dbBottomTeam;

    RoundByRoundGameItemLocked(FantasyTeam ft, PickListGame g) {
        pickListGame = g;
        fantasyTeam = ft;
    }

    /**
     * Inflating with attachToRoot false lets the parent supply layout params while leaving the
     * adapter to add the view itself.
     */
    public static View createViewForHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return inflater.inflate(R.layout.rbr_game_item_locked, parent, false);
    }

    /**
     * The holder is returned as Object so a generic adapter can store it; bindToHolder expects it
     * back as a ViewHolder.
     */
    public static Object generateHolder(View v) {
        return new ViewHolder(v);
    }

    public void bindToHolder(ViewHolder holder) {
        // Clearing first keeps a recycled holder from showing the previous game's text, logos,
        // pick markers or card color.
        holder.reset();

        // Top and bottom state start empty. If no branch below resolves the teams, both rows stay
        // blank and no pick is shown.
        String topTeamCbsAbbr = null;
        PickListTeam topTeam = null;
        String topScore = "";
        String topSeed = "";

        String bottomTeamCbsAbbr = null;
        PickListTeam bottomTeam = null;
        String bottomScore = "";
        String bottomSeed = "";

        PickListCache pickListCache = PickListCache.getInstance();

        // In the first round the lower seed number goes on top. For example, home seed 3 against
        // away seed 14 puts home on top, while equal seeds fall to the else branch and put the
        // away team on top.
        if (pickListGame.getRoundId() == 1) {
            int homeSeed = pickListGame.getPropertyValueInt("home_seed");
            int awaySeed = pickListGame.getPropertyValueInt("away_seed");

            if (homeSeed < awaySeed) {
                topTeamCbsAbbr = pickListGame.getHomeAbbr();
                topTeam = pickListCache.getTeamByCeng(topTeamCbsAbbr);
                topScore = pickListGame.getPropertyValue("home_score");

                bottomTeamCbsAbbr = pickListGame.getAwayAbbr();
                bottomTeam = pickListCache.getTeamByCeng(bottomTeamCbsAbbr);
                bottomScore = pickListGame.getPropertyValue("away_score");
            } else {
                topTeamCbsAbbr = pickListGame.getAwayAbbr();
                topTeam = pickListCache.getTeamByCeng(topTeamCbsAbbr);
                topScore = pickListGame.getPropertyValue("away_score");

                bottomTeamCbsAbbr = pickListGame.getHomeAbbr();
                bottomTeam = pickListCache.getTeamByCeng(bottomTeamCbsAbbr);
                bottomScore = pickListGame.getPropertyValue("home_score");
            }
        } else {
            // In later rounds the home team goes on top when it played in the game named by
            // getTopFrom. If that game or the home team is not cached, neither row is resolved.
            PickListGame topFromGame = pickListCache.getGame(pickListGame.getTopFrom());
            PickListTeam gameFromTeam = pickListCache.getTeamByCeng(pickListGame.getHomeAbbr());

            if (topFromGame != null && gameFromTeam != null) {
                if (topFromGame.getAwayAbbr().equals(gameFromTeam.getCengAbbr()) || topFromGame.getHomeAbbr().equals(gameFromTeam.getCengAbbr())) {
                    topTeam = gameFromTeam;
                    topTeamCbsAbbr = pickListGame.getHomeAbbr();
                    topScore = pickListGame.getPropertyValue("home_score");

                    bottomTeamCbsAbbr = pickListGame.getAwayAbbr();
                    bottomTeam = pickListCache.getTeamByCeng(bottomTeamCbsAbbr);
                    bottomScore = pickListGame.getPropertyValue("away_score");
                } else {
                    topTeamCbsAbbr = pickListGame.getAwayAbbr();
                    topTeam = pickListCache.getTeamByCeng(topTeamCbsAbbr);
                    topScore = pickListGame.getPropertyValue("away_score");

                    bottomTeam = gameFromTeam;
                    bottomTeamCbsAbbr = pickListGame.getHomeAbbr();
                    bottomScore = pickListGame.getPropertyValue("home_score");
                }
            }
        }

        // The database lookup runs only while the field is still null and an abbreviation is
        // known, and it uses the holder's context.
        if(dbBottomTeam == null && !TextUtils.isEmpty(bottomTeamCbsAbbr)) {
            dbBottomTeam = TeamHelper.getTeamFromCbsabbr(holder.root.getContext(), bottomTeamCbsAbbr, 5);
        }

        if (bottomTeam != null) {
            bottomSeed = bottomTeam.getSeed();
        }

        // Names are chosen in order: the database team's city and nickname first; then a
        // placeholder team whose abbreviation starts with PLAY, shown with WINNER; otherwise
        // blank. The seed prefix comes from the pick-list team, so it is empty when that team is
        // not cached.
        if (dbBottomTeam != null) {
            holder.bottomLine1.setText(bottomSeed + " " + dbBottomTeam.getCityName());
            holder.bottomLine2.setText(dbBottomTeam.getPropertyValue("nickname"));
        } else if (bottomTeam != null && bottomTeam.getAbbrv().startsWith("PLAY")) {
            holder.bottomLine1.setText(bottomSeed + " " + bottomTeam.getName());
            holder.bottomLine2.setText("WINNER");
        } else {
            holder.bottomLine1.setText("");
            holder.bottomLine2.setText("");
        }

        if (topTeam != null) {
            topSeed = topTeam.getSeed();
        }

        if(dbTopTeam == null && !TextUtils.isEmpty(topTeamCbsAbbr)) {
            dbTopTeam = TeamHelper.getTeamFromCbsabbr(holder.root.getContext(), topTeamCbsAbbr, 5);
        }

        if (dbTopTeam != null) {
            holder.topLine1.setText(topSeed + " " + dbTopTeam.getCityName());
            holder.topLine2.setText(dbTopTeam.getPropertyValue("nickname"));
        } else if (topTeam != null && topTeam.getAbbrv().startsWith("PLAY")) {
            holder.topLine1.setText(topSeed + " " + topTeam.getName());
            holder.topLine2.setText("WINNER");
        } else {
            holder.topLine1.setText("");
            holder.topLine2.setText("");
        }

        boolean topChecked = false;
        boolean bottomChecked = false;

        // A pick counts only when it is non-empty and both teams resolved. It is matched against
        // getAbbrv rather than the abbreviation used for the cache lookup.
        String pick = pickListGame.getPick();
        if (pick.length() > 0 && topTeam != null && bottomTeam != null) {
            topChecked = topTeam.getAbbrv().equals(pick);
            bottomChecked = bottomTeam.getAbbrv().equals(pick);
        }

        // Load the team logos
        if (dbBottomTeam != null) {
            // Logos use the database team's cbs-abbreviation property. A missing team clears the
            // image so no logo from an earlier bind remains.
            String logoUrl = TeamHelper.getTeamLogoUrl(com.handmark.data.Configuration.getApplicationContext(),
                    "cbk", null, dbBottomTeam.getPropertyValue("cbs-abbreviation"));
            ProfileBitmapView.ImageCallback imageCallback = new ProfileBitmapView.ImageCallback(logoUrl, holder.bottomLogo);
            ImageLoader.displayLogo(imageCallback, holder.bottomLogo, "cbk");
        } else {
            holder.bottomLogo.setImageBitmap(null);
        }

        if (dbTopTeam != null) {
            String logoUrl = TeamHelper.getTeamLogoUrl(com.handmark.data.Configuration.getApplicationContext(),
                    "cbk", null, dbTopTeam.getPropertyValue("cbs-abbreviation"));
            ProfileBitmapView.ImageCallback imageCallback = new ProfileBitmapView.ImageCallback(logoUrl, holder.topLogo);
            ImageLoader.displayLogo(imageCallback, holder.topLogo, "cbk");
        } else {
            holder.topLogo.setImageBitmap(null);
        }

        // The whole card is the click target, and onClick acts only on this root id.
        holder.root.setBackgroundResource(R.drawable.list_selector_holo_dark);
        holder.root.setOnClickListener(this);
        Context context = holder.root.getContext();
        String result = pickListGame.getResult();
        String status = pickListGame.getPropertyValue("status");
        // Only status F counts as final. A final game with any result other than right marks the
        // pick wrong, including an empty result.
        boolean gameFinal = status.equals("F");
        boolean wrongPick = gameFinal && !result.equals("right");

        // Both rows start with the same theme color, and only a checked row switches to the pick
        // color. Top is tested first.
        int topTextColor = ThemeHelper.getColor(12);
        int bottomTextColor = ThemeHelper.getColor(12);
        if (topChecked) {
            topTextColor = ThemeHelper.getColor(1);
        } else if (bottomChecked) {
            bottomTextColor = ThemeHelper.getColor(1);
        }

        if (status.equals("F")) {
            // Periods past 4 count as overtime: period 5 shows FINAL/OT, period 6 gives ot = 6 - 4
            // = 2 and shows FINAL/2OT, and period 4 or less shows FINAL.
            int period = Utils.ParseInteger(pickListGame.getPeriod());
            String statusText = "FINAL";
            if (period > 5) {
                int ot = period - 4;
                statusText = "FINAL/" + ot + "OT";
            } else if (period == 5) {
                statusText = "FINAL/OT";
            }

            holder.status.setText(statusText);
            holder.bottomScore.setText(bottomScore);
            holder.topScore.setText(topScore);
            // The card color depends only on the game result, not on which row is checked.
            holder.resultBackground.setCardBackgroundColor(wrongPick ? ContextCompat.getColor(context, R.color.red) : ContextCompat.getColor(context, R.color.green));

            // A checked row switches to white text over the correct or wrong marker, replacing the
            // pick color chosen above.
            if (topChecked) {
                topTextColor = Color.WHITE;
                if (wrongPick) {
                    holder.topChecked.setBackgroundResource(R.drawable.rbr_locked_wrong_pick);
                } else {
                    holder.topChecked.setBackgroundResource(R.drawable.rbr_locked_correct_pick);
                }
            }

            if (bottomChecked) {
                bottomTextColor = Color.WHITE;
                if (wrongPick) {
                    holder.bottomChecked.setBackgroundResource(R.drawable.rbr_locked_wrong_pick);
                } else {
                    holder.bottomChecked.setBackgroundResource(R.drawable.rbr_locked_correct_pick);
                }
            }
        } else {
            // Unfinished games show the upper-cased short date plus the start time, with no
            // scores.
            holder.status.setText(Utils.formatDateShortest(context, pickListGame.getStartDate(), true)
                        .toUpperCase(Locale.US) + " " + pickListGame.getStartTime());
            holder.bottomScore.setText("");
            holder.topScore.setText("");

            if (ThemeHelper.isDarkTheme()) {
                holder.resultBackground.setCardBackgroundColor(ContextCompat.getColor(context, R.color.grey_10));
            } else {
                holder.resultBackground.setCardBackgroundColor(ThemeHelper.getColor(0));
            }


            // Before the game is final the marker only shows the pick, in a theme-matched
            // drawable. Bottom is tested first, so if both rows matched only the bottom gets it.
            if (bottomChecked) {
                holder.bottomChecked.setBackgroundResource(ThemeHelper.isLightTheme() ?
                        R.drawable.rbr_locked_pick_light : R.drawable.rbr_locked_pick_dark);
            } else if (topChecked) {
                holder.topChecked.setBackgroundResource(ThemeHelper.isLightTheme() ?
                        R.drawable.rbr_locked_pick_light : R.drawable.rbr_locked_pick_dark);
            }
        }

        // Visibility is set after the marker backgrounds so that only a checked row shows its
        // marker. Each row's text color then applies to both name lines and the score together.
        if (topChecked) {
            holder.topChecked.setVisibility(View.VISIBLE);
        } else {
            holder.topChecked.setVisibility(View.GONE);
        }

        holder.topLine1.setTextColor(topTextColor);
        holder.topLine2.setTextColor(topTextColor);
        holder.topScore.setTextColor(topTextColor);

        if (bottomChecked) {
            holder.bottomChecked.setVisibility(View.VISIBLE);
        } else {
            holder.bottomChecked.setVisibility(View.GONE);
        }

        holder.bottomLine1.setTextColor(bottomTextColor);
        holder.bottomLine2.setTextColor(bottomTextColor);
        holder.bottomScore.setTextColor(bottomTextColor);
    }

    @Override
    public void onClick(View v) {
        // The locked flag comes from the per-round preference bpcr-<round>-locked and defaults to
        // false. Any exception is logged, so a failed tap does not propagate.
        try {
            if (v != null && v.getId() == R.id.root) {
                boolean locked = Preferences.getSimplePref(
                        "bpcr-" + pickListGame.getRoundId() + "-locked",
                        false);

                FantasyHelper.showGameDetail(v.getContext(),
                        locked,
                        fantasyTeam,
                        pickListGame,
                        "opcr");
            }
        } catch (Exception e) {
            Diagnostics.e(TAG, e);
        }
    }

    /**
     * Finds every child view once per inflated card and applies fonts and dark-theme logo
     * backgrounds, which last for the holder's life. Per-game content is set in bindToHolder.
     */
    static class ViewHolder {
        View root;
        TextView topLine1;
        TextView topLine2;
        TextView bottomLine1;
        TextView bottomLine2;
        ProfileBitmapView topLogo;
        ProfileBitmapView bottomLogo;
        View topChecked;
        View bottomChecked;
        TextView status;
        TextView topScore;
        TextView bottomScore;
        CardView resultBackground;

        ViewHolder(View v) {
            root = v.findViewById(R.id.root);
            topLine1 = (TextView) v.findViewById(R.id.top_text_line1);
            topLine2 = (TextView) v.findViewById(R.id.top_text_line2);
            bottomLine1 = (TextView) v.findViewById(R.id.bottom_text_line1);
            bottomLine2 = (TextView) v.findViewById(R.id.bottom_text_line2);
            topLogo = (ProfileBitmapView) v.findViewById(R.id.top_logo);
            // This is a static call, not tied to either logo view.
            ProfileBitmapView.setStubDrawableId(0);
            bottomLogo = (ProfileBitmapView) v.findViewById(R.id.bottom_logo);
            topChecked = v.findViewById(R.id.top_checked);
            bottomChecked = v.findViewById(R.id.bottom_checked);
            status = (TextView) v.findViewById(R.id.status);
            topScore = (TextView) v.findViewById(R.id.top_score);
            bottomScore = (TextView) v.findViewById(R.id.bottom_score);
            // The inflated root itself is used as the CardView, so the layout's top element must
            // be a CardView or this cast throws ClassCastException.
            resultBackground = (CardView) v;

            topLine1.setTypeface(Configuration.getProximaNovaRegFont());
            bottomLine1.setTypeface(Configuration.getProximaNovaRegFont());
            topLine2.setTypeface(Configuration.getProximaNovaSboldFont());
            bottomLine2.setTypeface(Configuration.getProximaNovaSboldFont());
            status.setTypeface(Configuration.getProximaNovaSboldFont());
            topScore.setTypeface(Configuration.getProximaNovaRegFont());
            bottomScore.setTypeface(Configuration.getProximaNovaRegFont());

            // Only the dark theme replaces the logo backgrounds; otherwise the layout's own
            // backgrounds stay.
            if (ThemeHelper.isDarkTheme()) {
                v.findViewById(R.id.top_images).setBackgroundResource(R.drawable.bg_brackets_logo_dark);
                v.findViewById(R.id.bottom_images).setBackgroundResource(R.drawable.bg_brackets_logo_dark);
            }
        }

        void reset() {
            topLine1.setText("");
            topLine2.setText("");
            bottomLine1.setText("");
            bottomLine2.setText("");
            topLogo.setImageBitmap(null);
            bottomLogo.setImageBitmap(null);
            status.setText("");
            topScore.setText("");
            bottomScore.setText("");
            topChecked.setVisibility(View.GONE);
            bottomChecked.setVisibility(View.GONE);
            // Color 0 is fully transparent, so a recycled card shows no result color until bind
            // sets one.
            resultBackground.setCardBackgroundColor(0);
        }
    }
}
