/*
 * Passed to build_alert2 by LayoutInitClickListener. Invoking it does nothing.
 */
package com.pritatix.lt402.ui

object LayoutInitSureCallback : () -> Unit {
    override fun invoke() {
    }
}
