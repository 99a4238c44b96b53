package com.cydevia.pickem.poolsettings.finances.ui.adapter

import com.cydevia.common.callbacks.IDiffCompare

/**
 * Common interface for any item rendered in the Pool Finances list.
 */
interface IPoolFinancesItem : IDiffCompare
