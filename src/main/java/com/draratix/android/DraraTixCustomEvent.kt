/*
 * Shared base for the DraraTix custom events. A subclass first calls loadMediationEvent to store
 * the app id from the server parameters, then calls initializeSdk, directly or through loadBanner,
 * to start the SDK with that id. Load errors go through onFailure, which logs before passing the
 * same code and message to the host. The id lives in a field, so calling initializeSdk before
 * loadMediationEvent starts the SDK with the empty default.
 */
package com.draratix.android

import android.util.Log
import com.draratix.android.sdk.core.DraraTix
import com.draratix.android.sdk.placement.Placement
import com.google.android.gms.ads.mediation.Adapter
import com.google.android.gms.ads.mediation.MediationAdConfiguration
import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationBannerAdConfiguration

/**
 * Base of the DraraTix custom events that the Google Mobile Ads SDK creates by class name. It holds
 * the load steps that every format shares: reading the server parameters and starting the DraraTix
 * SDK.
 */
abstract class DraraTixCustomEvent : Adapter() {

    companion object {
        private const val TAG = "DraraTixCustomEvent"
        /** Server-parameter keys, as set for the custom event in the mediation group. */
        const val APP_ID_KEY = "app_id"
        /**
         * This base reads only the app id key; the placement key is declared here so subclasses
         * and test hosts share one spelling.
         */
        const val PLACEMENT_KEY = "placement"
    }

    /**
     * Empty until loadMediationEvent runs, and each later load on the same instance overwrites it.
     */
    private var appId: String = ""

    /**
     * The first step of every load: the app id that starts the SDK comes from the server
     * parameters.
     */
    protected fun loadMediationEvent(mediationAdConfiguration: MediationAdConfiguration, mediationAdLoadCallback: MediationAdLoadCallback<*, *>) {
        // getString gives null for a missing key, and orEmpty turns that into an empty id rather
        // than null.
        appId = mediationAdConfiguration.serverParameters.getString(APP_ID_KEY).orEmpty()
        // javaClass names the concrete subclass, for example "DraraTixCustomEventBanner load for
        // app id app-1".
        Log.d(TAG, "${javaClass.simpleName} load for app id $appId")
    }

    protected fun loadBanner(mediationAdConfiguration: MediationBannerAdConfiguration, onInitSuccess: () -> Unit, onInitFailure: () -> Unit) =
            initializeSdk(onInitSuccess, onInitFailure)

    /**
     * Starts the DraraTix SDK with the app id read by loadMediationEvent, then runs one of the two
     * function objects.
     */
    protected fun initializeSdk(onInitSuccess: () -> Unit, onInitFailure: () -> Unit) {
        // The SDK reports its start as a Boolean: true runs onInitSuccess and false runs
        // onInitFailure, never both for one report.
        DraraTix.initialize(appId) { success -> if (success) onInitSuccess() else onInitFailure() }
    }

    /**
     * The tests expect code 3 both for a blank placement and for a failed start.
     */
    protected fun onFailure(mediationAdLoadCallback: MediationAdLoadCallback<*, *>, code: Int, message: String) {
        Log.e(TAG, "${javaClass.simpleName} failed to load: $code $message")
        mediationAdLoadCallback.onFailure(code, message)
    }

    /** The SDK's expiry of the placement's ad runs the action. */
    protected fun doOnPlacementAdExpired(placement: Placement, action: (Placement) -> Unit) {
        // Assigning replaces any earlier listener on that placement object, so the last action set
        // is the one that runs.
        placement.adExpiredListener = action
    }
}
