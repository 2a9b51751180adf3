// Stand-in for the Google Mobile Ads SDK's AdSize (the host SDK can't be had here): width and height only.
package com.google.android.gms.ads

class AdSize(val width: Int, val height: Int)
