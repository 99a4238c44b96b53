/*
 * Feeds the Picks tab RecyclerView from a list of IPicksTabItem models that ListAdapter diffs
 * against the previous list. Each model class maps to a view-type constant in getItemViewType,
 * onCreateViewHolder builds the holder for that constant with the listeners it needs, and
 * onBindViewHolder casts the item back to the model that holder expects, so those three mappings
 * must stay in step. setDataList makes the adapter the status listener of every inline ad before
 * submitting, and onAdLoaded redraws that ad's row when it reports a load. Diffing is delegated to
 * each model's own areItemsSame and areContentsSame.
 */
package com.cydevia.leaguesections.picks.ui.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.common.ads.InlineAdModel
import com.cydevia.common.ads.InlineAdViewHolder
import com.cydevia.common.ads.InlineAdsHelper
import com.cydevia.common.expertpicks.ui.model.ExpertPicksLockedPropCardModel
import com.cydevia.common.expertpicks.ui.model.ExpertPicksLockedStandardCardModel
import com.cydevia.common.expertpicks.ui.model.ExpertPicksPromoCardClickListener
import com.cydevia.common.expertpicks.ui.model.ExpertPicksPromoCardModel
import com.cydevia.common.expertpicks.ui.model.ExpertPicksUnlockedCardModel
import com.cydevia.common.expertpicks.ui.model.OnExpertPickClickListener
import com.cydevia.common.expertpicks.ui.model.OnExpertPickExpandCollapseListener
import com.cydevia.common.expertpicks.ui.viewholder.ExpertPickCardLockedPropViewHolder
import com.cydevia.common.expertpicks.ui.viewholder.ExpertPickCardLockedStandardViewHolder
import com.cydevia.common.expertpicks.ui.viewholder.ExpertPickCardUnlockedViewHolder
import com.cydevia.common.expertpicks.ui.viewholder.ExpertPicksPromoCardViewHolder
import com.cydevia.common.recyclerview.models.CommonInlineMessageModel
import com.cydevia.common.recyclerview.models.SectionHeaderModel
import com.cydevia.common.recyclerview.viewholders.CommonInlineMessageViewHolder
import com.cydevia.common.recyclerview.viewholders.SectionHeaderViewHolder
import com.cydevia.leaguesections.more.ui.model.MoreGameItemClickListener
import com.cydevia.leaguesections.more.ui.model.OnGamesPromoClickedListener
import com.cydevia.leaguesections.more.ui.viewholders.GamePromoHasTeamsViewHolder
import com.cydevia.leaguesections.more.ui.viewholders.GamePromoNoTeamsViewHolder
import com.cydevia.leaguesections.more.ui.viewholders.GamesLobbyViewHolder
import com.cydevia.leaguesections.news.ui.INewsListItemSelectionListener
import com.cydevia.leaguesections.news.ui.model.NewsHeadline
import com.cydevia.leaguesections.news.ui.viewholders.NewsHeadlineViewHolder
import com.cydevia.leaguesections.picks.ui.model.GameLobbyModel
import com.cydevia.leaguesections.picks.ui.model.HorizontalPicksTabScrollerModel
import com.cydevia.leaguesections.picks.ui.model.IPromoGameItem
import com.cydevia.leaguesections.picks.ui.model.OnPicksCTAClickedListener
import com.cydevia.leaguesections.picks.ui.model.PicksErrorClickListener
import com.cydevia.leaguesections.picks.ui.model.PicksTabCTAModel
import com.cydevia.leaguesections.picks.ui.model.PicksTabEmptyMessageModel
import com.cydevia.leaguesections.picks.ui.model.PicksTabIconHeaderModel
import com.cydevia.leaguesections.picks.ui.model.PicksTabLogoHeaderModel
import com.cydevia.leaguesections.picks.ui.model.PicksTabSubscriberContentHeaderModel
import com.cydevia.leaguesections.picks.ui.model.PicksTabTopPicksHeaderModel
import com.cydevia.leaguesections.picks.ui.model.TopPicksCardListener
import com.cydevia.leaguesections.picks.ui.model.TopPicksUnlockedTabCard
import com.cydevia.leaguesections.picks.ui.viewholder.HorizontalPicksScrollerViewHolder
import com.cydevia.leaguesections.picks.ui.viewholder.PicksTabCTAViewHolder
import com.cydevia.leaguesections.picks.ui.viewholder.PicksTabEmptyMessageViewHolder
import com.cydevia.leaguesections.picks.ui.viewholder.PicksTabIconHeaderViewHolder
import com.cydevia.leaguesections.picks.ui.viewholder.PicksTabLeagueHeaderViewHolder
import com.cydevia.leaguesections.picks.ui.viewholder.PicksTabSubscriberContentHeaderViewHolder
import com.cydevia.leaguesections.picks.ui.viewholder.PicksTabTopPicksHeaderViewHolder
import com.cydevia.leaguesections.picks.ui.viewholder.TopPicksUnlockedCardViewHolder

