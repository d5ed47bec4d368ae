/*
 * Runs the main screen, which shows the routing mode saved in preferences, the current line and
 * the list of lines. All of these are read from AngConfigManager and redrawn by refresh on each
 * resume. The connect button flips isRunning and its label, and build_alert2 fills a shared
 * overlay dialog with two actions. The options menu starts background tasks that test every line
 * or import from a URL on the clipboard. The import methods save through AngConfigManager, then
 * redraw and show a toast.
 */
package com.pritatix.lt402.ui

import android.app.Activity
import android.content.ClipboardManager
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast
import com.pritatix.lt402.R
import com.pritatix.lt402.util.AngConfigManager
import kotlin.jvm.internal.Ref
import org.jetbrains.anko.doAsync

class MainActivity : Activity() {
    lateinit var proxyMode: TextView
    lateinit var adapter: MainAdapter
    // The tunnel is not part of this app: this is the state the connect button toggles.
    var isRunning = false
    /**
     * Holder for the overlay, filled in onCreate and handed to the alert button listeners, so
     * build_alert2 only works after onCreate.
     */
    private val loadingNodeBg = Ref.ObjectRef<FrameLayout>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        proxyMode = requireViewById(R.id.proxy_mode)
        // Only "0" shows the global label; the default "3" and any other value show the smart one.
        val routingMode = AngConfigManager.app.defaultDPreference.getPrefString("pref_routing_mode", "3")
        proxyMode.text = if (routingMode == "0") "全局加速" else "智能加速"
        proxyMode.setOnClickListener(ProxyModeClickListener(this))
        requireViewById<View>(R.id.layout_init).setOnClickListener(LayoutInitClickListener(this))
        requireViewById<View>(R.id.connect).apply {
            setOnTouchListener(UpdateUiTouchListener())
            setOnClickListener { toggle() }
        }
        loadingNodeBg.element = requireViewById(R.id.loading_node_bg)
        adapter = MainAdapter(this)
        requireViewById<ListView>(R.id.line_list).adapter = adapter
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return, so a line picked in LineActivity or added by an import shows up.
        refresh()
    }

    private fun refresh() {
        // getOrNull because the index can point past the list, as on a first start with no lines;
        // then the placeholder text is shown.
        val current = AngConfigManager.configs.vmess.getOrNull(AngConfigManager.configs.index)
        requireViewById<TextView>(R.id.layout_init).text = "当前线路：" + (current?.remarks ?: "未选择")
        adapter.notifyDataSetChanged()
    }

    fun toggle() {
        isRunning = !isRunning
        requireViewById<Button>(R.id.connect).text = if (isRunning) "断开" else "连接"
    }

    fun build_alert2(title: String, content: String, text1: String, text2: String, callback1: () -> Unit, callback2: () -> Unit) {
        requireViewById<TextView>(R.id.alert_title).text = title
        requireViewById<TextView>(R.id.alert_content).text = content
        requireViewById<Button>(R.id.alert_btn1).apply {
            text = text1
            setOnClickListener(BuildAlert2SureListener(loadingNodeBg, callback1))
        }
        requireViewById<Button>(R.id.alert_btn2).apply {
            text = text2
            setOnClickListener(BuildAlert2CancelListener(loadingNodeBg, callback2))
        }
        loadingNodeBg.element.visibility = View.VISIBLE
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menu.add(0, 1, 0, "测试线路")
        menu.add(0, 2, 0, "从剪贴板URL导入配置")
        menu.add(0, 3, 0, "从剪贴板URL导入订阅")
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Read only by the imports, so testing lines leaves the clipboard alone.
        val url by lazy { (getSystemService(CLIPBOARD_SERVICE) as ClipboardManager).primaryClip?.getItemAt(0)?.text.toString() }
        when (item.itemId) {
            // Starts one background task per line index, all at once.
            1 -> AngConfigManager.configs.vmess.indices.forEach { doAsync(OnOptionsItemSelectedAsync(this, it)) }
            // url is read here on first use; with an empty clipboard, toString turns the null text
            // into the word "null".
            2 -> doAsync(ImportConfigCustomUrlAsync(this, url))
            3 -> doAsync(ImportConfigViaSubAsync(this, url, url))
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    fun importCustomizeConfig(text: String) = imported(AngConfigManager.importCustomizeConfig(text))

    fun importBatchConfig(text: String, subid: String) = imported(AngConfigManager.importBatchConfig(text, subid))

    /**
     * Redraws views, so it must run on the main thread; a count of 0 gives the nothing-imported
     * toast.
     */
    private fun imported(count: Int) {
        refresh()
        Toast.makeText(this, if (count > 0) "导入了 $count 条线路" else "没有导入任何线路", Toast.LENGTH_SHORT).show()
    }
}
