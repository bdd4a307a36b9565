/*
 * Stand-in for Google Mobile Ads, which no registry here serves: only the members this app calls.
 * No network and no real ads.
 */
package com.google.android.gms.ads;

/**
 * Carries no code or message, unlike the SDK's AdError.
 */
public class AdError {
}
