/*
 * Renders one bracket entry after selection Sunday and sends its taps back through
 * OnEntryClickedListener. bind copies the model's ids and name into fields, then fills in the
 * name, the info text, the logo area and the delete icon. The click handlers set up in init read
 * those fields later. The logo area shows either a team logo loaded through GlideLogoWrapper or a
 * bracket image with the unfinished-entry marker, never both.
 */
package com.cydevia.brackets.lobby.ui.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.brackets.lobby.ui.model.OnEntryClickedListener
import com.cydevia.brackets.lobby.ui.model.PoolEntryPostSelectionSunday
import com.cydevia.data.Constants
import com.cydevia.glide.GlideLogoWrapper
import com.cydevia.glide.VersionLeagueSignature
import com.cydevia.utils.SafeLet
import com.cydevia.utils.TeamLogoHelper
import com.cydevia.utils.setVisibleOrGone
import com.cysario.sclib.R
import com.cysario.sclib.databinding.BracketsPoolEntryPostSelectionSundayBinding

class PoolEntryPostSelectionSundayViewHolder(
    parent: ViewGroup,
    private val onEntryClickedListener: OnEntryClickedListener

) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(layout, parent, false)
) {


    companion object {
        private val layout = R.layout.brackets_pool_entry_post_selection_sunday
        val type = layout
    }

    private val binding = BracketsPoolEntryPostSelectionSundayBinding.bind(itemView)
    private var gameUid: String? = null
    private var poolId: String? = null
    private var entryId: String? = null
    private var entryName: String? = null

    /**
     * Both listeners are registered once per holder and read the fields only when clicked, so a
     * recycled holder reports whichever entry was bound last.
     */
    init {
        itemView.setOnClickListener {
            // The stored gameUid, poolId and entryId are handed to SafeLet.safeLet, whose block
            // forwards them to the open callback. All three are null until the first bind.
            SafeLet.safeLet(gameUid, poolId, entryId) { uid, id, entryId ->
                onEntryClickedListener.onEntryClicked(uid, id, entryId)
            }
        }

        binding.bracketsDeleteEntryIcon.setOnClickListener {
            SafeLet.safeLet(entryId, entryName) { id, name ->
                onEntryClickedListener.onDeleteEntryClicked(id, name)
            }
        }
    }

    fun bind(model: PoolEntryPostSelectionSunday) {
        gameUid = model.gameUid
        poolId = model.poolId
        entryId = model.entryId
        entryName = model.name

        // set entry name
        binding.name.setText(model.name)

        // set entry info
        binding.info.setText(model.info)
        // Null and empty info both collapse the view, so it takes no space in the row.
        binding.info.visibility = if (!model.info.isNullOrEmpty()) View.VISIBLE else View.GONE

        // load team logo
        model.winningTeamAbbrev?.run {
            // The run block ends with showTeamLogo, which returns non-null Unit, so the elvis
            // fallback to showBracketIcon runs only when winningTeamAbbrev is null. Inside run,
            // this is the abbreviation used for the logo URL lookup.
            val leagueDesc = Constants.leagueDescFromId(model.winningTeamLeagueInt)
            showTeamLogo(model.winningTeamLeagueInt, TeamLogoHelper.getTeamLogoUrlSync(leagueDesc, this))
        } ?: showBracketIcon()

        binding.bracketsDeleteEntryIcon.setVisibleOrGone(model.canDeleteEntry)
    }

    private fun showTeamLogo(leagueInt: Int, url: String) {
        // Clears the image left by a recycled row so it is not shown while the new logo loads.
        binding.logo.setImageDrawable(null)
        GlideLogoWrapper.loadLogo(VersionLeagueSignature(Constants.leagueDescFromId(leagueInt)), binding.logo, url)
        binding.unfinishedEntryIcon.visibility = View.GONE
    }

    private fun showBracketIcon() {
        binding.logo.setImageResource(R.drawable.bracket_entry_icon_background)
        binding.unfinishedEntryIcon.visibility = View.VISIBLE
    }

}
