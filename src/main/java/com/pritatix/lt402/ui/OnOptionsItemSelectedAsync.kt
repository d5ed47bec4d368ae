package com.pritatix.lt402.ui

import com.pritatix.lt402.util.AngConfigManager
import com.pritatix.lt402.util.Utils

import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko.uiThread

class OnOptionsItemSelectedAsync(val activity: MainActivity, val k: Int) : (AnkoAsyncContext<MainActivity>) -> Unit {
    /**
     * tcping blocks, so it runs off the UI thread; k must be a valid vmess index, or this throws.
     */
    override fun invoke(receiver: AnkoAsyncContext<MainActivity>) {
        AngConfigManager.configs.vmess[k].testResult = Utils.tcping(AngConfigManager.configs.vmess[k].address, AngConfigManager.configs.vmess[k].port)
        // The result is stored before the UI refresh is queued, so the row shows it.
        receiver.uiThread(OnOptionsItemSelectedUi(this))
    }
}
