/*
 * Adapts a DraraTix placement to the Google Mobile Ads interstitial mediation contract. Loading
 * stores the placement name and starts SDK initialization with two action objects: success leads
 * to initializationSuccessful, which registers an expiry handler and loads the placement, and
 * failure reports no fill. A successful load keeps the callback from onSuccess, which the
 * show-time action objects read to forward close, impression and open events.
 */
package com.draratix.android

import android.content.Context
import android.util.Log

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationInterstitialAd
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback
import com.google.android.gms.ads.mediation.MediationInterstitialAdConfiguration
import com.draratix.android.sdk.core.DraraTix
import com.draratix.android.sdk.placement.Placement

import java.lang.ref.WeakReference

/**
 * An interstitial ad for DraraTixCustomEvent, implements the MediationInterstitialAd interface defined
 * by the Google Mobile Ads SDK.
 */
class DraraTixCustomEventInterstitial : DraraTixCustomEvent(), MediationInterstitialAd {

    companion object {
        private const val TAG = "DraraTixInterstitial"
    }

    private var contextWeakReference: WeakReference<Context>? = null
    /**
     * Filled by loadInterstitialAd; every read of interstitialPlacement looks the placement up
     * again by this name.
     */
    private var placementName: String = ""
    /**
     * Stays null until a load succeeds, so expiry and show events arriving earlier are dropped by
     * the safe calls that read it.
     */
    internal var mediationInterstitialAdCallback: MediationInterstitialAdCallback? = null

    /**
     * Return the SDK interstitial object for ad loading.
     */
    internal val interstitialPlacement: Placement
        get() = DraraTix.getPlacement(placementName)

    override fun loadInterstitialAd(mediationAdConfiguration: MediationInterstitialAdConfiguration,
                                    mediationAdLoadCallback: MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback>) {
        super.loadMediationEvent(mediationAdConfiguration, mediationAdLoadCallback)
        // A missing server parameter gives an empty name instead of null. The name is stored
        // before initializeSdk so that either action, whenever it runs, resolves the same
        // placement.
        placementName = mediationAdConfiguration.serverParameters.getString(PLACEMENT_KEY).orEmpty()
        contextWeakReference = WeakReference(mediationAdConfiguration.context)
        // The first action continues in initializationSuccessful; the second reports the load as
        // no fill, the same as an empty placement.
        initializeSdk(
            InitializeInterstitialAction(this, mediationAdLoadCallback),
            NotAvailableInterstitialAction(this, mediationAdLoadCallback)
        )
    }

    /**
     * After SDK initialization is successful, attempt to load an interstitial ad with the
     * DraraTixCustomEvent.
     */
    internal fun initializationSuccessful(mediationAdLoadCallback: MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback>) {
        // Registered before loading, so an expired ad is reported as a show failure with code 3
        // through the stored callback, or not at all if no load has succeeded yet.
        doOnPlacementAdExpired(interstitialPlacement) {
            Log.d(TAG, "onAdExpired for placement ${it.name}")
            mediationInterstitialAdCallback?.onAdFailedToShow(3, "Ad Expired for placement ${it.name}.")
        }

        interstitialPlacement.loadAd { successfullyLoaded ->

            Log.d(TAG, "Attempt to load ad for placement ${interstitialPlacement.name}")
            // A true result reports success to mediation; false reports no fill for the same
            // placement.
            if (successfullyLoaded) {
                Log.d(TAG, "Ad available for placement ${interstitialPlacement.name}")
                onAdAvailable(mediationAdLoadCallback)
            } else {
                Log.d(TAG, "Ad not available for placement ${interstitialPlacement.name}")
                onAdNotAvailable(interstitialPlacement, mediationAdLoadCallback)
            }
        }
    }

    /**
     * When an ad is available, report the successful load and keep the returned callback.
     */
    private fun onAdAvailable(mediationAdLoadCallback: MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback>) {
        mediationInterstitialAdCallback = mediationAdLoadCallback.onSuccess(this)
    }

    /**
     * When no ad is available, report the load failure.
     */
    internal fun onAdNotAvailable(placement: Placement, mediationAdLoadCallback: MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback>) {
        onFailure(mediationAdLoadCallback, AdRequest.ERROR_CODE_NO_FILL, "Ad not available for placement ${placement.name}")
    }

    override fun showAd(context: Context) {
        showAd()
    }

    /**
     * Each show event is wrapped in an action object holding this instance, so it reads
     * mediationInterstitialAdCallback at the moment the event fires.
     */
    private fun showAd() {
        interstitialPlacement.showAd(
            onAdClosed = InterstitialClosedAction(this),
            onAdImpression = InterstitialImpressionAction(this),
            onAdStarted = InterstitialOpenedAction(this)
        )
    }
}
