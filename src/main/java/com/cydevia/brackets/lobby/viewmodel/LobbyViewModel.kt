package com.cydevia.brackets.lobby.viewmodel

/**
 * Tag identifying this view model in log output.
 */
private const val TAG = "LobbyViewModel"
