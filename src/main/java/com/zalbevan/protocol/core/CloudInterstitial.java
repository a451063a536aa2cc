package com.zalbevan.protocol.core;

/**
 * A loaded interstitial ad.
 */
public interface CloudInterstitial {
    String getSettlementPrice();
}
