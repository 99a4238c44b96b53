/*
 * Turns a server Rundown into a notification config with a delay in minutes, a title and a text.
 * It hands the two strings to SafeLet.safeLet, whose block constructs the result.
 */
package com.cydevia.common.appconfig.builders.video

import com.cydevia.common.appconfig.server.model.configurations.video.Rundown
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.SafeLet
import com.cysario.sclib.R

class RundownNotificationConfig(val notificationDelayInMinutes: Int, val title: String, val text: String) {
    companion object {
        fun build(rundown: Rundown?) = SafeLet.safeLet(rundown?.notificationTitle, rundown?.notificationText) { title, text ->
            RundownNotificationConfig(
                    rundown?.notificationDelayInMinutes
                            ?: SportCaster.getInstance().resources.getInteger(R.integer.unwatched_rundown_videos_notification_default_delay_in_minutes),
                    title,
                    text
            )
        }
    }
}
