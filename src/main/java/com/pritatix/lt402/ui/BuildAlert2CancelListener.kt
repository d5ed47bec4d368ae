package com.pritatix.lt402.ui

import android.view.View
import android.widget.FrameLayout
import kotlin.jvm.internal.Ref

internal class BuildAlert2CancelListener(
    private val loadingNodeBg: Ref.ObjectRef<*>,
    private val cancelCallback: () -> Unit
) : View.OnClickListener {

    /**
     * Reads the ref at click time and throws unless it holds a FrameLayout.
     */
    override fun onClick(view: View?) {
        (loadingNodeBg.element as FrameLayout).visibility = View.GONE
        // Runs after hiding, so the callback may show the overlay again.
        cancelCallback.invoke()
    }
}
