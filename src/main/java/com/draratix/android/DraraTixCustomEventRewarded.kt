/*
 * Adapts a DraraTix placement to the Google Mobile Ads rewarded mediation contract. Loading stores
 * the placement name and starts SDK initialization; the success action calls
 * initializationSuccessful, which registers an expiry handler and loads the placement, and the
 * failure action calls initializationFailed. A successful load keeps the callback from onSuccess
 * in rewardedAdCallback, which the show-time action objects read to forward open, video,
 * impression, reward, error and close events.
 */
package com.draratix.android

import android.content.Context
import android.util.Log

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationRewardedAd
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration
import com.draratix.android.sdk.core.DraraTix
import com.draratix.android.sdk.placement.Placement

/**
 * A rewarded ad for DraraTixCustomEvent, implements the MediationRewardedAd interface defined
 * by the Google Mobile Ads SDK.
 */
class DraraTixCustomEventRewarded : DraraTixCustomEvent(), MediationRewardedAd {

    companion object {
        private const val TAG = "DraraTixRewarded"
    }

    private var placementName: String = ""

    /**
     * Null until a load succeeds; action objects read it through safe calls, so events before then
     * are not forwarded.
     */
    internal var rewardedAdCallback: MediationRewardedAdCallback? = null

    /**
     * Return the SDK rewarded object for ad loading.
     */
    private val rewardedPlacement: Placement
        get() = DraraTix.getPlacement(placementName)

    override fun loadRewardedAd(adConfiguration: MediationRewardedAdConfiguration,
                                mediationAdLoadCallback: MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback>) {
        super.loadMediationEvent(adConfiguration, mediationAdLoadCallback)
        // Set before initializeSdk so both actions resolve the placement by this name; a missing
        // parameter gives an empty name rather than null.
        placementName = adConfiguration.serverParameters.getString(PLACEMENT_KEY).orEmpty()
        initializeSdk(
            InitializeRewardedAction(this, mediationAdLoadCallback),
            InitializationFailedRewardedAction(this, mediationAdLoadCallback)
        )
    }

    /**
     * When an ad is available, report the successful load and keep the returned callback.
     */
    private fun onAdAvailable(mediationAdLoadCallback: MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback>) {
        rewardedAdCallback = mediationAdLoadCallback.onSuccess(this)
    }

    /**
     * When no ad is available, report the load failure.
     */
    private fun onAdNotAvailable(placement: Placement, mediationAdLoadCallback: MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback>) {
        onFailure(mediationAdLoadCallback, AdRequest.ERROR_CODE_NO_FILL, "Ad not available for placement ${placement.name}")
    }

    /**
     * After SDK initialization is successful, attempt to load a rewarded ad with the
     * DraraTixCustomEvent.
     */
    internal fun initializationSuccessful(mediationAdLoadCallback: MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback>) {
        // Registered before loading so an expired ad is reported as a show failure, code 3,
        // through the stored callback.
        doOnPlacementAdExpired(rewardedPlacement) {
            Log.d(TAG, "onAdExpired for placement ${it.name}")
            rewardedAdCallback?.onAdFailedToShow(3, "Ad Expired for placement ${it.name}.")
        }

        // A true result reports success and keeps the returned callback; false reports no fill for
        // the same placement.
        rewardedPlacement.loadAd { successfullyLoaded ->
            if (successfullyLoaded) {
                onAdAvailable(mediationAdLoadCallback)
            } else {
                onAdNotAvailable(rewardedPlacement, mediationAdLoadCallback)
            }
        }
    }

    /**
     * On SDK initialization failed, report the load failure.
     */
    internal fun initializationFailed(mediationAdLoadCallback: MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback>) {
        // Initialization failure is reported with the no-fill code, so mediation sees it the same
        // as an empty placement.
        onFailure(mediationAdLoadCallback, AdRequest.ERROR_CODE_NO_FILL, "Initialization Failed")
    }

    override fun showAd(context: Context) {
        showAd()
    }

    private fun showAd() {
        // Beyond the interstitial events, this also forwards display errors and rewards; each
        // action holds this instance and reads rewardedAdCallback when its event fires.
        rewardedPlacement.showAd(
            onAdClosed = RewardedCompleteAction(this),
            onAdDisplayError = RewardedDisplayErrorAction(this),
            onAdImpression = RewardedImpressionAction(this),
            onAdStarted = RewardedOpenedAction(this),
            onAdRewarded = RewardedEarnedAction(this)
        )
    }
}
