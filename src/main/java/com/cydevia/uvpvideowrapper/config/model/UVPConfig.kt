package com.cydevia.uvpvideowrapper.config.model

/**
 * The player's remote configuration: a list of named modules, each switched on or off and with
 * its own parameters.
 */
class UVPConfig(val modules: List<UVPConfigModule>?) {
    fun getModuleByName(name: String): UVPConfigModule? = modules?.firstOrNull { it.name == name }
}

class UVPConfigModule(val name: String?, val enabled: Boolean?, val params: Map<String, Any?>?) {
    fun getParam(key: String): Any? = params?.get(key)
}
