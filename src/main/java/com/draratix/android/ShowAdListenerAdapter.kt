/*
 * Adds a showAd overload to Placement that takes optional lambdas, each defaulting to a no-op,
 * wraps them in ShowAdCallbacks and passes that to the listener-based showAd.
 */
package com.draratix.android

import com.draratix.android.sdk.core.DraraTixErrors
import com.draratix.android.sdk.placement.Placement

fun Placement.showAd(
    onAdClosed: (placement: Placement) -> Unit = {},
    onAdDisplayError: (placement: Placement, error: DraraTixErrors) -> Unit = { _, _ -> },
    onAdImpression: (placement: Placement) -> Unit = {},
    onAdStarted: (placement: Placement) -> Unit = {},
    onAdRewarded: (placement: Placement, rewardName: String, rewardValue: Int) -> Unit = { _, _, _ -> }
) {
    showAd(ShowAdCallbacks(onAdClosed, onAdDisplayError, onAdImpression, onAdStarted, onAdRewarded))
}
