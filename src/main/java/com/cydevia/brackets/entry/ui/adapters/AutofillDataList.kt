/*
 * Turns an AutofillPayload into the ordered item list that AutofillAdapter shows: a description
 * row, then a quick picks section, then an expert picks section. Each section builder looks up a
 * single source in the payload and converts its options to AutofillOptionUI rows, marking a row
 * selected when its id matches. A section gets a header only when it has rows. For example, a
 * payload whose quick picks source has three options and which has no expert source yields five
 * items: the description, the quick picks header and three options.
 */
package com.cydevia.brackets.entry.ui.adapters

import com.cydevia.brackets.entry.ui.adapters.AutofillAdapter.IAutofillItem
import com.cydevia.brackets.entry.ui.model.AutofillOptionUI
import com.cydevia.brackets.entry.ui.model.BracketFillDescription
import com.cydevia.brackets.entry.ui.model.BracketFillHeader
import com.cydevia.brackets.entry.viewmodel.AutofillPayload
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

class AutofillDataList(val items: List<IAutofillItem>) {

    companion object {
        fun build(autofillPayload: AutofillPayload, selectedOptionId: String?): AutofillDataList {
            val result = mutableListOf<IAutofillItem>()

            val headerMessage = SportCaster.getInstance().getString(R.string.autofill_header_message)
            result.add(BracketFillDescription(headerMessage))

            val quickPicksOptionsSection = buildQuickPicksSection(autofillPayload, selectedOptionId)
            result.addAll(quickPicksOptionsSection)

            val expertPicksSection = buildExpertPicksSection(autofillPayload, selectedOptionId)
            result.addAll(expertPicksSection)

            return AutofillDataList(result)
        }

        private fun buildQuickPicksSection(
            autofillPayload: AutofillPayload,
            selectedOptionId: String?
        ): List<IAutofillItem> {
            val result = mutableListOf<IAutofillItem>()

            // Quick picks come from the first source that is neither SportsLine nor an expert
            val quickPicksSource = autofillPayload.autofillSources.find { !it.isSportsLine && !it.isExpert }
            // Only the first matching source is used, and later sources with the same flags are
            // ignored. A missing name or description becomes an empty string, and the option's
            // enabled flag is passed for two consecutive arguments.
            val quickPicksOptions = quickPicksSource?.options?.map {
                AutofillOptionUI(
                    it.id,
                    it.name.orEmpty(),
                    it.description.orEmpty(),
                    it.isEnabled,
                    it.isEnabled,
                    selectedOptionId == it.id
                )
            }

            // A missing source, a source without options and an empty option list all give an
            // empty section, so no header appears without options under it.
            if (quickPicksOptions != null && quickPicksOptions.isNotEmpty()) {
                val quickPicksString = SportCaster.getInstance().getString(R.string.autofill_quick_picks_header)
                result.add(BracketFillHeader(quickPicksString))
                result.addAll(quickPicksOptions)
            }

            return result
        }

        private fun buildExpertPicksSection(
            autofillPayload: AutofillPayload,
            selectedOptionId: String?
        ): List<IAutofillItem> {
            val result = mutableListOf<IAutofillItem>()

            // Takes the first source with isExpert set; this filter does not check isSportsLine,
            // so a source flagged as both can be picked here.
            val expertsPicksSource = autofillPayload.autofillSources.find { it.isExpert }
            val expertPicksOptions = expertsPicksSource?.options?.map {
                AutofillOptionUI(
                    it.id,
                    it.name.orEmpty(),
                    it.description.orEmpty(),
                    it.isEnabled,
                    it.isEnabled,
                    selectedOptionId == it.id
                )
            }

            if (expertPicksOptions != null && expertPicksOptions.isNotEmpty()) {
                val expertPicksString = SportCaster.getInstance().getString(R.string.autofill_expert_picks_header)
                result.add(BracketFillHeader(expertPicksString))
                result.addAll(expertPicksOptions)
            }

            return result
        }
    }
}
