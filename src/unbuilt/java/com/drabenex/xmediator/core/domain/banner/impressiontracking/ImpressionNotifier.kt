/*
 * Picks how a banner impression is detected and passes the outcome on. start stores the listener,
 * placement and flag, then builds one of two trackers from the current waterfall result. Each
 * result the tracker reports goes to onImpressionResult. A success goes to notifyImpression and a
 * failure is logged and may become a show error. onNetworkImpression saves the network's
 * impression info for a later notifyImpression and forwards the event to the tracker. start must
 * run before that, or the forwarding is skipped.
 */
package com.drabenex.xmediator.core.domain.banner.impressiontracking

import com.drabenex.xmediator.core.api.entities.ImpressionData
import com.drabenex.xmediator.core.api.entities.ShowError
import com.drabenex.xmediator.core.domain.banner.AppVisibilityState
import com.drabenex.xmediator.core.domain.banner.BannerConfig
import com.drabenex.xmediator.core.domain.banner.Viewable
import com.drabenex.xmediator.core.domain.fullscreen.listeners.AdapterImpressionInfo
import com.drabenex.xmediator.core.domain.tracking.AdNotifier
import com.drabenex.xmediator.core.domain.waterfall.entities.result.WaterfallResultFactory
import com.drabenex.xmediator.core.utils.CoroutineDispatchers
import com.drabenex.xmediator.core.utils.XMediatorToggles
import com.drabenex.xmediator.core.utils.getNetworkName
import com.drabenex.xmediator.core.utils.logging.AdTypeLogger
import com.drabenex.xmediator.core.utils.logging.Level
import kotlinx.coroutines.CoroutineScope

class ImpressionNotifier(
    private val coroutineDispatchers: CoroutineDispatchers,
    private val coroutineScope: CoroutineScope,
    private val waterfallResultProvider: WaterfallResultProvider,
    private val adNotifier: AdNotifier,
    private val uuid: String,
    private val adTypeLogger: AdTypeLogger
) {

    /**
     * Created once per notifier and passed to every default tracker it builds.
     */
    private val appVisibilityState = AppVisibilityState()

    private var listener: ImpressionListener? = null
    private var impressionTracker: BannerImpressionTracker? = null
    /**
     * Set by onNetworkImpression and read by notifyImpression. It stays null until the network
     * reports.
     */
    private var adapterImpressionInfo: AdapterImpressionInfo? = null
    private var useNetworkTracking = false
    private var placementId: String? = null

    fun start(
        viewable: Viewable,
        impressionListener: ImpressionListener,
        placementId: String?,
        useNetworkTracking: Boolean
    ) {
        this.listener = impressionListener
        this.placementId = placementId
        this.useNetworkTracking = useNetworkTracking


        // Network tracking needs useNetworkTracking plus either the config flag or the per-network
        // toggle. For example, config false, toggle true and useNetworkTracking false still gives
        // the default tracker.
        waterfallResultProvider.waterfallResult.let { waterfallResult ->
            impressionTracker = if ((waterfallResult.bannerConfig?.networkImpressionTrackingEnabled == true || XMediatorToggles.trackNetworkSdkBannerImpressionEnabled(waterfallResult.getNetworkName())) && useNetworkTracking) {
                NetworkBannerImpressionTracker(coroutineScope, viewable, uuid)
            } else {
                DefaultBannerImpressionTracker(
                    coroutineDispatchers,
                    coroutineScope,
                    viewable,
                    waterfallResult.bannerConfig ?: BannerConfig.DEFAULT,
                    uuid,
                    appVisibilityState
                )
            }
        }

        // Calling start again replaces the tracker reference with a new tracker and a new
        // callback.
        impressionTracker?.start { impressionResult ->
            onImpressionResult(impressionResult)
        }
    }

    private fun onImpressionResult(impressionResult: ImpressionResult) {
        when (impressionResult) {
            is ImpressionResult.Success -> notifyImpression()
            is ImpressionResult.Failure -> {
                logImpressionError(impressionResult)
                // The failure is logged either way. The notifier only hears of it when this toggle
                // is on.
                if (XMediatorToggles.bannerImpressionErrorEnabled) {
                    // Sets the placement before the error is sent, so the error is reported
                    // against it.
                    adNotifier.updatePlacement(placementId)
                    adNotifier.notifyShowError(ShowError.ShowFailed(impressionResult.code))
                }
            }
        }
    }

    /**
     * If start has not run, the tracker is null, so the info is only stored and logged.
     */
    fun onNetworkImpression(info: AdapterImpressionInfo) {
        adapterImpressionInfo = info
        log(Level.INFO) {
            "Network recorded impression. ${waterfallResultProvider.waterfallResult.describe()}"
        }
        impressionTracker?.onNetworkImpressionRecorded()
    }

    fun notifyImpression() {
        adNotifier.updatePlacement(placementId)
        // Passes the stored network info, which may still be null, to build the adapter
        // impression.
        val adapterImpression = adNotifier.notifyImpression(adapterImpressionInfo)

        val waterfallItem = WaterfallResultFactory.createWaterfallItem(waterfallResultProvider.waterfallResult)
        val impressionData = ImpressionData.from(adapterImpression, waterfallItem, waterfallResultProvider.waterfallResult.impressionDetails, placementId)

        log(Level.INFO) {
            "Impression result success. ${waterfallResultProvider.waterfallResult.describe()}"
        }
        // The listener is told only when ImpressionData.from returns a value. The adNotifier has
        // already been notified either way.
        impressionData?.let {
            listener?.notifyImpression(it)
        }
    }

    fun logImpressionError(impressionResult: ImpressionResult.Failure) {
        log(Level.WARN) {
            "(lid:${waterfallResultProvider.waterfallResult.loadId.value}) Impression result error: ${waterfallResultProvider.waterfallResult.describe()} code=${impressionResult.code}, message=${impressionResult.message}"
        }
    }

    /**
     * Adds the uuid and class name in front of the message. The message lambda runs only when the
     * logger calls its own lambda.
     */
    fun log(level: Level, message: () -> String) {
        adTypeLogger.log(level) {
            "($uuid) ImpressionNotifier: ${message()}"
        }
    }
}
