/*
 * Holds the content of an inline error or empty-data message row. Many different list adapters can
 * show it, because the class implements each of their item interfaces. Callers build it either
 * from ready strings or from string resource ids, which are resolved at once through the
 * application instance, so the stored text is fixed after construction. The diff helpers treat the
 * title as the row's identity and compare every displayed field to detect content changes.
 */
package com.cydevia.common.recyclerview.models

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.cydevia.billing.inapppaymentmarketing.ui.adapter.IInAppPaymentsSubscriptionsMarketingItem
import com.cydevia.brackets.manageplayers.ui.adapter.IBracketsManagePlayersItem
import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.game.expertpicks.ui.adapter.IExpertPicksItem
import com.cydevia.eventdetails.v2.golf.adapters.ICupScorecardItem
import com.cydevia.eventdetails.v2.mma.eventpage.ui.adapters.IMMAEventPageItem
import com.cydevia.eventdetails.v2.mma.fight.stats.ui.adapter.IMMAFightStatsItem
import com.cydevia.eventdetails.v2.soccer.boxscore.ui.adapter.IMatchStatListItem
import com.cydevia.eventdetails.v2.tennis.ui.adapter.ITennisTournamentMatchesItem
import com.cydevia.expertprofile.ui.adapters.IExpertProfileBioItem
import com.cydevia.expertprofile.ui.adapters.IExpertProfilePicksItem
import com.cydevia.leaguesections.home.following.ui.adapter.IFollowingItem
import com.cydevia.leaguesections.home.foryou.ui.adapter.IForYouItem
import com.cydevia.leaguesections.home.trending.ui.adapter.ITrendingItem
import com.cydevia.leaguesections.mmaschedule.ui.adapter.IMMAScheduleItem
import com.cydevia.leaguesections.news.ui.INewsListItem
import com.cydevia.leaguesections.picks.ui.adapter.IPicksTabItem
import com.cydevia.leaguesections.schedule.ui.adapter.IArenaScheduleItem
import com.cydevia.leaguesections.scores.IScoresUIDataItem
import com.cydevia.pickem.autofill.ui.adapter.PicksAutofillListAdapter
import com.cydevia.pickem.finances.ui.adapter.IPoolFinancesItem
import com.cydevia.pickem.matchupanalysis.ui.adapter.IPicksMatchupAnalysisItem
import com.cydevia.pickem.notifications.allpools.adapter.PicksAllPoolsNotificationSettingsAdapter
import com.cydevia.pickem.playersearch.adapter.PlayerSearchListAdapter
import com.cydevia.pickem.poolsettings.edit.finances.adapter.IPickemPoolFinancesItem
import com.cydevia.pickem.poolsettings.edit.settings.adapter.IPoolSettingsItem
import com.cydevia.pickem.poolsettings.user.adapter.IPickemPoolUserSettingsItem
import com.cydevia.pickem.poolsettings.view.adapter.IPickemPoolSettingsViewItem
import com.cydevia.pickem.standings.common.ui.adapter.IPicksStandingsItem
import com.cydevia.sportcaster.SportCaster

/**
 * The primary constructor takes a prebuilt ButtonInfo, while the secondary constructors build one
 * only when an action label is given.
 */
