/*
 * Downloads url as UTF-8 text off the UI thread. It then posts ImportConfigViaSubUi, which reads
 * id from this object for the batch import.
 */
package com.pritatix.lt402.ui

import java.net.URL

import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko.uiThread

class ImportConfigViaSubAsync(val activity: MainActivity, val url: String, val id: String) : (AnkoAsyncContext<MainActivity>) -> Unit {
    override fun invoke(receiver: AnkoAsyncContext<MainActivity>) {
        val configText = String(URL(url).readBytes(), Charsets.UTF_8)
        receiver.uiThread(ImportConfigViaSubUi(this, configText))
    }
}
