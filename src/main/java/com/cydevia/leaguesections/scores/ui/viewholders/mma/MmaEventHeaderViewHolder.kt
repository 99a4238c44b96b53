/*
 * Renders the header row for an MMA event in a RecyclerView scoreboard and sends its two kinds of
 * tap to an optional listener. The constructor inflates the layout and sets both click handlers
 * once. Each call to bind stores the model in boundModel, and the handlers read that field when a
 * tap happens, so a recycled holder reports the event it currently shows. bind fills the text
 * rows, hiding each group whose value is null or empty, and sets up the watch button from
 * eventData. It hands the poster to bindPoster, which loads the image through Glide and uses a
 * view tag to decide whether a result is applied.
 */
package com.cydevia.leaguesections.scores.ui.viewholders.mma

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.cydevia.common.events.ufc.MMAEvent
import com.cydevia.glide.GlideWrapper
import com.cydevia.leaguesections.scores.ui.model.mma.OnMmaEventClickListener
import com.cydevia.leaguesections.scores.ui.model.mma.ScoreboardMMAEvent
import com.cydevia.login.repository.UserManager
import com.cydevia.utils.setTextOrGone
import com.cydevia.utils.setVisibleOrGone
import com.cysario.sclib.R
import com.cysario.sclib.databinding.MmaScoresEventHeaderBinding

/**
 * The layout id comes from the companion object, which also exposes the same id as type.
 */
class MmaEventHeaderViewHolder(
    parent: ViewGroup,
    onMmaEventClickListener: OnMmaEventClickListener?
) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    private val binding = MmaScoresEventHeaderBinding.bind(itemView)
    /**
     * Null until the first bind; while it is null, both click handlers do nothing.
     */
    private var boundModel: ScoreboardMMAEvent? = null

    init {
        // A row tap is sent only when a model is bound and its eventName is non-null; the listener
        // gets the event id and that name.
        itemView.setOnClickListener {
            boundModel?.let { boundModel ->
                boundModel.eventName?.let {
                    onMmaEventClickListener?.onMmaEventClicked(boundModel.eventId, it)
                }
            }
        }

        // A null eventData is ignored here, which matches bind hiding the button in that case.
        binding.mmaWatchButton.setOnClickListener {
            boundModel?.let { boundModel ->
                boundModel.eventData?.let {
                    onMmaEventClickListener?.onMmaEventStreamClicked(it)
                }
            }
        }
    }

    fun bind(model: ScoreboardMMAEvent) {
        boundModel = model
        binding.scoreboardMmaEventName.setTextOrGone(model.eventName)
        // The TV station text is set on every bind, with no visibility toggle, so an empty result
        // still leaves the view in place.
        binding.scoreboardMmaTvstations.text = MMAEvent.getTvNetworkFormatted(model.eventStatus, model.tvNetworks, itemView.context)
        bindPoster(model)
        binding.scoreboardMmaLocation.text = model.location
        binding.scoreboardMmaLocationGroup.setVisibleOrGone(!model.location.isNullOrEmpty())
        binding.scoreboardMmaVenue.text = model.venue
        binding.scoreboardMmaVenueGroup.setVisibleOrGone(!model.venue.isNullOrEmpty())
        binding.scoreboardMmaMainCard.text = model.mainCardStartTime
        binding.scoreboardMainCardGroup.setVisibleOrGone(!model.mainCardStartTime.isNullOrEmpty())
        binding.scoreboardMmaFirstPrelims.text = model.prelimsStartTime
        binding.scoreboardMmaFirstPrelimsGroup.setVisibleOrGone(!model.prelimsStartTime.isNullOrEmpty())
        binding.scoreboardMmaSecondPrelims.text = model.earlyPrelimsStartTime
        binding.scoreboardMmaSecondPrelimsGroup.setVisibleOrGone(!model.earlyPrelimsStartTime.isNullOrEmpty())

        // Every branch sets the button's visibility, text or icon explicitly because a recycled
        // holder may still carry the previous event's state. For example, an upcoming event for a
        // user who is not under 18 gets the remind-me text and no icon. A non-upcoming event with
        // a deeplink gets the watch-now text and the external link icon.
        model.eventData?.let { eventData ->
            binding.mmaWatchButton.visibility = View.VISIBLE
            if (eventData.isUpcoming) {
                // Users under 18 get no watch button
                if (UserManager.isUserUnder18()) {
                    binding.mmaWatchButton.visibility = View.GONE
                } else {
                    binding.mmaWatchButton.setText(R.string.mma_remind_me)
                    binding.mmaWatchButton.setIcon(null, null)
                }

            } else {
                binding.mmaWatchButton.setText(R.string.mma_watch_now)
                // With a deeplink, show the external link icon
                if (eventData.getDeeplink() != null) {
                    binding.mmaWatchButton.setIcon(
                        ContextCompat.getDrawable(
                            binding.root.context,
                            R.drawable.ic_external_link
                        ), 4
                    )
                } else {
                    binding.mmaWatchButton.setIcon(null, null)
                }
            }
        } ?: run { binding.mmaWatchButton.visibility = View.GONE }
    }

    private fun bindPoster(mmaModel: ScoreboardMMAEvent) {
        // Only this exact leagueInt value shows a poster; any other value hides the image view.
        if (mmaModel.leagueInt == 2093367) {
            binding.scoreboardMmaEventPosterImage.visibility = View.VISIBLE
            // Tag the view so late results for a recycled holder are ignored
            binding.scoreboardMmaEventPosterImage.tag = mmaModel.eventId
            GlideWrapper.loadWith(
                binding.root.context,
                MMAEvent.getPosterUrl(
                    binding.root.context,
                    mmaModel.eventId
                ),
                object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        // On failure, the fallback poster is shown only if the view's tag still
                        // equals this event's id.
                        if (binding.scoreboardMmaEventPosterImage.tag == mmaModel.eventId) {
                            binding.scoreboardMmaEventPosterImage.setImageResource(R.drawable.ufc_fallback_poster)
                        }
                        // Returning true tells Glide that the listener handled the result, so
                        // Glide does not set the target itself; the tag check alone decides what
                        // is shown.
                        return true
                    }

                    override fun onResourceReady(
                        resource: Drawable?,
                        model: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        if (binding.scoreboardMmaEventPosterImage.tag == mmaModel.eventId) {
                            binding.scoreboardMmaEventPosterImage.setImageDrawable(resource)
                        }
                        // As in onLoadFailed, true stops Glide from also applying the drawable, so
                        // a stale result for another event never reaches the view.
                        return true
                    }
                }
            ).into(binding.scoreboardMmaEventPosterImage)
        } else {
            binding.scoreboardMmaEventPosterImage.visibility = View.GONE
        }
    }

    companion object {
        private val layout = R.layout.mma_scores_event_header
        val type = layout
    }
}
