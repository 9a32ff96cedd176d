// Stand-in for the Google Cast framework (a device is not rebuilt): the receiving device.
package com.google.android.gms.cast;

public class CastDevice {
}
