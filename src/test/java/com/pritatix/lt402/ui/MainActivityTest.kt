/*
 * Drives the real MainActivity under Robolectric: screen text, the routing-mode alert, the connect
 * toggle, switching lines, imports from a clipboard URL and line tests. Each test gets a new
 * activity and a local HTTP server that replies with body, so an import reads whatever the test
 * set last. Background work posts to the paused main looper, so waitUntil polls and drains it.
 */
package com.pritatix.lt402.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.os.Looper
import android.os.SystemClock
import android.util.Base64
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import com.pritatix.lt402.AngApplication
import com.pritatix.lt402.R
import com.pritatix.lt402.dto.AngConfig.VmessBean
import com.pritatix.lt402.util.AngConfigManager
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.ServerSocket
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    private val activity = controller.get()
    /**
     * A getter, since inject replaces configs and a stored reference would go stale.
     */
    private val lines get() = AngConfigManager.configs.vmess
    private var body = ""
    /**
     * Port 0 picks a free port; response length 0 sends the reply chunked, so a body of any size
     * fits.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { it.sendResponseHeaders(200, 0); it.responseBody.use { out -> out.write(body.toByteArray()) } }
        start()
    }
    private val url = "http://127.0.0.1:${server.address.port}/sub"

    @After
    fun stopServer() = server.stop(0)

    private fun text(id: Int) = activity.requireViewById<TextView>(id).text.toString()

    private fun click(id: Int) = activity.requireViewById<View>(id).performClick()

    private fun overlayShown() = activity.requireViewById<View>(R.id.loading_node_bg).visibility == View.VISIBLE

    private fun base64(text: String) = Base64.encodeToString(text.toByteArray(), Base64.NO_WRAP)

    // Serves text at url, puts url on the clipboard, picks menu item and waits until toast.
    private fun menuImport(item: Int, text: String, toast: String) {
        body = text
        activity.getSystemService(ClipboardManager::class.java)!!.setPrimaryClip(ClipData.newPlainText("url", url))
        // Cleared first so that a toast from an earlier import can't end the wait.
        ShadowToast.reset()
        shadowOf(activity).clickMenuItem(item)
        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(toast, ShadowToast.getTextOfLatestToast())
    }

    private fun waitUntil(done: () -> Boolean) {
        // Waits ten seconds at most; each pass sleeps 20 ms, then runs what was posted to the main
        // looper.
        val end = System.currentTimeMillis() + 10000
        while (!done()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun startShowsTheMainScreen() {
        assertTrue(RuntimeEnvironment.getApplication() is AngApplication)
        // The default mode "3" shows the smart label, no line is picked and the tunnel is off.
        assertEquals(listOf("智能加速", "当前线路：未选择", "连接"), listOf(R.id.proxy_mode, R.id.layout_init, R.id.connect).map(::text))
        assertTrue(activity.requireViewById<ListView>(R.id.line_list).adapter === activity.adapter)
    }

    @Test
    fun proxyModeIsSetSavedAndShownAfterRestart() {
        activity.proxyMode.performClick()
        assertTrue(overlayShown())
        // The second button switches to global mode, hides the overlay and saves "0", and a fresh
        // activity reads it back.
        click(R.id.alert_btn2)
        assertTrue(!overlayShown())
        assertEquals("0", AngConfigManager.app.defaultDPreference.getPrefString("pref_routing_mode", ""))
        assertEquals("全局加速", Robolectric.buildActivity(MainActivity::class.java).setup().get().proxyMode.text)
        activity.proxyMode.performClick()
        // On the next alert, the first button goes back to smart mode and saves "3".
        click(R.id.alert_btn1)
        assertEquals("智能加速", text(R.id.proxy_mode))
        assertEquals("3", AngConfigManager.app.defaultDPreference.getPrefString("pref_routing_mode", ""))
    }

    @Test
    fun releasedTouchOnConnectTogglesRunning() {
        val button = activity.requireViewById<View>(R.id.connect)
        val time = SystemClock.uptimeMillis()
        button.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        assertTrue(!activity.isRunning)
        // Only the release toggles; the press alone leaves isRunning false.
        button.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, 0f, 0f, 0))
        assertTrue(activity.isRunning)
        assertEquals("断开", text(R.id.connect))
    }

    @Test
    fun lineIsSwitchedOnlyWhileStopped() {
        lines.addAll(listOf(VmessBean("东京"), VmessBean("香港")))
        click(R.id.layout_init)
        // Paused so that the resume below runs refresh, as returning from the picker would.
        controller.pause()
        val lineActivity = Robolectric.buildActivity(LineActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        (lineActivity.requireViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ListView).performItemClick(null, 1, 1)
        assertTrue(lineActivity.isFinishing)
        controller.resume()
        assertEquals("当前线路：香港", text(R.id.layout_init))

        // While running, the same tap asks to disconnect first. The first button keeps running;
        // the second stops it without opening the picker, since the picker's earlier start was
        // already taken.
        activity.toggle()
        click(R.id.layout_init)
        assertEquals("切换线路需要先断开链接", text(R.id.alert_content))
        click(R.id.alert_btn1)
        assertTrue(activity.isRunning && !overlayShown())
        click(R.id.layout_init)
        click(R.id.alert_btn2)
        assertTrue(!activity.isRunning)
        assertEquals(null, shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun configIsImportedFromUrl() {
        menuImport(2, """{"outbounds":[{"settings":{"vnext":[{"address":"127.0.0.1","port":10086}]}}]}""", "导入了 1 条线路")
        menuImport(2, "not a config", "没有导入任何线路")
        // The non-JSON import added nothing, so only the first line remains.
        assertEquals("127.0.0.1:10086", lines.single().let { "${it.address}:${it.port}" })
    }

    @Test
    fun subscriptionIsImportedTaggedReplacedAndKept() {
        val links = listOf("东京", "香港").map { "vmess://" + base64("""{"ps":"$it","add":"127.0.0.1","port":1}""") }
        // Between the two good links sit a non-vmess link and a vmess link that doesn't parse, and
        // both are dropped. The whole list is base64-encoded again as the subscription body.
        val sub = base64("${links[0]}\nss://other\nvmess://broken\n${links[1]}")
        menuImport(3, sub, "导入了 2 条线路")
        // A second import replaces the tagged lines instead of adding to them, so the count stays
        // two.
        menuImport(3, sub, "导入了 2 条线路")
        // A body with no links imports nothing and keeps the earlier lines.
        menuImport(3, "%%%", "没有导入任何线路")
        // Reloading from the store shows that the lines were saved, each tagged with the clipboard
        // URL.
        AngConfigManager.inject(AngConfigManager.app)
        assertEquals(listOf("东京" to url, "香港" to url), lines.map { it.remarks to it.subid })
    }

    @Test
    fun linesAreTestedAndRowsShowResults() {
        // The port is free again once closed, so the connect there is expected to fail.
        val closedPort = ServerSocket(0).use { it.localPort }
        // A bound socket with backlog 1 completes the connect without any accept call.
        ServerSocket(0, 1, java.net.InetAddress.getLoopbackAddress()).use { open ->
            lines.addAll(listOf(VmessBean("开", "127.0.0.1", open.localPort), VmessBean("关", "127.0.0.1", closedPort)))
            shadowOf(activity).clickMenuItem(1)
            waitUntil { lines.all { it.testResult != "" } }
        }
        // The open port gives a result such as "23ms".
        assertTrue(lines[0].testResult.matches(Regex("\\d+ms")))
        val row = activity.adapter.getView(1, null, activity.requireViewById(R.id.line_list)) as TextView
        assertEquals("关  127.0.0.1:$closedPort  无法连接", row.text)
    }
}
