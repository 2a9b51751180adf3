/*
 * Models a debug geography setting as a sealed set of three singletons, each carrying an integer
 * code.
 */
package com.drabenex.xmediator.core.api.entities

sealed class CMPDebugGeography(val value: Int) {
    companion object {
        /**
         * Any code other than 1 or 2, including negatives, yields Disabled.
         */
        fun from(value: Int): CMPDebugGeography {
            return when (value) {
                0 -> Disabled
                1 -> EEA
                2 -> NotEEA
                else -> Disabled
            }
        }
    }

    object Disabled : CMPDebugGeography(0)
    object EEA: CMPDebugGeography(1)
    object NotEEA: CMPDebugGeography(2)
}
