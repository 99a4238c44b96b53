/*
 * Shows a DraftAnalysisModel row. The constructor inflates the layout and sets one click listener
 * on the whole row. bind stores the article id, sets the description text and loads the thumbnail
 * through GlideWrapper. The click handler reads the stored id, so a tap before the first bind does
 * nothing.
 */
package com.cydevia.playerprofile.bio.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.glide.GlideWrapper
import com.cydevia.playerprofile.bio.ui.model.DraftAnalysisModel
import com.cydevia.playerprofile.bio.ui.model.OnDraftAnalysisClickedListener
import com.cysario.sclib.R
import com.cysario.sclib.databinding.PlayerProfileDraftAnalysisBinding

class DraftAnalysisViewHolder(parent: ViewGroup, private val onDraftAnalysisClickedListener: OnDraftAnalysisClickedListener) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    private val binding: PlayerProfileDraftAnalysisBinding = PlayerProfileDraftAnalysisBinding.bind(itemView)
    /**
     * The id is kept between binds, so the single listener set in init reports whichever article
     * was bound last to this recycled holder.
     */
    private var articleId: String? = null

    init {
        itemView.setOnClickListener {
            articleId?.let {
                onDraftAnalysisClickedListener.onDraftAnalysisClicked(it)
            }
        }
    }

    fun bind(model: DraftAnalysisModel) {
        articleId = model.articleId
        binding.draftAnalysisDesc.text = model.description
        GlideWrapper.loadInto(itemView.context, model.thumbnailUrl, binding.draftAnalysisThumbnail)
    }

    companion object {
        /**
         * Both constants hold the same layout resource id.
         */
        const val type = R.layout.player_profile_draft_analysis
        const val layout = R.layout.player_profile_draft_analysis
    }
}
