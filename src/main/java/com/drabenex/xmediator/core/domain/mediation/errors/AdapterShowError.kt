/*
 * Show failure type; ShowFailed carries an optional network code, null by default.
 */
package com.drabenex.xmediator.core.domain.mediation.errors

/** Why an adapter could not show its ad. */
sealed class AdapterShowError {
    data class ShowFailed(val code: Int? = null) : AdapterShowError()
}
