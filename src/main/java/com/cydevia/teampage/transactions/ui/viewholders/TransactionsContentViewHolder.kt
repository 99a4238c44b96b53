/*
 * Shows one player's transaction in a RecyclerView row and reports taps on that row. bind copies a
 * TransactionsPlayerModel into the inflated layout and keeps it, and the click listener set up at
 * construction reads that kept model. A tap therefore does nothing until bind has run. getType
 * gives the row's layout resource id, which serves as the adapter's view type.
 */
package com.cydevia.teampage.transactions.ui.viewholders

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.RequestOptions
import com.cydevia.glide.GlideWrapper
import com.cydevia.teampage.transactions.ui.TransactionPlayerClickListener
import com.cydevia.teampage.transactions.ui.TransactionsPlayerModel
import com.cydevia.utils.ArrowheadThemeUtils
import com.cysario.sclib.R
import com.cysario.sclib.databinding.TransactionsContentLayoutBinding

/**
 * The row is inflated with the parent for layout params but not attached (false), since
 * RecyclerView attaches it itself.
 */
class TransactionsContentViewHolder(parent: ViewGroup, transactionPlayerClickListener : TransactionPlayerClickListener): RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(
        getLayout(), parent, false)){
    private val binding = TransactionsContentLayoutBinding.bind(itemView)
    /**
     * The last player passed to bind. It is null before the first bind, and rebinding replaces it,
     * so a tap always refers to the row's current player.
     */
    private var boundPlayer: TransactionsPlayerModel? = null;

    init {

        itemView.setOnClickListener{
            val playerId = boundPlayer?.playerId
            val leagueDesc = boundPlayer?.leagueDesc
            // The listener is only called when both the player id and the league description are
            // non-empty.
            if(!playerId.isNullOrEmpty() && !leagueDesc.isNullOrEmpty()){
                transactionPlayerClickListener.onTransactionPlayerClick(playerId,leagueDesc)
            }


        }
    }

    fun bind(player: TransactionsPlayerModel){
        boundPlayer = player

        val playerName = player.firstName + " " + player.lastName
        binding.transactionPlayerName.text = playerName
        binding.transactionPlayerPosition.text = player.position

        val transactionType = player.transactionType
        val transactionDesc = player.transactionDescription
        val sb = StringBuilder()
        // Type and description are joined with one space when both are present. For example,
        // "Signed" and "to a one-year deal" give "Signed to a one-year deal". If only one is
        // present it is shown alone, and if neither is, the text is empty.
        if(!transactionType.isNullOrBlank()){
            sb.append(transactionType)
            if(!transactionDesc.isNullOrBlank()){
                sb.append(" " + transactionDesc)
            }
        } else {
            if(!transactionDesc.isNullOrBlank()){
                sb.append(transactionDesc)
            }
        }

        binding.transactionPlayerDesc.text = sb.toString()

        GlideWrapper.loadWith(itemView.context, player.playerImageUrl)
            .apply(RequestOptions().error(R.drawable.player_headshot))
            .into(binding.transactionPlayerImage)
        val borderColor = ArrowheadThemeUtils.getColor(itemView.context, R.attr.app_border_color)
        // DST_ATOP keeps the image's own pixels and fills its transparent areas with the theme's
        // border color.
        binding.transactionPlayerImage.colorFilter = PorterDuffColorFilter(borderColor, PorterDuff.Mode.DST_ATOP)
    }

    companion object{

        /**
         * The layout id doubles as the view type, so it must differ from the header holder's.
         */
        fun getType(): Int {
            return getLayout()
        }

        @LayoutRes
        private fun getLayout(): Int {
            return R.layout.transactions_content_layout
        }

    }
}
