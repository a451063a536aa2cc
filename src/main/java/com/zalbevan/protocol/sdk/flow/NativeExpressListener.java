package com.zalbevan.protocol.sdk.flow;

import android.view.View;

import com.zalbevan.protocol.core.CloudError;
import com.zalbevan.protocol.core.CloudNative;

public interface NativeExpressListener {
    /**
     * The rendered ad, to be added to the host's container.
     */
    void onLoaded(View view);

    void onLoaded(CloudNative cloudNative);

    void onShow();

    void onClick(boolean isDoubleClick);

    void onClose();

    void onError(CloudError cloudError);
}
