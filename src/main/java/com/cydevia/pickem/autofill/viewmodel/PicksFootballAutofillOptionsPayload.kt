/*
 * Turns a football auto-pick sources query result into autofill section models plus a subscriber
 * flag. build keeps only the two section ids named in its filter and drops options whose type is
 * outside a fixed supported set. It then converts each remaining option and section into UI
 * models, keeping the order of the response.
 */
package com.cydevia.pickem.autofill.viewmodel

import com.cydevia.common.autofill.ui.model.AutofillOption
import com.cydevia.pickem.autofill.ui.model.PicksAutofillSourceModel
import com.cydevia.picks.FootballAutoPickSourcesQuery
import com.cydevia.picks.type.FootballAutoPickProgrammaticEnum
import com.cydevia.picks.type.FootballAutoPickSourceEnum

class PicksFootballAutofillOptionsPayload(
    val autofillSources: List<PicksAutofillSourceModel>,
    val isSportslineSubscriber: Boolean
) {
    companion object {
        /**
         * These are the option types that build lets through. An option of any other type is
         * dropped even when the server sends it, so a kept section can end up with an empty option
         * list.
         */
        private val supportedFootballAutopickOptions = listOf(
            FootballAutoPickProgrammaticEnum.SPORTS_LINE,
            FootballAutoPickProgrammaticEnum.AWAY_TEAM,
            FootballAutoPickProgrammaticEnum.HOME_TEAM,
            FootballAutoPickProgrammaticEnum.FAVORITES,
            FootballAutoPickProgrammaticEnum.UNDERDOGS
        )

        /**
         * Example: a response with three sections, one of them outside the two kept ids, gives two
         * PicksAutofillSourceModel entries. An option sent with disabled = true is built with the
         * negated flag, false.
         */
        fun build(autofillResponse: FootballAutoPickSourcesQuery.Data): PicksFootballAutofillOptionsPayload {
            val footballAutofillSources = autofillResponse.footballAutoPickSources.sources
                .filter { source ->
                    source.id == FootballAutoPickSourceEnum.FOOTBALL_SPORTLINE_SECTION || source.id == FootballAutoPickSourceEnum.FOOTBALL_QUICK_SECTION
                }
                .map { sourceModel ->
                    val footballAutofillOptions: List<AutofillOption> = sourceModel.options
                        .filter { optionModel ->
                            supportedFootballAutopickOptions.contains(optionModel.option)
                        }
                        .map { optionModel ->
                            AutofillOption(
                                optionModel.id,
                                optionModel.name,
                                optionModel.description,
                                !optionModel.disabled,
                                optionModel.option
                            )
                        }
                    // The third argument is always false here, whatever the response contains. The
                    // other fields copy the section's id, its description, its isSportLine flag
                    // and the filtered options.
                    PicksAutofillSourceModel(
                        sourceModel.id,
                        sourceModel.description,
                        false,
                        sourceModel.isSportLine,
                        footballAutofillOptions
                    )
                }

            // The subscriber flag comes from the membership object of the same response, not from
            // any section.
            return PicksFootballAutofillOptionsPayload(
                autofillSources = footballAutofillSources,
                isSportslineSubscriber = autofillResponse.footballAutoPickSources.sportlineMembership.isSubscriber
            )
        }
    }
}
