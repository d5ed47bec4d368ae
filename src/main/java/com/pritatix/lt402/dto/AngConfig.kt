/*
 * Plain data that AngConfigManager saves whole as JSON; in a line, testResult stays empty until a
 * test runs, and config keeps the imported link or JSON text.
 */
package com.pritatix.lt402.dto

// The lines and the index of the current one.
data class AngConfig(var index: Int = 0, var vmess: ArrayList<VmessBean> = arrayListOf()) {
    data class VmessBean(
        var remarks: String = "",
        var address: String = "",
        var port: Int = 0,
        var subid: String = "",
        var testResult: String = "",
        var config: String = ""
    )
}
