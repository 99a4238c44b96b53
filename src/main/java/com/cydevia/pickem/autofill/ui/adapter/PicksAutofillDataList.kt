/*
 * Turns an autofill options payload into the flat, ordered list of rows that the autofill screen
 * shows, or into a single error row. build starts with an explanation row and then walks the
 * payload's sources in order. Depending on each source's flags, it appends a sportsline section, a
 * quick-picks section or both. The option whose id equals selectedOptionId is marked selected.
 * buildError returns a list holding only an inline error message that carries a retry action
 * label.
 */
package com.cydevia.pickem.autofill.ui.adapter

import com.cydevia.common.recyclerview.models.CommonInlineMessageModel
import com.cydevia.common.recyclerview.models.InlineMessageType
import com.cydevia.pickem.autofill.ui.adapter.PicksAutofillListAdapter.IPicksAutofillItem
import com.cydevia.pickem.autofill.ui.model.PicksAutofillExplanationModel
import com.cydevia.pickem.autofill.ui.model.PicksAutofillHeader
import com.cydevia.pickem.autofill.ui.model.PicksAutofillOptionUiModel
import com.cydevia.pickem.autofill.ui.model.PicksAutofillSourceModel
import com.cydevia.pickem.autofill.viewmodel.PicksFootballAutofillOptionsPayload
import com.cydevia.pickem.matchupanalysis.ui.model.SportslineDisplayType
import com.cydevia.picks.type.FootballAutoPickSourceEnum
import com.cydevia.settings.debug.DebugSettingsRepository
import com.cysario.sclib.R

/**
 * Holds the rows in display order; the companion builders produce it.
 */
class PicksAutofillDataList(
        val items: List<IPicksAutofillItem>
) {
    companion object {
        fun build(
                autofillPayload: PicksFootballAutofillOptionsPayload,
                selectedOptionId: String?,
        ): PicksAutofillDataList = PicksAutofillDataList(mutableListOf<IPicksAutofillItem>()
                .apply {
                    // The explanation row always comes first, even when the payload has no
                    // sources.
                    add(PicksAutofillExplanationModel())
                    autofillPayload.autofillSources.forEach { autofillSource ->
                        autofillSource.apply {
                            // The two checks are independent, so a source that is both sportsline
                            // and the quick section adds both sections, sportsline first. A source
                            // matching neither check adds nothing.
                            if (isSportsLine) {
                                buildSportslineSection(
                                        this,
                                        autofillPayload.isSportslineSubscriber,
                                        selectedOptionId,
                                )?.let {
                                    // A null result, from a sportsline source with no options,
                                    // adds no rows, not even the header.
                                    addAll(it)
                                }
                            }
                            if (id == FootballAutoPickSourceEnum.FOOTBALL_QUICK_SECTION) {
                                addAll(buildQuickPicksSection(this, selectedOptionId))
                            }
                        }
                    }
                })

        private fun buildSportslineSection(
                source: PicksAutofillSourceModel,
                isSubscriber: Boolean,
                selectedOptionId: String?,
        ): List<IPicksAutofillItem>? {
            // Only the source's first option is used, and any further options are dropped. Enabled
            // is true whenever the debug override is SUBSCRIBER, and false for any other non-null
            // override. With no override, the option's own flag and a subscribed user are both
            // needed. Example: override null, option enabled, isSubscriber false gives a disabled
            // option and a disabled header.
            return source.options.firstOrNull()?.let { option ->
                val sportslineOption = PicksAutofillOptionUiModel(
                        id = option.id,
                        name = option.name.orEmpty(),
                        description = option.description.orEmpty(),
                        isSportsline = true,
                        isEnabled = (DebugSettingsRepository.forceSportslineUi == SportslineDisplayType.SUBSCRIBER)
                                || (option.isEnabled && isSubscriber && DebugSettingsRepository.forceSportslineUi == null),
                        selected = selectedOptionId == option.id
                )
                // The header mirrors the enabled state of the sportsline option
                return listOf<IPicksAutofillItem>(
                        PicksAutofillHeader(source.description, true, sportslineOption.isEnabled),
                        sportslineOption
                )
            }
        }

        /**
         * Always yields a header followed by one row per option in source order, so a source with
         * no options still shows its header. Options are taken as given, with no subscription or
         * debug checks, and null names or descriptions become empty strings.
         */
        private fun buildQuickPicksSection(
                source: PicksAutofillSourceModel,
                selectedOptionId: String?,
        ): List<IPicksAutofillItem> =
                mutableListOf<IPicksAutofillItem>(PicksAutofillHeader(source.description, isSportsline = false))
                        .apply {
                            addAll(
                                    source.options.map { autofillOption ->
                                        PicksAutofillOptionUiModel(
                                                id = autofillOption.id,
                                                name = autofillOption.name.orEmpty(),
                                                description = autofillOption.description.orEmpty(),
                                                isSportsline = false,
                                                isEnabled = autofillOption.isEnabled,
                                                selected = selectedOptionId == autofillOption.id
                                        )
                                    }
                            )
                        }

        /**
         * Used in place of build when the options can't be shown; the adapter binds this row
         * together with its retryAction listener.
         */
        fun buildError() = PicksAutofillDataList(
                mutableListOf(
                        CommonInlineMessageModel(
                                titleResId = R.string.whoops,
                                descriptionResId = R.string.picks_autofill_error_description,
                                primaryActionLabelId = R.string.label_retry,
                                messageType = InlineMessageType.ERROR
                        )
                )
        )
    }
}
