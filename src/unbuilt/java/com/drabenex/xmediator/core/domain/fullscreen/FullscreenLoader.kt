/*
 * Loads a fullscreen ad for one placement. It builds a request from the placement and custom
 * properties, asks the service for a waterfall, passes errors through unchanged and wraps a
 * success in a new FullscreenAd.
 */
package com.drabenex.xmediator.core.domain.fullscreen

import com.drabenex.xmediator.core.api.entities.CustomProperties
import com.drabenex.xmediator.core.domain.adprovider.AdProviderService
import com.drabenex.xmediator.core.domain.adprovider.adrepository.entities.AdRequest
import com.drabenex.xmediator.core.domain.core.Either
import com.drabenex.xmediator.core.domain.core.error
import com.drabenex.xmediator.core.domain.core.success
import com.drabenex.xmediator.core.domain.waterfall.entities.result.WaterfallLoaded

class FullscreenLoader internal constructor(
    val placementId: String,
    private val adProviderService: AdProviderService,
) {
    /**
     * Suspends while the waterfall loads. Each call makes a fresh request and, on success, a fresh
     * ad.
     */
    suspend fun load(customProperties: CustomProperties): Either<FullscreenAd> {
        val adRequest = AdRequest(placementId = placementId, customProperties = customProperties)

        return when (val loadedWaterfall = adProviderService.loadWaterfall(adRequest)) {
            is Either.Error -> error(loadedWaterfall.error)
            is Either.Success -> success(FullscreenAd(loadedWaterfall.value as WaterfallLoaded))
        }
    }
}
