/*
 * Turns one picks response (league rules, current and prior picks, weights, spreads and the game
 * list) into a flat list of per-game rows for a RecyclerView, with an optional last row holding an
 * editable tiebreaker value. The constructor derives rule flags before it builds the rows, because
 * row building and the remaining-picks count both read those flags. Tapping a team, dragging
 * between weighted rows and editing the tiebreaker each change row state, recount the picks still
 * needed, recompute canSave and send a "picksChanged" broadcast. getPayloadForSave then builds a
 * JSON string by hand from the rows' picks, their weights and the tiebreaker value.
 */
package com.handmark.sportcaster.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydevia.fantasy.OpmGame;
import com.cydevia.fantasy.OpmGameList;
import com.cydevia.fantasy.OpmLeagueRules;
import com.cydevia.fantasy.OpmPick;
import com.cydevia.fantasy.OpmPicksBody;
import com.cydevia.fantasy.OpmPicksList;
import com.cydevia.fantasy.OpmPriorPicks;
import com.cydevia.fantasy.OpmSpread;
import com.handmark.app.SportcasterApp;
import com.handmark.debug.Diagnostics;
import com.handmark.sportcaster.R;
import com.handmark.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Two view types share one position space: positions 0 to n-1 are indexes into mMakePickItems, and
 * when isMNF is set, position n is the tiebreaker row. Every data row's adapter position therefore
 * equals its list index.
 */
public class MakePicksRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemTouchHelperAdapter {
    private static final String TAG = "OpmMakePicksRecyclerAdapter";

    private OpmLeagueRules rules;
    private ArrayList<OpmPicksList> picks;
    private ArrayList<OpmPriorPicks> priorPicks;
    private ArrayList<String> weights;
    private ArrayList<OpmSpread> spreads;
    private OpmGameList gameList;

    /**
     * These public flags are derived from the rules in updateFlags; canSave is then recomputed on
     * every pick event by postOnMakePickEvent.
     */
    public boolean usesWeights;
    public boolean mIsSurvivor;
    private boolean showPickPercentages;
    /**
     * Starts false and is only set by postOnMakePickEvent, so it stays false after loading until
     * the first pick, drag or tiebreaker change, even if the loaded picks are already complete.
     */
    public boolean canSave;
    public boolean isMNF;
    public String mPeriod;
    /**
     * Replaced in buildItems by the first picks entry's teamId when picks exist, and written
     * unquoted into the save payload, so it must hold a numeric string.
     */
    private String mTeamId = "0";
    /**
     * -1 means every game must be picked. It is only replaced when the rule value is non-empty and
     * not "all".
     */
    private int mMustPickGames = -1;

    /**
     * mMNFValue holds the current tiebreaker text; mPreviousMNFValue holds the last value that
     * caused a broadcast, so repeated identical text changes stay silent.
     */
    private String mMNFValue;
    private String mPreviousMNFValue;

    /**
     * One row per game, in game-list order, or ordered by descending weight when the league uses
     * weights.
     */
    private ArrayList<MakePickItem> mMakePickItems = new ArrayList<>();

    /**
     * Cached by checkPicksRemainings and read by getPicksMadeCount and postOnMakePickEvent, so it
     * must be recounted before either of those runs after a change.
     */
    private int mPicksRemaining;

    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder.
     */
    private static final int DATA_ROW = 1;
    private static final int MNF_ROW = 2;

    public MakePicksRecyclerAdapter(OpmPicksBody pb, String TeamId) {
        mPeriod = pb.period;
        rules = pb.rules;
        picks = pb.picks;
        priorPicks = pb.priorPicks;
        weights = pb.weights;
        spreads = pb.spreads;
        gameList = pb.gameList;
        mTeamId = TeamId;
        // Order matters: buildItems and its remaining-picks count read mIsSurvivor and
        // mMustPickGames, which updateFlags sets first.
        updateFlags();
        buildItems();
        notifyDataSetChanged();
    }


    /**
     * Runs outside any try block, so a mustPickGames value that is neither empty, "all" nor an
     * integer makes Integer.parseInt throw out of the constructor.
     */
    private void updateFlags() {
        canSave = false;
        usesWeights = Utils.isTrue(rules.usesWeights);
        mIsSurvivor = Utils.isTrue(rules.isSurvivor);
        String mpg_str = rules.mustPickGames;
        if (!TextUtils.isEmpty(mpg_str) && !"all".equals(mpg_str))
            mMustPickGames = Integer.parseInt(mpg_str);
        isMNF = Utils.isTrue(rules.usesTiebreakerMnf);
        // The tiebreaker value comes from the first picks entry. mPreviousMNFValue starts equal to
        // it, so when binding the row writes this value into the EditText, the watcher sees no
        // change and does not broadcast.
        if (!Utils.isEmpty(picks)) {
            mMNFValue = picks.get(0).mnf;
            mPreviousMNFValue = mMNFValue;
        }

        showPickPercentages = Utils.isTrue(rules.showPickPercentages);
    }

