package com.zalbevan.protocol.sdk.splash;

/**
 * A loaded splash ad.
 */
public interface ISplash {
}
