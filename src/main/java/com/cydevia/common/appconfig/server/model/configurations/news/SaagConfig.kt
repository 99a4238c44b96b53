/*
 * Title, subtitle, button text and an enabled flag for SAAG, all nullable.
 */
package com.cydevia.common.appconfig.server.model.configurations.news

class SaagConfig(
    val buttonText: String?,
    val enabled: Boolean?,
    val subtitle: String?,
    val title: String?
)
