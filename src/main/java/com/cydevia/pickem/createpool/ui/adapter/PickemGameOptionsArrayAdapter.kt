/*
 * Renders game option entries as two-line popup rows: the title always, and the subtitle only when
 * present. getView inflates the resourceId layout and binds it with
 * PickemTwoLinesPopupItemBinding, so that layout must contain both option text views.
 */
package com.cydevia.pickem.createpool.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import com.cydevia.pickem.common.ui.model.PicksGamesOptionModel
import com.cysario.sclib.databinding.PickemTwoLinesPopupItemBinding

class PickemGameOptionsArrayAdapter(
        context: Context,
        val resourceId: Int,
        objects: List<PicksGamesOptionModel>
) : ArrayAdapter<PicksGamesOptionModel>(context, resourceId, objects) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A null item falls through to ArrayAdapter's default view.
        getItem(position)?.let { item ->
            val layoutInflater = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)) as LayoutInflater
            // convertView is ignored, so every call inflates a fresh row.
            layoutInflater.inflate(resourceId, parent, false).also { view ->
                PickemTwoLinesPopupItemBinding.bind(view).apply {
                    pickemGamesOptionTitle.text = item.title

                    if (item.subtitle != null) {
                        pickemGamesOptionSubtitle.text = item.subtitle
                        pickemGamesOptionSubtitle.visibility = View.VISIBLE
                    } else {
                        // GONE rather than INVISIBLE, so rows without a subtitle take no space for
                        // it.
                        pickemGamesOptionSubtitle.visibility = View.GONE
                    }
                }
                return view
            }
        }

        return super.getView(position, convertView, parent)
    }
}
