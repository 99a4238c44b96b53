/*
 * Wraps a read-only list of poll shell adapter items, set once in its constructor.
 */
package com.cydevia.polls.ui

import com.cydevia.polls.ui.adapter.PollShellListAdapter

internal class PollShellDataList {

    val items: List<PollShellListAdapter.IPollsItem>

    constructor(items: List<PollShellListAdapter.IPollsItem>) {
        this.items = items
    }
}
