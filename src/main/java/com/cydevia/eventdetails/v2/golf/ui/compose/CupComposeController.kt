/*
 * Hosts a Compose UI inside a ComposeView, themed with ArrowheadTheme, and renders whatever model
 * is pushed in through setModel.
 */
package com.cydevia.eventdetails.v2.golf.ui.compose

import android.os.Build
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.cydevia.compose.ArrowheadTheme

open class CupComposeController<T : Any>(composeView: ComposeView, content: @Composable ((model: T)-> Unit)) {

    /**
     * The model is held as Compose state, so each setModel call recomposes the content, and until
     * the first call it is null and nothing is rendered.
     */
    private var state: T? by mutableStateOf(null)

    init {
        with(composeView) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                isForceDarkAllowed = false
            }
            // The composition is disposed when the view leaves the window or when its RecyclerView
            // pool releases it.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool)
            setContent {
                ArrowheadTheme {
                    state?.also { content(it) }
                }
            }
        }
    }

    fun setModel(model: T) {
        this.state = model
    }
}
