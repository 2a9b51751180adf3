// Stand-in for the DraraTix ad network SDK's banner sizes (the SDK isn't served here).
package com.draratix.android.sdk.banner

sealed class DraraTixBannerSize {
    data class DraraTixAdSizeCustom(val width: Int, val height: Int) : DraraTixBannerSize()
}
