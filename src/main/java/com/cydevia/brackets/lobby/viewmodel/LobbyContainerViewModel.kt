/*
 * Keeps lobby container state in a ViewModel so it outlives configuration changes. It holds a
 * one-shot message about the user leaving a pool and the server's available bracket notifications.
 * Those notifications are fetched only while none are loaded and the user still needs enrollment.
 */
package com.cydevia.brackets.lobby.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.cydevia.brackets.notifications.BracketNotificationsRepository
import com.cydevia.brackets.notifications.server.ApolloBracketUserNotificationsRequestManager

import java.util.concurrent.atomic.AtomicReference

import kotlinx.coroutines.launch

class LobbyContainerViewModel : ViewModel() {
  /**
   * getMessage takes and clears the message atomically, so each message is returned once.
   * hasMessage only peeks and treats an empty string as no message.
   */
  private var message = AtomicReference<String>()

  var inConfigChange = false

  private val notificationRequestManager = ApolloBracketUserNotificationsRequestManager()
  val serverSupportedNotifications = notificationRequestManager.availableNotificationsLiveData

  fun requestAvailableBracketNotifications() {
    if (serverSupportedNotifications.value == null && BracketNotificationsRepository.userNeedsBracketNotificationEnrollment(true, true)) {
      viewModelScope.launch {
        notificationRequestManager.requestAvailableBracketNotifications()
      }
    }
  }

  fun informUserLeftPool(message: String) {
    this.message.set(message)
  }

  fun hasMessage(): Boolean {
    return !message.get().isNullOrEmpty()
  }

  fun getMessage(): String? {
    return message.getAndSet(null)
  }
}
