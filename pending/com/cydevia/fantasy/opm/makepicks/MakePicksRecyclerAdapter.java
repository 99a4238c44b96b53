/*
 * Turns one picks payload (games, the user's saved picks, spreads, prior picks, weights and league
 * rules) into a flat list of row items for a RecyclerView: one pick row per game, plus a trailing
 * tiebreaker row when the rules enable it. The constructor reads the rule flags, builds the items,
 * counts the remaining picks and, for weighted leagues, orders the pick rows by weight and hands
 * out the configured weights by position. Team taps, updatePick and drags change the items in
 * place, recount the remaining picks, recompute canSave and send a "picksChanged" intent to the
 * controller. Tiebreaker edits recompute canSave and send the intent without a recount.
 * getPayloadForSave then writes the current state out as a hand-built JSON string.
 */
package com.cydevia.fantasy.opm.makepicks;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.cydevia.debug.Diagnostics;
import com.cydevia.fantasy.opm.model.OpmGame;
import com.cydevia.fantasy.opm.model.OpmGameList;
import com.cydevia.fantasy.opm.model.OpmLeagueRules;
import com.cydevia.fantasy.opm.model.OpmPick;
import com.cydevia.fantasy.opm.model.OpmPicksBody;
import com.cydevia.fantasy.opm.model.OpmPicksList;
import com.cydevia.fantasy.opm.model.OpmPriorPicks;
import com.cydevia.fantasy.opm.model.OpmSpread;
import com.cydevia.glide.GlideLogoWrapper;
import com.cydevia.glide.VersionLeagueSignature;
import com.cydevia.sportcaster.adapters.ItemTouchHelperAdapter;
import com.cydevia.utils.TeamLogoHelper;
import com.cydevia.utils.Utils;
import com.cysario.sclib.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Also serves as the drag callback target: the ItemTouchHelperAdapter methods below let unlocked
 * rows be reordered in weighted leagues, and the row order then sets each row's weight.
 */
class MakePicksRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemTouchHelperAdapter
{
    private static final String TAG = "OpmMakePicksAdapter";
    /**
     * The layout ids double as view type values, so getItemViewType returns them and
     * onCreateViewHolder inflates the same id it switches on.
     */
    private static final int PICK_ROW = R.layout.list_item_opm_make_pick;
    private static final int MNF_ROW = R.layout.list_item_opm_mnf;

    /**
     * Written unquoted into the save JSON, so it must already be a valid JSON literal.
     */
    final String mPeriod;
    private final OpmLeagueRules rules;
    private final ArrayList<OpmPicksList> picks;
    private final ArrayList<OpmPriorPicks> priorPicks;
    private final ArrayList<String> weights;
    private final ArrayList<OpmSpread> spreads;
    private final OpmGameList gameList;
    /**
     * Starts as the constructor argument, but buildItems replaces it with the team id of the first
     * picks list whenever one exists.
     */
    private String mTeamId;
    /**
     * Set to false by updateFlags and recomputed by postOnMakePickEvent after every change that
     * posts an event.
     */
    boolean canSave;
    boolean isMNF;
    boolean mIsSurvivor;
    boolean usesWeights;
    boolean usesSpreads;

    /**
     * Stays -1 when the rule is empty or "all"; only a value above zero switches
     * checkPicksRemaining and getPayloadForSave into fixed-count mode.
     */
    private int mMustPickGames = -1;
    private String mMNFValue;
    private String mPreviousMNFValue;
    private boolean showPickPercentages;

    /**
     * Display order: adapter positions index straight into this list, and after weight sorting or
     * drags the position is what decides each row's weight.
     */
    private final ArrayList<MakePickItem> mMakePickItems = new ArrayList<>();
    /**
     * Scratch lists reused by updateItemsByWeights; they are cleared at the start of each run and
     * hold no state between calls.
     */
    private ArrayList<MakePickItem> sortedMakePickItems = new ArrayList<>();
    private ArrayList<MakePickItem> tmpMakePickItems = new ArrayList<>();
    /**
     * Written only by checkPicksRemaining; it feeds getPicksMadeCount, shouldAllowPick and the
     * canSave rule.
     */
    private int mPicksRemaining;

    private final OpmMakePicksController mMakePicksController;

    // this call has all of the data
    MakePicksRecyclerAdapter(OpmPicksBody opmPicksBody, String teamId, OpmMakePicksController opmMakePicksController)
    {
        // The rule flags must be read before buildItems, because checkPicksRemaining and the
        // weight pass inside it depend on mIsSurvivor, mMustPickGames and the rules.
        mPeriod = opmPicksBody.period;
        rules = opmPicksBody.rules;
        picks = opmPicksBody.picks;
        priorPicks = opmPicksBody.priorPicks;
        weights = opmPicksBody.weights;
        spreads = opmPicksBody.spreads;
        gameList = opmPicksBody.gameList;
        mTeamId = teamId;
        mMakePicksController = opmMakePicksController;
        updateFlags();
        buildItems();
        notifyDataSetChanged();
    }

    /**
     * Caches the rule flags in fields and resets canSave; a picks change must reach
     * postOnMakePickEvent before canSave can become true.
     */
    private void updateFlags()
    {
        canSave = false;
        usesWeights = Utils.isTrue(rules.usesWeights);
        usesSpreads = rules.usesSpreads();
        mIsSurvivor = Utils.isTrue(rules.isSurvivor);

        // this really is an all/game count flag
        String mustPickGames = rules.mustPickGames;
        // A value that is neither empty, "all" nor an integer makes parseInt throw, and because
        // updateFlags runs outside buildItems' try block that exception leaves the constructor.
        if (!TextUtils.isEmpty(mustPickGames) && !"all".equals(mustPickGames))
        {
            mMustPickGames = Integer.parseInt(mustPickGames);
        }

        isMNF = Utils.isTrue(rules.usesTiebreakerMnf);

        // Only the first picks list is read; its tiebreaker value seeds both the current and the
        // last-applied MNF value.
        if (!Utils.isEmpty(picks))
        {
            // mPreviousMNFValue starts as the value loaded from the server and then holds the last
            // applied value, so updateMnfValue can tell when the user changed it.
            mMNFValue = picks.get(0).mnf;
            mPreviousMNFValue = mMNFValue;
        }

        showPickPercentages = Utils.isTrue(rules.showPickPercentages);
    }

