/*
 * Drives the DraraTix banner custom event under Robolectric as the Google Mobile Ads host would.
 * RecordingHost serves as both the load callback and the banner callback, and each test asserts
 * the exact sequence of host calls for a fill or for two failures.
 */
package com.draratix.android

import android.app.Activity
import android.os.Looper.getMainLooper
import android.view.ViewGroup
import com.draratix.android.sdk.banner.DraraTixBannerSize.DraraTixAdSizeCustom
import com.draratix.android.sdk.banner.DraraTixBannerView
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.mediation.MediationBannerAd
import com.google.android.gms.ads.mediation.MediationBannerAdConfiguration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DraraTixCustomEventBannerTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val host = RecordingHost()

    /**
     * Each call builds a new custom event with a 320x50 size, but the same host records every
     * call, so a test's list accumulates across loads.
     */
    private fun load(appId: String, placement: String) = DraraTixCustomEventBanner().loadBannerAd(
        MediationBannerAdConfiguration(activity, serverParameters(appId, placement), AdSize(320, 50)),
        host.loadCallback()
    )

    @Test
    fun fillHandsTheHostAViewThatReportsUntilDetached() {
        load("app-1", "banner-home")
        val view = (host.ad as MediationBannerAd).getView() as DraraTixBannerView
        assertEquals("banner-home", view.placementName)
        // The host's 320x50 size reaches the view as a custom DraraTix size with the same width
        // and height.
        assertEquals(DraraTixAdSizeCustom(320, 50), view.adSize)

        activity.setContentView(view)
        // Idling the main looper lets the view attach, and report its impression, before the
        // click.
        shadowOf(getMainLooper()).idle()
        view.performClick()
        assertEquals(listOf("onSuccess", "impression", "clicked"), host.calls)

        (view.parent as ViewGroup).removeView(view)
        // Once the view is removed from its parent, a click no longer reaches the host, so the
        // list stays unchanged.
        view.performClick()
        assertEquals(listOf("onSuccess", "impression", "clicked"), host.calls)
    }

    @Test
    fun noFillAndSdkStartFailureReportCode3() {
        // A blank placement fails as no fill, and the message ends with the empty placement name.
        load("app-1", "")
        // A blank app id fails at the SDK start, so the message names the initialization and no
        // placement.
        load("", "banner-home")
        assertEquals(listOf("onFailure 3 Ad not available for placement ", "onFailure 3 Initialization Failed"), host.calls)
    }
}
