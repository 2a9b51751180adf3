/*
 * Builds the flat string map of parameters sent with an SDK event request. It merges the cached
 * manifest and token, connectivity, device info, SDK version, privacy settings from
 * `TormeraAds.settings`, optional ad and event fields, and battery state. Entries are written in a
 * fixed order, so a later `putAll` or assignment replaces any earlier value under the same key.
 */
package io.tormera.sdk

import android.content.Context

class RequestParamsBuilder(
    val idProvider: IdProvider,
    val networkMonitor: NetworkMonitor,
    val batteryMonitor: BatteryMonitor,
    val metaCache: MetaCache,
    val tokenCache: TokenCache,
) {
    fun buildRequestParams(
        context: Context,
        assetType: AdType?,
        ad: Ad?,
        eventObjectId: String?,
        eventSource: EventSource?,
        uiClickSource: UiClickSource?,
        timestamp: String
    ): Map<String, String> {
        val appManifest = metaCache.get()
        val token = tokenCache.get()
        val isTestMode = appManifest?.isTestMode ?: false
        // With no explicit event source, connectivity decides it: connected gives "online",
        // otherwise "offline".
        val source =
            eventSource ?: if (networkMonitor.hasConnection().hasConnection) EventSource.ONLINE else EventSource.OFFLINE

        val params = mutableMapOf(
            "timestamp" to timestamp,
            "has_connection" to networkMonitor.hasConnection().hasConnection.toString(),
            "source" to source.name.lowercase(),
            "is_test_mode" to isTestMode.toString(),
        )

        // App manifest
        params["country"] = appManifest?.country ?: ""
        // Each manifest key is always present. A null manifest or a null field yields an empty
        // string rather than a missing key.
        params["app_id"] = appManifest?.appId ?: ""
        params["bundle_id"] = appManifest?.bundleId ?: ""
        params["app_name"] = appManifest?.appName ?: ""
        params["user_agent"] = appManifest?.userAgent ?: ""
        params["publisher_id"] = appManifest?.publisherId ?: ""
        params["manifest_timestamp"] = appManifest?.manifestTimestamp?.toString() ?: ""

        // Token
        params["token"] = token ?: ""

        // Device
        val deviceInfo = DeviceInfo.getInfo(context)
        // If the device map returns a key already set above, its value replaces the earlier one.
        params.putAll(deviceInfo)

        // SDK
        val sdkInfo = mapOf(
            "sdk_version" to "4.0.3",
        )
        params.putAll(sdkInfo)

        // Consents
        val privacyInfo = mutableMapOf(
            "consent_do_not_sell" to TormeraAds.settings.privacy.doNotSell.toString(),
            "consent_has_user_consent" to TormeraAds.settings.privacy.hasUserConsent.toString(),
        )

        val clientUserId = TormeraAds.settings.sdk.userIdentifier

        // A null or empty identifier leaves "client_user_id" out entirely, unlike the manifest
        // fields, which are sent blank.
        if (clientUserId != null && clientUserId.isNotEmpty()) {
            privacyInfo["client_user_id"] = clientUserId
        }

        params.putAll(privacyInfo)

        // Asset
        if (ad != null) {
            val adInfoMap = mapOf(
                "ad_id" to ad.id,
                "ad_format" to (ad.format?.value ?: ""),
                "campaign_id" to (ad.campaignId ?: "")
            )
            params.putAll(adInfoMap)
        }
        // The ad type is independent of the ad, so either can appear without the other.
        if (assetType != null) {
            params["ad_type"] = assetType.name.lowercase()
        }

        // Event object id
        if (eventObjectId != null) {
            params["event_object_id"] = eventObjectId
        }

        // UI click source
        if (uiClickSource != null) {
            params["ui_click_source"] = uiClickSource.name.lowercase()
        }

        // Battery
        val batteryInfo = batteryMonitor.batteryInfo
        // Battery keys are omitted, not blanked, when the monitor has no reading.
        if (batteryInfo != null) {
            params["battery_percentage"] = batteryInfo.percentage.toString()
            params["battery_charging"] = batteryInfo.isCharging.toString()
        }

        return params
    }
}
