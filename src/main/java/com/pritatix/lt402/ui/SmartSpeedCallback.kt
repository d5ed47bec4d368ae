/*
 * Sets the proxy-mode label to the smart option and stores "3" under pref_routing_mode.
 * GlobalSpeedCallback stores "0" there instead.
 */
package com.pritatix.lt402.ui

import com.pritatix.lt402.util.AngConfigManager

class SmartSpeedCallback(val outer: ProxyModeClickListener) : () -> Unit {
    override fun invoke() {
        outer.activity.proxyMode.text = "智能加速"
        AngConfigManager.app.defaultDPreference.setPrefString("pref_routing_mode", "3")
    }
}
