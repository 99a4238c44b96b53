/*
 * Common type for tweet list rows, diffed through the IDiffCompare methods.
 */
package com.cydevia.tweets.ui.adapter

import com.cydevia.common.callbacks.IDiffCompare

interface ITweetsItem : IDiffCompare