    /**
     * Sets a row's pick from a button index: 0 clears both sides, 1 picks away and 2 picks home.
     * Any other index leaves the flags alone but still refreshes and posts. Only the first row
     * with a matching gameId changes; an unknown id does nothing. No lock or pick-limit check is
     * made here.
     */
    void updatePick(String gameId, int buttonIndex)
    {
        for (MakePickItem item : mMakePickItems)
        {
            if (!item.isPick())
            {
                continue;
            }
            if (TextUtils.equals(gameId, item.gameId))
            {
                switch (buttonIndex)
                {
                    case 0: // clear
                        item.awayIsPick = false;
                        item.homeIsPick = false;
                        break;

                    case 1: // away team
                        item.awayIsPick = true;
                        item.homeIsPick = false;
                        break;

                    case 2: // home team
                        item.awayIsPick = false;
                        item.homeIsPick = true;
                        break;
                }
                notifyPickListChanged();
                break;
            }
        }
    }

    /**
     * Rebuilds mMakePickItems from scratch, in game-list order, with an MNF row at the end when
     * enabled. It then recounts the remaining picks and applies the weight ordering.
     */
    private void buildItems()
    {
        mMakePickItems.clear();
        try
        {
            // Each item gets the next number as a stable itemId for getItemId, so ids follow the
            // original game order even after weight sorting or drags.
            int id = 0;
            if (gameList != null)
            {
                // if we have prior pick ids then it will come in handy below
                ArrayList<String> priorPickIdList = null;
                // Prior picks come only from the first prior-picks entry, and only team ids are
                // kept; they are later matched against both teams of every game.
                if (priorPicks != null && priorPicks.size() > 0
                        && priorPicks.get(0).picks != null
                        && priorPicks.get(0).picks.size() > 0)
                {
                    priorPickIdList = new ArrayList<>();
                    for (OpmPick p : priorPicks.get(0).picks)
                    {
                        priorPickIdList.add(p.pick);
                    }
                }

                for (OpmGame opmGame : gameList.games)
                {
                    // is this our data and what is picked
                    boolean awayIsPick = false;
                    boolean homeIsPick = false;
                    boolean isCorrect = false;
                    boolean isMissed = false;
                    int weight = 0;
                    if (!Utils.isEmpty(picks))
                    {
                        // Same value on every pass; it overrides the constructor's team id
                        // whenever saved picks exist.
                        mTeamId = picks.get(0).teamId;
                        OpmPick myPick = null;
                        for (OpmPick pick : picks.get(0).picks)
                        {
                            // The first saved pick with this game's id wins; games with no saved
                            // pick keep both flags false and weight 0.
                            if (pick.gameId.equals(opmGame.id))
                            {
                                myPick = pick;
                                break;
                            }
                        }

                        if (myPick != null)
                        {
                            awayIsPick = opmGame.awayTeam.id.equals(myPick.pick);
                            homeIsPick = opmGame.homeTeam.id.equals(myPick.pick);
                            isCorrect = Utils.isTrue(myPick.correct);
                            // A "MISSED" pick matches neither team id, so both pick flags stay
                            // false, but checkPicksRemaining still counts the game as handled.
                            isMissed = "MISSED".equals(myPick.pick);

                            if (!TextUtils.isEmpty(myPick.weight))
                            {
                                weight = Integer.parseInt(myPick.weight);
                            }
                        }
                    }

                    // get our spread for this game
                    String awayPickSpread = "";
                    String homePickSpread = "";
                    if (!Utils.isEmpty(spreads))
                    {
                        OpmSpread gameSpread = null;
                        for (OpmSpread gs : spreads)
                        {
                            if (gs.gameId.equals(opmGame.id))
                            {
                                gameSpread = gs;
                                break;
                            }
                        }
                        // The spread goes on the away side only when the text after "@" in the
                        // spread's game id equals the away team id; any other two-part id puts it
                        // on the home side. Example: "-3.5" becomes "(-3.5)" and "7" becomes
                        // "(+7)". Ids that do not split into exactly two parts show no spread.
                        String[] gameSpreadIds = null;
                        if (gameSpread != null && !TextUtils.isEmpty(gameSpread.spread))
                        {
                            gameSpreadIds = gameSpread.gameId.split("@");
                        }
                        // we could find a game id and spread  that we want
                        if (gameSpreadIds != null && gameSpreadIds.length == 2)
                        {
                            // here determine which team uses the spread, pos/neg and apply
                            if (gameSpreadIds[1].equals(opmGame.awayTeam.id))
                            {
                                awayPickSpread = "(" + (gameSpread.spread.startsWith("-") ? "" : "+")
                                        + gameSpread.spread + ")";
                            }
                            else
                            {
                                homePickSpread = "(" + (gameSpread.spread.startsWith("-") ? "" : "+")
                                        + gameSpread.spread + ")";
                            }
                        }
                    }

                    boolean awayIsPicked = false;
                    boolean homeIsPicked = false;
                    // The ...IsPicked flags mean the team appears in the prior picks, unlike the
                    // ...IsPick flags, which hold the current selection. Survivor rows use them
                    // for the lock icon and the hidden score, and the tap listeners refuse a team
                    // flagged this way.
                    if (priorPickIdList != null && priorPickIdList.size() > 0)
                    {
                        awayIsPicked = priorPickIdList.contains(opmGame.awayTeam.id);
                        homeIsPicked = priorPickIdList.contains(opmGame.homeTeam.id);
                    }

                    MakePickItem makePickItem = new MakePickItem();
                    makePickItem.itemId = id++;
                    makePickItem.gameId = opmGame.id;
                    makePickItem.awayId = opmGame.awayTeam.id;
                    makePickItem.homeId = opmGame.homeTeam.id;
                    makePickItem.startDateTime = opmGame.startTime;
                    // away team
                    makePickItem.awayAbbr = opmGame.awayTeam.abbrev;
                    // Names and nicknames are upper-cased in the default locale; a null name
                    // throws and the catch below stops the build at this game.
                    makePickItem.awayName = opmGame.awayTeam.name.toUpperCase();
                    makePickItem.awayNickname = opmGame.awayTeam.nickname.toUpperCase();
                    makePickItem.awayScore = getStringScore(opmGame.awayTeam.score);
                    makePickItem.awayRecord = opmGame.awayTeam.record;
                    makePickItem.awayPickPercentage = getStringPercentage(opmGame.awayTeam.pickPercentage);
                    makePickItem.awayPickSpread = awayPickSpread;
                    makePickItem.awayIsPick = awayIsPick;
                    makePickItem.awayIsPicked = awayIsPicked;
                    // home team
                    makePickItem.homeAbbr = opmGame.homeTeam.abbrev;
                    makePickItem.homeName = opmGame.homeTeam.name.toUpperCase();
                    makePickItem.homeNickname = opmGame.homeTeam.nickname.toUpperCase();
                    makePickItem.homeScore = getStringScore(opmGame.homeTeam.score);
                    makePickItem.homeRecord = opmGame.homeTeam.record;
                    makePickItem.homePickPercentage = getStringPercentage(opmGame.homeTeam.pickPercentage);
                    makePickItem.homePickSpread = homePickSpread;
                    makePickItem.homeIsPick = homeIsPick;
                    makePickItem.homeIsPicked = homeIsPicked;
                    // game status/state
                    makePickItem.isFinal = "F".equals(opmGame.status);
                    makePickItem.isInProgress = "P".equals(opmGame.status);
                    makePickItem.quarter = opmGame.quarter;
                    makePickItem.timeRemaining = opmGame.timeRemaining;
                    makePickItem.isLocked = Utils.isTrue(opmGame.locked);
                    makePickItem.isCorrect = isCorrect;
                    makePickItem.isMissed = isMissed;
                    makePickItem.weight = weight;
                    // Every row starts immovable; updateItemsByWeights later turns this on for
                    // unlocked rows when there are at least two.
                    makePickItem.isCanMove = false;
                    makePickItem.leagueAbbr = opmGame.leagueAbbr;

                    mMakePickItems.add(makePickItem);
                }
            }

            // Appended after every game row, so it is always last; the weight merge below keeps
            // non-pick rows at their positions, so it stays last.
            if (isMNF)
            {
                MakePickItem makePickItem = new MakePickItem();
                makePickItem.itemId = id++;
                makePickItem.mnfRow = true;

                mMakePickItems.add(makePickItem);
            }

            // The count runs before the weight pass; reordering and reweighting change neither the
            // pick flags nor the number of rows, so the count stays valid.
            checkPicksRemaining();
            checkForWeights();
        }
        catch (Exception ex)
        {
            // Any failure is only logged; mMakePickItems keeps the rows added before it, and the
            // count and weight passes may not have run.
            Diagnostics.e(TAG, ex);
        }
    }

