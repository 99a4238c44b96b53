/*
 * Turns a flat list of game-detail model items into RecyclerView rows. getItemViewType maps each
 * item's class to a view type; stat groups and stat headers supply their own layout id for this.
 * onCreateViewHolder maps that type back to a holder class, and onBindViewHolder picks the item
 * cast by the holder's class. The league code set by setTeams decides which key-player holder is
 * used, whether stat headers are adjusted, and which league is passed when a player profile opens.
 * One inline ad view is shared by all ad rows and destroyed when it is replaced or the adapter
 * detaches.
 */
package com.cydevia.eventdetails.v1.ui.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cydevia.ads.SportsAdView;
import com.cydevia.common.ads.InlineAdModel;
import com.cydevia.common.ads.InlineAdViewHolder;
import com.cydevia.data.Constants;
import com.cydevia.data.sports.InjuredPlayer;
import com.cydevia.data.sports.KeyPlayers;
import com.cydevia.data.sports.Player;
import com.cydevia.data.sports.ScTeam;
import com.cydevia.data.sports.SportsAction;
import com.cydevia.data.sports.SportsTeamStat;
import com.cydevia.debug.Diagnostics;
import com.cydevia.eventdetails.v1.common.helpers.GameDetailsEventInfoHelper;
import com.cydevia.eventdetails.v1.ui.BasePagedGameDetailsFragment;
import com.cydevia.eventdetails.v1.ui.model.FuboModel;
import com.cydevia.eventdetails.v1.ui.model.GameInfoSectionHeader;
import com.cydevia.eventdetails.v1.ui.model.GameInfoSpannableItem;
import com.cydevia.eventdetails.v1.ui.model.GameInfoSummary;
import com.cydevia.eventdetails.v1.ui.model.StatGroupHeader;
import com.cydevia.eventdetails.v1.ui.model.TeamComparisonItem;
import com.cydevia.eventdetails.v1.ui.viewholders.FuboViewHolder;
import com.cydevia.eventdetails.v1.ui.viewholders.GameInfoSubSectionHeader;
import com.cydevia.eventdetails.v1.ui.viewholders.GameInfoSummaryViewHolder;
import com.cydevia.eventdetails.v1.ui.viewholders.InjuredPlayerViewHolder;
import com.cydevia.eventdetails.v1.ui.viewholders.KeyPlayersViewHolder;
import com.cydevia.eventdetails.v1.ui.viewholders.PlayByPlayViewHolder;
import com.cydevia.eventdetails.v1.ui.viewholders.PlayerStatGroup4ViewHolder;
import com.cydevia.eventdetails.v1.ui.viewholders.PlayerStatGroup5ViewHolder;
import com.cydevia.eventdetails.v1.ui.viewholders.PlayerStatGroup6ViewHolder;
import com.cydevia.eventdetails.v1.ui.viewholders.PlayerStatGroup8ViewHolder;
import com.cydevia.eventdetails.v1.ui.viewholders.PlayerStatGroupBaseViewHolder;
import com.cydevia.eventdetails.v1.ui.viewholders.PlayerStatGroupHeader4ViewHolder;
import com.cydevia.eventdetails.v1.ui.viewholders.PlayerStatGroupHeader5ViewHolder;
import com.cydevia.eventdetails.v1.ui.viewholders.PlayerStatGroupHeader6ViewHolder;
import com.cydevia.eventdetails.v1.ui.viewholders.PlayerStatGroupHeader8ViewHolder;
import com.cydevia.eventdetails.v1.ui.viewholders.PlayersOfGameViewHolder;
import com.cydevia.eventdetails.v1.ui.viewholders.SectionHeaderViewHolder;
import com.cydevia.eventdetails.v1.ui.viewholders.SpannableItemViewHolder;
import com.cydevia.eventdetails.v1.ui.viewholders.SportsTeamStatViewHolder;
import com.cydevia.eventdetails.v1.ui.viewholders.StatGroupHeaderBaseViewHolder;
import com.cydevia.eventdetails.v1.ui.viewholders.SubSectionHeaderViewHolder;
import com.cydevia.eventdetails.v1.ui.viewholders.TeamComparisonViewHolder;
import com.cydevia.playerprofile.ui.PlayerProfileHelper;
import com.cysario.sclib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the ad handler so each InlineAdViewHolder created here can store and fetch the shared
 * ad view through storeAdView and getAdView.
 */
public class GameInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements InlineAdViewHolder.IAdHandler {
    private static final String TAG = "GameInfoAdapter";
    private BasePagedGameDetailsFragment fragment;
    /**
     * Sport code of the teams; -1 means no team has supplied one yet.
     */
    protected int mLeagueInt = -1;
    private ScTeam mAwayScTeam;
    private ScTeam mHomeScTeam;
    /**
     * Replaced wholesale by refresh and emptied on detach; every position lookup goes through
     * getItem.
     */
    protected List<GameInfoModelItem> mItems = new ArrayList<>();

