/*
 * Full-screen ad parameters extend the draw parameters with an orientation and default the top
 * button text and click listener to null, so implementers supply neither unless they override
 * them.
 */
package com.zalbevan.protocol.sdk.fullscreen;

import android.view.View;

import com.zalbevan.protocol.sdk.draw.IDrawParam;

public interface IFullScreenParam extends IDrawParam {
    int getOrientation();

    @Override
    default String getTopButtonText() {
        return null;
    }

    @Override
    default View.OnClickListener getTopButtonClickListener() {
        return null;
    }
}
