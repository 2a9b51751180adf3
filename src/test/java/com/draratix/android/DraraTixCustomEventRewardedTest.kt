/*
 * Drives the DraraTix rewarded custom event under Robolectric through RecordingHost. It asserts
 * the full event order of one show, the failure of a second show, the two load failures and expiry
 * before a show.
 */
package com.draratix.android

import android.app.Activity
import android.os.Looper.getMainLooper
import com.google.android.gms.ads.mediation.MediationRewardedAd
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DraraTixCustomEventRewardedTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val host = RecordingHost()

    private fun load(appId: String, placement: String) = DraraTixCustomEventRewarded().loadRewardedAd(
        MediationRewardedAdConfiguration(activity, serverParameters(appId, placement)),
        host.loadCallback()
    )

    @Test
    fun loadThenShowReportsEachEventAndASecondShowFails() {
        load("app-1", "rewarded-shop")
        val ad = host.ad as MediationRewardedAd
        ad.showAd(activity)
        // The second show comes after the ad has closed, so it fails with code 0 and the
        // NO_AD_LOADED reason.
        ad.showAd(activity)
        // Between opened and closed, the video start, impression, reward "coins 10" and video
        // completion arrive in this order.
        assertEquals(
            listOf(
                "onSuccess", "opened", "videoStart", "impression", "reward coins 10", "videoComplete", "closed",
                "onAdFailedToShow 0 Ad Display Error: NO_AD_LOADED"
            ),
            host.calls
        )
    }

    @Test
    fun noFillAndSdkStartFailureReportNoFill() {
        load("app-1", "")
        // As with the banner event, a blank app id is reported as a failed initialization, not as
        // no fill.
        load("", "rewarded-shop")
        assertEquals(listOf("onFailure 3 Ad not available for placement ", "onFailure 3 Initialization Failed"), host.calls)
    }

    @Test
    fun expiryReportsShowFailure() {
        load("app-1", "rewarded-expiring")
        // An hour of main-looper time lets the expiry run, which reaches the host as a show
        // failure with code 3.
        shadowOf(getMainLooper()).idleFor(Duration.ofHours(1))
        assertEquals(listOf("onSuccess", "onAdFailedToShow 3 Ad Expired for placement rewarded-expiring."), host.calls)
    }
}
