/*
 * Carries nullable draft live video settings from server configuration.
 */
package com.cydevia.common.appconfig.server.model.configurations.draft

class DraftLiveVideo(val enable:Boolean?, val thumbnail:String?, val description:String?, val mpxRefId:String?)
