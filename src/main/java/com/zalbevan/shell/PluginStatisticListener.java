package com.zalbevan.shell;

import com.galdetix.host.library.OnStatisticListener;
import com.zalbevan.shell.util.LogUtil;

/**
 * Logs the plugin host's install and update events with the plugin's jar channel.
 */
public class PluginStatisticListener implements OnStatisticListener {
    private static final String TAG = "PluginStatistic";
    private final String jarChannel;

    public PluginStatisticListener(String jarChannel) {
        this.jarChannel = jarChannel;
    }

    @Override
    public void onEvent(String packageName, String event) {
        LogUtil.i(TAG, packageName, " ", event, " channel:", jarChannel);
    }
}
