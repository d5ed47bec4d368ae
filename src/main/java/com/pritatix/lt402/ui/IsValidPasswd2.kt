/*
 * Shared singleton usable wherever a no-argument Unit callback is required; invoking it has no
 * effect.
 */
package com.pritatix.lt402.ui

internal object IsValidPasswd2 : () -> Unit {
    override fun invoke() {
    }
}
