/*
 * Runs on the UI thread after the tcping result is stored, then refreshes adapter item k.
 */
package com.pritatix.lt402.ui

class OnOptionsItemSelectedUi(private val outer: OnOptionsItemSelectedAsync) : (MainActivity) -> Unit {
    override fun invoke(it: MainActivity) {
        outer.activity.adapter.updateSelectedItem(outer.k)
    }
}
