// Stand-in for the Google Mobile Ads SDK's AdRequest (the host SDK can't be had here): the error code
// that the adapter reports.
package com.google.android.gms.ads

class AdRequest private constructor() {
    companion object {
        const val ERROR_CODE_NO_FILL = 3
    }
}
