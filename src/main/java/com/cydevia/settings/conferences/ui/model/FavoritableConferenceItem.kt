/*
 * Pairs a conference with a favorite flag that dialog rows toggle.
 */
package com.cydevia.settings.conferences.ui.model

import com.cydevia.database.conferences.Conference

data class FavoritableConferenceItem(
  val conference: Conference,
  var isFavorite: Boolean)
