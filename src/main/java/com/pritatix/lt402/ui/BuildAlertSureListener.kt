/*
 * On click, hides the overlay held in the Ref and then invokes the callback; the Ref's element
 * must be a FrameLayout for the cast to succeed.
 */
package com.pritatix.lt402.ui

import android.view.View
import android.widget.FrameLayout

import kotlin.jvm.internal.Ref

class BuildAlertSureListener(private val loadingNodeBg: Ref.ObjectRef<*>, private val sureCallback: () -> Unit) : View.OnClickListener {
    override fun onClick(view: View) {
        (loadingNodeBg.element as FrameLayout).visibility = View.GONE

        sureCallback()
    }
}
