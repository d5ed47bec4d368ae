/*
 * Gives the app one preference store and loads the saved lines into AngConfigManager before any
 * activity starts.
 */
package com.pritatix.lt402

import android.app.Application
import com.pritatix.lt402.util.AngConfigManager
import me.dozen.dpreference.DPreference

class AngApplication : Application() {
    val defaultDPreference by lazy { DPreference(this, packageName + "_preferences") }

    override fun onCreate() {
        super.onCreate()
        AngConfigManager.inject(this)
    }
}
