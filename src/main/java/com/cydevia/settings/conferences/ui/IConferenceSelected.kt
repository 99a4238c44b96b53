/*
 * Callback receiving one Conference; the fragment disables conferences deleted through it.
 */
package com.cydevia.settings.conferences.ui

import com.cydevia.database.conferences.Conference

interface IConferenceSelected {
	fun onConferenceSelected(conference: Conference)
}