    /**
     * Checks the rule again rather than the cached flag (same value), and skips the weight pass
     * when no rows were built.
     */
    private void checkForWeights()
    {
        if (Utils.isTrue(rules.usesWeights) &&
                mMakePickItems.size() > 0)
        {
            updateItemsByWeights();
            updateWeights();
        }
    }

    /**
     * Sorts the pick rows by weight, highest first, and writes them back into the pick-row slots
     * while non-pick rows keep their places. Example: weights 2, 5, 1 followed by the MNF row
     * become 5, 2, 1 followed by the MNF row. Collections.sort is stable, so rows with equal
     * weights keep their game order.
     */
    private void updateItemsByWeights() {
        sortedMakePickItems.clear();
        tmpMakePickItems.clear();

        // only take the elements that are pickable (not mnf)
        for (MakePickItem item1 : mMakePickItems) {
            if (item1.isPick()) {
                sortedMakePickItems.add(item1);
            }
        }

        // Negating Integer.compare reverses the natural order, giving descending weights.
        Collections.sort(sortedMakePickItems, (item1, item2) -> -(Integer.compare(item1.weight, item2.weight)));

        // now merge the new sorted data item with the original positioning
        // if there are no pickable items, leave it be
        if (!sortedMakePickItems.isEmpty()) {
            // A snapshot of the old order is needed because mMakePickItems is cleared and refilled
            // while the loop walks that order.
            tmpMakePickItems.addAll(mMakePickItems);
            mMakePickItems.clear();
            int sortedMakePickItemsCounter = 0;

            for (int i = 0; i<tmpMakePickItems.size(); i++) {
                MakePickItem mi = tmpMakePickItems.get(i);
                if (mi.isPick()) {
                    mMakePickItems.add(sortedMakePickItems.get(sortedMakePickItemsCounter));
                    sortedMakePickItemsCounter++;
                } else {
                    mMakePickItems.add(mi);
                }
            }
        }

        // Only ever sets isCanMove to true, so the movable flags are not reset by later calls.
        updateCanMove();
    }

    @Override
    public long getItemId(int position) {
        return mMakePickItems.size() > position ? mMakePickItems.get(position).itemId : super.getItemId(position);
    }

    /**
     * Returns unlocked pick rows in display order; updateWeights depends on that order to give the
     * top row the first free weight.
     */
    private ArrayList<MakePickItem> getNotLockedItems() {
        ArrayList<MakePickItem> notLockedItems = new ArrayList<>();
        for (MakePickItem item : mMakePickItems) {
            if (item.isPick() && !item.isLocked) {
                notLockedItems.add(item);
            }
        }
        return notLockedItems;
    }

    /**
     * Builds a pool of weights from the rules, removes the weights already held by picks on locked
     * games, then deals the rest in pool order to the unlocked rows from top to bottom. Example:
     * pool 3, 2, 1 with locked row B holding 2 and rows A, B, C in that order gives A 3 and C 1.
     * Any non-integer weight string throws NumberFormatException.
     */
    private void updateWeights() {
        if (Utils.isTrue(rules.usesWeights)) {
            // A list, not a set, so duplicate weights in the rules stay separate slots and each
            // saved pick removes just one of them.
            ArrayList<Integer> unusedWeights = new ArrayList<>();
            Set<String> lockedGames = new HashSet<>();
            //first collect that weights from the (weight picking) league rules
            if (Utils.isTrue(rules.usesWeights) && !Utils.isEmpty(weights)) {
                for (int i = 0; i < weights.size(); i++) {
                    unusedWeights.add(Integer.parseInt(weights.get(i)));
                }
                //collect locked pick ids to exclude weights
                for (MakePickItem item : mMakePickItems) {
                    if (!item.isPick()) {
                        continue;
                    }
                    if (item.isLocked) {
                        lockedGames.add(item.gameId);
                    }
                }

                //delete used weights by picks from list (only for locked games)
                if (!Utils.isEmpty(picks)) {
                    OpmPicksList opmPicksList = picks.get(0);
                    for (OpmPick pick : opmPicksList.picks) {
                        if (!TextUtils.isEmpty(pick.weight)) {
                            if (unusedWeights.contains(Integer.parseInt(pick.weight)) && lockedGames.contains(pick.gameId)) {
                                // Integer.valueOf forces remove(Object); remove(int) would delete
                                // by index instead of by value.
                                unusedWeights.remove(Integer.valueOf(Integer.parseInt(pick.weight)));
                            }
                        }
                    }
                }
            }

            //now starting from the top of the picks, recalculate all weights depending on the item position
            for (MakePickItem item : getNotLockedItems()) {
                // When unlocked rows outnumber the free weights, the extras get 0, which hides
                // their weight label and leaves the weight out of the payload.
                if (unusedWeights.size() > 0) {
                    Integer firstUnUsWeight = unusedWeights.remove(0);
                    item.weight = firstUnUsWeight;
                } else {
                    item.weight = 0;
                }
            }
        }
    }

