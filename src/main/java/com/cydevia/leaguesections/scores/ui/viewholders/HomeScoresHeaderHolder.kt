/*
 * Renders one sticky section header row of the home scores list and sends its taps to a
 * HomeScoresStickyHeaderListener. The constructor inflates the layout, and init resolves the
 * theme's pressed-state background into two separate drawables. onBind stores the header and
 * listener in fields that the click listeners, built once per holder, read at tap time, so a tap
 * always acts on the most recently bound header. It then branches on the header type and sets the
 * visibility, image, foreground and click handler of each part, because a recycled holder keeps
 * whatever the previous bind left. The title and collapse icon are set last, for every type.
 */
package com.cydevia.leaguesections.scores.ui.viewholders

import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.glide.GlideLogoWrapper
import com.cydevia.glide.GlideWrapper
import com.cydevia.glide.VersionLeagueSignature
import com.cydevia.leaguesections.scores.ui.HomeScoresStickyHeaderListener
import com.cydevia.leaguesections.scores.ui.model.HomeScoresStickyHeader
import com.cydevia.utils.SafeLet
import com.cydevia.utils.setVisibleOrGone
import com.cysario.sclib.R
import com.cysario.sclib.databinding.HomeScoresHeaderBinding

class HomeScoresHeaderHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(layout, parent, false)
) {

    private val binding: HomeScoresHeaderBinding
    /**
     * Used as the league container's ripple foreground in the league-header branch only.
     */
    private val selectableForeground: Drawable?
    private val selectableForegroundActionButton: Drawable?

    init {
        binding = HomeScoresHeaderBinding.bind(itemView)
        val outValue = TypedValue()
        itemView.context.theme.resolveAttribute(tv.belsario.R.attr.selectableItemBackground, outValue, true)
        selectableForeground = ContextCompat.getDrawable(itemView.context, outValue.resourceId)
        // A second instance rather than a shared one, since a Drawable reports to a single
        // callback view at a time and both the button and the container may show it.
        selectableForegroundActionButton = ContextCompat.getDrawable(itemView.context, outValue.resourceId)
    }

    /**
     * Both stay null until the first onBind; the click listeners below read them only when tapped.
     */
    private var homeScoresStickyHeader: HomeScoresStickyHeader? = null
    private var homeScoresStickyHeaderListener: HomeScoresStickyHeaderListener? = null

    /**
     * Acts only for collapsible headers and asks for the opposite of the current state: isExpanded
     * true requests false. The holder never changes isExpanded itself, so the icon updates only
     * when the header is bound again.
     */
    private val expandedCollapsedClickListener: View.OnClickListener = View.OnClickListener {
        homeScoresStickyHeader?.let {
            if (it.isCollapsible) {
                homeScoresStickyHeaderListener?.onCollapseHeaderClicked(it, !it.isExpanded)
            }
        }
    }

    /**
     * Does nothing when the bound header has no league.
     */
    private val leagueClickListener: View.OnClickListener = View.OnClickListener {
        homeScoresStickyHeader?.league?.let {
            homeScoresStickyHeaderListener?.onLeagueHeaderClicked(it)
        }
    }

    private val standingsClickListener: View.OnClickListener = View.OnClickListener {
        // Sends the league and standings placement id from the bound header; conferenceId is
        // passed through and may be null.
        SafeLet.safeLet(homeScoresStickyHeader?.league, homeScoresStickyHeader?.standingsItemPlacementId) { league, placementId ->
            homeScoresStickyHeaderListener?.onStandingsRankingsClicked(league,placementId, homeScoresStickyHeader?.conferenceId)
        }
    }

    private val conferenceFilterClickListener: View.OnClickListener = View.OnClickListener {
        // The lambda parameter named leagueId receives the header's league value, paired with its
        // display name.
        SafeLet.safeLet(homeScoresStickyHeader?.league, homeScoresStickyHeader?.leagueDisplayName) {leagueId, displayName ->
            homeScoresStickyHeaderListener?.onConferenceFilterSelected(leagueId, displayName)
        }
    }

    private val addTeamsClickLister: View.OnClickListener = View.OnClickListener {
        homeScoresStickyHeaderListener?.onAddFavoritesClicked()
    }

    /**
     * Must run on every bind, because each branch below resets parts that an earlier bind of a
     * different type may have changed.
     */
    fun onBind(homeScoresStickyHeader: HomeScoresStickyHeader, homeScoresStickyHeaderListener: HomeScoresStickyHeaderListener?) {
        this.homeScoresStickyHeader = homeScoresStickyHeader
        this.homeScoresStickyHeaderListener = homeScoresStickyHeaderListener

        // Fires on each bind, including rebinds after scrolling, and reports the expansion state
        // at that moment.
        if (homeScoresStickyHeader.isFavoritesType) {
            homeScoresStickyHeaderListener?.onFavoritesHeaderImpression(homeScoresStickyHeader.isExpanded)
        }

        // With no listener, the item, league container and action button lose their handlers. The
        // collapse icon keeps any earlier handler, but that handler reads the now-null listener
        // field, so its taps do nothing.
        if (homeScoresStickyHeaderListener != null) {
            binding.homeScoresStickyHeaderCollapseIcon.setOnClickListener(expandedCollapsedClickListener)
            // Favorites headers never get a league tap handler; their branch below also clears it.
            if (homeScoresStickyHeader.type != HomeScoresStickyHeader.HomeScoresHeaderType.HOME_SCORES_HEADER_TYPE_FAVORITES) {
                binding.homeScoresStickyHeaderLeagueContainer.setOnClickListener(leagueClickListener)
            }
        } else {
            itemView.setOnClickListener(null)
            hideHeaderLeagueContainerClickFunctionality()
            hideHeaderStandings()
        }

        when (homeScoresStickyHeader.type) {
            HomeScoresStickyHeader.HomeScoresHeaderType.HOME_SCORES_HEADER_TYPE_FAVORITES -> {
                hideHeaderSubTitle()
                // Resource id 0 clears any logo left by a previous league header before the icon
                // is hidden.
                binding.homeScoresStickyHeaderLeagueIcon.setImageResource(0)
                binding.homeScoresStickyHeaderLeagueIcon.visibility = View.GONE
                hideHeaderLeagueContainerClickFunctionality()
                // A null or empty title such as "" hides both the description and the action
                // button.
                val showAddFavoritesAction = !homeScoresStickyHeader.headerActionButtonTitle.isNullOrEmpty()
                if (showAddFavoritesAction) {
                    binding.homeScoresStickyHeaderDescriptionText.visibility = View.VISIBLE
                    binding.homeScoresStickyHeaderActionButton.visibility = View.VISIBLE
                    binding.homeScoresStickyHeaderActionButton.text = homeScoresStickyHeader.headerActionButtonTitle
                    binding.homeScoresStickyHeaderActionButton.foreground = selectableForegroundActionButton
                    binding.homeScoresStickyHeaderActionButton.setOnClickListener(addTeamsClickLister)
                } else {
                    binding.homeScoresStickyHeaderDescriptionText.visibility = View.GONE
                    hideHeaderStandings()
                }
            }
            HomeScoresStickyHeader.HomeScoresHeaderType.HOME_SCORES_HEADER_TYPE_FEATURED -> {
                hideHeaderSubTitle()
                hideHeaderLeagueContainerClickFunctionality()
                binding.homeScoresStickyHeaderDescriptionText.visibility = View.GONE
                // The icon stays visible even when it is cleared below, so it still takes up its
                // space.
                binding.homeScoresStickyHeaderLeagueIcon.visibility = View.VISIBLE
                hideHeaderStandings()
                if (!homeScoresStickyHeader.headerIconUrl.isNullOrEmpty()) {
                    val signature = VersionLeagueSignature("league")
                    GlideLogoWrapper.loadLogo(signature, binding.homeScoresStickyHeaderLeagueIcon, homeScoresStickyHeader.headerIconUrl)
                } else {
                    binding.homeScoresStickyHeaderLeagueIcon.setImageDrawable(null)
                }
            }
            HomeScoresStickyHeader.HomeScoresHeaderType.HOME_SCORES_HEADER_TYPE_PROMO_UNIT -> {
                hideHeaderSubTitle()
                hideHeaderLeagueContainerClickFunctionality()
                binding.homeScoresStickyHeaderDescriptionText.visibility = View.GONE
                binding.homeScoresStickyHeaderLeagueIcon.visibility = View.VISIBLE
                hideHeaderStandings()
                if (!homeScoresStickyHeader.headerIconUrl.isNullOrEmpty()) {
                    // Loaded without the league signature used for league logos.
                    GlideWrapper.loadWith(itemView.context, homeScoresStickyHeader.headerIconUrl).into(binding.homeScoresStickyHeaderLeagueIcon)
                }
                // A null or empty URL hides the icon. No new image is loaded in that case, so the
                // icon keeps its previous image while hidden.
                binding.homeScoresStickyHeaderLeagueIcon.setVisibleOrGone(!homeScoresStickyHeader.headerIconUrl.isNullOrEmpty())
            }
            else -> {
                binding.homeScoresStickyHeaderDescriptionText.visibility = View.GONE
                // Only this branch gives the league container pressed feedback; every other type
                // removes it.
                binding.homeScoresStickyHeaderLeagueContainer.foreground = selectableForeground
                homeScoresStickyHeader.leagueLogoUrl?.let {
                    val signature = VersionLeagueSignature("league")
                    GlideLogoWrapper.loadLogo(signature, binding.homeScoresStickyHeaderLeagueIcon, it)
                } ?: binding.homeScoresStickyHeaderLeagueIcon.setImageDrawable(null)
                setRightIcon(homeScoresStickyHeader)
                binding.homeScoresStickyHeaderLeagueIcon.visibility = View.VISIBLE
                binding.homeScoresStickyHeaderActionButton.visibility = if (homeScoresStickyHeader.headerActionButtonTitle.isNullOrEmpty()) View.GONE else View.VISIBLE
                // Reads back the visibility just set, so the standings handler is attached only
                // when a button title exists.
                if (binding.homeScoresStickyHeaderActionButton.visibility == View.VISIBLE) {
                    binding.homeScoresStickyHeaderActionButton.foreground = selectableForegroundActionButton
                    binding.homeScoresStickyHeaderActionButton.setOnClickListener(standingsClickListener)
                }
                // Only null hides the subtitle; an empty string still shows an empty subtitle and
                // a tappable conference filter.
                if (homeScoresStickyHeader.headerSubtitle != null) {
                    binding.homeScoresStickyHeaderSubtitle.visibility = View.VISIBLE

                    binding.homeScoresStickyHeaderSubtitle.text = homeScoresStickyHeader.headerSubtitle
                    binding.homeScoresStickyHeaderConferenceFilterContainer.visibility = View.VISIBLE
                    binding.homeScoresStickyHeaderConferenceFilterContainer.setOnClickListener(conferenceFilterClickListener)
                } else {
                    hideHeaderSubTitle()
                }
                // Set even when the button is hidden.
                binding.homeScoresStickyHeaderActionButton.text = homeScoresStickyHeader.headerActionButtonTitle
            }
        }
        binding.homeScoresStickyHeaderTitle.text = homeScoresStickyHeader.headerTitle
        // Runs for every type, collapsible or not, so the icon always matches isExpanded after a
        // bind.
        binding.homeScoresStickyHeaderCollapseIcon.setImageResource(
            if (homeScoresStickyHeader.isExpanded) R.drawable.ic_expanded else R.drawable.ic_collapsed
        )
    }

    /**
     * Changes the icon only for collapsible headers; otherwise the current image stays until the
     * line at the end of onBind.
     */
    private fun setRightIcon(homeScoresStickyHeader: HomeScoresStickyHeader) {
        if (homeScoresStickyHeader.isCollapsible)
            binding.homeScoresStickyHeaderCollapseIcon.setImageResource(
                if (homeScoresStickyHeader.isExpanded) R.drawable.ic_expanded else R.drawable.ic_collapsed
            )
    }

    /**
     * Clearing both the handler and the foreground stops the container from responding to taps and
     * from showing pressed feedback.
     */
    private fun hideHeaderLeagueContainerClickFunctionality() {
        binding.homeScoresStickyHeaderLeagueContainer.setOnClickListener(null)
        binding.homeScoresStickyHeaderLeagueContainer.foreground = null
    }

    /**
     * The subtitle and conference filter are hidden together because the league branch shows them
     * together.
     */
    private fun hideHeaderSubTitle() {
        binding.homeScoresStickyHeaderSubtitle.visibility = View.GONE
        binding.homeScoresStickyHeaderConferenceFilterContainer.visibility = View.GONE
    }

    /**
     * Removes the handler and foreground as well as hiding the button, so a later visible state
     * must set all three again.
     */
    private fun hideHeaderStandings() {
        binding.homeScoresStickyHeaderActionButton.setOnClickListener(null)
        binding.homeScoresStickyHeaderActionButton.foreground = null
        binding.homeScoresStickyHeaderActionButton.visibility = View.GONE
    }

    companion object {
        private val layout = R.layout.home_scores_header
        /**
         * Uses the layout resource id as this holder's view-type value.
         */
        val type = layout
    }
}
