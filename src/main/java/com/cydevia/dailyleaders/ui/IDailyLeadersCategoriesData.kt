/*
 * Empty marker interface. It declares no members, so any class can implement it.
 */
package com.cydevia.dailyleaders.ui

interface IDailyLeadersCategoriesData
