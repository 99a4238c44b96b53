/*
 * Builds the item list for ImportAdapter: a description row, a header, then one ImportEntryUiModel
 * for each payload entry, in payload order. The header is added even when there are no entries, so
 * the list always holds at least two items; two entries give four.
 */
package com.cydevia.brackets.entry.ui.adapters

import com.cydevia.brackets.entry.ui.model.BracketFillDescription
import com.cydevia.brackets.entry.ui.model.BracketFillHeader
import com.cydevia.brackets.entry.ui.model.ImportEntryUiModel
import com.cydevia.brackets.entry.viewmodel.ImportPayload
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

class ImportDataList(val items: List<ImportAdapter.IImportItem>) {

    companion object {
        fun build(selectedEntryId: String?, importPayload: ImportPayload) : ImportDataList {
            val result = mutableListOf<ImportAdapter.IImportItem>()

            val instructionText = SportCaster.getInstance().getString(R.string.import_bracket_description)
            result.add(BracketFillDescription(instructionText))

            val headerMessage = SportCaster.getInstance().getString(R.string.import_select_a_bracket)
            result.add(BracketFillHeader(headerMessage))

            importPayload.entries.map {
                ImportEntryUiModel(
                    it.entryId,
                    it.entryName,
                    it.poolName,
                    selectedEntryId == it.entryId,
                    it.championTeamAbbrev,
                    it.championTeamLeagueInt
                )
            }.forEach {
                result.add(it)
            }

            return ImportDataList(result)
        }
    }
}
