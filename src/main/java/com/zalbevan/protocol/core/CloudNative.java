package com.zalbevan.protocol.core;

/**
 * A loaded native (express or draw) ad.
 */
public interface CloudNative {
    String getSettlementPrice();
}
