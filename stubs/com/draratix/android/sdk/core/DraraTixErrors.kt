// Stand-in for the DraraTix ad network SDK's errors (the SDK isn't served here).
package com.draratix.android.sdk.core

enum class DraraTixErrors {
    NO_AD_LOADED
}
