/*
 * On the UI thread, decodes the fetched text with Utils.decode and batch-imports the result under
 * outer.id.
 */
package com.pritatix.lt402.ui

import com.pritatix.lt402.util.Utils

internal class ImportConfigViaSubUi(private val outer: ImportConfigViaSubAsync, private val configText: String) : (MainActivity) -> Unit {
    override fun invoke(it: MainActivity) {
        outer.activity.importBatchConfig(Utils.decode(configText), outer.id)
    }
}
