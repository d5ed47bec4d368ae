/*
 * Singleton function object that does nothing when called and returns Unit.
 */
package com.pritatix.lt402.ui

internal object RegisterTaskPostExecute1 : () -> Unit {
    override fun invoke() {
    }

}