/**
 * DiffUtil first asks areItemsSame to pair old and new rows and calls areContentsSame only for
 * pairs that matched, which is why models cast the other item in areContentsSame without checking
 * its type.
 */
private val diffItemCallback = object : DiffUtil.ItemCallback<IPicksTabItem>()
{
    override fun areItemsTheSame(oldItem: IPicksTabItem, newItem: IPicksTabItem): Boolean {
        return oldItem.areItemsSame(newItem)
    }

    override fun areContentsTheSame(oldItem: IPicksTabItem, newItem: IPicksTabItem): Boolean {
        return oldItem.areContentsSame(newItem)
    }
}

/**
 * The Picks tab list: headers, top picks, expert picks cards, news, game promos, messages and
 * inline ads, each model drawn by its own holder. The expert pick and top picks listeners are set
 * after construction and reach the holders created afterwards.
 */
class PicksTabListAdapter(
    private val newsListItemSelectionListener: INewsListItemSelectionListener,
    private val onPicksCTAClickedListener: OnPicksCTAClickedListener,
    private val inlineAdsHelper: InlineAdsHelper,
    private val picksErrorClickListener: PicksErrorClickListener,
    private val gamesPromoClickedListener: OnGamesPromoClickedListener,
    private val moreGameItemClickListener: MoreGameItemClickListener,
    private val expertPicksPromoCardClickListener: ExpertPicksPromoCardClickListener,
) : ListAdapter<IPicksTabItem, RecyclerView.ViewHolder>(diffItemCallback), InlineAdModel.AdStatusListener {

    /**
     * Nullable and changeable at any time; onCreateViewHolder reads the current value, null
     * included, and hands it to the new holder.
     */
    private var expertPickClickListener: OnExpertPickClickListener? = null
    private var expertPickExpandCollapseListener: OnExpertPickExpandCollapseListener? = null
    private var topPicksCardListener: TopPicksCardListener? = null

    fun setExpertPickClickListener(listener: OnExpertPickClickListener?) {
        expertPickClickListener = listener
    }

    fun setExpertPickExpandCollapseListener(listener: OnExpertPickExpandCollapseListener?) {
        expertPickExpandCollapseListener = listener
    }

    fun setTopPicksCardListener(listener: TopPicksCardListener?) {
        topPicksCardListener = listener
    }

    /**
     * Ad models get this adapter as their listener before the list is submitted, so an ad that
     * finishes loading during or after diffing still reaches onAdLoaded.
     */
    fun setDataList(dataList: PicksTabDataList, callback: () -> Unit) {
        dataList.items.filterIsInstance<InlineAdModel>().forEach { it.adStatusListener = this }
        // ListAdapter diffs the new list off the main thread and runs this lambda once the list is
        // in place, so callback only runs after currentList holds the new items.
        submitList(dataList.items) {
            callback.invoke()
        }
    }

    /**
     * Branches are tried in order and the first match wins, so a class that fits two listed types
     * takes the earlier one. Promo items split into two view types by doesUserPlayGame, e.g. a
     * BracketsPromoModel with hasBrackets true gets GamePromoHasTeamsViewHolder.type. An unlisted
     * model throws IllegalStateException, so each new model class needs a branch here, in
     * onCreateViewHolder and in onBindViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return when (val item = getItem(position)) {
            is SectionHeaderModel -> SectionHeaderViewHolder.type
            is PicksTabIconHeaderModel -> PicksTabIconHeaderViewHolder.type
            is PicksTabLogoHeaderModel -> PicksTabLeagueHeaderViewHolder.type
            is PicksTabSubscriberContentHeaderModel -> PicksTabSubscriberContentHeaderViewHolder.type
            is PicksTabTopPicksHeaderModel -> PicksTabTopPicksHeaderViewHolder.type
            is PicksTabCTAModel -> PicksTabCTAViewHolder.type
            is PicksTabEmptyMessageModel -> PicksTabEmptyMessageViewHolder.type
            is TopPicksUnlockedTabCard -> TopPicksUnlockedCardViewHolder.type
            is HorizontalPicksTabScrollerModel -> HorizontalPicksScrollerViewHolder.type
            is ExpertPicksUnlockedCardModel -> ExpertPickCardUnlockedViewHolder.type
            is ExpertPicksLockedPropCardModel -> ExpertPickCardLockedPropViewHolder.type
            is ExpertPicksLockedStandardCardModel -> ExpertPickCardLockedStandardViewHolder.type
            is ExpertPicksPromoCardModel -> ExpertPicksPromoCardViewHolder.type
            is NewsHeadline -> NewsHeadlineViewHolder.type
            is GameLobbyModel -> GamesLobbyViewHolder.type
            is IPromoGameItem -> if (item.doesUserPlayGame()) GamePromoHasTeamsViewHolder.type else GamePromoNoTeamsViewHolder.type
            is CommonInlineMessageModel -> CommonInlineMessageViewHolder.type
            is InlineAdModel -> InlineAdViewHolder.type
            else -> throw IllegalStateException("Invalid item at $position")
        }
    }

    /**
     * An unknown view type throws IllegalArgumentException. Each holder receives only the
     * listeners its row uses; the horizontal scroller gets both the top-picks and expert-pick
     * click listeners so it can pass them to its inner cards.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            SectionHeaderViewHolder.type -> SectionHeaderViewHolder(parent)
            PicksTabIconHeaderViewHolder.type -> PicksTabIconHeaderViewHolder(parent)
            PicksTabLeagueHeaderViewHolder.type -> PicksTabLeagueHeaderViewHolder(parent, topPicksCardListener)
            PicksTabSubscriberContentHeaderViewHolder.type -> PicksTabSubscriberContentHeaderViewHolder(parent)
            PicksTabTopPicksHeaderViewHolder.type -> PicksTabTopPicksHeaderViewHolder(parent, topPicksCardListener)
            PicksTabCTAViewHolder.type -> PicksTabCTAViewHolder(parent, onPicksCTAClickedListener)
            PicksTabEmptyMessageViewHolder.type -> PicksTabEmptyMessageViewHolder(parent)
            TopPicksUnlockedCardViewHolder.type -> TopPicksUnlockedCardViewHolder(parent, topPicksCardListener)
            HorizontalPicksScrollerViewHolder.type -> HorizontalPicksScrollerViewHolder(parent, topPicksCardListener, expertPickClickListener)
            ExpertPickCardUnlockedViewHolder.type -> ExpertPickCardUnlockedViewHolder(parent, expertPickExpandCollapseListener, expertPickClickListener)
            ExpertPickCardLockedPropViewHolder.type -> ExpertPickCardLockedPropViewHolder(parent, expertPickClickListener)
            ExpertPickCardLockedStandardViewHolder.type -> ExpertPickCardLockedStandardViewHolder(parent, expertPickClickListener)
            ExpertPicksPromoCardViewHolder.type -> ExpertPicksPromoCardViewHolder(parent, expertPicksPromoCardClickListener)
            NewsHeadlineViewHolder.type -> NewsHeadlineViewHolder(parent, newsListItemSelectionListener)
            GamesLobbyViewHolder.type -> GamesLobbyViewHolder(parent, moreGameItemClickListener)
            GamePromoHasTeamsViewHolder.type -> GamePromoHasTeamsViewHolder(parent, gamesPromoClickedListener)
            GamePromoNoTeamsViewHolder.type -> GamePromoNoTeamsViewHolder(parent, gamesPromoClickedListener)
            CommonInlineMessageViewHolder.type -> CommonInlineMessageViewHolder(parent)
            InlineAdViewHolder.type -> InlineAdViewHolder(parent, inlineAdsHelper)
            else -> throw IllegalArgumentException("Unknown viewType: $viewType")
        }
    }

    /**
     * Each cast follows from the pairing in getItemViewType and onCreateViewHolder; if they
     * disagree the cast throws ClassCastException. The ad holder gets the view that
     * inlineAdsHelper returns for the model's own position field, not for the adapter position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position) ?: return
        when (holder) {
            is SectionHeaderViewHolder -> holder.bind(item as SectionHeaderModel)
            is PicksTabIconHeaderViewHolder -> holder.bind(item as PicksTabIconHeaderModel)
            is PicksTabLeagueHeaderViewHolder -> holder.bind(item as PicksTabLogoHeaderModel)
            is PicksTabSubscriberContentHeaderViewHolder -> holder.bind(item as PicksTabSubscriberContentHeaderModel)
            is PicksTabCTAViewHolder -> holder.bind(item as PicksTabCTAModel)
            is PicksTabEmptyMessageViewHolder -> holder.bind(item as PicksTabEmptyMessageModel)
            is TopPicksUnlockedCardViewHolder -> holder.bind(item as TopPicksUnlockedTabCard)
            is HorizontalPicksScrollerViewHolder -> holder.bind(item as HorizontalPicksTabScrollerModel)
            is ExpertPickCardUnlockedViewHolder -> holder.bind(item as ExpertPicksUnlockedCardModel)
            is ExpertPickCardLockedPropViewHolder -> holder.bind(item as ExpertPicksLockedPropCardModel)
            is ExpertPickCardLockedStandardViewHolder -> holder.bind(item as ExpertPicksLockedStandardCardModel)
            is ExpertPicksPromoCardViewHolder -> holder.bind(item as ExpertPicksPromoCardModel)
            is NewsHeadlineViewHolder -> holder.bind(item as NewsHeadline)
            is GamesLobbyViewHolder -> holder.bind(item as GameLobbyModel)
            is GamePromoHasTeamsViewHolder -> holder.bind(item as IPromoGameItem)
            is GamePromoNoTeamsViewHolder -> holder.bind(item as IPromoGameItem)
            is CommonInlineMessageViewHolder -> holder.bind(item as CommonInlineMessageModel) {
                // Error rows get a click lambda that forwards to picksErrorClickListener, which is
                // given no argument about which row was clicked.
                picksErrorClickListener.onErrorActionButtonClicked()
            }
            is InlineAdViewHolder -> holder.bind(item as InlineAdModel, inlineAdsHelper.getAdView(item.position))
        }
    }

    /**
     * A loaded ad redraws its own row.
     */
    override fun onAdLoaded(model: InlineAdModel) {
        // indexOf compares by equals and returns -1 for an ad no longer in the current list, which
        // the range check skips; notifyItemChanged rebinds the row, and the item decoration
        // recomputes the ad's top spacing from isLoaded.
        val index = currentList.indexOf(model)
        if (index in 0 until itemCount) {
            notifyItemChanged(index)
        }
    }
}
