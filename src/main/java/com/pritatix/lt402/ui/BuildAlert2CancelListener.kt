package com.pritatix.lt402.ui

import android.view.View
import android.widget.FrameLayout
import kotlin.jvm.internal.Ref

/**
 * The element is read on click and must be a FrameLayout, or the cast throws.
 */
internal class BuildAlert2CancelListener(
    private val loadingNodeBg: Ref.ObjectRef<*>,
    private val cancelCallback: () -> Unit
) : View.OnClickListener {

    /**
     * Reads the ref at click time and throws unless it holds a FrameLayout.
     */
    override fun onClick(view: View?) {
        (loadingNodeBg.element as FrameLayout).visibility = View.GONE
        // The overlay is hidden before the cancel callback runs, so the callback may show it again.
        cancelCallback.invoke()
    }
}
