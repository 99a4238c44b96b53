/*
 * Builds the fixed rows of the two support screens as SupportContactModel objects, with every
 * label and URL read from string resources through SportCaster.instance. The constructor leaves
 * the list empty, and each companion getter fills a new instance with one of the two private
 * builders. The order of the add calls is the order of the rows in the list. Rows built with a
 * webPageUrl carry a link, and the rest carry only display text for the fragments' click handlers
 * to act on.
 */
package com.cydevia.settings.support.ui

import com.cydevia.settings.support.ui.models.SupportContactModel
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

class SupportDataList {
    /**
     * Public and mutable, so a caller holding the instance can add or remove rows after it is
     * built.
     */
    val supportContacts = ArrayList<SupportContactModel>()

    /**
     * Recomputed from supportContacts on each read, so it follows any later change to that list.
     */
    val size: Int
        get() = supportContacts.size

    /**
     * Adds ten rows for the main support screen. Only the two bracket-games rows and the pick-em
     * row get a webPageUrl.
     */
    private fun buildSupportDataList() {
        with(supportContacts) {
            // SupportFragment recognises this row by comparing its display text with this same
            // string resource, so a different label here stops that row from opening the
            // subscriptions screen.
            add(
                SupportContactModel(
                    SportCaster.instance.getString(R.string.settings_contact_account_subscriptions)
                )
            )

            add(
                SupportContactModel(
                    SportCaster.instance.getString(R.string.settings_contact_account_login)
                )
            )

            add(
                SupportContactModel(
                    SportCaster.instance.getString(R.string.settings_contact_mens_bracket_games),
                    webPageUrl = SportCaster.instance.getString(R.string.settings_brackets_contact_mens)
                )
            )
            add(
                SupportContactModel(
                    SportCaster.instance.getString(R.string.settings_contact_women_bracket_games),
                    webPageUrl = SportCaster.instance.getString(R.string.settings_brackets_contact_womens)
                )
            )
            add(
                SupportContactModel(
                    SportCaster.instance.getString(R.string.settings_contact_pick_em),
                    webPageUrl = SportCaster.instance.getString(R.string.settings_pickem_contact_url)
                )
            )

            add(
                SupportContactModel(
                    SportCaster.instance.getString(R.string.settings_contact_ads)
                )
            )

            add(
                SupportContactModel(
                    SportCaster.instance.getString(R.string.settings_contact_streaming_video)
                )
            )
            add(
                SupportContactModel(
                    SportCaster.instance.getString(R.string.settings_contact_notifications)
                )
            )
            add(
                SupportContactModel(
                    SportCaster.instance.getString(R.string.settings_contact_fantasy)
                )
            )
            add(
                SupportContactModel(
                    SportCaster.instance.getString(R.string.settings_contact_troubleshooting)
                )
            )
        }
    }

    /**
     * Adds three rows for the subscriptions screen.
     */
    private fun buildSubscriptionsDataList() {
        with(supportContacts) {
            // This is the only row that passes a second positional argument to
            // SupportContactModel.
            add(
                SupportContactModel(
                    SportCaster.instance.getString(R.string.settings_subscriptions_paramount_plus),
                    SportCaster.instance.getString(R.string.paramount_plus_plus_sign)
                )
            )
            add(
                SupportContactModel(
                    SportCaster.instance.getString(R.string.settings_subscriptions_sportsline)
                )
            )
            add(
                SupportContactModel(
                    SportCaster.instance.getString(R.string.settings_subscriptions_other)
                )
            )
        }
    }

    companion object {
        /**
         * Not cached: each read builds a new, filled list, so two reads give two separate lists.
         */
        val supportDataList: SupportDataList
            get() {
                val list = SupportDataList()
                list.buildSupportDataList()
                return list
            }

        /**
         * Like supportDataList, each read returns a newly built list, here filled with the three
         * subscription rows.
         */
        val subscriptionsDataList: SupportDataList
            get() {
                val list = SupportDataList()
                list.buildSubscriptionsDataList()
                return list
            }
    }
}
