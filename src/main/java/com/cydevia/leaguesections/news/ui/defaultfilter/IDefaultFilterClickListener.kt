/*
 * Callback reporting which filter option a user tapped, identified by option id.
 */
package com.cydevia.leaguesections.news.ui.defaultfilter

interface IDefaultFilterClickListener {

    fun onFilterClicked(optionId: String)
}
