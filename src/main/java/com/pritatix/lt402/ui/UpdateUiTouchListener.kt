package com.pritatix.lt402.ui

import android.view.MotionEvent
import android.view.View

// Consumes every touch event and turns a release into a click.
class UpdateUiTouchListener : View.OnTouchListener {
    override fun onTouch(v: View, m: MotionEvent): Boolean {
        if (m.action == MotionEvent.ACTION_UP) {
            // Since onTouch consumes every event, this is the only path to a click.
            v.performClick()
        }
        // Returning true stops the view's own touch handling, so clicks come only from
        // performClick.
        return true
    }
}
