/*
 * Singleton that accepts an Int progress value and ignores it.
 */
package com.pritatix.lt402.ui

object ImgDownTaskDoInBackgroundCallback : (Int) -> Unit {
    override fun invoke(process: Int) {
    }
}
