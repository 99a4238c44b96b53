/*
 * Common type of every adapter row, whose diffing goes through IDiffCompare.
 */
package com.cydevia.brackets.manageplayers.ui.adapter

import com.cydevia.common.callbacks.IDiffCompare

interface IBracketsManagePlayersItem : IDiffCompare
