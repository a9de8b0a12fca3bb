// Stand-in for Google Play services' "Play services needs repair (update, enable)" exception.
package com.google.android.gms.common;

public final class GooglePlayServicesRepairableException extends Exception {
}
