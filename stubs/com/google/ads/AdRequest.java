/*
 * Stand-in for the ad network's request, which AdView.loadAd takes; it asks for nothing.
 */
package com.google.ads;

public class AdRequest {
}
