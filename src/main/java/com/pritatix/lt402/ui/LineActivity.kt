/*
 * Opens a plain list of all lines. Tapping one stores its position as the current index, saves at
 * once and closes, so MainActivity picks up the change when it resumes.
 */
package com.pritatix.lt402.ui

import android.app.Activity
import android.os.Bundle
import android.widget.ListView
import com.pritatix.lt402.util.AngConfigManager

// Lists the lines; a pick becomes the current line.
class LineActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val list = ListView(this)
        list.adapter = MainAdapter(this)
        list.setOnItemClickListener { _, _, position, _ ->
            AngConfigManager.configs.index = position
            AngConfigManager.storeConfigFile()
            finish()
        }
        setContentView(list)
    }
}
