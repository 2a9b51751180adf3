/*
 * Drives the DraraTix interstitial custom event under Robolectric through RecordingHost. It
 * asserts the host call order for a load followed by a show, for the two load failures and for an
 * ad that expires before it is shown.
 */
package com.draratix.android

import android.app.Activity
import android.os.Looper.getMainLooper
import com.google.android.gms.ads.mediation.MediationInterstitialAd
import com.google.android.gms.ads.mediation.MediationInterstitialAdConfiguration
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DraraTixCustomEventInterstitialTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val host = RecordingHost()

    private fun load(appId: String, placement: String) = DraraTixCustomEventInterstitial().loadInterstitialAd(
        MediationInterstitialAdConfiguration(activity, serverParameters(appId, placement)),
        host.loadCallback()
    )

    @Test
    fun loadThenShowReportsOpenedImpressionClosed() {
        load("app-1", "interstitial-level")
        (host.ad as MediationInterstitialAd).showAd(activity)
        // A show reports opened, then impression, then closed, all after the load's onSuccess.
        assertEquals(listOf("onSuccess", "opened", "impression", "closed"), host.calls)
    }

    @Test
    fun noFillAndSdkStartFailureReportNoFill() {
        // A blank placement fails as no fill, with an empty name at the end of the message.
        load("app-1", "")
        // Unlike the banner and rewarded events, a failed start here is also reported as no fill
        // for the named placement.
        load("", "interstitial-level")
        assertEquals(
            listOf("onFailure 3 Ad not available for placement ", "onFailure 3 Ad not available for placement interstitial-level"),
            host.calls
        )
    }

    @Test
    fun expiryReportsShowFailure() {
        load("app-1", "interstitial-expiring")
        // Advancing the main looper by an hour lets the placement's expiry run, so the host sees a
        // show failure without ever calling showAd.
        shadowOf(getMainLooper()).idleFor(Duration.ofHours(1))
        assertEquals(listOf("onSuccess", "onAdFailedToShow 3 Ad Expired for placement interstitial-expiring."), host.calls)
    }
}
