// Stand-in for the DraraTix ad network SDK's entry point (the SDK isn't served here): a start with an
// app id, and one Placement per name. Ads fill once the SDK has started, for any non-blank placement.
package com.draratix.android.sdk.core

import com.draratix.android.sdk.placement.Placement

object DraraTix {

    private var started = false
    private val placements = mutableMapOf<String, Placement>()

    /** Starts the SDK; a blank app id can't start it. */
    fun initialize(appId: String, onInitialized: (success: Boolean) -> Unit) {
        if (appId.isNotBlank()) started = true
        onInitialized(appId.isNotBlank())
    }

    fun getPlacement(name: String): Placement = placements.getOrPut(name) { Placement(name) }

    internal fun canFill(placementName: String) = started && placementName.isNotBlank()
}