    @Override
    public boolean onItemCanMove(int position) {
        // No bounds check; the position must be a current index.
        MakePickItem item = mMakePickItems.get(position);
        return item.isCanMove;
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        MakePickItem fromItem = mMakePickItems.get(fromPosition);
        MakePickItem toItem = mMakePickItems.get(toPosition);
        //we can move only if both items are movable
        if (fromItem.isCanMove && toItem.isCanMove) {
            Collections.swap(mMakePickItems, fromPosition, toPosition);
            updateWeights();
            checkPicksRemaining();
            postOnMakePickEvent();
            notifyItemMoved(fromPosition, toPosition);
            return true;
        }
        return false;
    }

    @Override
    public boolean onItemCanDropOver(int fromPosition, int targetPosition) {
        // Uses the same rule as onItemMove so that a drop is never offered where the swap would be
        // refused.
        MakePickItem fromItem = mMakePickItems.get(fromPosition);
        MakePickItem toItem = mMakePickItems.get(targetPosition);
        return fromItem.isCanMove && toItem.isCanMove;
    }

    @Override
    public void onItemDismiss(int position) {
        // not needed
    }

    @Override
    public void onItemClearView(int position) {
        // Rebinds every row once a drag ends, because during the drag only move notifications were
        // sent and the other rows' weight labels are stale.
        notifyDataSetChanged();
    }

    //Marks the unlocked items as movable when there is more than one of them
    private void updateCanMove() {
        ArrayList<MakePickItem> notLockedItems = getNotLockedItems();
        if (notLockedItems.size() > 1) {
            for (MakePickItem item : notLockedItems) {
                item.isCanMove = true;
            }
        }
    }

    /**
     * Counts how many picks are still needed, depending on the mode. Survivor: 0 once any row is
     * picked, otherwise 1 (0 with no rows). Fixed count N: picked or missed rows are counted up to
     * N and the result is N minus that count, e.g. N=5 with 3 picked gives 2; the count stops at
     * N, so the result is never negative. "All": unpicked rows that are not missed, e.g. 10 games
     * with 7 picked and 1 missed gives 2. Locked rows count like any other.
     */
    private void checkPicksRemaining()
    {
        int itemsRemaining = 0;
        int picksCount = 0;
        boolean isDone = false;

        for (MakePickItem item : mMakePickItems)
        {
            if (!item.isPick())
            {
                continue;
            }

            if (mIsSurvivor)
            {
                // if the user has made a pick then nothing remains; short-circuit and bail
                if (item.awayIsPick || item.homeIsPick)
                {
                    // Any picked row ends the loop, so rows seen earlier that set the count to 1
                    // are overridden.
                    picksCount = 0;
                    isDone = true;
                }
                else
                {
                    picksCount = 1;
                }
            }
            // else if a must-pick count is set then stop once it is reached
            else if (mMustPickGames > 0)
            {
                if (item.awayIsPick || item.homeIsPick || item.isMissed)
                {
                    picksCount++;
                    if (picksCount == mMustPickGames)
                    {
                        isDone = true;
                    }
                }
            }
            // must-pick is a "all" situation, tally the unpicked games and keep counting
            else
            {
                if (!item.awayIsPick && !item.homeIsPick && !item.isMissed)
                {
                    picksCount++;
                }
            }

            if (isDone)
            {
                break;
            }
        }

        // determine how many picks remain
        if (mIsSurvivor)
        {
            itemsRemaining = picksCount;
        }
        else if (mMustPickGames > 0)
        {
            itemsRemaining = mMustPickGames - picksCount;
        }
        else
        {
            itemsRemaining = picksCount;
        }

        mPicksRemaining = itemsRemaining;
    }

    int getPicksMadeCount()
    {
        // Example in "all" mode: 10 pick rows with 2 remaining gives 8 made.
        return getPicksTotalCount() - mPicksRemaining;
    }

    /*
     * the must-pick setting is either "all" games or a game count.
     */
    int getPicksTotalCount()
    {
        // "all" counts every pick row, locked ones included; any other value is converted with 0
        // as the fallback, so an empty rule gives a total of 0.
        boolean mustPickIsAllGames = "all".equals(rules.mustPickGames);
        if (mustPickIsAllGames)
        {
            int count = 0;
            // this uses pickable games to count us up
            for (MakePickItem item : mMakePickItems)
            {
                if (item.isPick())
                {
                    count++;
                }
            }
            return count;
        }

        return Utils.defaultIfNotInteger(rules.mustPickGames, 0);
    }

    boolean isMNFValueSet() {
        return !TextUtils.isEmpty(mMNFValue);
    }

    /**
     * Anything that fails the positive-integer pattern, including null or empty, shows as "0"; the
     * number is formatted with the device locale.
     */
    private String getStringScore(String score)
    {
        int iScore = 0;

        if (!TextUtils.isEmpty(score) && Utils.POSITIVE_INTEGER.matcher(score).matches())
        {
            iScore = Integer.parseInt(score);
        }

        return String.format(Locale.getDefault(), "%d", iScore);
    }

    /**
     * Rounds to a whole percent, e.g. "33.6" gives "34%"; a missing or non-numeric value gives
     * "0%".
     */
    private String getStringPercentage(String pickPercentage)
    {
        float fPercentage = 0.0f;

        if (!TextUtils.isEmpty(pickPercentage) && Utils.REAL_NUMBER.matcher(pickPercentage).matches())
        {
            fPercentage = Float.parseFloat(pickPercentage);
        }

        return String.format(Locale.getDefault(), "%1.0f%%", fPercentage);
    }

