/*
 * Shows a headline row in a RecyclerView. The constructor inflates a container layout and binds
 * the nested headline layout inside it. It then wires the metadata, overflow, click and
 * troubleshoot long-press listeners once. Each bind call stores the model and hands all view
 * updates to bindHeadline.
 */
package com.cydevia.leaguesections.home.common.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.leaguesections.home.common.ui.clipCorners
import com.cydevia.leaguesections.home.common.ui.model.HeadlineUiModel
import com.cydevia.leaguesections.home.common.ui.model.TroubleshootLongClickListener
import com.cydevia.leaguesections.home.common.ui.model.bindHeadline
import com.cydevia.leaguesections.home.common.ui.views.OnContentMetaDataClickedListener
import com.cydevia.leaguesections.home.common.ui.views.OnContentOverflowMenuClickedListener
import com.cysario.sclib.R
import com.cysario.sclib.databinding.HomeHeadlineContainerBinding
import com.cysario.sclib.databinding.HomeHeadlineItemBinding

class HeadlineViewHolder(
    parent: ViewGroup,
    onContentMetaDataClickedListener: OnContentMetaDataClickedListener,
    onContentOverflowMenuClickedListener: OnContentOverflowMenuClickedListener,
    onHomeItemClickedListener: OnHomeItemClickedListener,
    private val suppressFollowingLabelOnTeamMetadata: Boolean = false,
    private val troubleShootLongPressListener: TroubleshootLongClickListener
) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    companion object {
        private val layout = R.layout.home_headline_container
        val type: Int = layout
    }

    /**
     * This is null before the first bind. Click and long-press handlers read it at event time, so
     * they follow whatever item was bound last.
     */
    private var boundModel: HeadlineUiModel? = null

    private val binding = HomeHeadlineContainerBinding.bind(itemView)

    /**
     * The headline views sit in a nested layout under baseHeadline, so they need a binding of
     * their own on that layout's root.
     */
    private val headlineBinding = HomeHeadlineItemBinding.bind(binding.baseHeadline.root)


    init {

        headlineBinding.headlineMetadata.setOnContentMetaDataClickedListener(onContentMetaDataClickedListener)
        headlineBinding.headlineOverflowMenu.setOnContentOverflowMenuClickedListener(onContentOverflowMenuClickedListener)
        // The click is forwarded only when a model is bound. Before the first bind, a tap does
        // nothing.
        binding.root.setOnClickListener {boundModel?.let { onHomeItemClickedListener.onHeadlineClicked(it) }}
        binding.root.setOnTouchListener(HomeViewHolderHelper.createTroubleshootLongPressListener({ x: Float, y: Float -> troubleShootLongPressListener.onSingleFingerLongClick(boundModel?.infoModel, x, y) }, { x: Float, y: Float -> troubleShootLongPressListener.onTwoFingerLongClick(boundModel?.infoModel, x, y) }))

        // The thumbnail corners are clipped once, because the same thumbnail view is reused for
        // every bound item.
        clipCorners(headlineBinding.headlineThumbnail)

    }

    /**
     * This stores the model first so that the listeners see it. bindHeadline then fills the nested
     * views, using the suppression flag passed in at construction.
     */
    fun bind(model: HeadlineUiModel) {
        boundModel = model
        bindHeadline(headlineBinding, model, suppressFollowingLabelOnTeamMetadata)
    }
}
