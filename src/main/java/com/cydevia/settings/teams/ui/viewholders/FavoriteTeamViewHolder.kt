/*
 * Renders one favorite team row in a reorderable list and forwards two user actions to the
 * callbacks given at construction. bind stores the model and fills in the name and logo. The
 * remove button's click listener reads that stored model, so a click before the first bind does
 * nothing, and a recycled row always removes the team it currently shows. A touch that begins on
 * the handle asks the drag listener to start dragging this holder.
 */
package com.cydevia.settings.teams.ui.viewholders

import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.common.recyclerview.OnStartDragListener
import com.cydevia.glide.GlideLogoWrapper
import com.cydevia.glide.VersionLeagueSignature
import com.cydevia.settings.teams.ui.IFavoriteTeamSelected
import com.cydevia.settings.teams.ui.model.FavoriteTeamModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.SettingsFavoriteTeamItemBinding

class FavoriteTeamViewHolder(
    parent: ViewGroup,
    private val teamDeletedListener: IFavoriteTeamSelected,
    private val startDragListener: OnStartDragListener
): RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context)
        .inflate(layout, parent, false)
) {

    companion object {
        @LayoutRes
        private val layout = R.layout.settings_favorite_team_item
        /**
         * The layout resource id also serves as the view type, so an adapter can match an item's
         * view type against this value to pick this holder.
         */
        @JvmField
        val type = layout
    }

    private val binding: SettingsFavoriteTeamItemBinding = SettingsFavoriteTeamItemBinding.bind(itemView)
    private var model: FavoriteTeamModel? = null

    init {
        binding.settingsFavoriteTeamItemRemove.setOnClickListener {
            model?.let { teamDeletedListener.onFavoriteTeamSelected(it) }
        }
        binding.settingsFavoriteTeamHandle.setOnTouchListener { view, motionEvent ->
            if (motionEvent.action == MotionEvent.ACTION_DOWN) {
                startDragListener.onStartDrag(this)
            }
            // Returning false leaves the touch event unconsumed, so the handle still gets its
            // normal touch handling after the drag has been requested.
            false
        }
    }

    fun bind(model: FavoriteTeamModel) {
        this.model = model
        binding.apply {
            settingsFavoriteTeamItemName.text = model.name
            GlideLogoWrapper.loadLogo(
                VersionLeagueSignature(model.leagueDesc),
                settingsFavoriteTeamLogo,
                model.iconUrl
            )
        }
    }
}
