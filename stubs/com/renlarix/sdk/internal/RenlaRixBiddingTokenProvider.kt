// Stand-in for the RenlaRix ad network SDK's bidding token provider (the SDK isn't served here): the
// token lists what the request and context tell of the app and user, and a fresh id.
package com.renlarix.sdk.internal

import android.content.Context
import com.renlarix.sdk.RenlaRixPrivacyPreferences
import java.util.UUID

data class RenlaRixBiddingTokenRequest(
    val privacyPreferences: RenlaRixPrivacyPreferences,
    val testModeEnabled: Boolean,
)

interface RenlaRixBiddingTokenCallback {
    fun onTokenGenerated(token: String)
}

class RenlaRixBiddingTokenProvider private constructor() {
    companion object {
        fun getToken(request: RenlaRixBiddingTokenRequest, context: Context, callback: RenlaRixBiddingTokenCallback) {
            val fields = mapOf(
                "app" to context.packageName,
                "test" to request.testModeEnabled,
                "coppa" to request.privacyPreferences.subjectToCoppa,
                "usp" to request.privacyPreferences.usPrivacyString.orEmpty(),
                "id" to UUID.randomUUID(),
            )
            callback.onTokenGenerated(fields.entries.joinToString(";"))
        }

        /** The id of a token made by getToken, or null for anything else. */
        internal fun tokenId(token: String): String? =
            token.split(';').firstOrNull { it.startsWith("id=") }?.removePrefix("id=")?.takeIf { it.isNotBlank() }
    }
}
