/*
 * Shows an overflow button on a home feed item and, when tapped, opens a PopupMenu whose actions
 * depend on whether the bound payload relates to social content, a team, a league or none of
 * these. bind stores the payload, info model and tracking location, then sets visibility from
 * hasOverflowOptions. The click listener set in init reads those same stored fields at tap time,
 * so bind has to run before a tap can open anything. Each menu builder inflates a menu resource,
 * hides or relabels items from favorites, alert and notification state, and sets icons. Selections
 * are routed to the registered listener, and show more/less choices are recorded in
 * ShowMoreLessPreferences first.
 */
package com.cydevia.leaguesections.home.common.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.PopupMenu
import com.cydevia.data.Configuration
import com.cydevia.data.persistence.alerts.model.AlertItem
import com.cydevia.data.persistence.alerts.repository.AlertsManager
import com.cydevia.data.persistence.favorites.repository.FavoritesManager
import com.cydevia.leaguesections.home.common.ui.model.HomeFeedContentInfoModel
import com.cydevia.leaguesections.home.common.viewmodel.model.RelatedLeague
import com.cydevia.leaguesections.home.common.viewmodel.model.RelatedTeam
import com.cydevia.leaguesections.home.viewmodel.HomeTrackingModuleLocation
import com.cydevia.leaguesections.home.viewmodel.ShowMoreLessPreference
import com.cydevia.leaguesections.home.viewmodel.ShowMoreLessPreferences
import com.cydevia.login.repository.UserManager
import com.cydevia.notifications.NotificationsHelper
import com.cydevia.utils.SafeLet
import com.cydevia.utils.setVisibleOrGone
import com.cydevia.utils.setVisibleOrInvisible
import com.cysario.sclib.R
import com.cysario.sclib.databinding.ContentOverflowMenuViewBinding

/**
 * The secondary constructors below pass null attrs and a defStyleAttr of 0 into this primary
 * constructor.
 */
class ContentOverflowMenuView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : FrameLayout(context, attrs, defStyleAttr) {