    @Override
    public int getItemViewType(int position)
    {
        // isPick and isMNFRow are exact opposites, so every item matches one of the two branches
        // and the final return is never reached.
        MakePickItem item = mMakePickItems.get(position);
        if (item.isPick())
        {
            return PICK_ROW;
        }

        if (item.isMNFRow())
        {
            return MNF_ROW;
        }

        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        switch (viewType)
        {
            case PICK_ROW:
                View root = LayoutInflater.from(parent.getContext())
                                          .inflate(PICK_ROW, parent, false);
                return new PickViewHolder(root);

            case MNF_ROW:
                root = LayoutInflater.from(parent.getContext())
                        .inflate(MNF_ROW, parent, false);
                return new MNFViewHolder(root);
        }

        throw new IllegalArgumentException("Unknown viewType: " + viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        // Dispatches on the holder class rather than on the view type; any other holder class is
        // left unbound.
        if (holder instanceof PickViewHolder)
        {
            bindDataRow((PickViewHolder)holder, position);
        }
        else if (holder instanceof MNFViewHolder)
        {
            createMnfRow((MNFViewHolder)holder);
        }
    }

    @Override
    public int getItemCount()
    {
        return mMakePickItems.size();
    }

    /**
     * Fills one game row from its item. It recomputes every visible field and icon each time,
     * because holders are recycled across rows and nothing may carry over from the previous game.
     */
    private void bindDataRow(PickViewHolder vh, int position)
    {
        try
        {
            // Scores are cleared first so that a recycled holder never shows the previous game's
            // score.
            vh.clear();

            if (mMakePickItems.size() == 0
                || mMakePickItems.size() <= position)
            {
                return;
            }

            MakePickItem item = mMakePickItems.get(position);

            GlideLogoWrapper.loadLogo(new VersionLeagueSignature(item.leagueAbbr), vh.awayTeam,
                    TeamLogoHelper.getTeamLogoUrlSync(item.leagueAbbr, item.awayAbbr, 250));
            vh.awayNickname.setText(item.awayNickname);
            vh.awayTeamRecord.setText(item.awayRecord);
            // clear away team score if survivor && away is picked/locked
            String awayTeamScore = mIsSurvivor && item.awayIsPicked ? null : item.awayScore;
            vh.awayTeamScore.setText(awayTeamScore);
            // The spread is bolded on its own, then " | " and the percentage follow when
            // percentages are shown, giving text such as "(+3.5) | 42%"; with no spread the
            // percentage stands alone.
            SpannableStringBuilder awayPickPercentAndSpreads = new SpannableStringBuilder("");
            if (!TextUtils.isEmpty(item.awayPickSpread)) {
                awayPickPercentAndSpreads.append(item.awayPickSpread);
                final StyleSpan bss = new StyleSpan(Typeface.BOLD);
                awayPickPercentAndSpreads.setSpan(bss, 0, awayPickPercentAndSpreads.length(), 0);
            }
            if (showPickPercentages) {
                if (awayPickPercentAndSpreads.length() > 0) {
                    awayPickPercentAndSpreads.append(" | ");
                }
                awayPickPercentAndSpreads.append(item.awayPickPercentage);
            }
            vh.awayTeamPickPercent.setText(awayPickPercentAndSpreads);

            GlideLogoWrapper.loadLogo(new VersionLeagueSignature(item.leagueAbbr), vh.homeTeam,
                    TeamLogoHelper.getTeamLogoUrlSync(item.leagueAbbr, item.homeAbbr, 250));
            vh.homeNickname.setText(item.homeNickname);
            vh.homeTeamRecord.setText(item.homeRecord);
            // clear home team score if survivor && home is picked/locked
            String homeTeamScore = mIsSurvivor && item.homeIsPicked ? null : item.homeScore;
            vh.homeTeamScore.setText(homeTeamScore);
            SpannableStringBuilder homePickPercentAndSpreads = new SpannableStringBuilder("");
            if (!TextUtils.isEmpty(item.homePickSpread)) {
                homePickPercentAndSpreads.append(item.homePickSpread);
                final StyleSpan bss = new StyleSpan(Typeface.BOLD);
                homePickPercentAndSpreads.setSpan(bss, 0, homePickPercentAndSpreads.length(), 0);
            }
            if (showPickPercentages) {
                if (homePickPercentAndSpreads.length() > 0) {
                    homePickPercentAndSpreads.append(" | ");
                }
                homePickPercentAndSpreads.append(item.homePickPercentage);
            }
            vh.homeTeamPickPercent.setText(homePickPercentAndSpreads);

            String gameStatusText = "";

            if (item.isFinal)
            {
                gameStatusText = vh.itemView.getContext()
                                            .getString(R.string.opm_game_status_final);
                vh.gameStatus.setText(gameStatusText);
            }
            else if (item.isInProgress)
            {
                // The quarter text gets the suffix from determinePostfix before it is placed into
                // the status string with the time remaining.
                String postfix = Utils.determinePostfix(item.quarter);
                String quarter = item.quarter + postfix;
                gameStatusText = vh.itemView.getContext()
                                            .getString(R.string.opm_game_status_time_and_period,
                                                       item.timeRemaining,
                                                       quarter);
                vh.gameStatus.setText(gameStatusText);
            }
            else
            {
                // Games not yet started show no score or status, overriding the score text set
                // above.
                vh.awayTeamScore.setText(null);
                vh.homeTeamScore.setText(null);
                vh.gameStatus.setText(null);
            }

            vh.vsImage.setVisibility(!item.isFinal && !item.isInProgress ? View.VISIBLE : View.GONE);
            vh.gameTime.setText(Utils.formatToFriendlyStartDateTime(item.startDateTime).toUpperCase());

            // Weighted leagues show the drag handle only on movable rows and the weight only when
            // it is above 0; other leagues hide the handle completely.
            if (usesWeights) {
                //display move icon for unlocked item
                vh.imgMoveItem.setVisibility(item.isCanMove ? View.VISIBLE : View.INVISIBLE);
                vh.pickWeight.setVisibility(item.weight > 0 ? View.VISIBLE : View.INVISIBLE);
                vh.pickWeight.setText(String.valueOf(item.weight));
            } else {
                vh.imgMoveItem.setVisibility(View.GONE);
                vh.pickWeight.setVisibility(View.INVISIBLE);
            }

            vh.imgPickLocked.setVisibility(item.isLocked ? View.VISIBLE : View.GONE);
            // Both result icons start hidden; a result drawable of 0 below leaves them hidden.
            vh.awayPickResult.setVisibility(View.INVISIBLE);
            vh.homePickResult.setVisibility(View.INVISIBLE);

            // Unstarted games default to the empty banner; started games show nothing unless the
            // team is picked.
            int awayPickResult = !item.isFinal && !item.isInProgress ? R.drawable.ic_opm_default_banner : 0;
            int homePickResult = !item.isFinal && !item.isInProgress ? R.drawable.ic_opm_default_banner : 0;
            Context context = vh.itemView.getContext();

            int awayTeamScoreTextColor = ContextCompat.getColor(context, R.color.opm_not_picked);
            int homeTeamScoreTextColor = ContextCompat.getColor(context, R.color.opm_not_picked);

            // In survivor leagues a prior-picked team always shows the lock, even if it is also
            // the current pick.
            if (mIsSurvivor && item.awayIsPicked)
            {
                awayPickResult = R.drawable.opm_pick_locked;
            }
            else if (item.awayIsPick)
            {
                // A picked team's icon follows the game state: win or loss mark when final, check
                // mark when in progress, selected banner before kickoff. In each case the score
                // turns white.
                if (item.isFinal)
                {
                    if (item.isCorrect)
                    {
                        awayPickResult = R.drawable.ic_opm_win_mark;
                        awayTeamScoreTextColor = ContextCompat.getColor(context, R.color.opm_white_text_color);
                    }
                    else
                    {
                        awayPickResult = R.drawable.ic_opm_loss_mark;
                        awayTeamScoreTextColor = ContextCompat.getColor(context, R.color.opm_white_text_color);
                    }
                }
                else if (item.isInProgress)
                {
                    awayPickResult = R.drawable.ic_opm_check_mark;
                    awayTeamScoreTextColor = ContextCompat.getColor(context, R.color.opm_white_text_color);
                }
                else
                {
                    awayPickResult = R.drawable.ic_opm_default_banner_selected;
                    awayTeamScoreTextColor = ContextCompat.getColor(context, R.color.opm_white_text_color);
                }
            }

            if (awayPickResult > 0)
            {
                vh.awayPickResult.setImageResource(awayPickResult);
                vh.awayPickResult.setVisibility(View.VISIBLE);
            }

            if (mIsSurvivor && item.homeIsPicked)
            {
                homePickResult = R.drawable.opm_pick_locked;
            }
            else if (item.homeIsPick)
            {
                if (item.isFinal)
                {
                    if (item.isCorrect)
                    {
                        homePickResult = R.drawable.ic_opm_win_mark;
                        homeTeamScoreTextColor = ContextCompat.getColor(context, R.color.opm_white_text_color);
                    }
                    else
                    {
                        homePickResult = R.drawable.ic_opm_loss_mark;
                        homeTeamScoreTextColor = ContextCompat.getColor(context, R.color.opm_white_text_color);
                    }
                }
                else if (item.isInProgress)
                {
                    homePickResult = R.drawable.ic_opm_check_mark;
                    homeTeamScoreTextColor = ContextCompat.getColor(context, R.color.opm_white_text_color);
                }
                else
                {
                    homePickResult = R.drawable.ic_opm_default_banner_selected;
                    homeTeamScoreTextColor = ContextCompat.getColor(context, R.color.opm_white_text_color);
                }
            }

            if (homePickResult > 0)
            {
                vh.homePickResult.setImageResource(homePickResult);
                vh.homePickResult.setVisibility(View.VISIBLE);
            }

            setTextColorForAwayTeam(vh, awayTeamScoreTextColor);
            setTextColorForHomeTeam(vh, homeTeamScoreTextColor);

            // Pick rows use their own list index for the alternating background.
            setItemBackground(item, vh.root, false);
          
            // Each item keeps the holder it was last bound to.
            item.vh = vh;
        }
        catch (Exception ex)
        {
            // A failure is only logged, so the row may be left partly bound.
            Diagnostics.e(TAG, ex);
        }
    }

    private void setTextColorForHomeTeam(PickViewHolder vh, int homeTeamScoreTextColor) {
        vh.homeTeamScore.setTextColor(homeTeamScoreTextColor);
    }

    private void setTextColorForAwayTeam(PickViewHolder vh, int awayTeamScoreTextColor) {
        vh.awayTeamScore.setTextColor(awayTeamScoreTextColor);
    }


    /**
     * Survivor leagues allow one pick: picking a row clears the picks on every other unlocked row,
     * while picks on locked rows stay. Other leagues only refresh and post.
     */
    private void updateByPick(MakePickItem itemSelected)
    {
        /*
         * if survivor pool then set all "other" unlocked away/home picks to false
         */
        if (mIsSurvivor)
        {
            for (MakePickItem item : mMakePickItems)
            {
                if (!item.isPick() || item.isLocked)
                {
                    continue;
                }

                if (item != itemSelected
                    && (item.awayIsPick || item.homeIsPick))
                {
                    item.awayIsPick = false;
                    item.homeIsPick = false;
                }
            }
        }

        notifyPickListChanged();
    }

    /**
     * notifyDataSetChanged only schedules the rebind, so the recount and canSave update run before
     * the rows are redrawn.
     */
    private void notifyPickListChanged() {
        notifyDataSetChanged();
        checkPicksRemaining();
        postOnMakePickEvent();
    }

    private void postOnMakePickEvent()
    {
        // Saving is allowed only when no picks remain and, if the tiebreaker is on, its value is
        // non-empty. Example: all games picked but an empty tiebreaker keeps canSave false.
        canSave = mPicksRemaining == 0 && (!isMNF || isMNFValueSet());
        // The controller is called directly with a new intent, so its handler runs at once on this
        // thread.
        mMakePicksController.onBroadcastReceived(mMakePicksController.getContext(), new Intent("picksChanged"));
    }

    /**
     * update the MNF row with the current selections/values
     *
     * @param mnfRowVH the view holder of the MNF row
     */
    private void createMnfRow(MNFViewHolder mnfRowVH)
    {
        try
        {
            // Without the tiebreaker rule or game data the row is left unbound.
            if (!isMNF || gameList == null || gameList.mnfGame == null)
            {
                return;
            }

            OpmGame mnfGame = gameList.mnfGame;

            // load both team logos
            GlideLogoWrapper.loadLogo(new VersionLeagueSignature(mnfGame.leagueAbbr), mnfRowVH.awayTeam,
                    TeamLogoHelper.getTeamLogoUrlSync(mnfGame.leagueAbbr, mnfGame.awayTeam.abbrev, 250));
            GlideLogoWrapper.loadLogo(new VersionLeagueSignature(mnfGame.leagueAbbr), mnfRowVH.homeTeam,
                    TeamLogoHelper.getTeamLogoUrlSync(mnfGame.leagueAbbr, mnfGame.homeTeam.abbrev, 250));

            // An empty value leaves whatever text the view already shows.
            if (!TextUtils.isEmpty(mMNFValue))
            {
                mnfRowVH.mnfValue.setText(mMNFValue);
            }

            if (Utils.isTrue(mnfGame.locked))
            {
                mnfRowVH.mnfValue.setEnabled(false);
            }
        }
        catch (Exception ex)
        {
            Diagnostics.e(TAG, ex);
        }
    }

    /**
     * Alternates two fill colours by index parity: index 0 gets light1 and index 1 gets light2.
     * When mnfRow is true and the item is last, the index is bumped by one. An item missing from
     * the list gives -1, which is odd, and so gets light2.
     */
    private void setItemBackground(MakePickItem item, View view, boolean mnfRow) {
        int itemIndex = mMakePickItems.indexOf(item);
        if (mnfRow) {
            if (itemIndex == mMakePickItems.size() - 1) {
                itemIndex++;
            }
        }
        boolean isEven = itemIndex % 2 == 0;
        view.setBackgroundResource(isEven ? R.color.opm_fill_light1 : R.color.opm_fill_light2);
    }

    private void updateMnfValue(String newMnfValue)
    {
        // The value is stored even when it is null or unchanged; only a non-null change is applied
        // and posted. Example: previous "45" and new "45" posts nothing, while new "" posts and
        // leaves canSave false under the tiebreaker rule.
        mMNFValue = newMnfValue;

        // the value changed from the last applied one, re-check the picks
        if (newMnfValue != null && !newMnfValue.equals(this.mPreviousMNFValue))
        {
            mPreviousMNFValue = newMnfValue;
            postOnMakePickEvent();
        }
    }

    public List<OpmGame> getGames()
    {
        // Returns the payload's own list; it throws if the payload had no game list.
        return gameList.games;
    }

    /**
     * Builds the save body by string concatenation, for example
     * {"picks":[{"game_id":"g1","pick":"t2","weight":3}],"period":4,"manager_action":0,"made_picks":0,"team_id":7,"m_isDirty":false,"mnf":45}.
     * Ids are inserted without escaping. The period, team id and tiebreaker value are inserted
     * unquoted, so they must already be JSON literals.
     */
    String getPayloadForSave() {
        String json = "";

        for (MakePickItem item : mMakePickItems)
        {
            if (!item.isPick())
            {
                continue;
            }

            // In survivor and fixed-count modes only rows with a current pick are sent.
            if (mIsSurvivor || mMustPickGames > 0)
            {
                // game has not been picked; skip it for maximum must-pick
                if (!item.awayIsPick && !item.homeIsPick)
                {
                    continue;
                }
            }

            //if both were prepicked then ignore
            if (item.awayIsPicked && item.homeIsPicked) {
                // A row whose two teams are both in the prior picks is never sent.
                continue;
            }

            //sending only away or home where user itself made a pick
            //locked and prepicked items should be ignored
            if(item.isLocked){
                continue;
            }

            if (json.length() > 0)
            {
                json += ",";
            }

            // The pick is the away id when away is selected and the home id otherwise.
            json += "{\"game_id\":\"" + item.gameId + "\",\"pick\":\"" + (item.awayIsPick ? item.awayId : item.homeId) + "\"";

            // A weight of 0, meaning none was assigned, is left out.
            if(item.weight > 0){
                json +=",\"weight\":" + item.weight;
            }

            json+= "}";
        }

        json = "{\"picks\":[" + json + "]," +
                "\"period\":" + mPeriod +
                ",\"manager_action\":0" +
                ",\"made_picks\":0" +
                ",\"team_id\":" + mTeamId +
                ",\"m_isDirty\":false";

        // The tiebreaker key is added only when the rule is on and a value exists.
        if (isMNF && !TextUtils.isEmpty(mMNFValue))
        {
            json += ",\"mnf\":" + mMNFValue;
        }

        json += "}";

        return json;
    }

    private boolean shouldAllowPick(MakePickItem item) {
        // A tap is allowed when the row already has a pick (so the user can switch or clear it),
        // when fewer picks are made than required, or when the survivor check passes. Example: in
        // fixed-count mode with 3 of 3 made, taps on unpicked rows are ignored.
        return item.awayIsPick || item.homeIsPick || (getPicksMadeCount() < getPicksTotalCount()) || shouldAllowSurvivorPick();
    }

    private boolean shouldAllowSurvivorPick() {
        // Survivor picks are refused while any locked row holds a pick; otherwise they are always
        // allowed. Non-survivor leagues always get false here.
        if (mIsSurvivor) {
            //if user already picked the game locked (not clicked on Save) then do not allow to pick
            //Locked picks by user itself should be able to change to another pick
            for (MakePickItem item : mMakePickItems) {
                if (item.isPick()) {
                    if (item.isLocked && (item.awayIsPick || item.homeIsPick)) {
                        return false;
                    }
                }
            }
            return true;
        }
        return false;
    }


    /**
     * Row model for both row kinds; an MNF row only uses mnfRow and itemId, and everything else is
     * meant for game rows.
     */
    private class MakePickItem
    {
        long itemId;
        public String gameId;
        String awayId;
        String homeId;
        String awayName;
        String awayNickname;
        String awayAbbr;
        String awayPickSpread;
        String awayPickPercentage;
        public String awayScore;
        String awayRecord;
        boolean awayIsPick;
        boolean awayIsPicked;
        String homeName;
        String homeNickname;
        String homeAbbr;
        String homePickSpread;
        String homePickPercentage;
        public String homeScore;
        String homeRecord;
        boolean homeIsPick;
        boolean homeIsPicked;
        String startDateTime;
        boolean isFinal;
        boolean isInProgress;
        boolean isLocked;
        boolean isCorrect;
        boolean isCanMove;
        boolean isMissed;
        public int weight;
        public String quarter;
        String timeRemaining;
        boolean mnfRow;
        PickViewHolder vh;
        String leagueAbbr;

        boolean isMNFRow()
        {
            return mnfRow;
        }

        public boolean isPick()
        {
            return !mnfRow;
        }
    }

    /**
     * Holds the views of one game row and wires the three tap targets. Each listener looks the
     * item up by layout position and ignores positions outside the list.
     */
    private class PickViewHolder extends RecyclerView.ViewHolder
    {
        public final View root;
        final View vsImage;
        final ImageView awayPickResult;
        final ImageView imgMoveItem;
        final ImageView homePickResult;
        final ImageView imgPickLocked;
        public final ImageView awayTeam;
        final TextView awayNickname;
        final TextView awayTeamPickPercent;
        final TextView awayTeamRecord;
        final TextView awayTeamScore;
        final TextView gameStatus;
        final TextView gameTime;
        public final ImageView homeTeam;
        final TextView homeNickname;
        final TextView homeTeamPickPercent;
        final TextView homeTeamRecord;
        final TextView homeTeamScore;
        final TextView pickWeight;

        final View awayView;
        final View homeView;

        private final View.OnClickListener matchupClickListener = new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                int position = getLayoutPosition();
                MakePickItem item = Utils.defaultIfNotInList(mMakePickItems, position, null);
                if (item != null) {
                    // 0 is passed when neither team is picked.
                    int pick = 0;
                    //away:1, home:2
                    if (item.awayIsPick) {
                        pick = 1;
                    } else if (item.homeIsPick) {
                        pick = 2;
                    }
                    mMakePicksController.launchMatchupAnalysis(item.gameId, pick);
                }
            }
        };

