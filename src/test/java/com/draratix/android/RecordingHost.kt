/*
 * Test double for the Google Mobile Ads side of a load. One object implements the banner,
 * interstitial and rewarded ad callbacks, so whichever format loads, the load callback can return
 * this same object as its ad callback. Every event, including the load result, is appended to one
 * ordered list as a short string that the tests compare against.
 */
package com.draratix.android

import android.os.Bundle
import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationBannerAdCallback
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback

/** The Google Mobile Ads host's side of a load and its ad: records and prints each call that reaches it. */
class RecordingHost : MediationBannerAdCallback, MediationInterstitialAdCallback, MediationRewardedAdCallback {
    val calls = mutableListOf<String>()
    /**
     * Set by a successful load and left null after a failure.
     */
    var ad: Any? = null

    /**
     * Generic so that one host serves every format. The unchecked cast to C holds because this
     * class implements every format's ad callback.
     */
    fun <A, C> loadCallback() = object : MediationAdLoadCallback<A, C> {
        override fun onSuccess(mediationAd: A): C {
            ad = mediationAd
            record("onSuccess")
            @Suppress("UNCHECKED_CAST")
            return this@RecordingHost as C
        }

        // A failed start, for example, is recorded as "onFailure 3 Initialization Failed".
        override fun onFailure(code: Int, message: String) = record("onFailure $code $message")
    }

    override fun reportAdImpression() = record("impression")
    override fun reportAdClicked() = record("clicked")
    override fun onAdOpened() = record("opened")
    override fun onVideoStart() = record("videoStart")
    override fun onUserEarnedReward(rewardName: String, amount: Int) = record("reward $rewardName $amount")
    override fun onVideoComplete() = record("videoComplete")
    override fun onAdClosed() = record("closed")
    override fun onAdFailedToShow(code: Int, message: String) = record("onAdFailedToShow $code $message")

    private fun record(call: String) {
        calls += call
        println("host <- $call")
    }
}

/**
 * Builds the Bundle that a mediation group would deliver, under the two keys that
 * DraraTixCustomEvent declares.
 */
fun serverParameters(appId: String, placement: String) = Bundle().apply {
    putString(DraraTixCustomEvent.APP_ID_KEY, appId)
    putString(DraraTixCustomEvent.PLACEMENT_KEY, placement)
}
