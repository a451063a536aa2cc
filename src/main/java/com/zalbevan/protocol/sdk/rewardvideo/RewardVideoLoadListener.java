/*
 * Reports a reward video's load result, either the loaded ad or a CloudError. It also reports
 * playback events (start, completion, skip, reward, click, close) and a separate playback error.
 */
package com.zalbevan.protocol.sdk.rewardvideo;

import com.zalbevan.protocol.core.CloudError;
import com.zalbevan.protocol.core.CloudRewardVideo;

public interface RewardVideoLoadListener {
    void onSuccess(CloudRewardVideo cloudRewardVideo);

    void onError(CloudError cloudError);

    void onClick();

    void onClose();

    void onReward();

    void onVideoStart();

    void onVideoCompleted();

    void onSkipVideo();

    void onVideoError(CloudError cloudError);
}