        /**
         * Toggles the away pick and always clears home, so tapping away while home is picked moves
         * the pick to away and a second tap clears it. Locked rows and prior-picked away teams
         * ignore the tap.
         */
        private final View.OnClickListener awayPickClickListener = v -> {
            int position = getLayoutPosition();
            MakePickItem item = Utils.defaultIfNotInList(mMakePickItems, position, null);
            if (item != null) {
                if (!item.isLocked && !item.awayIsPicked) {
                    if (shouldAllowPick(item)) {
                        item.awayIsPick = !item.awayIsPick;
                        item.homeIsPick = false;
                        updateByPick(item);
                    }
                }
            }
        };

        /**
         * Mirror of the away listener for the home side.
         */
        private final View.OnClickListener homePickClickListener = v -> {
            int position = getLayoutPosition();
            MakePickItem item = Utils.defaultIfNotInList(mMakePickItems, position, null);
            if (item != null) {
                if (!item.isLocked && !item.homeIsPicked) {
                    if (shouldAllowPick(item)) {
                        item.homeIsPick = !item.homeIsPick;
                        item.awayIsPick = false;
                        updateByPick(item);
                    }
                }
            }
        };

        PickViewHolder(View v)
        {
            super(v);
            root = v;
            vsImage = v.findViewById(R.id.img_opm_vs);
            awayPickResult = (ImageView)v.findViewById(R.id.img_away_pick_result);
            imgMoveItem = (ImageView)v.findViewById(R.id.btn_move_item);
            homePickResult = (ImageView)v.findViewById(R.id.img_home_pick_result);
            imgPickLocked = (ImageView)v.findViewById(R.id.img_pick_locked);
            awayTeam = (ImageView)v.findViewById(R.id.txt_away_team);
            awayNickname = (TextView)v.findViewById(R.id.txt_away_nickname);
            awayTeamPickPercent = (TextView)v.findViewById(R.id.txt_away_team_pick_percent);
            awayTeamRecord = (TextView)v.findViewById(R.id.txt_away_team_record);
            awayTeamScore = (TextView)v.findViewById(R.id.txt_away_team_score);
            gameStatus = (TextView)v.findViewById(R.id.txt_game_status);
            gameTime = (TextView)v.findViewById(R.id.txt_game_time);
            homeTeam = (ImageView)v.findViewById(R.id.txt_home_team);
            homeNickname = (TextView)v.findViewById(R.id.txt_home_nickname);
            homeTeamPickPercent = (TextView)v.findViewById(R.id.txt_home_team_pick_percent);
            homeTeamRecord = (TextView)v.findViewById(R.id.txt_home_team_record);
            homeTeamScore = (TextView)v.findViewById(R.id.txt_home_team_score);
            pickWeight = (TextView)v.findViewById(R.id.txt_pick_weight);

            awayView = v.findViewById(R.id.ll_away_view);
            homeView = v.findViewById(R.id.ll_home_view);
            // The team halves are optional in the layout, but the matchup button must exist or the
            // constructor throws.
            if (awayView != null) {
                awayView.setOnClickListener(awayPickClickListener);
            }
            if (homeView != null) {
                homeView.setOnClickListener(homePickClickListener);
            }
            v.findViewById(R.id.matchup_analysis_btn).setOnClickListener(matchupClickListener);
        }

