/*
 * Stand-in for the AdMob SDK (an ad service, not rebuilt here): the AdMob adapter, used only as the
 * key of a request's network extras.
 */
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