    /**
     * One listener shared by all stat-group rows; it reads the Player from the clicked view's tag.
     */
    protected View.OnClickListener mOnClickListener = this::onClickPlayer;
    /**
     * The only ad view held, whatever adIndex the handler calls pass.
     */
    private SportsAdView inlineBottomAd;

    public GameInfoAdapter(BasePagedGameDetailsFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Copies the given items into mItems, so later changes to the caller's list do not change the
     * rows until the next refresh; notifyDataSetChanged then rebinds every row.
     */
    public void refresh(List<GameInfoModelItem> list) {
        mItems.clear();
        mItems.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * The away team's sport code wins. For example, away code 3 and home code 5 give 3. The home
     * code is used only while mLeagueInt is still -1, so after one call set it, a later call with
     * a null away team keeps the earlier code. No rows are rebound here; holders read the league
     * when they are created or bound.
     */
    public void setTeams(ScTeam awayScTeam, ScTeam homeScTeam) {
        mHomeScTeam = homeScTeam;
        mAwayScTeam = awayScTeam;
        if (mAwayScTeam != null) {
            mLeagueInt = mAwayScTeam.getSportCode();
        }
        if (mHomeScTeam != null && mLeagueInt == -1) {
            mLeagueInt = mHomeScTeam.getSportCode();
        }
    }

    @Override
    public int getItemCount() {
        return mItems == null ? 0 : mItems.size();
    }

    /**
     * Returns null for an out-of-range position, which sends getItemViewType down to its warning
     * and type 0.
     */
    private GameInfoModelItem getItem(int position) {
        if (mItems != null && position >= 0 && position < mItems.size()) {
            return mItems.get(position);
        }
        return null;
    }

    /**
     * The first matching instanceof wins. The layout_id returned for stat groups and headers must
     * equal one of the PlayerStatGroup or PlayerStatGroupHeader holder types for
     * onCreateViewHolder to find a holder.
     */
    @Override
    public int getItemViewType(int position) {
        GameInfoModelItem item = getItem(position);
        if (item instanceof Player.StatGroup) {
            return ((Player.StatGroup) item).layout_id;
        }
        
        if (item instanceof StatGroupHeader) {
            return ((StatGroupHeader) item).layout_id;
        }
        
        if (item instanceof SportsAction) {
            return PlayByPlayViewHolder.getType();
        }
        
        if (item instanceof SportsTeamStat) {
            return SportsTeamStatViewHolder.getType();
        }
        
        if (item instanceof KeyPlayers) {
            // Leagues 4 and 5 always use the key-players row without looking at the players; every
            // other league picks the players-of-game row when the left player's "name" property
            // equals "star-of-the-game".
            if (mLeagueInt == 4 || mLeagueInt == 5) {
                return KeyPlayersViewHolder.getType();
            }
            KeyPlayers keyPlayers = (KeyPlayers) item;
            // Needs a non-null left player and "name" value, since equals is called on the result.
            if (keyPlayers.getLhsPlayer().getPropertyValue("name").equals("star-of-the-game")) {
                return PlayersOfGameViewHolder.getType();
            } else {
                return KeyPlayersViewHolder.getType();
            }
        }
        
        if (item instanceof InjuredPlayer) {
            return InjuredPlayerViewHolder.getType();
        }
        
        if (item instanceof TeamComparisonItem) {
            return TeamComparisonViewHolder.getType();
        }
        
        if (item instanceof GameInfoSectionHeader) {
            return SectionHeaderViewHolder.getType();
        }
        
        if (item instanceof GameInfoSubSectionHeader) {
            return SubSectionHeaderViewHolder.getType();
        }
        
        if (item instanceof GameInfoSpannableItem) {
            return SpannableItemViewHolder.getType();
        }
        
        if (item instanceof GameInfoSummary) {
            return GameInfoSummaryViewHolder.getType();
        }
        
        if (item instanceof InlineAdModel) {
            return InlineAdViewHolder.Companion.getType();
        }
        if (item instanceof FuboModel) {
            return FuboViewHolder.getType();
        }
        
        // Type 0 then reaches onCreateViewHolder, which returns null unless some holder's getType
        // is 0.
        Diagnostics.w(TAG, "No viewholder returned for " + item);
        return 0;
    }
    
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each type here must match what getItemViewType returned for the item. Values read at
        // creation, such as the header flag and mLeagueInt, stay fixed in that holder when it is
        // recycled.
        if (viewType == PlayerStatGroup4ViewHolder.getType()) {
            return new PlayerStatGroup4ViewHolder(parent);
        }

        if (viewType == PlayerStatGroup5ViewHolder.getType()) {
            return new PlayerStatGroup5ViewHolder(parent);
        }

        if (viewType == PlayerStatGroup6ViewHolder.getType()) {
            return new PlayerStatGroup6ViewHolder(parent);
        }
        
        if (viewType == PlayerStatGroup8ViewHolder.getType()) {
            return new PlayerStatGroup8ViewHolder(parent);
        }
        
        if (viewType == PlayerStatGroupHeader4ViewHolder.getType()) {
            // The header flag is computed when the holder is created, so a league set later does
            // not reach headers that already exist.
            return new PlayerStatGroupHeader4ViewHolder(parent, adjustGroupHeaders());
        }
        
        if (viewType == PlayerStatGroupHeader5ViewHolder.getType()) {
            return new PlayerStatGroupHeader5ViewHolder(parent, adjustGroupHeaders());
        }

        if (viewType == PlayerStatGroupHeader6ViewHolder.getType()) {
            return new PlayerStatGroupHeader6ViewHolder(parent, adjustGroupHeaders());
        }
        
        if (viewType == PlayerStatGroupHeader8ViewHolder.getType()) {
            return new PlayerStatGroupHeader8ViewHolder(parent, adjustGroupHeaders());
        }
        
        if (viewType == PlayByPlayViewHolder.getType()) {
            return new PlayByPlayViewHolder(parent);
        }

        if (viewType == SportsTeamStatViewHolder.getType()) {
            return new SportsTeamStatViewHolder(parent);
        }

        if (viewType == KeyPlayersViewHolder.getType()) {
            // Both key-player holders take the league at creation rather than at bind.
            return new KeyPlayersViewHolder(parent, mLeagueInt);
        }

        if (viewType == PlayersOfGameViewHolder.getType()) {
            return new PlayersOfGameViewHolder(parent, mLeagueInt);
        }
        
        if (viewType == InjuredPlayerViewHolder.getType()) {
            return new InjuredPlayerViewHolder(parent);
        }
        
        if (viewType == TeamComparisonViewHolder.getType()) {
            return new TeamComparisonViewHolder(parent);
        }
        
        if (viewType == SectionHeaderViewHolder.getType()) {
            return new SectionHeaderViewHolder(parent);
        }
        
        if (viewType == SubSectionHeaderViewHolder.getType()) {
            return new SubSectionHeaderViewHolder(parent);
        }
        
        if (viewType == SpannableItemViewHolder.getType()) {
            return new SpannableItemViewHolder(parent);
        }
        
        if (viewType == GameInfoSummaryViewHolder.getType()) {
            return new GameInfoSummaryViewHolder(parent);
        }
        
        if (viewType == InlineAdViewHolder.Companion.getType()) {
            // Passes this adapter as the handler, so all ad rows share inlineBottomAd.
            return new InlineAdViewHolder(parent, this);
        }
        if (viewType == FuboViewHolder.getType()) {
            return new FuboViewHolder(parent);
        }
        
        // Logs the unknown type and returns null.
        Diagnostics.w(TAG, "No viewholder for view type " + viewType);
        return null;
    }
    
    /**
     * True only for league code 3.
     */
    private boolean adjustGroupHeaders() {
        return mLeagueInt == 3;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches by holder class and casts the item at the same position. The cast holds
        // because getItemViewType chose this holder from that item's class.
        if (holder instanceof PlayerStatGroupBaseViewHolder) {
            Player.StatGroup sg = (Player.StatGroup) getItem(position);
            ((PlayerStatGroupBaseViewHolder) holder).bind(sg, mOnClickListener);
        } else if (holder instanceof StatGroupHeaderBaseViewHolder) {
            StatGroupHeader header = (StatGroupHeader) getItem(position);
            ((StatGroupHeaderBaseViewHolder) holder).bind(header);
        } else if (holder instanceof PlayByPlayViewHolder) {
            SportsAction action = (SportsAction) getItem(position);
            ((PlayByPlayViewHolder)holder).bind(action);
        } else if (holder instanceof SportsTeamStatViewHolder) {
            SportsTeamStat stat = (SportsTeamStat) getItem(position);
            ((SportsTeamStatViewHolder) holder).bind(mHomeScTeam, stat);
        } else if (holder instanceof KeyPlayersViewHolder) {
            KeyPlayers players = (KeyPlayers) getItem(position);
            ((KeyPlayersViewHolder) holder).bind(players);
        } else if (holder instanceof PlayersOfGameViewHolder) {
            KeyPlayers players = (KeyPlayers) getItem(position);
            ((PlayersOfGameViewHolder) holder).bind(players);
        } else if (holder instanceof InjuredPlayerViewHolder) {
            InjuredPlayer player = (InjuredPlayer) getItem(position);
            ((InjuredPlayerViewHolder) holder).bind(player);
        } else if (holder instanceof TeamComparisonViewHolder) {
            TeamComparisonItem comparison = (TeamComparisonItem) getItem(position);
            ((TeamComparisonViewHolder) holder).bind(comparison);
        } else if (holder instanceof SectionHeaderViewHolder) {
            GameInfoSectionHeader section = (GameInfoSectionHeader) getItem(position);
            ((SectionHeaderViewHolder) holder).bind(section);
        } else if (holder instanceof SubSectionHeaderViewHolder) {
            GameInfoSubSectionHeader section = (GameInfoSubSectionHeader) getItem(position);
            ((SubSectionHeaderViewHolder) holder).bind(section);
        } else if (holder instanceof SpannableItemViewHolder) {
            GameInfoSpannableItem item = (GameInfoSpannableItem) getItem(position);
            ((SpannableItemViewHolder) holder).bind(item);
        } else if (holder instanceof GameInfoSummaryViewHolder) {
            // The summary row is filled from the fragment's event helper, not from the list item,
            // and binding is skipped when the helper or its event is missing.
            GameDetailsEventInfoHelper eventHelper = fragment.getEventInfoHelper();
            if (eventHelper != null && eventHelper.getEvent() != null)
                ((GameInfoSummaryViewHolder) holder).bind(eventHelper, mHomeScTeam, mAwayScTeam, mLeagueInt);
        } else if (holder instanceof InlineAdViewHolder) {
            // True when the current tab's name matches the stats or game-info tab string, ignoring
            // case. A null tab name or context gives false, because the null checks run before the
            // tab-name comparisons.
            CharSequence currentTab = fragment.getCurrentTabName();
            Context context = fragment.getContext();
            boolean isInlineAdTab = ((currentTab != null) && (context != null) &&
                (context.getString(R.string.stats_tab)
                            .equalsIgnoreCase(currentTab.toString()) || context.getString(R.string.game_info_tab)
                            
                            .equalsIgnoreCase(currentTab.toString())));

            ((InlineAdViewHolder) holder).bind((InlineAdModel) getItem(position), inlineBottomAd, isInlineAdTab);
        } else if (holder instanceof FuboViewHolder) {
            ((FuboViewHolder) holder).bind(fragment.getContext(), (FuboModel) getItem(position));
        }
    }
    
    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        // Clears the items without notifying, so getItemCount is 0 until the next refresh.
        super.onDetachedFromRecyclerView(recyclerView);
        clearAds();
        mItems.clear();
    }

