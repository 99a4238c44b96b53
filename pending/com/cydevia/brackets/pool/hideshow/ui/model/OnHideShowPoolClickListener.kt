package com.cydevia.brackets.pool.hideshow.ui.model

/**
 * This interface contains actions for hiding/showing pools.
 */
interface OnHideShowPoolClickListener {
    /**
     * The onHidePool click action to execute.
     *
     * @param [pool] - Details about the Pool.
     */
    fun onHidePool(pool: HideShowPoolModel)

    /**
     * The onShowPool click action to execute.
     *
     * @param [pool] - Details about the Pool.
     */
    fun onShowPool(pool: HideShowPoolModel)
}
