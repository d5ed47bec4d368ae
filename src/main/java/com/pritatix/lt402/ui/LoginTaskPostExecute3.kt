/*
 * Singleton no-argument callback with an empty invoke, so calling it changes nothing.
 */
package com.pritatix.lt402.ui

internal object LoginTaskPostExecute3 : () -> Unit {
    override fun invoke() {
    }
}
