/*
 * Feeds a RecyclerView with one bracket round's games from the shared PickListCache, as a flat
 * list of header and game items. updateAvailableItems rebuilds that list from the cache and stored
 * preferences. It runs at construction when an "opcr" cache exists, in setCache, and whenever an
 * edit-started, edit-done or edit-cancel broadcast arrives. Each item's class picks its view type,
 * and each item binds itself to the holder created for that type. The receiver registered in the
 * constructor stays registered until onDestroy is called.
 */
package com.cydevia.fantasy;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.debug.Diagnostics;
import com.handmark.utils.Preferences;
import com.handmark.utils.Utils;

import java.util.ArrayList;

public class RoundByRoundAdapter extends RecyclerView.Adapter<RoundByRoundAdapter.MyViewHolder> implements PickListCache.CacheProvider {

    private static final String TAG = "RoundByRoundAdapter";

    /**
     * Round number: rounds 1 to 4 are shown per region, and higher rounds are read from region 5.
     */
    private int round;

    /**
     * Mixed list of RoundByRoundHeader, RoundByRoundGameItem and RoundByRoundGameItemLocked
     * objects; adapter positions index straight into it.
     */
    private ArrayList<Object> items = new ArrayList<>();

    /**
     * Stays null unless the shared cache has type "opcr" or setCache supplies one; the list is
     * only built while it is set.
     */
    private PickListCache pickListCache;

    private static final int VIEW_TYPE_GAME = 0;
    private static final int VIEW_TYPE_GAME_LOCKED = 1;
    private static final int VIEW_TYPE_HEADER = 2;

    private FantasyTeam fantasyTeam;

    private Context context;

    private BroadcastReceiver receiver;

