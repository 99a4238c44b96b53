/*
 * Draws one poll container: a loading spinner, a gradient team colour bar, two team logos and a
 * nested RecyclerView of poll items. The nested adapter is created on the first bind and reused
 * afterwards; each later bind only replaces its data list. The adapter gets a progress listener
 * from this holder, so a tap on an option inside the nested list shows this holder's spinner. The
 * spinner is shown or hidden again the next time bind reads pollShowingProgress.
 */
package com.cydevia.polls.ui.viewholders

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.glide.GlideLogoWrapper
import com.cydevia.glide.VersionLeagueSignature
import com.cydevia.polls.ui.PollShellDataList
import com.cydevia.polls.ui.adapter.PollShellListAdapter
import com.cydevia.polls.ui.model.MorePollsClickedListener
import com.cydevia.polls.ui.model.PollOptionClickedListener
import com.cydevia.polls.ui.model.PollsProgressListener
import com.cydevia.polls.ui.model.PollsShellModel
import com.cydevia.utils.SafeLet.Companion.safeLet
import com.cydevia.utils.setVisibleOrGone
import com.cysario.sclib.R
import com.cysario.sclib.databinding.PollShellViewholderBinding

class PollShellViewHolder(
    parent: ViewGroup,
    private val pollOptionClickedListener: PollOptionClickedListener,
    private val morePollsClickedListener: MorePollsClickedListener?
) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {
    private val binding = PollShellViewholderBinding.bind(itemView)
    private var adapter: PollShellListAdapter? = null
    /**
     * Keeps the most recently bound model.
     */
    private var shellModel: PollsShellModel?=null

    fun bind(pollsShellModel: PollsShellModel) {
        shellModel = pollsShellModel
        binding.progressSpinner.setVisibleOrGone(pollsShellModel.pollShowingProgress)

        // The bar is hidden when there are no colours or when the drawable is not a
        // GradientDrawable.
        pollsShellModel.colorIntArray?.let { teamColors ->
            binding.teamColorBar.visibility = View.VISIBLE
            (binding.teamColorBar.drawable as? GradientDrawable)?.let { gradientDrawable ->
                gradientDrawable.mutate()
                // The mutate() call just before gives this view its own drawable state, so
                // changing the orientation and colours does not affect other views that use the
                // same drawable resource.
                gradientDrawable.orientation = GradientDrawable.Orientation.LEFT_RIGHT
                gradientDrawable.colors = teamColors
            } ?: run {
                binding.teamColorBar.visibility = View.GONE
            }
        } ?: run {
            binding.teamColorBar.visibility = View.GONE
        }

        // runs the block only if both values are non-null
        safeLet(pollsShellModel.awayTeamLogoUrl, pollsShellModel.leagueDesc) { url, desc ->
            binding.leftTeamLogo.visibility = View.VISIBLE

            // The away team's logo goes on the left and the home team's on the right. Each load
            // gets a signature built from leagueDesc.
            GlideLogoWrapper.loadLogo(VersionLeagueSignature(desc), binding.leftTeamLogo, url)
        } ?: run {
            // INVISIBLE rather than GONE keeps the logo's space, so the layout does not shift when
            // a URL or leagueDesc is missing.
            binding.leftTeamLogo.visibility = View.INVISIBLE
        }
        // runs the block only if both values are non-null
        safeLet(pollsShellModel.homeTeamLogoUrl, pollsShellModel.leagueDesc) { url, desc ->
            binding.rightTeamLogo.visibility = View.VISIBLE
            GlideLogoWrapper.loadLogo(VersionLeagueSignature(desc), binding.rightTeamLogo, url)
        } ?: run {
            binding.rightTeamLogo.visibility = View.INVISIBLE
        }

        // The adapter, and with it the progress listener, is built only once per holder, even
        // though bind runs again on every recycle.
        if (adapter == null) {
            adapter = PollShellListAdapter(pollOptionClickedListener, morePollsClickedListener, getProgressListener())
            binding.pollRv.adapter = adapter
            // A null item animator turns off change animations for the nested list when its data
            // is replaced.
            binding.pollRv.itemAnimator = null
        }
        // The model's pollItems are wrapped in a new PollShellDataList on every bind.
        adapter?.setDataList(PollShellDataList(pollsShellModel.pollItems))
    }

    /**
     * Builds a new listener on each call; bind calls it only when it first creates the adapter.
     */
    private fun getProgressListener(): PollsProgressListener {
        return object : PollsProgressListener {
            override fun onOptionClicked() {
                binding.progressSpinner.visibility = View.VISIBLE
            }
        }
    }

    companion object {
        val type = R.layout.poll_shell_viewholder
        @LayoutRes private val layout = R.layout.poll_shell_viewholder
    }
}
