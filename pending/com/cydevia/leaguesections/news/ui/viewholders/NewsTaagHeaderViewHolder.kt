package com.cydevia.leaguesections.news.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.leaguesections.news.ui.INewsTaagClickListener
import com.cysario.sclib.R
import com.cysario.sclib.databinding.NewsTaagMainHeaderBinding

class NewsTaagHeaderViewHolder(
    parent: ViewGroup,
    val listener: INewsTaagClickListener?
): RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    private val binding: NewsTaagMainHeaderBinding = NewsTaagMainHeaderBinding.bind(itemView)

    companion object {
        private val layout = R.layout.news_taag_main_header
        // The view type is the layout resource id itself.
        val type = layout
    }

    init {
        // With a null listener the button still takes clicks but does nothing.
        binding.newsTaagEditTeamsButton.setOnClickListener {
            listener?.onEditTeamsClicked()
        }
    }

}
