// Stand-in for the Facebook Audience Network ad settings: keeps the test devices.
package com.facebook.ads;

import java.util.HashSet;
import java.util.Set;

public final class AdSettings {
    static final Set<String> testDevices = new HashSet<>();

    public static void addTestDevice(String deviceIdHash) {
        testDevices.add(deviceIdHash);
    }
}
