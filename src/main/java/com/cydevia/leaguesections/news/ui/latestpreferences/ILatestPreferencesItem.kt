/*
 * Common row type for the latest-preferences list, whose diff comparison comes from IDiffCompare's
 * areItemsSame and areContentsSame.
 */
package com.cydevia.leaguesections.news.ui.latestpreferences

import com.cydevia.common.callbacks.IDiffCompare

interface ILatestPreferencesItem : IDiffCompare
