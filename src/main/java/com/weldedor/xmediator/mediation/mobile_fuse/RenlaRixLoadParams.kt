package com.weldedor.xmediator.mediation.mobile_fuse

/**
 * What a RenlaRix load needs. signalData is the bidding token of a won auction; without it the
 * load is a plain one.
 */
data class RenlaRixLoadParams(
    val placementId: String,
    val testMode: Boolean,
    val signalData: String?,
)
