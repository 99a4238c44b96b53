/*
 * Shows one importable bracket entry. `bind` stores the entry id and loads the champion team's
 * logo through Glide, using a league-based signature and a fallback URL. It then fills the entry
 * name, pool name and checkbox state. The click listener set once in `init` reads the stored id,
 * so taps before the first bind are ignored and later taps report the entry currently shown.
 */
package com.cydevia.brackets.entry.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.Key
import com.cydevia.brackets.entry.ui.model.ImportEntryUiModel
import com.cydevia.brackets.entry.ui.model.OnImportEntryClickedListener
import com.cydevia.data.Constants
import com.cydevia.glide.GlideLogoWrapper
import com.cydevia.glide.VersionLeagueSignature
import com.cydevia.utils.TeamLogoHelper
import com.cysario.sclib.R
import com.cysario.sclib.databinding.BracketsImportEntryBinding

class ImportEntryViewHolder(
    parent: ViewGroup,
    private val onImportEntryClickedListener: OnImportEntryClickedListener
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(layout, parent, false)
) {

    private val binding = BracketsImportEntryBinding.bind(itemView)

    /**
     * Null until `bind` runs. Rebinding replaces it, so the listener always uses the latest entry.
     */
    private var entryId: String? = null

    init {
        itemView.setOnClickListener {
            entryId?.let {
                onImportEntryClickedListener.onImportEntryClicked(it)
            }
        }
    }

    fun bind(model: ImportEntryUiModel) {
        entryId = model.entryId
        // The league id is turned into a league description twice. One result goes with the team
        // abbreviation to build the fallback logo URL, and the other goes to the cache signature
        // passed to the logo loader.
        val fallbackUrl: String = TeamLogoHelper.getTeamLogoUrlSync(
            Constants.leagueDescFromId(model.championTeamLeagueInt),
            model.championTeamAbbrev
        )
        val signature: Key =
            VersionLeagueSignature(Constants.leagueDescFromId(model.championTeamLeagueInt))
        GlideLogoWrapper.loadLogo(signature, binding.championLogo, fallbackUrl)
        binding.entryName.setText(model.entryName)
        binding.poolName.setText(model.poolName)
        binding.checkbox.isChecked = model.isChecked
    }

    companion object {
        private val layout = R.layout.brackets_import_entry
        val type = layout
    }
}
