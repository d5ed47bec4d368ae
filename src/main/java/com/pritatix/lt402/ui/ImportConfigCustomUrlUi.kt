/*
 * Runs on the UI thread and passes the downloaded text to the activity's importCustomizeConfig.
 */
package com.pritatix.lt402.ui

internal class ImportConfigCustomUrlUi(private val outer: ImportConfigCustomUrlAsync, private val configText: String) : (MainActivity) -> Unit {
    override fun invoke(it: MainActivity) {
        outer.activity.importCustomizeConfig(configText)
    }
}
