/*
 * Runs the whole launch path, from the application to MainActivity created, started and resumed,
 * and prints the text of the visible views.
 */
package com.pritatix.lt402

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.pritatix.lt402.ui.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

// Starts the app in Robolectric and prints what the main screen shows: mvn -B test -Dtest=Launch
@RunWith(RobolectricTestRunner::class)
class Launch {
    @Test
    fun main() = show(Robolectric.buildActivity(MainActivity::class.java).setup().get().window.decorView)

    /**
     * Walks the tree depth first; Buttons are TextViews too, so their labels print.
     */
    private fun show(view: View) {
        if (view is TextView && view.isShown) println("[${view.javaClass.simpleName}] ${view.text}")
        if (view is ViewGroup) for (i in 0 until view.childCount) show(view.getChildAt(i))
    }
}
