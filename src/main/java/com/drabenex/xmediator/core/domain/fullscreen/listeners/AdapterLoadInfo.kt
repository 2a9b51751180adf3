package com.drabenex.xmediator.core.domain.fullscreen.listeners

/** What an adapter reports of a successful load. */
data class AdapterLoadInfo(
    val creativeId: String? = null,
    val extras: Map<String, Any> = emptyMap(),
)
