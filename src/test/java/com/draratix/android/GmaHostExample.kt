/*
 * This is a runnable walk-through that asserts nothing. Each format gets its own RecordingHost, so
 * its printout stands alone. A failed load leaves ad null, and the as? casts then skip the view or
 * the show. Without the system properties, it uses example values for both parameters.
 */
package com.draratix.android

import android.app.Activity
import android.os.Looper.getMainLooper
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.mediation.Adapter
import com.google.android.gms.ads.mediation.MediationBannerAd
import com.google.android.gms.ads.mediation.MediationBannerAdConfiguration
import com.google.android.gms.ads.mediation.MediationInterstitialAd
import com.google.android.gms.ads.mediation.MediationInterstitialAdConfiguration
import com.google.android.gms.ads.mediation.MediationRewardedAd
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Does the Google Mobile Ads host's part for the DraraTix adapter: creates each custom event by class
 * name, loads it with the server parameters -DappId and -Dplacement, shows what loaded and prints
 * every call that reaches the host.
 */
@RunWith(RobolectricTestRunner::class)
class GmaHostExample {

    /**
     * Instantiating by reflection, as the host does, needs a public no-argument constructor, and a
     * renamed class fails here at run time rather than at compile time.
     */
    private fun create(className: String) =
        Class.forName("com.draratix.android.$className").getDeclaredConstructor().newInstance() as Adapter

    @Test
    fun run() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Both the banner and the fullscreen loads receive the same Bundle.
        val params = serverParameters(System.getProperty("appId", "example-app"), System.getProperty("placement", "example-placement"))

        println("== banner")
        val bannerHost = RecordingHost()
        create("DraraTixCustomEventBanner").loadBannerAd(MediationBannerAdConfiguration(activity, params, AdSize(320, 50)), bannerHost.loadCallback())
        (bannerHost.ad as? MediationBannerAd)?.getView()?.let { view ->
            activity.setContentView(view)
            // Idling lets the attached view report its impression before the click.
            shadowOf(getMainLooper()).idle()
            view.performClick()
        }

        println("== interstitial")
        val interstitialHost = RecordingHost()
        create("DraraTixCustomEventInterstitial").loadInterstitialAd(MediationInterstitialAdConfiguration(activity, params), interstitialHost.loadCallback())
        (interstitialHost.ad as? MediationInterstitialAd)?.showAd(activity)

        println("== rewarded")
        val rewardedHost = RecordingHost()
        // The rewarded show prints the reward and video events between opened and closed.
        create("DraraTixCustomEventRewarded").loadRewardedAd(MediationRewardedAdConfiguration(activity, params), rewardedHost.loadCallback())
        (rewardedHost.ad as? MediationRewardedAd)?.showAd(activity)
    }
}
