/*
 * Stateless no-argument callback singleton. Invoking it has no effect.
 */
package com.pritatix.lt402.ui

object ExchangeTaskPostExecuteCallback : () -> Unit {
    override fun invoke() {
    }
}
