/*
 * Passed to build_alert2 by LayoutInitClickListener. Invoking it calls the activity's toggle.
 */
package com.pritatix.lt402.ui

class LayoutInitCancelCallback(val outer: LayoutInitClickListener) : () -> Unit {
    override fun invoke() {
        outer.activity.toggle()
    }
}
