/*
 * Renders one bracket game as a card with a top and a bottom team row, and turns taps into picks
 * or a game-detail view. An adapter inflates the card with createViewForHolder and wraps it with
 * generateHolder. It then calls bindToHolder on an item built from a cache provider and a game id.
 * bindToHolder reads the game from the current cache, decides which team sits on top, and fills in
 * text, logos and pick marks. It also wires click listeners according to the "rbrEditMode"
 * preference. onClick reads the topTeam and bottomTeam fields that bindToHolder sets, so a row tap
 * can only record a pick after a bind; it saves the pick to the current cache and restyles both
 * rows in place without rebinding.
 */
package com.cydevia.fantasy;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.data.Configuration;
import com.handmark.data.ImageLoader;
import com.handmark.data.sports.Team;
import com.handmark.debug.Diagnostics;
import com.handmark.utils.Preferences;
import com.handmark.utils.TeamHelper;
import com.handmark.utils.ThemeHelper;
import com.handmark.widget.ProfileBitmapView;
import com.cysario.sclib.R;

/**
 * Round-by-round bracket item for a single game. Binds the game's two teams to a
 * {@link ViewHolder} and handles pick and detail clicks.
 */
class RoundByRoundGameItem implements View.OnClickListener {

    /**
     * Tag passed to Diagnostics for the home-team warning and for exceptions caught in onClick.
     */
    private static final String TAG = "RoundByRoundGameItem";

    private String pickListGameId;
    private PickListCache.CacheProvider cacheProvider;
    /**
     * Teams shown in each row, resolved from the cache on every bind and read by onClick to know
     * which abbreviation a row tap picks; null when the cache has no team for that abbreviation.
     */
    private PickListTeam bottomTeam;
    private PickListTeam topTeam;
    /**
     * Database teams for the rows, supplying city name, nickname and logo abbreviation; null when
     * the abbreviation is empty or not found, which switches the row to placeholder or blank text.
     */
    private Team dbBottomTeam;
    private Team dbTopTeam;
    /**
     * Passed through unchanged to the game detail screen on root or info-icon taps.
     */
    private FantasyTeam fantasyTeam;

    RoundByRoundGameItem(PickListCache.CacheProvider cacheProvider, String gameId, FantasyTeam fantasyTeam){
        // keeping track of game based on id; the game is looked up from the current cache on each use
        this.pickListGameId = gameId;
        this.cacheProvider = cacheProvider;
        this.fantasyTeam = fantasyTeam;
    }

