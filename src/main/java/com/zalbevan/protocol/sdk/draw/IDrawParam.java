/*
 * One draw ad request: where the ad shows, which ad slot it uses, the express view size the host
 * accepts, and a top button that the host supplies.
 */
package com.zalbevan.protocol.sdk.draw;

import android.app.Activity;
import android.view.View;

public interface IDrawParam {
    Activity getActivity();

    String getAdSenseId();

    int getExpressViewAcceptedHeight();

    int getExpressViewAcceptedWidth();

    String getExt();

    String getTopButtonText();

    View.OnClickListener getTopButtonClickListener();
}
