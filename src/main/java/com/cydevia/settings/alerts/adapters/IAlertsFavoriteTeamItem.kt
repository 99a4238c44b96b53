/*
 * Type of every row that AlertsFavoriteTeamsDataList builds; it adds nothing to IDiffCompare.
 */
package com.cydevia.settings.alerts.adapters

import com.cydevia.common.callbacks.IDiffCompare

interface IAlertsFavoriteTeamItem : IDiffCompare
