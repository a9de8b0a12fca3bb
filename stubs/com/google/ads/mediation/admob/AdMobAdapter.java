// Stand-in for the AdMob mediation adapter; its class keys the request's network extras.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