    constructor(context: Context) : this(context, null, 0) {

    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {

    }

    /**
     * Inflated and attached to this view in init; its root is also the anchor for every popup
     * menu.
     */
    private val binding: ContentOverflowMenuViewBinding
    /**
     * Only ever set to true here, and bind does not reset it, so a suppressed view stays
     * suppressed for the rest of its life.
     */
    private var hideShowMore: Boolean = false
    private var onContentOverflowMenuClickedListener: OnContentOverflowMenuClickedListener? = null
    /**
     * Kept so the click listener and hasOverflowOptions can read the last bound values; each call
     * to bind overwrites all three fields.
     */
    private var boundModel: ContentMetaDataRelated? = null
    private var boundInfo: HomeFeedContentInfoModel? = null
    private var boundTrackingModuleLocation: HomeTrackingModuleLocation? = null

    init {
        // Passing true for attachToParent makes the inflated layout a child of this FrameLayout.
        binding = ContentOverflowMenuViewBinding.inflate(LayoutInflater.from(context), this, true)

        setOnClickListener {
            // The values are read when the tap happens, so a rebind between display and tap
            // changes which menu opens.
            SafeLet.safeLet(boundModel, boundTrackingModuleLocation) { model, moduleLocation ->
                showPopupMenu(model, moduleLocation)
            }
        }
    }

    /**
     * Visibility is only recalculated in bind, so call this before bind for the hidden state to
     * take effect.
     */
    fun suppressShowMore() {
        hideShowMore = true
    }

    fun setOnContentOverflowMenuClickedListener(onContentOverflowMenuClickedListener: OnContentOverflowMenuClickedListener) {
        this.onContentOverflowMenuClickedListener = onContentOverflowMenuClickedListener
    }

    /**
     * hiddenState only controls how a view without options is hidden. INVISIBLE keeps its layout
     * space; any other value, including the GONE default, collapses it. For example, binding a
     * social item whose info model has a null recommenderContentId with INVISIBLE leaves a blank,
     * untappable gap.
     */
    fun bind(payload: ContentMetaDataRelated, infoModel: HomeFeedContentInfoModel?, homeTrackingModuleLocation: HomeTrackingModuleLocation, hiddenState: Int = View.GONE) {
        boundModel = payload
        boundInfo = infoModel
        boundTrackingModuleLocation = homeTrackingModuleLocation
        when (hiddenState) {
            View.INVISIBLE -> setVisibleOrInvisible(hasOverflowOptions())
            else -> setVisibleOrGone(hasOverflowOptions())
        }
    }

    /**
     * Branch order must match showPopupMenu, so that visibility matches the menu that would open.
     * A team item counts as having options if it is a favorite (unfollow is shown) or if show
     * more/less is allowed. A league item counts if C2DM is supported and the user is not under
     * 18, or if show more/less is allowed. Social and default items depend only on show more/less
     * and need a
     * recommenderContentId.
     */
    fun hasOverflowOptions(): Boolean {
        // After bind this cannot be null, because payload is non-nullable, so false is only
        // returned for a view that was never bound.
        val model = boundModel ?: return false
        val infoModel = boundInfo
        return when {
            // With recommenderContentId present but suppressShowMore called, this gives false: the
            // social menu would contain only show more/less items, and they would be hidden.
            model.relatedSocial != null -> (infoModel?.recommenderContentId != null && !shouldHideShowMoreLess())
            // A favorite team keeps the view visible even when show more/less is hidden, because
            // the unfollow item is shown.
            model.relatedTeam != null -> (FavoritesManager.getInstance().isTeamFavorite(model.relatedTeam.dbTeam.cbsId) || !shouldHideShowMoreLess())
            model.relatedLeague != null -> ((Configuration.supportsC2DM() && !UserManager.isUserUnder18()) || !shouldHideShowMoreLess())
            else -> (infoModel?.recommenderContentId != null && !shouldHideShowMoreLess())
        }
    }

    /**
     * Show more/less is hidden when it was suppressed or when there is no info model. For example,
     * hideShowMore false with boundInfo null gives true.
     */
    private fun shouldHideShowMoreLess(): Boolean = (hideShowMore || boundInfo == null)

    /**
     * Branches are checked in order, so a payload with both a social and a team relation opens the
     * social menu. If nothing matches and boundInfo is null, no menu opens.
     */
    private fun showPopupMenu(model: ContentMetaDataRelated, moduleLocation: HomeTrackingModuleLocation) {
        when {
            model.relatedSocial != null -> showPopupMenuForSocial(moduleLocation)
            model.relatedTeam != null -> showPopupMenuForTeam(model.relatedTeam, moduleLocation)
            model.relatedLeague != null -> showPopupMenuForLeague(model.relatedLeague, moduleLocation)
            boundInfo != null -> showPopupMenuForDefault(moduleLocation)
        }
    }

    private fun showPopupMenuForDefault(moduleLocation: HomeTrackingModuleLocation) {
        // The popup is anchored to the layout root with END gravity and styled by
        // Home_ContentOverflowMenu.
        val popupMenu = PopupMenu(context, binding.root, Gravity.END, 0, R.style.Home_ContentOverflowMenu)
        // PopupMenu does not show icons by default; forcing them is what makes the thumbs and bell
        // icons set below visible.
        popupMenu.setForceShowIcon(true)
        popupMenu.inflate(R.menu.menu_home_overflow_default)
        if (shouldHideShowMoreLess()) {
            popupMenu.menu.findItem(R.id.action_show_me_more)?.isVisible = false
            popupMenu.menu.findItem(R.id.action_show_me_less)?.isVisible = false
        } else {
            // The stored preference decides which thumb icon is drawn filled, so the menu reflects
            // the user's earlier choice.
            applyShowMoreLessMenuIcons(popupMenu.menu, ShowMoreLessPreferences.getPreference(boundInfo?.recommenderContentId))
        }
        // Returning true for every item marks the click as handled, including ids that no branch
        // handles.
        popupMenu.setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.action_show_me_less -> {
                    // The preference is recorded before the listener is called, so a listener that
                    // reads ShowMoreLessPreferences already sees the new choice.
                    ShowMoreLessPreferences.recordPreference(boundInfo?.recommenderContentId, ShowMoreLessPreference.LESS)
                    // Menus that are not for a team pass null as the team argument.
                    onContentOverflowMenuClickedListener?.onShowMeLessClicked(boundInfo, moduleLocation, null)
                }

                R.id.action_show_me_more -> {
                    ShowMoreLessPreferences.recordPreference(boundInfo?.recommenderContentId, ShowMoreLessPreference.MORE)
                    onContentOverflowMenuClickedListener?.onShowMeMoreClicked(boundInfo, moduleLocation, null)
                }

                else -> {}
            }

            return@setOnMenuItemClickListener true
        }