    /**
     * Rebuilds every row from the response fields. Any exception is logged, and it leaves only the
     * rows added before the failure, with the remaining count and the weight ordering not
     * recomputed.
     */
    private void buildItems() {
        mMakePickItems.clear();
        try {
            if (gameList != null) {
                ArrayList<String> priorpicksvalues = null;
                // Only the first prior-picks entry is read. Its picked team ids later mark teams
                // already used, which survivor mode hides and locks.
                if (priorPicks != null && priorPicks.size() > 0 && priorPicks.get(0).picks != null && priorPicks.get(0).picks.size() > 0) {
                    priorpicksvalues = new ArrayList<>();
                    for (OpmPick pick : priorPicks.get(0).picks) {
                        priorpicksvalues.add(pick.pick);
                    }
                }
                // Pool of weights still free to hand out. A non-numeric entry throws into the
                // outer catch.
                ArrayList<Integer> tempWeights = new ArrayList<>();
                if (Utils.isTrue(rules.usesWeights) && !Utils.isEmpty(weights)) {
                    for (int i = 0; i < weights.size(); i++) {
                        tempWeights.add(Integer.parseInt(weights.get(i)));
                    }
                }
                for (OpmGame game : gameList.games) {
                    boolean awayIsPick = false, homeIsPick = false, isPickCorrect = false, isMissed = false;
                    int weight = 0;
                    // Only the first picks entry is searched. Its teamId overrides the id given to
                    // the constructor.
                    if (!Utils.isEmpty(picks)) {
                        mTeamId = picks.get(0).teamId;
                        OpmPick pick = null;
                        for (OpmPick _pick : picks.get(0).picks) {
                            if (_pick.gameId.equals(game.id)) {
                                pick = _pick;
                                break;
                            }
                        }
                        if (pick != null) {
                            awayIsPick = game.awayTeam.id.equals(pick.pick);
                            homeIsPick = game.homeTeam.id.equals(pick.pick);
                            isPickCorrect = Utils.isTrue(pick.correct);
                            // A pick value of "MISSED" matches neither team id, so the game counts
                            // as handled without either side being picked.
                            isMissed = "MISSED".equals(pick.pick);
                            if (!TextUtils.isEmpty(pick.weight)) {
                                weight = Integer.parseInt(pick.weight);
                            }
                        }
                    }
                    // Games without a saved weight take the next free weight from the front of the
                    // pool, and saved weights are removed from the pool by value. Example: pool
                    // [3,2,1], the first game unweighted takes 3, the second game saved with 1
                    // removes 1, the third unweighted takes 2. Integer.valueOf makes remove()
                    // match by value rather than treat the weight as an index.
                    if (tempWeights.size() > 0 && weight == 0) {
                        weight = tempWeights.get(0);
                        tempWeights.remove(0);
                    } else if (tempWeights.contains(weight))
                        tempWeights.remove(Integer.valueOf(weight));

                    OpmSpread spread = null;
                    String awaySpread = "";
                    String homeSpread = "";
                    // The spread is matched by game id, and its text is wrapped in parentheses for
                    // display.
                    if (!Utils.isEmpty(spreads)) {
                        for (OpmSpread _spread : spreads) {
                            if (_spread.gameId.equals(game.id)) {
                                spread = _spread;
                                break;
                            }
                        }
                        String[] spreadGame = null;
                        if (spread != null && !TextUtils.isEmpty(spread.spread)) {
                            spreadGame = spread.gameId.split("@");
                        }
                        // The spread's game id must split on "@" into exactly two parts. If the
                        // second part equals the away team id, the spread is shown on the away
                        // side; any other second part puts it on the home side.
                        if (spreadGame != null && spreadGame.length == 2) {
                            String teamGameId = spreadGame[1];
                            if (teamGameId.equals(game.awayTeam.id)) {
                                awaySpread = "(" + spread.spread + ")";
                            } else {
                                homeSpread = "(" + spread.spread + ")";
                            }
                        }
                    }

                    boolean awayIsPicked = false, homeIsPicked = false;
                    // "Picked" (from prior picks) differs from "pick" (the current choice for this
                    // game); a team can be both.
                    if (priorpicksvalues != null && priorpicksvalues.size() > 0) {
                        awayIsPicked = priorpicksvalues.contains(game.awayTeam.id);
                        homeIsPicked = priorpicksvalues.contains(game.homeTeam.id);
                    }


                    MakePickItem pickItem = new MakePickItem();
                    pickItem.gameId = game.id;
                    pickItem.awayId = game.awayTeam.id;
                    pickItem.homeId = game.homeTeam.id;
                    pickItem.startDateTime = game.startTime;

                    pickItem.awayAbbr = game.awayTeam.abbrev;
                    pickItem.awayName = game.awayTeam.name.toUpperCase();
                    pickItem.awayNickname = game.awayTeam.nickname.toUpperCase();
                    pickItem.awayScore = getStringScore(game.awayTeam.score);
                    pickItem.awayRecord = game.awayTeam.record;
                    pickItem.awayPickPercentage = getStringPercentage(game.awayTeam.pickPercentage);
                    pickItem.awayPickSpread = awaySpread;
                    pickItem.awayIsPick = awayIsPick;
                    pickItem.awayIsPicked = awayIsPicked;


                    pickItem.homeAbbr = game.homeTeam.abbrev;
                    pickItem.homeName = game.homeTeam.name.toUpperCase();
                    pickItem.homeNickname = game.homeTeam.nickname.toUpperCase();
                    pickItem.homeScore = getStringScore(game.homeTeam.score);
                    pickItem.homeRecord = game.homeTeam.record;
                    pickItem.homePickPercentage = getStringPercentage(game.homeTeam.pickPercentage);
                    pickItem.homePickSpread = homeSpread;
                    pickItem.homeIsPick = homeIsPick;
                    pickItem.homeIsPicked = homeIsPicked;

                    // Only the status codes "F" and "P" are recognised; any other status shows as
                    // neither final nor in progress.
                    pickItem.isFinal = "F".equals(game.status);
                    pickItem.isInProgress = "P".equals(game.status);
                    pickItem.quarter = game.quarter;
                    pickItem.timeRemaining = game.timeRemaining;

                    pickItem.isLocked = Utils.isTrue(game.locked);

                    pickItem.isCorrect = isPickCorrect;
                    pickItem.isMissed = isMissed;
                    pickItem.weight = weight;
                    // Rows start immovable; updateCanMove enables dragging only in weighted
                    // leagues.
                    pickItem.isCanMove = false;

                    mMakePickItems.add(pickItem);
                }
            }
            // The recount runs before the weight sort, which is fine because the count only looks
            // at flags and never at order.
            checkPicksRemainings();
            checkForWeights();
        } catch (Exception e) {
            Diagnostics.e(TAG, e);
        }
    }

