/*
 * Holds the group id and name that describe a tent pole's segment.
 */
package com.cydevia.common.appconfig.server.model.configurations.tentpole

class TentPoleSegment(val groupId: String?, val name: String?)