        popupMenu.show()
    }

    /**
     * Same flow as the default menu; only the inflated menu resource is different.
     */
    private fun showPopupMenuForSocial(moduleLocation: HomeTrackingModuleLocation) {
        val popupMenu = PopupMenu(context, binding.root, Gravity.END, 0, R.style.Home_ContentOverflowMenu)
        popupMenu.setForceShowIcon(true)
        popupMenu.inflate(R.menu.menu_home_overflow_social)
        if (shouldHideShowMoreLess()) {
            popupMenu.menu.findItem(R.id.action_show_me_more)?.isVisible = false
            popupMenu.menu.findItem(R.id.action_show_me_less)?.isVisible = false
        } else {
            applyShowMoreLessMenuIcons(popupMenu.menu, ShowMoreLessPreferences.getPreference(boundInfo?.recommenderContentId))
        }
        popupMenu.setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.action_show_me_less -> {
                    ShowMoreLessPreferences.recordPreference(boundInfo?.recommenderContentId, ShowMoreLessPreference.LESS)
                    onContentOverflowMenuClickedListener?.onShowMeLessClicked(boundInfo, moduleLocation, null)
                }

                R.id.action_show_me_more -> {
                    ShowMoreLessPreferences.recordPreference(boundInfo?.recommenderContentId, ShowMoreLessPreference.MORE)
                    onContentOverflowMenuClickedListener?.onShowMeMoreClicked(boundInfo, moduleLocation, null)
                }

                else -> {}
            }

            return@setOnMenuItemClickListener true
        }

        popupMenu.show()
    }

    /**
     * The prepare calls must run before applyTeamOverflowActionIcons, because that method skips
     * items which are already hidden.
     */
    private fun showPopupMenuForTeam(relatedTeam: RelatedTeam, moduleLocation: HomeTrackingModuleLocation) {
        val popupMenu = PopupMenu(context, binding.root, Gravity.END, 0, R.style.Home_ContentOverflowMenu)
        popupMenu.setForceShowIcon(true)
        popupMenu.inflate(R.menu.menu_home_overflow_team)
        popupMenu.menu.findItem(R.id.action_unfollow)?.run {
            prepareTeamFollowMenuItem(relatedTeam, this)
        }
        popupMenu.menu.findItem(R.id.action_toggle_alerts)?.run {
            prepareTeamToggleAlertsMenuItem(relatedTeam, this)
        }
        applyTeamOverflowActionIcons(popupMenu.menu, relatedTeam)
        if (shouldHideShowMoreLess()) {
            popupMenu.menu.findItem(R.id.action_show_me_more)?.isVisible = false
            popupMenu.menu.findItem(R.id.action_show_me_less)?.isVisible = false
        } else {
            applyShowMoreLessMenuIcons(popupMenu.menu, ShowMoreLessPreferences.getPreference(boundInfo?.recommenderContentId))
        }
        popupMenu.setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.action_show_me_less -> {
                    ShowMoreLessPreferences.recordPreference(boundInfo?.recommenderContentId, ShowMoreLessPreference.LESS)
                    // The team menu passes the team's dbTeam, so the listener can tell which team
                    // the feedback concerns.
                    onContentOverflowMenuClickedListener?.onShowMeLessClicked(boundInfo, moduleLocation, relatedTeam.dbTeam)
                }

                R.id.action_show_me_more -> {
                    ShowMoreLessPreferences.recordPreference(boundInfo?.recommenderContentId, ShowMoreLessPreference.MORE)
                    onContentOverflowMenuClickedListener?.onShowMeMoreClicked(boundInfo, moduleLocation, relatedTeam.dbTeam)
                }

                // Uses the stored boundTrackingModuleLocation field rather than the moduleLocation
                // parameter; both come from the same bind unless the view was rebound.
                R.id.action_unfollow -> onContentOverflowMenuClickedListener?.onTeamUnfollowed(relatedTeam.dbTeam, boundTrackingModuleLocation)
                // Whether this turns alerts on or off is worked out again at click time, not taken
                // from the item title.
                R.id.action_toggle_alerts -> processClickForToggleAlertsForTeam(relatedTeam, moduleLocation)

                else -> {}
            }

            return@setOnMenuItemClickListener true
        }

        popupMenu.show()
    }

    /**
     * If getDrawable returns null, the item keeps whatever icon the menu resource gave it.
     */
    private fun setMenuItemIconRes(menuItem: MenuItem, iconRes: Int) {
        AppCompatResources
            .getDrawable(context, iconRes)
            ?.let(menuItem::setIcon)
    }

    /**
     * takeIf(MenuItem::isVisible) avoids loading drawables for items that the prepare methods hid.
     */
    private fun applyTeamOverflowActionIcons(menu: android.view.Menu, relatedTeam: RelatedTeam) {
        menu.findItem(R.id.action_unfollow)
            ?.takeIf(MenuItem::isVisible)
            ?.let { item ->
                setMenuItemIconRes(item, R.drawable.ic_unfollow)
            }

        menu.findItem(R.id.action_toggle_alerts)
            ?.takeIf(MenuItem::isVisible)
            ?.let { item ->
                setMenuItemIconRes(item, getTeamAlertsIconRes(relatedTeam))
            }
    }

    @DrawableRes
    private fun getTeamAlertsIconRes(relatedTeam: RelatedTeam): Int {
        return if (FavoritesManager.getInstance().isTeamFavorite(relatedTeam.dbTeam.cbsId)) {
            if (!NotificationsHelper.areSystemNotificationsEnabled()) {
                R.drawable.ic_dynamic_bell
            } else {
                val enabledAlerts = AlertsManager.getAlertsForTeamId(
                    relatedTeam.dbTeam.cbsId,
                    relatedTeam.dbTeam.leagueInt,
                    false,
                    relatedTeam.teamAllLeagueInts
                )

                if (enabledAlerts.any { it.isEnabled }) {
                    R.drawable.ic_dynamic_bell_filled
                } else {
                    R.drawable.ic_dynamic_bell
                }
            }
        } else {
            R.drawable.ic_dynamic_bell
        }
    }

    private fun applyLeagueOverflowActionIcons(menu: android.view.Menu, relatedLeague: RelatedLeague) {
        menu.findItem(R.id.action_toggle_alerts)
            ?.takeIf(MenuItem::isVisible)
            ?.let { item ->
                setMenuItemIconRes(item, getLeagueAlertsIconRes(relatedLeague))
            }
    }

    @DrawableRes
    private fun getLeagueAlertsIconRes(relatedLeague: RelatedLeague): Int {
        return when {
            !Configuration.supportsC2DM() -> R.drawable.ic_dynamic_bell
            !NotificationsHelper.areSystemNotificationsEnabled() -> R.drawable.ic_dynamic_bell
            AlertsManager.isLeagueNewsEnabledForArenaId(relatedLeague.arenaId) -> R.drawable.ic_dynamic_bell_filled
            else -> R.drawable.ic_dynamic_bell
        }
    }

    /**
     * At most one thumb is filled: MORE fills thumbs up, LESS fills thumbs down, and any other
     * preference value leaves both as outlines.
     */
    private fun applyShowMoreLessMenuIcons(
        menu: android.view.Menu,
        preference: ShowMoreLessPreference
    ) {
        @DrawableRes val showMeMoreIconRes = when (preference) {
            ShowMoreLessPreference.MORE -> R.drawable.ic_thumbs_up_filled
            else -> R.drawable.ic_thumbs_up
        }

        @DrawableRes val showMeLessIconRes = when (preference) {
            ShowMoreLessPreference.LESS -> R.drawable.ic_thumbs_down_filled
            else -> R.drawable.ic_thumbs_down
        }

        menu.findItem(R.id.action_show_me_more)?.let { item ->
            setMenuItemIconRes(item, showMeMoreIconRes)
        }

        menu.findItem(R.id.action_show_me_less)?.let { item ->
            setMenuItemIconRes(item, showMeLessIconRes)
        }
    }

    /**
     * The unfollow item appears only for favorite teams, and its title includes the team name from
     * getTeamNameForOverflowMenu.
     */
    private fun prepareTeamFollowMenuItem(relatedTeam: RelatedTeam, menuItem: MenuItem) {
        when (FavoritesManager.getInstance().isTeamFavorite(relatedTeam.dbTeam.cbsId)) {
            true -> {
                menuItem.isVisible = true
                menuItem.title = context.getString(R.string.home_overflow_team_unfollow, relatedTeam.getTeamNameForOverflowMenu())
            }

            false -> menuItem.isVisible = false
        }
    }

    /**
     * Visibility and title follow these rules. Under 18: hidden. Favorite with notifications on:
     * shown, titled off if any team alert is enabled, otherwise on. Favorite with notifications
     * off: shown as on. Not a favorite with notifications on: hidden. Not a favorite with
     * notifications off: shown as on.
     */
    private fun prepareTeamToggleAlertsMenuItem(relatedTeam: RelatedTeam, menuItem: MenuItem) {
        if (UserManager.isUserUnder18()) {
            menuItem.isVisible = false
            return
        }

        when (FavoritesManager.getInstance().isTeamFavorite(relatedTeam.dbTeam.cbsId)) {
            true -> {
                when (NotificationsHelper.areSystemNotificationsEnabled()) {
                    true -> {
                        menuItem.isVisible = true
                        val enabledAlerts = AlertsManager.getAlertsForTeamId(
                            relatedTeam.dbTeam.cbsId,
                            relatedTeam.dbTeam.leagueInt,
                            false,
                            relatedTeam.teamAllLeagueInts
                        )
                        // Only alerts whose isEnabled is true count; alerts that exist but are
                        // disabled still give the "turn alerts on" title.
                        val anyEnabled = enabledAlerts.any { it.isEnabled }

                        when (anyEnabled) {
                            true -> menuItem.title = context.getString(R.string.home_overflow_team_turn_alerts_off)
                            false -> menuItem.title = context.getString(R.string.home_overflow_team_turn_alerts_on)
                        }
                    }

                    false -> {
                        menuItem.isVisible = true
                        menuItem.title = context.getString(R.string.home_overflow_team_turn_alerts_on)
                    }
                }
            }

            false -> {
                when (NotificationsHelper.areSystemNotificationsEnabled()) {
                    true -> menuItem.isVisible = false
                    false -> {
                        menuItem.isVisible = true
                        menuItem.title = context.getString(R.string.home_overflow_team_turn_alerts_on)
                    }
                }
            }
        }
    }

    /**
     * This is a no-op without C2DM support. A favorite team with notifications on toggles off if
     * any alert is enabled and toggles on otherwise; a favorite team with notifications off always
     * toggles on. For a non-favorite team, the item is only visible when system notifications are
     * off, so this branch asks the listener to turn system notifications on.
     */
    private fun processClickForToggleAlertsForTeam(relatedTeam: RelatedTeam, moduleLocation: HomeTrackingModuleLocation) {
        if (!Configuration.supportsC2DM()) {
            return
        }

        if (FavoritesManager.getInstance().isTeamFavorite(relatedTeam.dbTeam.cbsId)) {
            when (NotificationsHelper.areSystemNotificationsEnabled()) {
                true -> {
                    val enabledAlerts = AlertsManager.getAlertsForTeamId(
                        relatedTeam.dbTeam.cbsId,
                        relatedTeam.dbTeam.leagueInt,
                        false,
                        relatedTeam.teamAllLeagueInts
                    )
                    // Recomputed here instead of reusing the value from menu preparation, so alert
                    // changes made while the popup is open are taken into account.
                    val anyEnabled = enabledAlerts.any { alert: AlertItem -> alert.isEnabled }

                    when (anyEnabled) {
                        true -> onContentOverflowMenuClickedListener?.toggleOffNotificationsForTeam(relatedTeam, moduleLocation)
                        false -> onContentOverflowMenuClickedListener?.toggleOnNotificationsForTeam(relatedTeam, moduleLocation)
                    }
                }

                false -> {
                    onContentOverflowMenuClickedListener?.toggleOnNotificationsForTeam(relatedTeam, moduleLocation)
                }
            }
        } else {
            onContentOverflowMenuClickedListener?.toggleOnSystemNotifications()
        }
    }

    /**
     * The toggle item is prepared before applyLeagueOverflowActionIcons for the same reason as in
     * the team menu: icons are only applied to visible items.
     */
    private fun showPopupMenuForLeague(relatedLeague: RelatedLeague, moduleLocation: HomeTrackingModuleLocation) {
        val popupMenu = PopupMenu(context, binding.root, Gravity.END, 0, R.style.Home_ContentOverflowMenu)
        popupMenu.setForceShowIcon(true)
        popupMenu.inflate(R.menu.menu_home_overflow_league)
        popupMenu.menu.findItem(R.id.action_toggle_alerts)?.run {
            prepareLeagueToggleAlertsMenuItem(relatedLeague, this)
        }
        applyLeagueOverflowActionIcons(popupMenu.menu, relatedLeague)
        if (shouldHideShowMoreLess()) {
            popupMenu.menu.findItem(R.id.action_show_me_more)?.isVisible = false
            popupMenu.menu.findItem(R.id.action_show_me_less)?.isVisible = false
        } else {
            applyShowMoreLessMenuIcons(popupMenu.menu, ShowMoreLessPreferences.getPreference(boundInfo?.recommenderContentId))
        }
        popupMenu.setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.action_show_me_less -> {
                    ShowMoreLessPreferences.recordPreference(boundInfo?.recommenderContentId, ShowMoreLessPreference.LESS)
                    onContentOverflowMenuClickedListener?.onShowMeLessClicked(boundInfo, moduleLocation, null)
                }

                R.id.action_show_me_more -> {
                    ShowMoreLessPreferences.recordPreference(boundInfo?.recommenderContentId, ShowMoreLessPreference.MORE)
                    onContentOverflowMenuClickedListener?.onShowMeMoreClicked(boundInfo, moduleLocation, null)
                }

                R.id.action_toggle_alerts -> processClickForToggleAlertsForLeague(relatedLeague, moduleLocation)
                else -> {
                }
            }

            return@setOnMenuItemClickListener true
        }

        popupMenu.show()
    }

    /**
     * Apart from the under-18 check, the item is always visible. Its title depends on
     * isLeagueNewsEnabledForArenaId only when system notifications are on, and it reuses the team
     * alert strings.
     */
    private fun prepareLeagueToggleAlertsMenuItem(relatedLeague: RelatedLeague, menuItem: MenuItem) {
        if (UserManager.isUserUnder18()) {
            menuItem.isVisible = false
            return
        }

        when (NotificationsHelper.areSystemNotificationsEnabled()) {
            true -> {
                menuItem.isVisible = true
                val anyEnabled = AlertsManager.isLeagueNewsEnabledForArenaId(relatedLeague.arenaId)

                when (anyEnabled) {
                    true -> menuItem.title = context.getString(R.string.home_overflow_team_turn_alerts_off)
                    false -> menuItem.title = context.getString(R.string.home_overflow_team_turn_alerts_on)
                }
            }

            false -> {
                menuItem.isVisible = true
                menuItem.title = context.getString(R.string.home_overflow_team_turn_alerts_on)
            }
        }
    }

    /**
     * After the C2DM check, the toggle is off only when system notifications are on and league
     * news is enabled for the arenaId; in every other case it is a toggle on.
     */
    private fun processClickForToggleAlertsForLeague(relatedLeague: RelatedLeague, moduleLocation: HomeTrackingModuleLocation) {
        if (!Configuration.supportsC2DM()) {
            return
        }

        when (NotificationsHelper.areSystemNotificationsEnabled()) {
            true -> {
                val anyEnabled = AlertsManager.isLeagueNewsEnabledForArenaId(relatedLeague.arenaId)

                when (anyEnabled) {
                    true -> onContentOverflowMenuClickedListener?.toggleOffNotificationsForLeague(relatedLeague, moduleLocation)
                    false -> onContentOverflowMenuClickedListener?.toggleOnNotificationsForLeague(relatedLeague, moduleLocation)
                }
            }

            false -> {
                onContentOverflowMenuClickedListener?.toggleOnNotificationsForLeague(relatedLeague, moduleLocation)
            }
        }
    }
}
