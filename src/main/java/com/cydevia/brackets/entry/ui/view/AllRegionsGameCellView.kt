/*
 * Drives a cell's look by changing the alpha of named layers inside its LayerDrawable background
 * instead of swapping drawables. Each public state method first hides all five overlay layers,
 * then shows either the primary or the inverted base layer, then reveals at most one overlay. So
 * only the most recent call's state is visible. If the background is not a LayerDrawable, or a
 * layer id is absent, the calls change nothing.
 */
package com.cydevia.brackets.entry.ui.view

import android.content.Context
import android.graphics.drawable.AnimatedVectorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.view.View
import com.cysario.sclib.R

/**
 * Individual game cell in the final four orientation.
 */

class AllRegionsGameCellView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr) {

    init {
        // mutate() gives this view its own drawable state, so alpha changes here do not reach
        // other views that use the same background resource. The layout must supply a background,
        // because a null one fails on this call.
        background.mutate()
        clearNonBackgroundLayers()
        setPrimaryBackground()
    }

    fun setCorrectPick() {
        clearNonBackgroundLayers()
        setPrimaryBackground()
        showLayer(R.id.layer_correct)
    }

    fun setIncorrectPick() {
        clearNonBackgroundLayers()
        setPrimaryBackground()
        showLayer(R.id.layer_incorrect)
    }

    fun setPickedPreEvent() {
        clearNonBackgroundLayers()
        setPrimaryBackground()
        showLayer(R.id.layer_check)
    }

    /**
     * The only state that switches to the inverted base layer.
     */
    fun setMissingPick() {
        clearNonBackgroundLayers()
        setInvertedBackground()
        showLayer(R.id.layer_pick_missing)
    }

    fun removePick() {
        clearNonBackgroundLayers()
        setPrimaryBackground()
    }

    fun clearCorrectIncorrect() {
        clearNonBackgroundLayers()
        setPrimaryBackground()
    }

    private fun showLayer(layerId: Int) {
        (background as? LayerDrawable)?.apply {
            findDrawableByLayerId(layerId)?.alpha = 255
        }
    }

    private fun clearNonBackgroundLayers() {
        (background as? LayerDrawable)?.apply {
            findDrawableByLayerId(R.id.layer_check)?.alpha = 0
            findDrawableByLayerId(R.id.layer_correct)?.alpha = 0
            findDrawableByLayerId(R.id.layer_incorrect)?.alpha = 0
            findDrawableByLayerId(R.id.layer_pick_missing)?.alpha = 0
            findDrawableByLayerId(R.id.layer_live)?.alpha = 0
        }
    }

    private fun setPrimaryBackground() {
        (background as? LayerDrawable)?.apply {
            findDrawableByLayerId(R.id.primary_background)?.alpha = 255
            findDrawableByLayerId(R.id.inverted_background)?.alpha = 0
        }
    }

    private fun setInvertedBackground() {
        (background as? LayerDrawable)?.apply {
            findDrawableByLayerId(R.id.primary_background)?.alpha = 0
            findDrawableByLayerId(R.id.inverted_background)?.alpha = 255
        }
    }


    fun setLive() {
        clearNonBackgroundLayers()
        setPrimaryBackground()
        (background as? LayerDrawable)?.apply {
            // The live layer is always made visible, but it is started only when it is an
            // AnimatedVectorDrawable.
            val liveDrawable = findDrawableByLayerId(R.id.layer_live)
            liveDrawable?.alpha = 255
            (liveDrawable as? AnimatedVectorDrawable)?.start()
        }

    }
}
