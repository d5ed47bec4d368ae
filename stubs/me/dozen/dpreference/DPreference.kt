// Stand-in for the DPreference store (me.dozen.dpreference), which no registry serves: over SharedPreferences.
package me.dozen.dpreference

import android.content.Context

class DPreference(context: Context, name: String) {
    private val prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE)

    fun getPrefString(key: String, defaultValue: String): String = prefs.getString(key, defaultValue) ?: defaultValue

    fun setPrefString(key: String, value: String) = prefs.edit().putString(key, value).apply()
}
