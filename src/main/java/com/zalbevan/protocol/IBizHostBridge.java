package com.zalbevan.protocol;

/**
 * The host (shell) side bridge handed to the plugin under {@link #KEY}.
 */
public interface IBizHostBridge {
    String KEY = "biz_host_bridge";
}
