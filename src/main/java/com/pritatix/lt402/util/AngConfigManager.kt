/*
 * Keeps the one in-memory line list and saves it whole as JSON in the app's preference store after
 * each change. inject must run first, since every save needs app.
 */
package com.pritatix.lt402.util

import com.google.gson.Gson
import com.google.gson.JsonParser
import com.pritatix.lt402.AngApplication
import com.pritatix.lt402.dto.AngConfig

object AngConfigManager {
    private const val ANG_CONFIG = "pref_ang_config"
    private const val VMESS = "vmess://"

    lateinit var app: AngApplication
    var configs = AngConfig()

    /** Takes the application and loads the saved lines. */
    fun inject(app: AngApplication) {
        this.app = app
        // A null result gives an empty config with index 0.
        configs = Gson().fromJson(app.defaultDPreference.getPrefString(ANG_CONFIG, ""), AngConfig::class.java) ?: AngConfig()
    }

    /** Saves the lines and the current index. */
    fun storeConfigFile() = app.defaultDPreference.setPrefString(ANG_CONFIG, Gson().toJson(configs))

    /** Each vmess:// link of text becomes a line tagged with subid, replacing that subscription's lines; returns how many. */
    fun importBatchConfig(text: String, subid: String): Int {
        val lines = text.split(Regex("\\s+")).filter { it.startsWith(VMESS) }.mapNotNull {
            try {
                val json = JsonParser.parseString(Utils.decode(it.substring(VMESS.length))).asJsonObject
                AngConfig.VmessBean(json["ps"].asString, json["add"].asString, json["port"].asInt, subid, config = it)
            } catch (e: RuntimeException) {
                null
            }
        }
        // An empty result leaves the subscription's old lines and the store untouched. Importing
        // the same two links twice still leaves two lines.
        if (lines.isNotEmpty()) {
            configs.vmess.removeAll { it.subid == subid }
            configs.vmess.addAll(lines)
            storeConfigFile()
        }
        return lines.size
    }

    /** A V2Ray JSON config becomes one line, its server from the first outbound's vnext; returns how many. */
    fun importCustomizeConfig(text: String): Int {
        val json = try {
            JsonParser.parseString(text).asJsonObject
        } catch (e: RuntimeException) {
            return 0
        }
        // A missing step anywhere on this path leaves vnext null, and the line is still added with
        // address "" and port 0.
        val vnext = json.getAsJsonArray("outbounds")?.firstOrNull()?.asJsonObject
            ?.getAsJsonObject("settings")?.getAsJsonArray("vnext")?.firstOrNull()?.asJsonObject
        configs.vmess.add(AngConfig.VmessBean("自定义配置", vnext?.get("address")?.asString ?: "", vnext?.get("port")?.asInt ?: 0, config = text))
        storeConfigFile()
        return 1
    }
}
