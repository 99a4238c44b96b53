/*
 * Binds a selectable filter pill showing a name, a description, a logo and a background that
 * depends on the selected flag. Selection also sets one alpha on the logo, title and description.
 * The logo view is hidden at the start of every bind, and only a successful load listener makes it
 * visible again. The league logo is tried first, and the network logo is the fallback when the
 * league URL is missing or its load fails. currentFilter is shared by the click handler and the
 * deferred fallback, so a fallback queued for a filter that has since been replaced is dropped.
 */
package com.cydevia.leaguesections.watch.ui.viewholders

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.cydevia.glide.GlideWrapper
import com.cydevia.leaguesections.watch.ui.model.OnWatchVideoFilterClickedListener
import com.cydevia.leaguesections.watch.ui.model.WatchLiveFilterUiModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.WatchFilterPillItemBinding

class WatchVideoFilterViewHolder(parent: ViewGroup,
                                      private val onWatchVideoFilterClickedListener: OnWatchVideoFilterClickedListener) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {
    companion object {
        private val layout = R.layout.watch_filter_pill_item
        val type = layout
    }

    private val binding = WatchFilterPillItemBinding.bind(itemView)
    private var currentFilter: WatchLiveFilterUiModel? = null

    /**
     * Selected pills draw their logo, title and description at full opacity; unselected ones drop
     * to 0.75 through updateAlpha.
     */
    private val selectedAlpha = 1f
    private val unselectedAlpha = 0.75f

    init {
        binding.watchFilterCell.setOnClickListener {
            currentFilter?.let {
                onWatchVideoFilterClickedListener.onFilterClicked(it)
            }
        }
    }


    fun bind(model: WatchLiveFilterUiModel) {
        currentFilter = model
        val logoView = binding.watchFilterLogo
        val titleView = binding.watchFilterTitle
        val descriptionView = binding.watchFilterDescription
        val cell: ConstraintLayout = binding.watchFilterCell
        val context = itemView.context
        titleView.text = model.name
        descriptionView.text = model.description
        if (model.selected) {
            cell.background = AppCompatResources.getDrawable(context, R.drawable.watch_selected_filter_bg)
            updateAlpha(selectedAlpha)
        } else {
            cell.background = AppCompatResources.getDrawable(context, R.drawable.watch_unselected_filter_bg)
            updateAlpha(unselectedAlpha)
        }

        // Hiding first means a logo left from a previous bind of this recycled holder stays
        // invisible until the new request reports success.
        logoView.visibility = View.GONE
        // Prefer the league logo; fall back to the network logo when there is none
        model.leagueLogoUrl?.let {
            // A non-null result from into ends bind here, leaving any failure to the league
            // listener, which then starts the fallback itself.
            if (GlideWrapper.loadWith(itemView.context, it,getLeagueLogoRequestListener()).into(logoView)!= null) return
        }
        // Reached when the filter has no league URL or the league request's into returned null.
        loadNetworkLogo()
    }

    /**
     * Posted to the view's queue and skipped if the holder was rebound to another filter in the
     * meantime, since that bind requests its own logo. With no network URL the logo stays hidden.
     */
    private fun loadNetworkLogo(){
        // Snapshot compared by identity when the post runs: bind A, then bind B before the queue
        // drains, and the check sees B !== A and skips A's fallback. A rebind with an equal but
        // distinct model also skips.
        val requestedFilter = currentFilter
        itemView.post{
            if (currentFilter !== requestedFilter) return@post
            currentFilter?.let {
                it.networkLogoUrl?.let { networkLogoUrl ->
                    GlideWrapper.loadWith(itemView.context, networkLogoUrl,getNetworkLogoRequestListener()).into(binding.watchFilterLogo)
                }
            }
        }
    }

    /**
     * A fresh listener is built for each request; it closes over this holder's binding, so it
     * always updates the logo view of the current cell.
     */
    private fun getLeagueLogoRequestListener(): RequestListener<Drawable> {
        return object : RequestListener<Drawable> {
            override fun onResourceReady(resource: Drawable?,
                                         model: Any,
                                         target: Target<Drawable>,
                                         dataSource: DataSource,
                                         isFirstResource: Boolean): Boolean {
                // Returning false lets Glide still put the drawable into the target; the listener
                // only reveals the view.
                binding.watchFilterLogo.visibility = View.VISIBLE
                return false
            }

            override fun onLoadFailed(e: GlideException?,
                                      model: Any?,
                                      target: Target<Drawable>,
                                      isFirstResource: Boolean): Boolean {
                // A failed league load takes the same posted, identity-checked path as a missing
                // league URL, so a late failure cannot overwrite a newer filter's logo.
                loadNetworkLogo()
                return false
            }
        }
    }

    private fun getNetworkLogoRequestListener(): RequestListener<Drawable> {
        return object : RequestListener<Drawable> {
            override fun onResourceReady(resource: Drawable?,
                                         model: Any,
                                         target: Target<Drawable>,
                                         dataSource: DataSource,
                                         isFirstResource: Boolean): Boolean {
                // Same reveal as the league listener: visibility is the only thing this listener
                // changes.
                binding.watchFilterLogo.visibility = View.VISIBLE
                return false
            }

            override fun onLoadFailed(e: GlideException?,
                                      model: Any?,
                                      target: Target<Drawable>,
                                      isFirstResource: Boolean): Boolean {
                // On network failure the logo simply stays hidden from the start of bind; false
                // leaves Glide's usual failure handling on the target in place.
                return false
            }
        }
    }

    /**
     * Background drawables are switched separately in bind; this only keeps the three foreground
     * views at one shared opacity.
     */
    private fun updateAlpha(alpha: Float) {
        binding.watchFilterLogo.alpha = alpha
        binding.watchFilterTitle.alpha = alpha
        binding.watchFilterDescription.alpha = alpha
    }
}
