/*
 * Checks two core value types: CMPDebugGeography.from maps integer codes to cases, and AppDetails
 * compares by content and prints in a fixed form.
 */
package com.drabenex.xmediator.core

import com.drabenex.xmediator.core.api.entities.CMPDebugGeography
import com.drabenex.xmediator.core.domain.core.AppDetails
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test

class CoreEntitiesTest {

    @Test
    fun cmpDebugGeographyFromCode() {
        // Codes 0, 1 and 2 give Disabled, EEA and NotEEA, and an unknown code such as 7 falls back
        // to Disabled.
        assertEquals(
            listOf(CMPDebugGeography.Disabled, CMPDebugGeography.EEA, CMPDebugGeography.NotEEA, CMPDebugGeography.Disabled),
            listOf(0, 1, 2, 7).map(CMPDebugGeography::from)
        )
    }

    @Test
    fun appDetailsEqualByContent() {
        fun details(clientVersion: String?) =
            AppDetails("key", "com.example", "1.0", clientVersion, linkedMapOf("renlarix" to "2.1", "draratix" to "3.0"))

        // Same entries in the opposite insertion order; map equality ignores order, so the two
        // objects still match.
        val reordered = AppDetails("key", "com.example", "1.0", "7", linkedMapOf("draratix" to "3.0", "renlarix" to "2.1"))
        assertEquals(details("7"), reordered)
        // Equal objects must hash alike, or they would misbehave as keys in hash-based
        // collections.
        assertEquals(details("7").hashCode(), reordered.hashCode())
        assertNotEquals(details("7"), details(null))
        // The expected text includes platform and sdkVersion, which are not passed here, and keeps
        // the version map's insertion order.
        assertEquals(
            "AppDetails(appKey=key, platform=android, sdkVersion=1.125.0, bundleId=com.example, appVersion=1.0, " +
                "clientVersion=null, adapterVersions={renlarix=2.1, draratix=3.0})",
            details(null).toString()
        )
    }
}