    private void checkForWeights() {
        if (Utils.isTrue(rules.usesWeights) && mMakePickItems.size() > 0) {
            updateItemsByWeights();
        }
    }

    /**
     * Ascending sort followed by reverse gives descending weight. Example: weights 1,3,2 end as
     * 3,2,1. Collections.sort is stable, so after the reverse, rows with equal weights end up in
     * reverse game order.
     */
    private void updateItemsByWeights() {
        Collections.sort(mMakePickItems, new WeightComparator());
        Collections.reverse(mMakePickItems);
        updateCanMove();

    }

    /**
     * Built fresh on every call, so it reflects the current isLocked flags.
     */
    private ArrayList<MakePickItem> getNotLockedItems() {
        ArrayList<MakePickItem> notLockedItems = new ArrayList<>();
        if (mMakePickItems != null) {
            for (MakePickItem item : mMakePickItems) {
                if (!item.isLocked)
                    notLockedItems.add(item);
            }
        }
        return notLockedItems;
    }

    @Override
    public void onItemDismiss(int position) {

    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // Only a move between two movable rows is accepted, and it returns true only when the swap
        // was made.
        boolean res = false;
        MakePickItem item1 = Utils.defaultIfNotInList(mMakePickItems, fromPosition, null);
        MakePickItem item2 = Utils.defaultIfNotInList(mMakePickItems, toPosition, null);
        if (item1 != null && item1.isCanMove && item2 != null && item2.isCanMove) {
            //swap weights
            int tmpWeight = item1.weight;
            item1.weight = item2.weight;
            item2.weight = tmpWeight;
            Collections.swap(mMakePickItems, fromPosition, toPosition);
            notifyItemMoved(fromPosition, toPosition);
            // Each row is rebound through the holder it was last bound to, at its new index, so
            // the weight text refreshes without a full rebind.
            bindDataRow(item2.vh, fromPosition);
            bindDataRow(item1.vh, toPosition);
            checkPicksRemainings();
            postOnMakePickEvent();
            res = true;
        }
        return res;
    }

    /**
     * Needs at least two unlocked rows; with one or none, no row becomes movable. Flags are never
     * reset to false here.
     */
    private void updateCanMove() {
        ArrayList<MakePickItem> notLockedItems = getNotLockedItems();
        if (notLockedItems.size() > 1)
            for (MakePickItem item : notLockedItems) {
                item.isCanMove = true;
            }
    }


