/*
 * Load failure type with two cases: a start failure, or a request failure whose fields all default
 * to null.
 */
package com.drabenex.xmediator.core.domain.mediation.errors

/** Why an adapter could not load: its network did not start, or the network's request failed. */
sealed class AdapterLoadError {
    object Initialization : AdapterLoadError() {
        /**
         * Without this override an object prints its class name and hash, so recorded calls would
         * not match the tests' "Initialization" text.
         */
        override fun toString() = "Initialization"
    }

    data class RequestFailed(
        val code: Int? = null,
        val subCode: Int? = null,
        val errorMessage: String? = null,
    ) : AdapterLoadError()
}
