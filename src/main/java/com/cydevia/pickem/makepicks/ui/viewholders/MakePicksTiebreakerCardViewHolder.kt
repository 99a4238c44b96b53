/*
 * Fills one tiebreaker card row with the start time, team names and logos, and a score field that
 * is either locked or editable. When the field is locked it is disabled and shows the server's
 * tiebreaker. When it is editable it shows the display value and reports each edit to the listener
 * as an Int or null. Active manager mode always keeps the field editable. Around each programmatic
 * setText the text watcher is detached, so bound values are not echoed back as user edits.
 */
package com.cydevia.pickem.makepicks.ui.viewholders

import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.glide.GlideLogoWrapper
import com.cydevia.glide.VersionLeagueSignature
import com.cydevia.pickem.makepicks.ui.IOnTiebreakerCardUpdatedListener
import com.cydevia.pickem.makepicks.ui.model.MakePicksTiebreakerModel
import com.cydevia.widget.SimpleTextWatcher
import com.cysario.sclib.R
import com.cysario.sclib.databinding.PicksMakePicksTiebreakerCardBinding

class MakePicksTiebreakerCardViewHolder(
    parent: ViewGroup,
    private val onTiebreakerCardUpdatedListener: IOnTiebreakerCardUpdatedListener,
    private val tieBreakerFocusChangeListener: View.OnFocusChangeListener
) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(
    layout, parent, false
)) {

    /**
     * Binds to the itemView that the constructor inflated from the companion's layout.
     */
    private val binding: PicksMakePicksTiebreakerCardBinding =
        PicksMakePicksTiebreakerCardBinding.bind(
            itemView
        )

    fun bind(model: MakePicksTiebreakerModel) {
        binding.apply {
            tiebreakerEventTime.text = model.startTime
            awayTeamName.text = model.awayTeamShortName
            homeTeamName.text = model.homeTeamShortName

            // home team logo
            model.homeTeamImageUrl?.also {
                // The signature built from leagueInt is passed to GlideLogoWrapper along with the
                // URL. A null URL hides the logo instead, and both branches set visibility because
                // a recycled holder keeps the previous row's state.
                val signature = VersionLeagueSignature(model.leagueInt)
                GlideLogoWrapper.loadLogo(signature, binding.homeTeamLogo, it)
                homeTeamLogo.visibility = View.VISIBLE
            } ?: kotlin.run {
                homeTeamLogo.visibility = View.GONE
            }

            // away team logo
            model.awayTeamImageUrl?.also {
                val signature = VersionLeagueSignature(model.leagueInt)
                GlideLogoWrapper.loadLogo(signature, binding.awayTeamLogo, it)
                awayTeamLogo.visibility = View.VISIBLE
            } ?: kotlin.run {
                awayTeamLogo.visibility = View.GONE
            }

            // A canceled game locks the field like a locked one, but manager mode overrides both.
            // For example, a canceled game with manager mode active still takes the editable
            // branch.
            if ((model.isLockedWithDebug() || model.isGameCanceled()) && !model.isManagerModeActive) {
                // lock view
                tiebreakerEditText.removeTextChangedListener(tiebreakerTextWatcher)
                // With no server value the field is cleared and shows the locked hint instead.
                model.serverTiebreaker?.also {
                    tiebreakerEditText.setText(it, TextView.BufferType.EDITABLE)
                } ?: kotlin.run {
                    tiebreakerEditText.text = null
                    tiebreakerInputLayout.hint =
                        itemView.context.getString(R.string.picks_tiebreaker_locked_hint)
                }
                tiebreakerInputLayout.isEnabled = false
                tiebreakerInputLayout.isFocusable = false
            } else {
                // allow entry
                tiebreakerInputLayout.isEnabled = true
                tiebreakerInputLayout.isFocusable = true
                // Detaching first stops the setText below from firing onTiebreakerUpdated with the
                // bound value.
                tiebreakerEditText.removeTextChangedListener(tiebreakerTextWatcher)
                model.unlockedDisplayTiebreaker?.also {
                    tiebreakerEditText.setText(it, TextView.BufferType.EDITABLE)
                } ?: kotlin.run {
                    tiebreakerEditText.text = null
                    tiebreakerInputLayout.hint =
                        itemView.context.getString(R.string.picks_tiebreaker_score)
                }
                // Puts the cursor after any existing digits so typing appends.
                tiebreakerEditText.setSelection(tiebreakerEditText.length())
                tiebreakerEditText.addTextChangedListener(tiebreakerTextWatcher)
                // Focus is moved to the card layout so a freshly bound row does not leave its
                // field focused.
                tiebreakerInputLayout.clearFocus()
                tiebreakerEditText.clearFocus()
                picksTiebreakerCardLayout.requestFocus()
            }
            // Only the locked state shows the lock icon, so a canceled but unlocked game shows the
            // plain at icon.
            if (model.isLockedWithDebug() && !model.isManagerModeActive) {
                atCircle.setImageDrawable(
                    ContextCompat.getDrawable(
                        itemView.context,
                        R.drawable.ic_picks_make_picks_lock_with_circle
                    )
                )
            } else {
                atCircle.setImageDrawable(
                    ContextCompat.getDrawable(
                        itemView.context,
                        R.drawable.ic_picks_make_picks_at
                    )
                )
            }
            // Reassigned on every bind, so each recycled field uses the shared focus listener.
            tiebreakerEditText.onFocusChangeListener = tieBreakerFocusChangeListener
        }
    }

    private val tiebreakerTextWatcher = object : SimpleTextWatcher() {
        // toIntOrNull also returns null for non-digits or values beyond Int range. For example,
        // "42" gives 42 and "99999999999" gives null.
        override fun afterTextChanged(s: Editable?) {
            // if nothing is entered, set tiebreaker to null
            onTiebreakerCardUpdatedListener.onTiebreakerUpdated(s.toString().toIntOrNull())
        }
    }

    companion object {
        /**
         * type exposes the same layout id publicly, while the private layout is used by the
         * constructor to inflate.
         */
        val type = R.layout.picks_make_picks_tiebreaker_card
        private val layout = R.layout.picks_make_picks_tiebreaker_card
    }
}