    @Override
    public void onClick(View v) {

        if(v == null){
            return;
        }

        // Any exception from the game lookup or the pick is logged and swallowed, so a bad game id
        // or unresolved team ends the tap quietly.
        try {
            int id = v.getId();

            // Re-read at click time so the pick comparison below uses the latest stored pick
            // rather than the one seen at bind.
            PickListGame pickListGame = cacheProvider.getCurrentCache().getGame(pickListGameId);

            // The root only carries this listener outside edit mode and the info icon only inside
            // it, so this one branch serves both modes.
            if (id == R.id.root || id == R.id.info_icon){

                // Lock state comes from a preference whose key embeds the game's round id,
                // defaulting to unlocked when absent; for round 2 the key is "bpcr-2-locked".
                final boolean locked = Preferences.getSimplePref("bpcr-" +
                        pickListGame.getRoundId() + "-locked", false);
                FantasyHelper.showGameDetail(v.getContext(), locked, fantasyTeam, pickListGame, "opcr");

            } else if (id == R.id.top_row) {
                // The tag is the holder, set only by the edit-mode branch of bindToHolder; tapping
                // the row that already holds the pick does nothing, so a repeat tap neither
                // re-records nor restyles.
                Object tag = v.getTag();

                if (tag instanceof ViewHolder && topTeam != null &&
                        !topTeam.getAbbrv().equals(pickListGame.getPick())) {
                    ViewHolder holder = (ViewHolder) tag;
                    // The pick is saved first, then the rows are restyled directly to match what
                    // bindToHolder gives a picked top row in edit mode, avoiding a full rebind.
                    cacheProvider.getCurrentCache().makePick(pickListGame, topTeam.getAbbrv());

                    // Same drawable choice as bindToHolder's edit-mode branch, written with the
                    // theme test inverted.
                    holder.topChecked.setBackgroundResource(!ThemeHelper.isLightTheme() ?
                            R.drawable.rbr_edit_pick_dark : R.drawable.rbr_edit_pick_light);
                    holder.topChecked.setVisibility(View.VISIBLE);
                    holder.bottomChecked.setVisibility(View.GONE);

                    holder.topLine1.setTextColor(ThemeHelper.getColor(4));
                    holder.topLine2.setTextColor(ThemeHelper.getColor(4));

                    ThemeHelper.setTertiaryTextColor(holder.bottomLine1);
                    ThemeHelper.setTertiaryTextColor(holder.bottomLine2);
                }
            } else if (id == R.id.bottom_row) {
                Object tag = v.getTag();

                // Mirror of the top-row case with the roles of the two rows swapped.
                if (tag instanceof  ViewHolder && bottomTeam != null &&
                        !bottomTeam.getAbbrv().equals(pickListGame.getPick())){
                    ViewHolder holder = (ViewHolder) tag;
                    cacheProvider.getCurrentCache().makePick(pickListGame, bottomTeam.getAbbrv());

                    holder.topChecked.setVisibility(View.GONE);
                    holder.bottomChecked.setVisibility(View.VISIBLE);

                    holder.bottomChecked.setBackgroundResource(!ThemeHelper.isLightTheme() ?
                            R.drawable.rbr_edit_pick_dark : R.drawable.rbr_edit_pick_light);
                    holder.bottomLine1.setTextColor(ThemeHelper.getColor(4));
                    holder.bottomLine2.setTextColor(ThemeHelper.getColor(4));

                    ThemeHelper.setTertiaryTextColor(holder.topLine1);
                    ThemeHelper.setTertiaryTextColor(holder.topLine2);
                }
            }
        } catch (Exception e) {
            Diagnostics.e(TAG, e);
        }
    }

