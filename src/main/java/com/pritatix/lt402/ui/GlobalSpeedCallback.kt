/*
 * Sets the proxy-mode label to the global option and stores "0" under pref_routing_mode.
 * SmartSpeedCallback stores "3" there instead.
 */
package com.pritatix.lt402.ui

import com.pritatix.lt402.util.AngConfigManager

class GlobalSpeedCallback(val outer: ProxyModeClickListener) : () -> Unit {
    override fun invoke() {
        outer.activity.proxyMode.text = "全局加速"
        AngConfigManager.app.defaultDPreference.setPrefString("pref_routing_mode", "0")
    }
}
