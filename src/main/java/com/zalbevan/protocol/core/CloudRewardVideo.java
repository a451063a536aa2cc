package com.zalbevan.protocol.core;

/**
 * A loaded reward video ad.
 */
public interface CloudRewardVideo {
    String getWinPrice();
}
