/*
 * No-argument callback object. Its invoke body is empty.
 */
package com.pritatix.lt402.ui

object ShowMainExpiredCallback1 : () -> Unit {
    override fun invoke() {
    }
}
