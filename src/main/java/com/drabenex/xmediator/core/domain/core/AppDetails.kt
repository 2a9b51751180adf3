/*
 * Holds an app's identity and version details, and defines equality, hashing and text form over
 * them. Two private fields are fixed per class, so they appear in the hash and in toString but can
 * never make two instances differ.
 */
package com.drabenex.xmediator.core.domain.core

class AppDetails(
    val appKey: String,
    val bundleId: String,
    val appVersion: String,
    val clientVersion: String?,
    val adapterVersions: LinkedHashMap<String, String>
) {
    /**
     * Fixed for every instance. It is compared in equals and mixed into the hash, but never tells
     * instances apart.
     */
    private val platform: String = "android"
    private val sdkVersion: String = "1.125.0"

    /**
     * Folds the fields in the same order that equals checks them, so equal instances get equal
     * hashes. A null clientVersion adds 0.
     */
    override fun hashCode(): Int {
        var result = appKey.hashCode()
        result = 31 * result + platform.hashCode()
        result = 31 * result + sdkVersion.hashCode()
        result = 31 * result + bundleId.hashCode()
        result = 31 * result + appVersion.hashCode()
        result = 31 * result + (clientVersion?.hashCode() ?: 0)
        // A map's hash is the sum of its entry hashes, so insertion order does not change the
        // result, which matches equals.
        result = 31 * result + adapterVersions.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AppDetails) return false
        if (appKey != other.appKey) return false
        if (platform != other.platform) return false
        if (sdkVersion != other.sdkVersion) return false
        if (bundleId != other.bundleId) return false
        if (appVersion != other.appVersion) return false
        if (clientVersion != other.clientVersion) return false
        // Maps compare by their entries, so two maps with the same pairs in a different insertion
        // order are equal.
        if (adapterVersions != other.adapterVersions) return false
        return true
    }

    override fun toString(): String {
        return "AppDetails(appKey=$appKey, platform=$platform, sdkVersion=$sdkVersion, bundleId=$bundleId, appVersion=$appVersion, clientVersion=$clientVersion, adapterVersions=$adapterVersions)"
    }
}
