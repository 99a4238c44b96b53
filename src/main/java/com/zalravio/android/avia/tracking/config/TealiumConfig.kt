/*
 * Turns a fetched script body into a JSON config and exposes the extracted version as an extra
 * DataSource key. parseBody stores the first regex group as version and the second as the config
 * map. contains and get answer "tealiumVersion" here and pass every other key to the parent.
 */
package com.zalravio.android.avia.tracking.config

import com.zalravio.android.avia.common.json.JsonUtil
import com.zalravio.android.avia.common.util.AviaOkHttpClientProvider
import com.zalravio.avia.tracking.DefaultParser
import com.zalravio.avia.tracking.Parser
import com.zalravio.avia.tracking.data.DataSource
import okhttp3.OkHttpClient
import java.util.concurrent.ConcurrentHashMap

class TealiumConfig(
    parser: Parser = DefaultParser,
    dataSources: Map<String, DataSource> = ConcurrentHashMap(),
    client: OkHttpClient = AviaOkHttpClientProvider.client
) : JsonConfig(parser, dataSources, client) {

    companion object {
        val regex = """utag.loader ut(.*?), Copyright[\s\S]*try\{try\{(.*?)\}catch""".toRegex()

        const val KEY_VERSION = "tealiumVersion"
    }

    override val cacheFileName = "com.zalravio.android.avia.tracking.config.js"

    var version = ""
        private set

    override fun contains(key: String): Boolean {
        return key == KEY_VERSION || super.contains(key)
    }

    override fun get(key: String, defValue: Any?): Any? {
        return if (key == KEY_VERSION) version else super.get(key, defValue)
    }

    override fun parseBody(body: String) {
        val result = regex.find(body)!!.destructured
        val (version, json) = result.toList()

        this.version = version
        config = JsonUtil.toMap(json)
    }
}
