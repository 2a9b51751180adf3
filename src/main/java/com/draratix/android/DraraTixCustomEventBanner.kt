/*
 * Adapts a DraraTix banner to the Google mediation banner API. loadBannerAd stores the placement
 * and context, then gives loadBanner one function object for successful and one for failed
 * initialization; success builds a DraraTixBannerView with the requested size and loads it, and
 * either a MediationBannerAd or a no-fill error is reported. A loaded view gets a BannerListener
 * and this object as its attach listener, so detaching it from the window destroys it.
 */
package com.draratix.android

import android.content.Context
import android.util.Log
import android.view.View
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationBannerAd
import com.google.android.gms.ads.mediation.MediationBannerAdCallback
import com.google.android.gms.ads.mediation.MediationBannerAdConfiguration
import com.draratix.android.sdk.banner.DraraTixBannerSize
import com.draratix.android.sdk.banner.DraraTixBannerView
import java.lang.ref.WeakReference
import kotlinx.coroutines.Job

class DraraTixCustomEventBanner : DraraTixCustomEvent(), View.OnAttachStateChangeListener {

    /**
     * Empty until loadBannerAd runs, and also when the PLACEMENT_KEY server parameter is missing;
     * it names the view's placement and appears in the no-fill message.
     */
    private var placementName: String = ""

    /**
     * Weak, so this event does not keep the context alive.
     */
    private var contextWeakReference: WeakReference<Context>? = null
    /**
     * Cancelled and cleared both when the mediation layer asks for the view and when the view
     * detaches.
     */
    internal var attachJob: Job? = null

    companion object {
        private const val TAG = "DraraTixBanner"
    }

    // region Load
    override fun loadBannerAd(mediationAdConfiguration: MediationBannerAdConfiguration, mediationAdLoadCallback: MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback>) {
        super.loadMediationEvent(mediationAdConfiguration, mediationAdLoadCallback)
        placementName = mediationAdConfiguration.serverParameters.getString(PLACEMENT_KEY).orEmpty()
        val context = mediationAdConfiguration.context
        contextWeakReference = WeakReference(context)
        // The two function objects capture this load's context, size and callback, so whichever
        // one runs later reports to the right request.
        loadBanner(
            mediationAdConfiguration,
            BannerInitSuccessCallback(this, context, mediationAdConfiguration.adSize, mediationAdLoadCallback),
            BannerInitFailureCallback(this, mediationAdLoadCallback)
        )
    }

    internal fun initializationSuccessful(context: Context, adSize: AdSize, mediationAdLoadCallback: MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback>) {
        val draraTixBannerView = DraraTixBannerView(context, placementName = placementName, adSize = getAdSize(adSize))
        // A false result is reported as no fill, and that view is then destroyed.
        draraTixBannerView.loadAd { success ->
            if (success) {
                onAdLoaded(draraTixBannerView, mediationAdLoadCallback)
            } else {
                onAdFailedToLoad(draraTixBannerView, mediationAdLoadCallback)
            }
        }
    }

    internal fun initializationFailed(mediationAdLoadCallback: MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback>) {
        // Initialization failure is reported with the no-fill error code, not a separate
        // initialization code.
        onFailure(mediationAdLoadCallback, AdRequest.ERROR_CODE_NO_FILL, "Initialization Failed")
    }

    private fun onAdLoaded(view: DraraTixBannerView, mediationAdLoadCallback: MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback>) {
        // The returned view is added to the view hierarchy when the mediation layer requests it
        val mediationBannerAdCallback = mediationAdLoadCallback.onSuccess(MediationBannerAd {
            Log.d(TAG, "Banner View Requested")
            // Stops any pending attach work before returning the same view.
            attachJob?.cancel()
            attachJob = null
            view
        })
        // The BannerListener is built from the MediationBannerAdCallback, which exists only once
        // onSuccess has returned it.
        view.listener = generateBannerListener(mediationBannerAdCallback)
        view.addOnAttachStateChangeListener(this)
    }

    private fun onAdFailedToLoad(view: DraraTixBannerView, mediationAdLoadCallback: MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback>) {
        Log.e(TAG, "onAdFailedToLoad")
        onFailure(mediationAdLoadCallback, AdRequest.ERROR_CODE_NO_FILL, "Ad not available for placement $placementName")
        view.destroy()
    }

    private fun generateBannerListener(callback: MediationBannerAdCallback): BannerListener =
            BannerListener(callback)

    /**
     * Width and height pass through unchanged, e.g. a 320x50 AdSize becomes a custom 320x50 DraraTix
     * size.
     */
    private fun getAdSize(adSize: AdSize): DraraTixBannerSize =
            DraraTixBannerSize.DraraTixAdSizeCustom(adSize.width, adSize.height)
    // endregion

    // region Lifecycle
    override fun onViewAttachedToWindow(v: View) {
        Log.d(TAG, "Banner attached to window")
    }

    /**
     * A detached banner is destroyed, not reused. The cast holds because this listener is
     * registered only on DraraTixBannerView instances.
     */
    override fun onViewDetachedFromWindow(v: View) {
        Log.d(TAG, "Banner detached from window ${this.hashCode()}")
        attachJob?.cancel()
        attachJob = null
        (v as DraraTixBannerView).destroy()
    }
    // endregion
}
