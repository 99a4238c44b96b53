/*
 * Binds one trending video cell in a RecyclerView. The nested include bindings are created once
 * from the inflated layout. Each bind stores the model so that the single click listener set in
 * init reports that model's video, row name, row index and position in the row. bind fills the
 * duration and thumbnail and writes the rank into both a text view and its outlined shadow copy.
 * It shows either a team score block or the plain title, depending on whether the model has a team
 * game, and shows a team logo badge only when a logo URL is present.
 */
package com.cydevia.leaguesections.watch.ui.viewholders

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.glide.GlideLogoWrapper
import com.cydevia.glide.GlideWrapper
import com.cydevia.glide.VersionLeagueSignature
import com.cydevia.leaguesections.watch.ui.WatchTrendingClickListener
import com.cydevia.leaguesections.watch.ui.model.TrendingVideoUiModel
import com.cydevia.utils.Utils
import com.cysario.sclib.R
import com.cysario.sclib.databinding.GenericTeamLogoContainerBinding
import com.cysario.sclib.databinding.NonLivePlaylistVideoItemBinding
import com.cysario.sclib.databinding.WatchTeamScoresIncludeBinding
import com.cysario.sclib.databinding.WatchTrendingVideoBinding

class WatchTrendingVideoViewholder(parent: ViewGroup, private val watchTrendingClickListener: WatchTrendingClickListener): RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout,parent,false)) {
    companion object {
        private val layout = R.layout.watch_trending_video
        /**
         * The layout resource id doubles as the view type, so an adapter can map the type straight
         * back to this holder.
         */
        val type = layout
    }

    private val binding = WatchTrendingVideoBinding.bind(itemView)
    /**
     * Each nested binding is attached to a sub-view looked up by id, so these ids must exist
     * inside the inflated watch_trending_video layout.
     */
    private val vodBinding = NonLivePlaylistVideoItemBinding.bind(itemView.findViewById(R.id.base_vod_ui))
    private val scoreBinding = WatchTeamScoresIncludeBinding.bind(itemView.findViewById(R.id.team_score_include_group))
    private val topTeamGenericLogoBinding = GenericTeamLogoContainerBinding.bind(itemView.findViewById(R.id.top_team_tbd_logo_container))
    private val bottomTeamGenericLogoBinding = GenericTeamLogoContainerBinding.bind(itemView.findViewById(R.id.bottom_team_tbd_logo_container))

    /**
     * Replaced on every bind and read by the click listener, so a click before the first bind does
     * nothing and a recycled holder always reports its latest model.
     */
    private var currentVideo: TrendingVideoUiModel? = null

    init{
        itemView.setOnClickListener {
            currentVideo?.let {
                watchTrendingClickListener.onTrendingRowInteraction(it.video,it.channelRowName, it.rowIndex, it.videoPositionInRow)
            }
        }

        // The shadow copy of the rank is drawn as a 1dp outline stroke rather than filled text;
        // this is set once because the paint persists across binds.
        binding.watchTrendingVideoPositionShadow.paint.strokeWidth = Utils.dpToPx(1f).toFloat()
        binding.watchTrendingVideoPositionShadow.paint.style = Paint.Style.STROKE
    }

    fun bind(model: TrendingVideoUiModel){
        currentVideo = model
        vodBinding.nonLivePlaylistItemVideoDuration.text = model.video.getVideoDuration().toString()
        GlideWrapper.loadWith(itemView.context,model.video.videoThumbnailUrl)
            .into(vodBinding.nonLivePlaylistItemVideoThumbnail)

        binding.watchTrendingVideoPosition.text = model.trendingVideoPosition
        binding.watchTrendingVideoPositionShadow.text = model.trendingVideoPosition
        // The first cell of a row (position 0) has no gradient over its rank; every later cell
        // gets the gradient drawable as a foreground, so both branches must assign it for recycled
        // views.
        if (model.videoPositionInRow == 0){
            binding.watchTrendingVideoPositionShadow.foreground = null
        }else {
            binding.watchTrendingVideoPositionShadow.foreground = AppCompatResources.getDrawable(
                itemView.context,
                R.drawable.watch_trending_video_position_gradient
            )
        }

        // With a team game, the score block replaces the title; the score binding, the game model
        // and both generic logo bindings are handed to bindTeamGame.
        if (model.watchTeamGameUiModel != null){
            scoreBinding.teamScoreIncludeGroup.visibility = View.VISIBLE
            vodBinding.nonLivePlaylistItemVideoTitle.visibility = View.GONE
            bindTeamGame(scoreBinding,model.watchTeamGameUiModel,topTeamGenericLogoBinding, bottomTeamGenericLogoBinding)
        }else {
            // Both branches set visibility explicitly because holders are recycled; otherwise a
            // title hidden for an earlier game cell would stay hidden here.
            scoreBinding.teamScoreIncludeGroup.visibility = View.GONE
            vodBinding.nonLivePlaylistItemVideoTitle.text = model.video.title
            vodBinding.nonLivePlaylistItemVideoTitle.visibility = View.VISIBLE
        }

        val logoUrl = model.relatableTeamLogoUrl
        if (logoUrl != null){
            // The logo request carries a VersionLeagueSignature built from the model's league,
            // together with the target view and URL.
            GlideLogoWrapper.loadLogo(VersionLeagueSignature(model.relatableTeamLeague), vodBinding.nonLivePlaylistItemFav, logoUrl)
            vodBinding.nonLivePlaylistItemFav.visibility = View.VISIBLE
        }else {
            vodBinding.nonLivePlaylistItemFav.visibility = View.GONE
        }
    }
}