    public RoundByRoundAdapter(Context context, FantasyTeam team, int round)
    {
        this.round = round;
        this.context = context;
        this.fantasyTeam = team;
        PickListCache cache = PickListCache.getInstance();
        // A cache of any other type is ignored, leaving the list empty until setCache is called.
        if (cache != null && cache.getType().equals("opcr"))
            pickListCache = cache;

        if (pickListCache != null)
            updateAvailableItems(true);

        IntentFilter inf = new IntentFilter();
        inf.addAction("actionEditStarted");
        inf.addAction("actionEditDone");
        inf.addAction("actionEditCancel");

        // Any of the three edit actions rebuilds the whole list. Intents with no action, or that
        // arrive before a cache is set, are ignored.
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (action != null && pickListCache != null){
                    updateAvailableItems(true);
                    notifyDataSetChanged();
                }
            }
        };

        // The receiver is tied to the given context here, and onDestroy must unregister it.
        context.registerReceiver(receiver, inf);
    }

    public void setCache(PickListCache cache)
    {
        // A null cache is ignored and the current list is kept.
        if (cache != null) {
            pickListCache = cache;
            updateAvailableItems(true);
            notifyDataSetChanged();
        }
    }

    public void onDestroy()
    {
        // Unregisters once and clears receiver, so a second call does nothing.
        if (context != null)
        {
            if (receiver != null) {
                context.unregisterReceiver(receiver);
                receiver = null;
            }
        }
    }

    @Override
    public PickListCache getCurrentCache() {
        return pickListCache;
    }

    /**
     * Needs pickListCache to be set, which every caller here checks first; the list is cleared and
     * then rebuilt in full.
     */
    public void updateAvailableItems(boolean refresh) {

        items.clear();

        // Lock state is a per-round preference, e.g. "bpcr-3-locked" for round 3, defaulting to
        // unlocked, and it applies to every game in the round.
        boolean locked = Preferences.getSimplePref("bpcr-"+round+"-locked", false);

        // Rounds up to 4 are grouped under four region headers, each followed by that region's
        // games; names come from "regionName1" to "regionName4" and fall back to the region
        // number, so a missing "regionName2" shows "2".
        if (round <= 4) {
            for (int i = 1; i <= 4; i++)
            {
                items.add(new RoundByRoundHeader(Utils.toProperCase(Preferences.getSimplePref("regionName"+ i, String.valueOf(i)))));

                ArrayList<PickListGame> games = pickListCache.getGamesForRoundByRegion(round, i);

                for (PickListGame game : games) {
                    if (locked)
                        items.add(new RoundByRoundGameItemLocked(fantasyTeam, game));
                    else
                        items.add(new RoundByRoundGameItem(this, game.getID(), fantasyTeam));
                }
            }
        } else {
            ArrayList<PickListGame> games = pickListCache.getGamesForRoundByRegion(round, 5);

            for (PickListGame game : games)
            {
                // Only round 5 games get a header, reading "<top region> - <bottom region>" from
                // the regions of the two games that feed this one; the header is skipped if either
                // feeding game is missing from the cache.
                if (round == 5)
                {
                    PickListGame previousGameForTop = pickListCache.getGame(game.getTopFrom());
                    PickListGame previousGameForBottom = pickListCache.getGame(game.getBottomFrom());

                    if (previousGameForTop != null && previousGameForBottom != null) {
                        String topRegion = Utils.toProperCase(Preferences.getSimplePref("regionName"+ previousGameForTop.getRegionId(), ""));
                        String bottomRegion = Utils.toProperCase(Preferences.getSimplePref("regionName"+ previousGameForBottom.getRegionId(), ""));
                        items.add(new RoundByRoundHeader(topRegion + " - " + bottomRegion));
                    }
                }

                if (locked) {
                    items.add(new RoundByRoundGameItemLocked(fantasyTeam, game));
                } else {
                    items.add(new RoundByRoundGameItem(this, game.getID(), fantasyTeam));
                }
            }
        }
    }

    /**
     * Out-of-range positions give null, which maps to view type -1 and a column span of 1.
     */
    private Object getItem(int pos)
    {
        Object obj = null;
        if (pos >= 0 && pos < items.size())
            obj = items.get(pos);
        return obj;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public int getColumnSpan(int pos)
    {
        int span = 1;

        Object item = getItem(pos);

        // Headers stretch across all RoundByRoundFragment.columnCount columns, while games take
        // one column each.
        if (item instanceof RoundByRoundHeader)
            span = RoundByRoundFragment.columnCount;

        return span;
    }

    @Override
    public final int getItemViewType(int position) {

        Object item = getItem(position);

        // The item's class decides the type, and onCreateViewHolder and MyViewHolder must use the
        // same three constants to pick matching views and holders.
        return (item instanceof RoundByRoundGameItem ? VIEW_TYPE_GAME :
                item instanceof RoundByRoundGameItemLocked ? VIEW_TYPE_GAME_LOCKED :
                item instanceof RoundByRoundHeader ? VIEW_TYPE_HEADER :
                        -1);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {

        View view = null;

        if (type == VIEW_TYPE_GAME) {
            view = RoundByRoundGameItem.createViewForHolder(viewGroup);
        } else if (VIEW_TYPE_GAME_LOCKED == type) {
            view = RoundByRoundGameItemLocked.createViewForHolder(viewGroup);
        } else if (VIEW_TYPE_HEADER == type) {
            view = RoundByRoundHeader.createViewForHolder(viewGroup);
        }

        return new MyViewHolder(view, type);
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int pos) {

        // Each item binds to the holder object that MyViewHolder built for its type; a bind
        // failure is logged instead of thrown.
        try {
            final Object item = getItem(pos);

            if (item instanceof RoundByRoundGameItem)
                ((RoundByRoundGameItem) item).bindToHolder((RoundByRoundGameItem.ViewHolder) myViewHolder.rootHolder);
            else if (item instanceof RoundByRoundGameItemLocked)
                ((RoundByRoundGameItemLocked) item).bindToHolder((RoundByRoundGameItemLocked.ViewHolder) myViewHolder.rootHolder);
            else if (item instanceof RoundByRoundHeader)
                ((RoundByRoundHeader) item).bindToHolder((RoundByRoundHeader.ViewHolder) myViewHolder.rootHolder);

        } catch (Exception e) {
            Diagnostics.e(TAG, e);
        }
    }

    /**
     * Pairs the item view with the type-specific holder from generateHolder, which
     * onBindViewHolder casts back according to the item's class.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        Object rootHolder;

        public MyViewHolder(View itemView, int type) {
            super(itemView);

            if (type == VIEW_TYPE_GAME) {
                rootHolder = RoundByRoundGameItem.generateHolder(itemView);
            } else if (VIEW_TYPE_GAME_LOCKED == type) {
                rootHolder = RoundByRoundGameItemLocked.generateHolder(itemView);
            } else if (VIEW_TYPE_HEADER == type) {
                rootHolder = RoundByRoundHeader.generateHolder(itemView);
            }

        }
    }
}
