/*
 * On click, opens a two-button dialog whose callbacks set the routing mode. SmartSpeedCallback
 * handles one choice and GlobalSpeedCallback the other.
 */
package com.pritatix.lt402.ui

import android.view.View

class ProxyModeClickListener(val activity: MainActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.build_alert2(
            "模式切换",
            "使用智能加速模式时，对大陆常用的APP和网站不进行加速，如需对所有的流量进行加速，请使用全局加速",
            "智能加速",
            "全局加速",
            SmartSpeedCallback(this),
            GlobalSpeedCallback(this),
        )
    }
}