    /**
     * Inflates with attachToRoot false so the caller's container attaches the view itself; the
     * layout's root must be a CardView because ViewHolder casts it.
     */
    public static View createViewForHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return inflater.inflate(R.layout.rbr_game_item, parent, false);
    }

    /**
     * Returns Object so a generic adapter can store the holder; it must be cast back to ViewHolder
     * before bindToHolder.
     */
    public static Object generateHolder(View view) {
        return new ViewHolder(view);
    }

    /**
     * Holders are reused across games, so every bind resets team order, text, pick marks, logos,
     * backgrounds and listeners rather than assuming earlier state.
     */
    public void bindToHolder(ViewHolder holder) {

        PickListCache pickListCache = cacheProvider.getCurrentCache();
        PickListGame pickListGame = pickListCache.getGame(pickListGameId);

        String bottomTeamAbbrCbs = null;
        String topTeamAbbrCbs = null;

        // In the first round the lower seed number goes on top; home_seed 3 against away_seed 14
        // puts home on top, while equal seeds fall to the else branch and put away on top.
        if (pickListGame.getRoundId() == 1) {
            int homeSeed = pickListGame.getPropertyValueInt("home_seed");
            int awaySeed = pickListGame.getPropertyValueInt("away_seed");

            if (homeSeed < awaySeed) {
                topTeamAbbrCbs = pickListGame.getHomeAbbr();
                topTeam = pickListCache.getTeamByCeng(topTeamAbbrCbs);
                bottomTeamAbbrCbs = pickListGame.getAwayAbbr();
                bottomTeam = pickListCache.getTeamByCeng(bottomTeamAbbrCbs);
            } else {
                topTeamAbbrCbs = pickListGame.getAwayAbbr();
                topTeam = pickListCache.getTeamByCeng(topTeamAbbrCbs);
                bottomTeamAbbrCbs = pickListGame.getHomeAbbr();
                bottomTeam = pickListCache.getTeamByCeng(bottomTeamAbbrCbs);
            }
        } else {
            // Note that this logic assumes that any team that is the winner of a prior game is the home team

            PickListGame previousRoundGameForTop = pickListCache.getGame(pickListGame.getTopFrom());
            // home team is expected to be one of the teams from prior game
            PickListTeam currentGameHomeTeam = pickListCache.getTeamByCeng(pickListGame.getHomeAbbr());
            // If the home team cannot be resolved, it is left unknown and the holder is still
            // bound for this game.
            if (currentGameHomeTeam == null) {
                Diagnostics.w(TAG, "Unable to determine currentGameHomeTeam for " + pickListGame.getHomeAbbr());
            }
            // Home goes on top when its abbreviation matches either team of the game feeding the
            // top slot; a null home team fails this test, so the else branch puts away on top and
            // leaves bottomTeam null.
            if (currentGameHomeTeam != null && (previousRoundGameForTop.getAwayAbbr().equals(currentGameHomeTeam.getCengAbbr()) ||
                    previousRoundGameForTop.getHomeAbbr().equals(currentGameHomeTeam.getCengAbbr()))) {

                topTeam = currentGameHomeTeam;
                topTeamAbbrCbs = pickListGame.getHomeAbbr();
                bottomTeamAbbrCbs = pickListGame.getAwayAbbr();
                bottomTeam = pickListCache.getTeamByCeng(bottomTeamAbbrCbs);
            } else { // home team came from the bottom game, so the away team goes on top
                topTeamAbbrCbs = pickListGame.getAwayAbbr();
                topTeam = pickListCache.getTeamByCeng(topTeamAbbrCbs);
                bottomTeamAbbrCbs = pickListGame.getHomeAbbr();
                bottomTeam = currentGameHomeTeam;
            }
        }

        // The database team is looked up again on every bind, so it follows the game's current
        // teams.
        dbBottomTeam = null;
        if (!TextUtils.isEmpty(bottomTeamAbbrCbs)) {
            // An empty abbreviation skips the database lookup, leaving dbBottomTeam null and the
            // row on its fallback text.
            dbBottomTeam = TeamHelper.getTeamFromCbsabbr(holder.root.getContext(), bottomTeamAbbrCbs, 5);
        }

        String bottomSeed = "";
        if (bottomTeam != null) {
            bottomSeed = bottomTeam.getSeed();
        }

        // The full name needs both the cache team for the seed and the database team for city and
        // nickname; if either is missing the row falls back.
        if (dbBottomTeam != null && bottomTeam != null) {
            holder.bottomLine1.setText(bottomSeed + " " + dbBottomTeam.getCityName());
            holder.bottomLine2.setText(dbBottomTeam.getPropertyValue("nickname"));
        } else {
            // placeholder for the winner of an earlier game

            if (bottomTeam != null && bottomTeam.getAbbrv().startsWith("PLAY")) {
                // Placeholder rows show the cache team's own name after its seed, with a fixed
                // second line instead of a nickname.
                holder.bottomLine1.setText(bottomSeed + " " + bottomTeam.getName());
                holder.bottomLine2.setText("WINNER");
            } else {
                // this would represent something unknown
                holder.bottomLine1.setText("");
                holder.bottomLine2.setText("");
            }
        }

        // Top row repeats the bottom row's lookup and fallback with its own abbreviation and
        // teams.
        dbTopTeam = null;
        if (!TextUtils.isEmpty(topTeamAbbrCbs)) {
            dbTopTeam = TeamHelper.getTeamFromCbsabbr(holder.root.getContext(), topTeamAbbrCbs, 5);
        }

        String topSeed = "";
        if (topTeam != null) {
            topSeed = topTeam.getSeed();
        }

        if (dbTopTeam != null && topTeam != null) {
            holder.topLine1.setText(topSeed + " " + dbTopTeam.getCityName());
            holder.topLine2.setText(dbTopTeam.getPropertyValue("nickname"));
        } else {
            // placeholder for the winner of an earlier game

            if (topTeam != null && topTeam.getAbbrv().startsWith("PLAY")) {
                holder.topLine1.setText(topSeed + " " + topTeam.getName());
                holder.topLine2.setText("WINNER");
            } else {
                holder.topLine1.setText("");
                holder.topLine2.setText("");
            }
        }

        boolean topPicked = false;
        boolean bottomPicked = false;
        String pick = pickListGame.getPick();
        // Neither row is marked when either team is unresolved or the pick is empty; otherwise
        // each row is matched by its cache abbreviation.
        if (topTeam != null && bottomTeam != null && !pick.isEmpty()){
            topPicked = topTeam.getAbbrv().equals(pick);
            bottomPicked = bottomTeam.getAbbrv().equals(pick);
        }

        // Visibility and text colour are set in both branches so a reused holder never keeps the
        // previous game's highlight.
        if (topPicked) {
            holder.topChecked.setVisibility(View.VISIBLE);
            holder.topLine1.setTextColor(ThemeHelper.getColor(4));
            holder.topLine2.setTextColor(ThemeHelper.getColor(4));
        } else {
            holder.topChecked.setVisibility(View.GONE);
            ThemeHelper.setTertiaryTextColor(holder.topLine1);
            ThemeHelper.setTertiaryTextColor(holder.topLine2);
        }

        if (bottomPicked) {
            holder.bottomChecked.setVisibility(View.VISIBLE);
            holder.bottomLine1.setTextColor(ThemeHelper.getColor(4));
            holder.bottomLine2.setTextColor(ThemeHelper.getColor(4));
        } else {
            holder.bottomChecked.setVisibility(View.GONE);
            ThemeHelper.setTertiaryTextColor(holder.bottomLine1);
            ThemeHelper.setTertiaryTextColor(holder.bottomLine2);
        }

        // Read on every bind and shared by all items, so every item changes mode together once
        // rebound.
        boolean editMode = Preferences.getSimplePref("rbrEditMode", false);

        // View mode: only the visible pick mark gets the semi-transparent background, logos show,
        // edit dividers and info icon hide, and taps go to the root.
        if (!editMode) {
            // Only the visible check mark needs a background, since the other one was set GONE
            // above.
            if (topPicked){
                holder.topChecked.setBackgroundResource(ThemeHelper.isLightTheme() ?
                        R.drawable.rbr_semitrans_pick_light : R.drawable.rbr_semitrans_pick_dark);
            } else if (bottomPicked) {
                holder.bottomChecked.setBackgroundResource(ThemeHelper.isLightTheme() ?
                        R.drawable.rbr_semitrans_pick_light : R.drawable.rbr_semitrans_pick_dark);
            }

            holder.editVerticalDiv.setVisibility(View.GONE);
            // INVISIBLE rather than GONE keeps the horizontal divider's layout space, so the rows
            // keep the same spacing in both modes.
            holder.editHorizontalDiv.setVisibility(View.INVISIBLE);
            holder.infoIcon.setVisibility(View.GONE);

            if (dbBottomTeam != null) {
                // Logo URL is built from the database team's abbreviation property; logos are
                // loaded only in view mode.
                String loc = TeamHelper.getTeamLogoUrl(Configuration.getApplicationContext(), "cbk", null, dbBottomTeam.getPropertyValue("cbs-abbreviation"));
                holder.bottomLogo.setVisibility(View.VISIBLE);
                ImageLoader.displayLogo(new ProfileBitmapView.ImageCallback(loc, holder.bottomLogo), holder.bottomLogo, "cbk");
            } else {
                holder.bottomLogo.setVisibility(View.GONE);
            }

            if (dbTopTeam != null) {
                String loc = TeamHelper.getTeamLogoUrl(Configuration.getApplicationContext(), "cbk", null, dbTopTeam.getPropertyValue("cbs-abbreviation"));
                holder.topLogo.setVisibility(View.VISIBLE);
                ImageLoader.displayLogo(new ProfileBitmapView.ImageCallback(loc, holder.topLogo), holder.topLogo, "cbk");
            } else {
                holder.topLogo.setVisibility(View.GONE);
            }

            // The root gets the selector and listener, opening game details on tap.
            holder.root.setBackgroundResource(R.drawable.list_selector_holo_dark);
            holder.root.setOnClickListener(this);
            // Rows lose their clickability and selector, so a row still holding a listener from an
            // earlier edit-mode bind no longer fires it.
            holder.topRow.setClickable(false);
            holder.topRow.setBackgroundResource(0);
            holder.bottomRow.setClickable(false);
            holder.bottomRow.setBackgroundResource(0);
            holder.infoIcon.setClickable(false);
        } else {
            // Edit mode: rows and the info icon take taps, logos hide, dividers show, and the root
            // loses its listener and background.
            if (topPicked) {
                holder.topChecked.setBackgroundResource(ThemeHelper.isLightTheme() ?
                        R.drawable.rbr_edit_pick_light : R.drawable.rbr_edit_pick_dark);
            } else if (bottomPicked) {
                holder.bottomChecked.setBackgroundResource(ThemeHelper.isLightTheme() ?
                        R.drawable.rbr_edit_pick_light : R.drawable.rbr_edit_pick_dark);
            }

            holder.editVerticalDiv.setVisibility(View.VISIBLE);
            holder.editHorizontalDiv.setVisibility(View.VISIBLE);

            holder.infoIcon.setVisibility(View.VISIBLE);
            holder.infoIcon.setOnClickListener(this);

            holder.topLogo.setVisibility(View.GONE);
            holder.bottomLogo.setVisibility(View.GONE);

            holder.bottomRow.setOnClickListener(this);
            holder.topRow.setOnClickListener(this);
            // The tags let onClick reach this holder from the tapped row; without them the
            // instanceof check fails and no pick is made.
            holder.topRow.setTag(holder);
            holder.bottomRow.setBackgroundResource(R.drawable.list_selector_holo_dark);
            holder.bottomRow.setTag(holder);
            holder.topRow.setBackgroundResource(R.drawable.list_selector_holo_dark);
            holder.root.setOnClickListener(null);
            holder.root.setBackgroundResource(0);
        }
    }

    /**
     * Looks up the card's views once, and applies fonts and dark-theme colours at creation;
     * bindToHolder never resets these, so they keep the theme in effect when the holder was built.
     */
    static class ViewHolder {

        CardView cardView;
        View root;
        TextView topLine1;
        TextView topLine2;
        TextView bottomLine1;
        TextView bottomLine2;
        ProfileBitmapView topLogo;
        ProfileBitmapView bottomLogo;
        ImageView topChecked;
        ImageView bottomChecked;
        View editVerticalDiv;
        View editHorizontalDiv;
        ImageView infoIcon;
        View topRow;
        View bottomRow;

        ViewHolder(View itemView) {
            // The cast needs the inflated root to be a CardView, as produced by
            // createViewForHolder.
            cardView = (CardView) itemView;
            root = itemView.findViewById(R.id.root);
            topLine1 = (TextView)itemView.findViewById(R.id.top_text_line1);
            topLine2 = (TextView)itemView.findViewById(R.id.top_text_line2);
            bottomLine1 = (TextView)itemView.findViewById(R.id.bottom_text_line1);
            bottomLine2 = (TextView)itemView.findViewById(R.id.bottom_text_line2);
            topLogo = (ProfileBitmapView)itemView.findViewById(R.id.top_logo);
            ProfileBitmapView.setStubDrawableId(0);
            bottomLogo = (ProfileBitmapView)itemView.findViewById(R.id.bottom_logo);
            topChecked = (ImageView) itemView.findViewById(R.id.top_checked);
            bottomChecked = (ImageView) itemView.findViewById(R.id.bottom_checked);
            editVerticalDiv = itemView.findViewById(R.id.edit_vertical_div);
            editHorizontalDiv = itemView.findViewById(R.id.edit_horizontal_div);
            infoIcon = (ImageView) itemView.findViewById(R.id.info_icon);
            topRow = itemView.findViewById(R.id.top_row);
            bottomRow = itemView.findViewById(R.id.bottom_row);

            // Fonts are set once here because bindToHolder only changes text and colour.
            topLine1.setTypeface(Configuration.getProximaNovaRegFont());
            bottomLine1.setTypeface(Configuration.getProximaNovaRegFont());
            topLine2.setTypeface(Configuration.getProximaNovaSboldFont());
            bottomLine2.setTypeface(Configuration.getProximaNovaSboldFont());

            // Dark theme only; in other themes the layout's own backgrounds, divider colours and
            // info icon stay.
            if (ThemeHelper.isDarkTheme()) {
                cardView.setCardBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color.grey_10));

                itemView.findViewById(R.id.top_images).setBackgroundResource(R.drawable.bg_brackets_logo_dark);
                itemView.findViewById(R.id.bottom_images).setBackgroundResource(R.drawable.bg_brackets_logo_dark);

                itemView.findViewById(R.id.edit_horizontal_div).setBackgroundColor(
                        ContextCompat.getColor(itemView.getContext(), R.color.white_22)
                );

                itemView.findViewById(R.id.edit_vertical_div).setBackgroundColor(
                        ContextCompat.getColor(itemView.getContext(), R.color.white_22)
                );

                infoIcon.setImageResource(R.drawable.bracket_info_blk);
            }
        }
    }
}
