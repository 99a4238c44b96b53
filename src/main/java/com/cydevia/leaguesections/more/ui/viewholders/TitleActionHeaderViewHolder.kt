/*
 * Header row holding a title and a clickable action label. The holder inflates its layout into the
 * parent without attaching it, and `bind` fills in the title and action text. It also keeps the
 * title and action strings, so the click listener set once at construction can pass them to the
 * listener. The layout id doubles as the view type.
 */
package com.cydevia.leaguesections.more.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.leaguesections.more.ui.model.TitleActionHeaderListener
import com.cydevia.leaguesections.more.ui.model.TitleActionHeaderModel
import com.cydevia.utils.SafeLet
import com.cysario.sclib.R
import com.cysario.sclib.databinding.TitleActionHeaderItemBinding

class TitleActionHeaderViewHolder(parent: ViewGroup, titleActionHeaderListener: TitleActionHeaderListener) :
        RecyclerView.ViewHolder(LayoutInflater.from(parent.context)
                                        .inflate(layout, parent, false)) {
    private val binding = TitleActionHeaderItemBinding.bind(itemView)
    private var title: String? = null
    private var action: String? = null

    companion object {
        private val layout = R.layout.title_action_header_item
        val type = layout
    }

    init {
        binding.headerAction.setOnClickListener {
            SafeLet.safeLet(title, action) { title, action ->
                titleActionHeaderListener.onActionClicked(title, action)
            }
        }
    }

    /**
     * Title and action are kept in fields because the click handler from `init` reads them at
     * click time, so a recycled holder reports its latest bound model.
     */
    fun bind(model: TitleActionHeaderModel) {
        title = model.title
        action = model.action
        binding.headerTitle.text = title
        binding.headerAction.text = model.actionText
    }
}
