/*
 * Calling it asks the ECS events worker to replace its work if that work is not running.
 */
package com.cydevia.leaguesections.home.foryou.viewmodel

import com.cydevia.common.ecs.tracking.EcsEventsWorker

internal class ForYouEcsWorkTrigger {
    suspend operator fun invoke() { EcsEventsWorker.replaceEcsWorkIfNotRunning() }
}
