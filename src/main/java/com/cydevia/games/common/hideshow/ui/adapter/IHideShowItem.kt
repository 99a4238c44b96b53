/*
 * Marks a row the hide/show adapter can display and diff.
 */
package com.cydevia.games.common.hideshow.ui.adapter

import com.cydevia.common.callbacks.IDiffCompare

interface IHideShowItem: IDiffCompare
