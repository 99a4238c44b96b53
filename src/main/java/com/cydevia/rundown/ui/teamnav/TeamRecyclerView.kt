package com.cydevia.rundown.ui.teamnav

import android.content.Context
import android.util.AttributeSet
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.RecyclerView
import com.cysario.sclib.R

class TeamRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
        RecyclerView(context, attrs, defStyle) {

    init {
        // Turn off clipToPadding so that items stay visible inside the end padding added below.
        clipToPadding = false

        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // A measured width of 0 means layout hasn't happened yet, so the listener stays
                // attached until a later pass.
                val scrollListLayoutWidth = measuredWidth
                // Wait until the layout is ready.
                if (scrollListLayoutWidth > 0) {
                    // Remove the listener so this method is not called over and over.
                    viewTreeObserver.removeOnGlobalLayoutListener(this)

                    val actualTabWidth = resources.getDimensionPixelSize(R.dimen.rundown_tab_size)
                    // The end padding grows by the width minus one tab so the last tab can scroll
                    // to the start edge. For example, a 1080px width and a 200px tab add 880px.
                    val diff = scrollListLayoutWidth - actualTabWidth

                    setPadding(paddingLeft, paddingTop, paddingRight + diff, paddingBottom)
                }
            }

        })
    }
}
