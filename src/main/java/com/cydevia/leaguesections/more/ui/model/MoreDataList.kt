/*
 * Assembles the ordered rows of the More tab: an optional checklist, a My Teams header with an
 * optional teams pager, an optional sports section, a banner ad row, then an audio section.
 * Callers use the companion build method, which fills a fresh list on each call. The private
 * helpers append to that same list, so the call order inside build fixes the row order on screen.
 */
package com.cydevia.leaguesections.more.ui.model

import androidx.lifecycle.LifecycleOwner
import com.cydevia.common.ads.InlineAdModel
import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.ftue.FtueHelper
import com.cydevia.leaguesections.more.model.MoreCheckList
import com.cydevia.leaguesections.more.ui.adapters.MoreAdapter
import com.cydevia.sportcaster.SportCaster
import com.google.android.gms.ads.AdSize
import com.cysario.sclib.R

private const val WH_AD_VIEW_RELATIVE_POSITION = 0

class MoreDataList {
    val items: ArrayList<MoreAdapter.IMoreTabItem> = ArrayList()

    companion object {
        // Either list may be null. A null sports list drops the whole sports section. Null or
        // empty teams still yield the My Teams header, with a count of 0.
        fun build(lifecycleOwner: LifecycleOwner, teams: List<MoreTeamItemModel>?, sports: List<MoreSportItemModel>?, showFullListOfSports: Boolean,
                  checkListViewCount: Int?, adLoadedListener: InlineAdModel.AdStatusListener): MoreDataList {
            val dataList = MoreDataList()

            // The checklist is shown only while it has been viewed a few times and its tasks are still open
            if (checkListViewCount != null && checkListViewCount <= 4 && !FtueHelper.userHasCompletedFtueTasks() && FtueHelper.userHasCompletedOnboardingFlow()) {
               dataList.items.add(MoreCheckList.buildCheckList())
            }

            // The header is added even with no teams, so the section title always appears and only
            // the pager below it is optional.
            dataList.items.add(TitleActionHeaderModel.buildMyTeamsHeader(teams?.size ?: 0))
            if (teams != null && !teams.isEmpty()) {
                dataList.items.add(MoreTeamsPagesList.build(teams))
            }

            if (sports != null) {
                dataList.items.add(TitleActionHeaderModel.buildSportsHeader())
                // The trailing toggle row carries the opposite label to the current state: the
                // full list ends with the less button text, and the short list ends with the more
                // button text.
                if (showFullListOfSports) {
                    dataList.items.addAll(sports)
                    dataList.items.add(MoreTabMoreLessSportsItemModel(SportCaster.getInstance().getString(R.string.more_tab_less_sports_button)))
                } else {
                    // The collapsed view keeps at most the first ten sports: 25 sports show items
                    // 0 to 9, and 6 sports show all six. The min keeps subList within bounds.
                    dataList.items.addAll(sports.subList(0, kotlin.math.min(10, sports.size)))
                    dataList.items.add(MoreTabMoreLessSportsItemModel(SportCaster.getInstance().getString(R.string.more_tab_more_sports_button)))
                }
            }

            // The ad and audio rows are appended after everything else, even when teams and sports
            // are both null.
            addWhScrollingBannerAd(lifecycleOwner, adLoadedListener, dataList.items)
            addAudioSection(dataList.items)
            return dataList
        }

        private fun addWhScrollingBannerAd(lifecycleOwner: LifecycleOwner, adLoadedListener: InlineAdModel.AdStatusListener, items: MutableList<MoreAdapter.IMoreTabItem>) {
            // The ad unit path is the configured site prefix followed by a fixed suffix.
            val adUnitPath: String = AppConfigManager.getDisplayAdSiteIdPrefix() + "drawer-logo"
            val whBannerAdModel =  InlineAdModel(lifecycleOwner, adUnitPath, mutableListOf(AdSize.BANNER), null)
            whBannerAdModel.prebidFlowEnabled = false
            whBannerAdModel.isWilliamHillAd  = true
            // Position is set to the constant zero, not to the ad's index in items.
            whBannerAdModel.position = WH_AD_VIEW_RELATIVE_POSITION
            whBannerAdModel.bottomMarginInDp = 0
            whBannerAdModel.topMarginInDp = 0
            whBannerAdModel.minHeight = 0
            whBannerAdModel.adStatusListener = adLoadedListener
            items.add(whBannerAdModel)
        }

        // Adds three rows in a fixed order: a title header built from a string resource, the radio
        // row, then the podcasts row.
        private fun addAudioSection(items: MutableList<MoreAdapter.IMoreTabItem>) {
            items.add(TitleHeaderModel(SportCaster.getInstance().getString(R.string.more_tab_audio_header_title)))
            items.add(MoreAudioRadioModel())
            items.add(MoreAudioPodcastsModel())
        }
    }
}