    /**
     * Nulls the field after destroy so the next storeAdView starts from nothing and no later bind
     * receives the destroyed view.
     */
    private void clearAds() {
        if (inlineBottomAd != null) {
            inlineBottomAd.destroy();
            inlineBottomAd = null;
        }
    }

    /**
     * Only views tagged with a Player react; any other tag is ignored.
     */
    protected void onClickPlayer(View view) {
        Object obj = view.getTag();
        if (obj instanceof Player) {
            Player p = (Player) obj;
            // Without a team reference the player can't be displayed, so just fail silently.
            if (p.getPropertyValue("team-idref").length() == 0) {
                Diagnostics.e(TAG, "mOnClickListener.onClick(), team_idref.length() == 0");
                return;
            }

            // The profile opens with the player's id and full name and the league description
            // derived from mLeagueInt, so a -1 league passes whatever leagueDescFromId returns for
            // -1.
            PlayerProfileHelper playerProfileHelper = PlayerProfileHelper.INSTANCE;
            playerProfileHelper.launchPlayerProfilePage(view.getContext(),
                    p.getCBSId(), p.getFullName(), Constants.leagueDescFromId(mLeagueInt));
        }
    }

    /**
     * adIndex is ignored because only one ad is kept. A different view destroys the stored one
     * before replacing it; storing the same view again changes nothing.
     */
    @Override
    public void storeAdView(int adIndex, final SportsAdView adView) {
        if (inlineBottomAd != null && inlineBottomAd != adView)
            clearAds();
        inlineBottomAd = adView;
    }

    /**
     * Gives back the same view for any index; it is null before the first store and after
     * clearAds.
     */
    @Override
    public SportsAdView getAdView(int adIndex) {
        return inlineBottomAd;
    }

    /**
     * Marker with no methods; refresh accepts only lists of this type.
     */
    public interface GameInfoModelItem {
        
    }
    
}