    /**
     * Counts the picks still to be made. Survivor mode allows only one pick.
     * When a fixed number of games must be picked, picked and missed games are counted.
     * When all games must be picked, games neither picked nor missed are counted.
     */
    private void checkPicksRemainings() {
        // Survivor example: the first unlocked row holding a current pick sets 0 and stops;
        // otherwise any unlocked row sets 1. All rows locked leaves 0.
        int count = 0;
        for (MakePickItem item : mMakePickItems) {
            if (item.isLocked && mIsSurvivor) {
                continue;
            }
            if (mIsSurvivor) {
                if (item.awayIsPick || item.homeIsPick) {
                    count = 0;
                    break;
                } else {
                    count = 1;
                }
            } else {
                // Example: 5 games, 3 picked and 1 missed leaves 1 remaining.
                if (mMustPickGames <= 0) {//if user should pick all games then count those neither picked nor missed
                    if (!item.awayIsPick && !item.homeIsPick && !item.isMissed)
                        count++;
                } else {//if user should pick only 'mMustPickGames' games then count picked or missed games
                    if (item.awayIsPick || item.homeIsPick || item.isMissed)
                        count++;
                    // Stopping at the quota keeps the count at or below mMustPickGames, so the
                    // remaining value computed below is never negative.
                    if (count == mMustPickGames)
                        break;
                }
            }
        }
        // Converts picks made into picks still needed. Example: must pick 3 and 2 made gives 1.
        if (!mIsSurvivor && mMustPickGames > 0)
            count = mMustPickGames - count;

        mPicksRemaining = count;
    }

    /**
     * Example: mustPickGames "5" with 2 remaining gives 3 made. In all-games mode the total is the
     * row count.
     */
    public int getPicksMadeCount() {
        return getPicksTotalCount() - mPicksRemaining;
    }

    /**
     * Total picks required, read from the raw rule string rather than from mMustPickGames.
     */
    public int getPicksTotalCount() {
        int count = 0;
        // An empty value or "all" counts every game; otherwise the rule value is parsed, with 0
        // passed as the fallback.
        if (TextUtils.isEmpty(rules.mustPickGames) || "all".equals(rules.mustPickGames)) {
            if (mMakePickItems != null)
                count = mMakePickItems.size();
        } else {
            count = Utils.defaultIfNotInteger(rules.mustPickGames, 0);
        }
        return count;
    }

    public boolean isMNFValueSet() {
        return !TextUtils.isEmpty(mMNFValue);
    }

    /**
     * Anything that is not a positive integer shows as 0. Values are zero-padded to two digits, so
     * "7" becomes "07" and an empty value becomes "00".
     */
    private String getStringScore(String score_value) {
        int score = 0;
        if (!TextUtils.isEmpty(score_value) && Utils.POSITIVE_INTEGER.matcher(score_value).matches())
            score = Integer.parseInt(score_value);
        return String.format("%02d", score);
    }

    /**
     * Rounded to a whole percent with a literal % sign. Example: "45.6" becomes "46%"; a
     * non-numeric value becomes "0%".
     */
    private String getStringPercentage(String value) {
        float f = 0;
        if (!TextUtils.isEmpty(value) && Utils.REAL_NUMBER.matcher(value).matches())
            f = Float.parseFloat(value);
        return String.format("%1.0f%%", f);
    }


