/*
 * Reads AngConfigManager's line list live on each call and holds no copy, so notifyDataSetChanged
 * after any change is all a redraw needs.
 */
package com.pritatix.lt402.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.pritatix.lt402.util.AngConfigManager

// One row a line: its name, server and test result.
class MainAdapter(private val context: Context) : BaseAdapter() {
    override fun getCount() = AngConfigManager.configs.vmess.size

    override fun getItem(position: Int) = AngConfigManager.configs.vmess[position]

    override fun getItemId(position: Int) = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Reuses the recycled row; the cast holds because simple_list_item_1 is a single TextView.
        val view = (convertView ?: LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false)) as TextView
        val line = getItem(position)
        view.text = "${line.remarks}  ${line.address}:${line.port}  ${line.testResult}"
        return view
    }

    /**
     * position is ignored, so every row is redrawn.
     */
    fun updateSelectedItem(position: Int) = notifyDataSetChanged()
}
