/*
 * Singleton no-argument callback. Calling invoke changes nothing.
 */
package com.pritatix.lt402.ui

object ShowMainExpiredCallback7 : () -> Unit {
    override fun invoke() {
    }
}