class CommonInlineMessageModel(
    @DrawableRes val mainDrawableResId: Int? = null,
    val title: String,
    val description: String?,
    val inlineMessageType: InlineMessageType,
    /**
     * This is to accommodate the case where we want to remove some space above the title
     * of the message.
     */
    val shortTopMargin: Boolean = false,
    val buttonInfo: ButtonInfo? = null, // for a button indicating an action
    val addExtraBottomPadding: Boolean = false
) :
    IMatchStatListItem,
    IPicksStandingsItem,
    IPoolFinancesItem,
    IPickemPoolFinancesItem,
    IPickemPoolSettingsViewItem,
    IPickemPoolUserSettingsItem,
    IPoolSettingsItem,
    INewsListItem,
    PicksAllPoolsNotificationSettingsAdapter.IPicksAllPoolsNotificationSettingsItem,
    PlayerSearchListAdapter.IPlayerSearchItem,
    IPicksMatchupAnalysisItem,
    IExpertPicksItem,
    IInAppPaymentsSubscriptionsMarketingItem,
    PicksAutofillListAdapter.IPicksAutofillItem,
    IScoresUIDataItem,
    IBracketsManagePlayersItem,
    IExpertProfileBioItem,
    IExpertProfilePicksItem,
    ITennisTournamentMatchesItem,
    IPicksTabItem,
    IMMAEventPageItem,
    IMMAScheduleItem,
    IMMAFightStatsItem,
    IArenaScheduleItem,
    IForYouItem,
    IFollowingItem,
    ITrendingItem,
    ICupScorecardItem {
    /**
     * Convenience form that takes the button label and icon separately. A null primaryActionLabel
     * means no button and buttonDrawableResId is ignored, so a null label with an icon set still
     * yields a null buttonInfo.
     */
    constructor(
        @DrawableRes mainDrawableResId: Int? = null,
        title: String,
        description: String?,
        primaryActionLabel: String? = null,
        inlineMessageType: InlineMessageType,
        shortTopMargin: Boolean = false,
        @DrawableRes buttonDrawableResId: Int? = null,
        addExtraBottomPadding: Boolean = false
    ) : this(
        mainDrawableResId = mainDrawableResId,
        title = title,
        description = description,
        inlineMessageType = inlineMessageType,
        shortTopMargin = shortTopMargin,
        buttonInfo = primaryActionLabel?.let { ButtonInfo(it, buttonDrawableResId) },
        addExtraBottomPadding = addExtraBottomPadding
    )

    /**
     * Resource-id form; it has no shortTopMargin parameter, so that flag is always false when this
     * constructor is used.
     */
    constructor(
        @DrawableRes mainDrawableResId: Int? = null,
        @StringRes titleResId: Int,
        @StringRes descriptionResId: Int?,
        @StringRes primaryActionLabelId: Int? = null,
        messageType: InlineMessageType,
        @DrawableRes buttonDrawableResId: Int? = null,
        addExtraBottomPadding: Boolean = false
    ) : this(
        mainDrawableResId = mainDrawableResId,
        title = SportCaster.instance.getString(titleResId),
        description = descriptionResId?.let {
            // Resolved at construction time, so the model keeps the text as it was when it was
            // built.
            SportCaster.instance.getString(it)
        },
        inlineMessageType = messageType,
        buttonInfo = primaryActionLabelId?.let {
            // A null primaryActionLabelId skips the button entirely and discards any
            // buttonDrawableResId.
            ButtonInfo(SportCaster.instance.getString(it), buttonDrawableResId)
        },
        addExtraBottomPadding = addExtraBottomPadding
    )

    /**
     * Two messages count as the same row when their titles match, so different messages with equal
     * titles in one list are treated as one item by the diff.
     */
    override fun areItemsSame(other: IDiffCompare): Boolean {
        return other is CommonInlineMessageModel && title == other.title
    }

    /**
     * Compares every stored field, so any visible change, such as a new description, marks the row
     * as changed.
     */
    override fun areContentsSame(other: IDiffCompare): Boolean {
        // The cast throws ClassCastException for any other type; a true result from areItemsSame
        // guarantees the type, so call this only after that check.
        other as CommonInlineMessageModel
        return mainDrawableResId == other.mainDrawableResId &&
            title == other.title &&
            description == other.description &&
            shortTopMargin == other.shortTopMargin &&
            inlineMessageType == other.inlineMessageType &&
            buttonInfo == other.buttonInfo &&
            addExtraBottomPadding == other.addExtraBottomPadding
    }

    /**
     * Reports no errors, even for an ERROR-type message, because this flag does not depend on
     * inlineMessageType.
     */
    override fun containsErrors(): Boolean {
        return false
    }
}
