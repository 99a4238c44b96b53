/*
 * Turns the auto-pick sources query result into autofill sections and finds which section an
 * option belongs to. `build` keeps only the quick and expert sources and maps each raw option to
 * an `AutofillOption`. It drops sources that end up with no options, and
 * `getSourceIdForAutofillOption` searches only the sources kept.
 */
package com.cydevia.brackets.entry.viewmodel

import com.cydevia.common.autofill.ui.model.AutofillOption
import com.cydevia.common.autofill.ui.model.AutofillSourceModel
import com.cydevia.picks.BracketsAutoPickSourcesQuery

class AutofillPayload(
    val autofillSources: List<AutofillSourceModel>
) {

    /**
     * Returns the id of the first source that holds an option with this id, or null when none
     * matches. If the same option id appears in both sections, the earlier source in the list
     * wins.
     */
    fun getSourceIdForAutofillOption(id: String): String? {
        return autofillSources.find { it.options.any { option -> option.id == id } }
            ?.id
    }

    companion object {
        const val AUTOFILL_SECTION_QUICK = "QUICK_SECTION"
        const val AUTOFILL_SECTION_EXPERT = "EXPERT_SECTION"

        fun build(autoPickData: BracketsAutoPickSourcesQuery.Data): AutofillPayload {
            val autofillSources = mutableListOf<AutofillSourceModel>()
            autoPickData.ncaaBasketballAutofillSources
                .asSequence()
                .filter { it.id == AUTOFILL_SECTION_QUICK || it.id == AUTOFILL_SECTION_EXPERT }
                .forEach { autofillSource ->
                    val options = autofillSource.options.map { option ->
                        AutofillOption(
                            id = option.id,
                            name = option.name,
                            description = option.description,
                            isEnabled = !option.disabled
                        )

                    }

                    // Empty sections are not added, so every source in the payload has at least
                    // one option.
                    if (options.isNotEmpty()) {
                        autofillSources.add(
                            AutofillSourceModel(
                                id = autofillSource.id,
                                description = autofillSource.description,
                                isExpert = autofillSource.isExpert,
                                isSportsLine = autofillSource.isSportsline,
                                options = options
                            )
                        )
                    }
                }
            return AutofillPayload(autofillSources)
        }
    }
}
