/*
 * Wraps a Conference for list diffing and equality. Two items count as the same conference when
 * their conferenceId values match, and equals and hashCode follow that same id.
 */
package com.cydevia.settings.conferences.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.database.conferences.Conference

class ConferenceItem(val conference: Conference) : IDiffCompare {
  override fun areItemsSame(other: IDiffCompare): Boolean {
    if (other is ConferenceItem) {
      return conference.conferenceId == other.conference.conferenceId
    }
    return false
  }

  /**
   * Only the name is compared, so a rename triggers a rebind while changes to other fields do not.
   */
  override fun areContentsSame(other: IDiffCompare): Boolean {
    return conference.conferenceName == (other as ConferenceItem).conference.conferenceName
  }

  override fun equals(other: Any?): Boolean {
    val item = (other as? ConferenceItem)
    item?.let {
      return conference.conferenceId == (it).conference.conferenceId
    }
    return false
  }

  override fun hashCode(): Int {
    return conference.conferenceId.hashCode()
  }
}
