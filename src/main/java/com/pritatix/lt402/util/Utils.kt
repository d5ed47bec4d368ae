/*
 * Two small helpers: base64 text decoding for links, and a TCP connect timer for line tests.
 */
package com.pritatix.lt402.util

import android.util.Base64
import java.io.IOException
import java.net.InetSocketAddress
import java.net.Socket

object Utils {
    /** Base64-decodes text; undecodable text gives "". */
    fun decode(text: String): String = try {
        String(Base64.decode(text, Base64.DEFAULT), Charsets.UTF_8)
    } catch (e: IllegalArgumentException) {
        ""
    }

    /** The time a TCP connection to address:port takes, such as "23ms". */
    fun tcping(address: String, port: Int): String {
        val start = System.currentTimeMillis()
        return try {
            // Waits at most 3000 ms. Refused, unresolved and timed-out connects all throw
            // IOException, so they show the failure text.
            Socket().use { it.connect(InetSocketAddress(address, port), 3000) }
            "${System.currentTimeMillis() - start}ms"
        } catch (e: IOException) {
            "无法连接"
        }
    }
}