        /**
         * Only the scores are reset here; bindDataRow sets every other field itself.
         */
        public void clear()
        {
            awayTeamScore.setText(null);
            homeTeamScore.setText(null);
        }
    }

    /**
     * Holds the tiebreaker row; tapping its value opens an edit dialog that shows both team logos.
     */
    private class MNFViewHolder extends RecyclerView.ViewHolder
    {
        public final ImageView awayTeam;
        public final ImageView homeTeam;
        final TextView mnfValue;

        MNFViewHolder(View v)
        {
            super(v);

            awayTeam = (ImageView)v.findViewById(R.id.txt_away_team);
            homeTeam = (ImageView)v.findViewById(R.id.txt_home_team);
            mnfValue = (TextView)v.findViewById(R.id.text_mnf_value);
            // The dialog is prefilled with the current text and borrows the logos the row has
            // already loaded. Only the positive button applies the value, through updateMnfValue,
            // before the row text is updated; dismissing the dialog changes nothing.
            mnfValue.setOnClickListener(inputView -> {
                View tiebreakerView = LayoutInflater.from(inputView.getContext())
                        .inflate(R.layout.opm_make_picks_tiebreaker_dialog, null);
                EditText mnfInputEditText = (EditText)tiebreakerView.findViewById(R.id.tiebreaker_edit_text);
                mnfInputEditText.setText(mnfValue.getText());
                mnfInputEditText.requestFocus();

                ImageView awayTeamImage = (ImageView)tiebreakerView.findViewById(R.id.away_team);
                ImageView homeTeamImage = (ImageView)tiebreakerView.findViewById(R.id.home_team);
                awayTeamImage.setImageDrawable(MNFViewHolder.this.awayTeam.getDrawable());
                homeTeamImage.setImageDrawable(MNFViewHolder.this.homeTeam.getDrawable());

                new AlertDialog.Builder(inputView.getContext())
                        .setView(tiebreakerView)
                        .setPositiveButton(R.string.opm_tiebreaker_set, (dialog, which) -> {
                    String newMnfValue = mnfInputEditText.getText().toString();

                    updateMnfValue(newMnfValue);

                    mnfValue.setText(newMnfValue);
                }).create().show();
            });
        }
    }

    /**
     * Draws a line across the list width, inside its padding, just below each visible child, using
     * a fill colour resource.
     */
    static class DividerItemDecoration extends RecyclerView.ItemDecoration
    {
        private final Drawable mDivider;

        DividerItemDecoration(Context context)
        {
            mDivider = ContextCompat.getDrawable(context, R.color.opm_border_light);
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state)
        {
            int left = parent.getPaddingLeft();
            int right = parent.getWidth() - parent.getPaddingRight();

            int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++)
            {
                View child = parent.getChildAt(i);

                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)child.getLayoutParams();

                int top = child.getBottom() + params.bottomMargin;
                // The line is at least 1dp tall; a drawable built from a colour reports no
                // intrinsic height, so the 1dp floor sets its height.
                int bottom = top + Math.max(mDivider.getIntrinsicHeight(), Utils.getDIP(1.0));

                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(c);
            }
        }
    }

    static class VerticalSpaceItemDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Adds a 1dp gap below every item, the last one included, which leaves space for the
            // divider line.
            outRect.bottom = Utils.getDIP(1.0);
        }
    }
}
