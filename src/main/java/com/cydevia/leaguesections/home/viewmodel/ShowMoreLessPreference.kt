/*
 * This is the reader's show-more or show-less choice for a piece of content. NONE means no choice
 * was made.
 */
package com.cydevia.leaguesections.home.viewmodel

enum class ShowMoreLessPreference {
    NONE, MORE, LESS
}
