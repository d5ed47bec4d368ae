/*
 * Runs in a background context, downloads url and decodes the bytes as UTF-8. It then hands the
 * text to ImportConfigCustomUrlUi on the UI thread.
 */
package com.pritatix.lt402.ui

import java.net.URL

import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko.uiThread

class ImportConfigCustomUrlAsync(val activity: MainActivity, val url: String) : (AnkoAsyncContext<MainActivity>) -> Unit {
    override fun invoke(receiver: AnkoAsyncContext<MainActivity>) {
        val configText = String(URL(url).readBytes(), Charsets.UTF_8)

        receiver.uiThread(ImportConfigCustomUrlUi(this, configText))
    }
}
