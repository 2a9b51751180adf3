// Stand-in for the RenlaRix ad network SDK's entry point (the SDK isn't served here): its start always
// succeeds, and its privacy preferences are the defaults, as no app sets them here.
package com.renlarix.sdk

object RenlaRix {
    private val privacyPreferences = RenlaRixPrivacyPreferences()

    fun init(listener: SdkInitListener) = listener.onInitSuccess()

    fun getPrivacyPreferences(): RenlaRixPrivacyPreferences = privacyPreferences
}

interface SdkInitListener {
    fun onInitSuccess()
    fun onInitError()
}

data class RenlaRixPrivacyPreferences(val subjectToCoppa: Boolean = false, val usPrivacyString: String? = null)

object RenlaRixSettings {
    /** No app turns test mode on here. */
    fun isTestMode(): Boolean = false
}

data class AdError(val errorCode: Int, val errorMessage: String)
