/*
 * A splash request: the activity, the container the splash goes into and that container's size,
 * the ad slot, an ext string, a skip view and an integer timeout.
 */
package com.zalbevan.protocol.sdk.splash;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public interface ISplashRequestParam {
    Activity getActivity();

    String getAdSenseId();

    ViewGroup getContainer();

    int getContainerHeight();

    int getContainerWidth();

    String getExt();

    View getSkipView();

    int getTimeout();
}