    @Override
    public int getItemViewType(int position) {
        // With a tiebreaker, the last position (the row count) is the MNF row. Example: 10 games
        // give 11 positions, and position 10 is the MNF row.
        if (isMNF) {
            int lastPosition = getItemCount() - 1;
            if (lastPosition == position)
                return MNF_ROW;
        }
        return DATA_ROW;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case MNF_ROW:
                View mnfview = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.list_item_opm_mnf, parent, false);
                holder = new MNFViewHolder(mnfview);
                break;
            // Any type other than MNF_ROW gets a game row.
            default: {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.list_item_opm_make_pick, parent, false);
                holder = new MakePicksViewHolder(view);
            }
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case DATA_ROW:
                MakePicksViewHolder vh = (MakePicksViewHolder) holder;
                bindDataRow(vh, position);
                break;
            case MNF_ROW:
                MNFViewHolder mnf_holder = (MNFViewHolder) holder;
                createMnfRow(mnf_holder);
                break;
        }
    }

    @Override
    public int getItemCount() {
        // One extra position for the tiebreaker row when it is enabled.
        int count = mMakePickItems.size();
        if (isMNF)
            count += 1;
        return count;
    }


    /**
     * Fills a game row from the row at the same index and records the holder on that row for later
     * rebinding by onItemMove.
     */
    private void bindDataRow(MakePicksViewHolder vh, int position) {
        try {
            // Holders are reused across rows, so old scores are cleared before the early return
            // below can leave the row unfilled.
            vh.clear();
            // Guards against a position beyond the game rows, such as the tiebreaker position.
            if (mMakePickItems.size() == 0 || mMakePickItems.size() <= position)
                return;

            MakePickItem pickItem = mMakePickItems.get(position);

            vh.awayTeam.setText(pickItem.awayAbbr);
            vh.awayNickname.setText(pickItem.awayNickname);
            vh.awayTeamRecord.setText(pickItem.awayRecord);
            // If this is a survivor league where the team was already picked before, then don't show the scores.
            vh.awayTeamScore.setText(mIsSurvivor && pickItem.awayIsPicked ? null : pickItem.awayScore);
            // Spread and percentage share one label. Example: spread "(-3)" with percentages shown
            // gives "(-3) | 46%"; with no spread it is just "46%".
            String awayPickPercentText = "";
            if (!TextUtils.isEmpty(pickItem.awayPickSpread))
                awayPickPercentText = pickItem.awayPickSpread;
            if (showPickPercentages) {
                if (awayPickPercentText.length() > 0) {
                    awayPickPercentText += " | ";
                }
                awayPickPercentText += pickItem.awayPickPercentage;
            }
            vh.awayTeamPickPercent.setText(awayPickPercentText);

            vh.homeTeam.setText(pickItem.homeAbbr);
            vh.homeNickname.setText(pickItem.homeNickname);
            vh.homeTeamRecord.setText(pickItem.homeRecord);

            // If this is a survivor league where the team was already picked before, then don't show the scores.
            vh.homeTeamScore.setText(mIsSurvivor && pickItem.homeIsPicked ? null : pickItem.homeScore);
            String homePickPercentText = "";
            if (!TextUtils.isEmpty(pickItem.homePickSpread))
                homePickPercentText = pickItem.homePickSpread;
            if (showPickPercentages) {
                if (homePickPercentText.length() > 0) {
                    homePickPercentText += " | ";
                }
                homePickPercentText += pickItem.homePickPercentage;
            }
            vh.homeTeamPickPercent.setText(homePickPercentText);

            if (pickItem.isFinal) {
                vh.gameStatus.setText(R.string.opm_game_status_final);
            } else if (pickItem.isInProgress) {
                Context context = vh.itemView.getContext();
                // The period text is the quarter plus a suffix from Utils, combined with the time
                // remaining through a format string resource.
                String period = pickItem.quarter + Utils.determinePostfix(pickItem.quarter);
                String timeAndPeriod = context.getString(R.string.opm_game_status_time_and_period, pickItem.timeRemaining, period);
                vh.gameStatus.setText(timeAndPeriod);
            } else {
                vh.gameStatus.setText(null);
            }

            // The "vs" image only shows before a game starts.
            vh.vsImage.setVisibility((pickItem.isFinal || pickItem.isInProgress) ? View.GONE : View.VISIBLE);
            vh.gameTime.setText(Utils.formatToFriendlyStartDateTime(pickItem.startDateTime).toUpperCase());

            // The weight label stays hidden for weight 0, and the drag handle only shows on
            // movable rows.
            if (usesWeights) {
                vh.imgMoveItem.setVisibility(pickItem.isCanMove ? View.VISIBLE : View.INVISIBLE);
                vh.pickWeight.setVisibility(pickItem.weight > 0 ? View.VISIBLE : View.INVISIBLE);
                vh.pickWeight.setText(String.valueOf(pickItem.weight));
            } else {
                vh.imgMoveItem.setVisibility(View.GONE);
                vh.pickWeight.setVisibility(View.INVISIBLE);
            }
            vh.imgPickLocked.setVisibility(pickItem.isLocked ? View.VISIBLE : View.GONE);

            // Both result icons are reset first because a reused holder may still show another
            // row's icon.
            vh.awayPickResult.setVisibility(View.INVISIBLE);
            vh.homePickResult.setVisibility(View.INVISIBLE);
            int awayPickRes = 0, homePickRes = 0;
            int awayColor, homeColor, awayScoreColor, homeScoreColor;

            Context context = vh.itemView.getContext();
            // Not-picked colours are the default for every text; the branches below only override
            // the side that is picked.
            awayColor = homeColor = awayScoreColor = homeScoreColor = context.getResources().getColor(R.color.opm_not_picked);

            // If this is a survivor league where the team was already picked before, then show the locked indicator.
            if (mIsSurvivor && pickItem.awayIsPicked) {
                awayPickRes = R.drawable.opm_pick_locked;
            } else if (pickItem.awayIsPick) {
                awayColor = context.getResources().getColor(R.color.opm_picked);
                // A finished game shows the winner colour with a win mark if the pick was correct,
                // or red with a loss mark if not. An unfinished pick shows a check mark. Each of
                // these uses white score text.
                if(pickItem.isFinal){
                    if(pickItem.isCorrect){
                        awayColor = context.getResources().getColor(R.color.opm_winner);
                        awayScoreColor = context.getResources().getColor(R.color.opm_white_text_color);
                        awayPickRes = R.drawable.ic_opm_win_mark;
                    }else{
                        awayColor = context.getResources().getColor(R.color.opm_looser_red);
                        awayScoreColor = context.getResources().getColor(R.color.opm_white_text_color);
                        awayPickRes = R.drawable.ic_opm_loss_mark;
                    }
                }else{
                    awayScoreColor = context.getResources().getColor(R.color.opm_white_text_color);
                    awayPickRes = R.drawable.ic_opm_check_mark;
                }
            }

            // 0 means no branch chose an icon, so the result icon stays hidden.
            if (awayPickRes > 0) {
                vh.awayPickResult.setImageResource(awayPickRes);
                vh.awayPickResult.setVisibility(View.VISIBLE);
            }

            // If this is a survivor league where the team was already picked before, then show the locked indicator.
            if (mIsSurvivor && pickItem.homeIsPicked) {
                homePickRes = R.drawable.opm_pick_locked;
            } else if (pickItem.homeIsPick) {
                homeColor = context.getResources().getColor(R.color.opm_picked);
                if(pickItem.isFinal){
                    if(pickItem.isCorrect){
                        homeColor = context.getResources().getColor(R.color.opm_winner);
                        homeScoreColor = context.getResources().getColor(R.color.opm_white_text_color);
                        homePickRes = R.drawable.ic_opm_win_mark;
                    }else{
                        homeColor = context.getResources().getColor(R.color.opm_looser_red);
                        homeScoreColor = context.getResources().getColor(R.color.opm_white_text_color);
                        homePickRes = R.drawable.ic_opm_loss_mark;
                    }
                }else{
                    homeScoreColor = context.getResources().getColor(R.color.opm_white_text_color);
                    homePickRes = R.drawable.ic_opm_check_mark;
                }
            }
            if (homePickRes > 0) {
                vh.homePickResult.setImageResource(homePickRes);
                vh.homePickResult.setVisibility(View.VISIBLE);
            }
            setTextColorForAwayTeam(vh, awayColor, awayScoreColor);
            setTextColorForHomeTeam(vh, homeColor, homeScoreColor);
            // isMNFRow is false here, so the shade depends only on the row's index.
            setItemBackground(pickItem, vh.root, false);
            pickItem.vh = vh;
        } catch (Exception e) {
            Diagnostics.e(TAG, e);
        }
    }

    /**
     * Score text gets its own colour so it can turn white on picked rows while the other labels
     * use the team colour.
     */
    public void setTextColorForHomeTeam(MakePicksViewHolder vh, int color, int score_color) {
        vh.homeTeamScore.setTextColor(score_color);
        vh.homeTeamRecord.setTextColor(color);
        vh.homeTeam.setTextColor(color);
        vh.homeNickname.setTextColor(color);
        vh.homeTeamPickPercent.setTextColor(color);
    }

    public void setTextColorForAwayTeam(MakePicksViewHolder vh, int color, int score_color) {
        vh.awayTeamScore.setTextColor(score_color);
        vh.awayTeamRecord.setTextColor(color);
        vh.awayTeam.setTextColor(color);
        vh.awayNickname.setTextColor(color);
        vh.awayTeamPickPercent.setTextColor(color);
    }

    /**
     * In survivor mode only one current pick may exist, so every other unlocked row's pick is
     * cleared before the full refresh.
     */
    private void updateByPick(MakePickItem makePickItem) {
        if (mIsSurvivor) {
            for (MakePickItem item : mMakePickItems) {
                if (!item.isLocked && item != makePickItem && (item.awayIsPick || item.homeIsPick)) {
                    item.awayIsPick = false;
                    item.homeIsPick = false;
                }
            }
        }
        notifyPickListChanged();
    }

    /**
     * The recount must come before postOnMakePickEvent, which reads mPicksRemaining to decide
     * canSave.
     */
    private void notifyPickListChanged() {
        notifyDataSetChanged();
        checkPicksRemainings();
        postOnMakePickEvent();
    }

    private void postOnMakePickEvent() {
        // Example: 0 remaining with the tiebreaker enabled but empty gives false; once the value
        // is typed, the next event gives true.
        canSave = (mPicksRemaining == 0) && (!isMNF || isMNFValueSet());
        // Sent through the application context as an Intent with action "picksChanged" and no
        // extras, so receivers must read the adapter for details.
        SportcasterApp.getAppContext().sendBroadcast(new Intent("picksChanged"));
    }

    private void createMnfRow(MNFViewHolder vh) {
        try {
            // Nothing is bound when the tiebreaker is off or no tiebreaker game exists.
            if (!isMNF || gameList == null || gameList.mnfGame == null) return;
            OpmGame mnfGame = gameList.mnfGame;
            vh.awayTeam.setText(mnfGame.awayTeam.abbrev);
            vh.homeTeam.setText(mnfGame.homeTeam.abbrev);
            int color = ContextCompat.getColor(vh.itemView.getContext(), R.color.opm_not_picked);
            vh.awayTeam.setTextColor(color);
            vh.homeTeam.setTextColor(color);
            // Setting the text fires the shared watcher, but because it is the value just stored,
            // updateMnfValue sees no change and does not broadcast.
            if (!TextUtils.isEmpty(mMNFValue))
                vh.mnfValue.setText(mMNFValue);
        } catch (Exception e) {
            Diagnostics.e(TAG, e);
        }
    }

    /**
     * Even indexes use one fill and odd indexes the other, giving alternating row shading. When
     * isMNFRow is set for the last row, the index is shifted by one.
     */
    private void setItemBackground(MakePickItem item, View view, boolean isMNFRow) {
        int pos = mMakePickItems.indexOf(item);
        if (isMNFRow && pos == mMakePickItems.size() - 1)
            pos += 1;
        view.setBackgroundResource(pos % 2 == 0 ? R.color.opm_fill_light1 : R.color.opm_fill_light2);
    }

    /**
     * One watcher instance serves every tiebreaker holder and is called on each text change, so
     * every keystroke updates mMNFValue.
     */
    private TextWatcher MnfTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            updateMnfValue(s.toString());
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    private void updateMnfValue(String value) {
        mMNFValue = value;
        // The comparison is against the last applied value, which starts as the value loaded
        // with the picks, so typing the original value back after clearing it broadcasts too.
        if (mMNFValue != null && !mMNFValue.equals(mPreviousMNFValue)) {
            mPreviousMNFValue = mMNFValue;
            postOnMakePickEvent();
        }
    }

    public String getPayloadForSave() {
        String payload = "{\"picks\":[";
        String p = "";
        for (MakePickItem item : mMakePickItems) {
            // Skip unpicked, previously picked and locked games
            if ((!mIsSurvivor && mMustPickGames > 0 && !item.awayIsPick && !item.homeIsPick) ||
                    (mIsSurvivor && !item.awayIsPick && !item.homeIsPick) ||
                    (item.awayIsPicked && item.homeIsPicked) ||
                    item.isLocked) {
                continue;
            }
            // Comma-separates entries; p stays empty until the first included game.
            if (p.length() > 0)
                p += ",";
            // The pick is the away id when the away side is chosen, otherwise the home id. The
            // weight is added only when it is positive, for example ,"weight":3.
            p += "{\"game_id\":\"" + item.gameId + "\",\"pick\":\"" + (item.awayIsPick ? item.awayId : item.homeId) + "\"";
            if (item.weight > 0)
                p += ",\"weight\":" + item.weight;
            p += "}";
        }
        payload += p;
        // Period and team id are inserted unquoted, so both must be numeric strings.
        // manager_action and made_picks are always 0, and m_isDirty is always false.
        payload += "],\"period\":" + mPeriod + ",\"manager_action\":" + 0 + ",\"made_picks\":" + 0 +
                ",\"team_id\":" + mTeamId + ",\"m_isDirty\":false";
        // The tiebreaker value is only sent when it is enabled and non-empty, and it is written
        // unquoted as a number.
        if (isMNF && !TextUtils.isEmpty(mMNFValue)) {
            payload += ",\"mnf\":" + mMNFValue;
        }
        payload += "}";
        return payload;
    }

    /**
     * Per-game view state. awayIsPick and homeIsPick are the current choice; awayIsPicked and
     * homeIsPicked mark teams used in prior picks. vh is the holder this row was last bound to.
     */
    private class MakePickItem {
        public String gameId;
        public String awayId;
        public String homeId;
        public String awayAbbr;
        public String awayName;
        public String awayNickname;
        public String awayScore;
        public String awayRecord;
        public String awayPickPercentage;
        public String awayPickSpread;
        public boolean awayIsPick, homeIsPick, awayIsPicked, homeIsPicked;
        public boolean isMissed;

        public String homeAbbr;
        public String homeName;
        public String homeNickname;
        public String homeScore;
        public String homeRecord;
        public String homePickPercentage;
        public String homePickSpread;
        public boolean isFinal, isInProgress;
        public String quarter, timeRemaining;

        public boolean isLocked;
        public boolean isCorrect;
        public String startDateTime;
        public int weight;
        public boolean isCanMove;

        public MakePicksViewHolder vh;

    }

    /**
     * A tap is allowed when this game is already picked (to switch or clear it), when the quota is
     * not yet filled, or in survivor mode, where updateByPick clears the other picks instead.
     */
    private boolean shouldAllowPick(MakePickItem item) {
        return item.awayIsPick || item.homeIsPick || getPicksMadeCount() < getPicksTotalCount()
                || Utils.isTrue(rules.isSurvivor);
    }

    /**
     * Orders rows by ascending weight; updateItemsByWeights reverses the result.
     */
    public class WeightComparator implements Comparator<MakePickItem> {
        @Override
        public int compare(MakePickItem lhs, MakePickItem rhs) {
            return lhs.weight - rhs.weight;
        }
    }


    /**
     * The watcher is attached once when the holder is created, so rebinding never stacks extra
     * listeners.
     */
    private class MNFViewHolder extends RecyclerView.ViewHolder {
        public TextView awayTeam, homeTeam;
        public EditText mnfValue;

        public MNFViewHolder(View v) {
            super(v);
            awayTeam = (TextView) v.findViewById(R.id.txt_away_team);
            homeTeam = (TextView) v.findViewById(R.id.txt_home_team);
            mnfValue = (EditText) v.findViewById(R.id.edit_text_mnf_value);
            if (mnfValue != null)
                mnfValue.addTextChangedListener(MnfTextWatcher);
        }
    }

    /**
     * Both team areas get click listeners that look up the row by the holder's current layout
     * position, so a recycled holder always acts on the row it now shows.
     */
    public class MakePicksViewHolder extends RecyclerView.ViewHolder {
        private View.OnClickListener awayPickClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null check covers a position with no game row.
                MakePickItem item = Utils.defaultIfNotInList(mMakePickItems, getLayoutPosition(), null);
                if (item != null && !item.isLocked && !item.awayIsPicked && shouldAllowPick(item)) {
                    // Tapping a chosen team again clears it; choosing one side always clears the
                    // other.
                    item.awayIsPick = !item.awayIsPick;
                    item.homeIsPick = false;
                    updateByPick(item);
                }
            }
        };

        private View.OnClickListener homePickClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MakePickItem item = Utils.defaultIfNotInList(mMakePickItems, getLayoutPosition(), null);
                if (item != null && !item.isLocked && !item.homeIsPicked && shouldAllowPick(item)) {
                    // Mirror of the away handler: a team already used in prior picks cannot be
                    // chosen.
                    item.homeIsPick = !item.homeIsPick;
                    item.awayIsPick = false;
                    updateByPick(item);
                }
            }
        };

        public View root;
        public ImageView vsImage;
        public ImageView awayPickResult;
        public ImageView imgMoveItem;
        public ImageView homePickResult;
        public ImageView imgPickLocked;
        public TextView awayTeam;
        public TextView awayNickname;
        public TextView awayTeamRecord;
        public TextView awayTeamScore;
        public TextView awayTeamPickPercent;
        public TextView gameStatus;
        public TextView gameTime;
        public TextView homeTeam;
        public TextView homeNickname;
        public TextView homeTeamPickPercent;
        public TextView homeTeamRecord;
        public TextView homeTeamScore;
        public TextView pickWeight;

        public View awayView;
        public View homeView;

        public MakePicksViewHolder(View v) {
            super(v);
            root = v;
            vsImage = (ImageView) v.findViewById(R.id.img_opm_vs);
            awayPickResult = (ImageView) v.findViewById(R.id.img_away_pick_result);
            imgMoveItem = (ImageView) v.findViewById(R.id.btn_move_item);
            homePickResult = (ImageView) v.findViewById(R.id.img_home_pick_result);
            imgPickLocked = (ImageView) v.findViewById(R.id.img_pick_locked);
            awayTeam = (TextView) v.findViewById(R.id.txt_away_team);
            awayNickname = (TextView) v.findViewById(R.id.txt_away_nickname);
            awayTeamPickPercent = (TextView) v.findViewById(R.id.txt_away_team_pick_percent);
            awayTeamRecord = (TextView) v.findViewById(R.id.txt_away_team_record);
            awayTeamScore = (TextView) v.findViewById(R.id.txt_away_team_score);
            gameStatus = (TextView) v.findViewById(R.id.txt_game_status);
            gameTime = (TextView) v.findViewById(R.id.txt_game_time);
            homeTeam = (TextView) v.findViewById(R.id.txt_home_team);
            homeNickname = (TextView) v.findViewById(R.id.txt_home_nickname);
            homeTeamPickPercent = (TextView) v.findViewById(R.id.txt_home_team_pick_percent);
            homeTeamRecord = (TextView) v.findViewById(R.id.txt_home_team_record);
            homeTeamScore = (TextView) v.findViewById(R.id.txt_home_team_score);
            pickWeight = (TextView) v.findViewById(R.id.txt_pick_weight);
            awayView = v.findViewById(R.id.ll_away_view);
            homeView = v.findViewById(R.id.ll_home_view);
            if (awayView != null)
                awayView.setOnClickListener(awayPickClickListener);
            if (homeView != null)
                homeView.setOnClickListener(homePickClickListener);
        }

        /**
         * Only the scores are reset; bindDataRow overwrites every other field.
         */
        public void clear() {
            awayTeamScore.setText(null);
            homeTeamScore.setText(null);
        }
    }

    /**
     * Adds a 1 dip gap below every item.
     */
    public static class VerticalSpaceItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int space = Utils.getDIP(1.0);
            outRect.bottom = space;
        }
    }

    /**
     * Draws a strip from a colour resource under each visible child, spanning the parent's width
     * inside its padding.
     */
    public static class DividerItemDecoration extends RecyclerView.ItemDecoration {
        private Drawable mDivider;

        public DividerItemDecoration(Context context) {
            mDivider = ContextCompat.getDrawable(context, R.color.opm_border_light);
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            int left = parent.getPaddingLeft();
            int right = parent.getWidth() - parent.getPaddingRight();

            int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = parent.getChildAt(i);

                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)
                        child.getLayoutParams();

                final int top = child.getBottom() + params.bottomMargin;
                // Colour drawables may report no intrinsic height, so the strip is at least 1 dip
                // tall.
                final int bottom = top + Math.max(mDivider.getIntrinsicHeight(), Utils.getDIP(1.0));

                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(c);
            }
        }
    }
}
