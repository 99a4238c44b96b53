package com.cydevia.pickem.finances.ui.adapter

import com.cydevia.common.callbacks.IDiffCompare

/**
 * Generic base interface to represent data/view models offered by the Pool Finances list
 */
interface IPoolFinancesItem : IDiffCompare
