package com.pritatix.lt402.ui

import android.content.Intent
import android.view.View

// Opens the line list, or asks to disconnect first while the service is running.
class LayoutInitClickListener(val activity: MainActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        // Switching lines needs a disconnect first, so while running only a prompt appears and
        // LineActivity is not opened.
        if (activity.isRunning) {
            activity.build_alert2(
                "提示",
                "切换线路需要先断开链接",
                "取消",
                "立即断开",
                LayoutInitSureCallback,
                LayoutInitCancelCallback(this)
            )
        } else {
            // Reached only when the service is not running.
            val intent = Intent(activity, LineActivity::class.java)

            activity.startActivity(intent)
        }
    }
}
