/*
 * Gives default implementations of ICloudPush so a concrete push ad overrides only what it
 * supports. Most getters return null, 0 or false, and most actions do nothing; getFunctionDescUrl
 * and getPermissionUrl return "". The only state is the creation time, which isAvailable compares
 * with a caller-supplied validity period. getSdkChannel forwards to getSdkChannelId, and the
 * three-argument biddingFailed forwards to the two-argument form.
 */
package com.zalbevan.common.base;

import android.app.Activity;
import android.content.Context;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zalbevan.common.util.LogUtil;
import com.zalbevan.protocol.core.CloudAppDownloadListener;
import com.zalbevan.protocol.core.CloudVideoListener;
import com.zalbevan.protocol.core.ICloudNative;
import com.zalbevan.protocol.core.ICloudPush;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/*** 推送*/
public abstract class BasePush implements ICloudPush {

    /**
     * Wall-clock milliseconds taken when the instance is constructed; isAvailable measures the
     * ad's age from this value.
     */
    private final long createTime = System.currentTimeMillis();

    @Override
    public void biddingFailed(int winPrice, String secPrice) {

    }

    @Override
    public void biddingFailed(int winPrice, String secPrice, String reason) {
        // The reason is dropped, so a subclass that overrides only the two-argument form still
        // receives every failure.
        biddingFailed(winPrice, secPrice);
    }

    @Override
    public void biddingSuccess(String price) {

    }

    @Override
    public void destroy() {

    }

    @Override
    public int doCommand(JSONObject jsonObject) {
        // Default result for any command is 0.
        return 0;
    }

    @Override
    public String getECPMLevel() {
        // Defaults to null here, while the reward video and splash bases return "".
        return null;
    }

    @Override
    public int getSdkChannel() {
        // The channel comes from getSdkChannelId, so each subclass reports its own channel through
        // that method.
        return getSdkChannelId();
    }

    @Override
    public int getInteractionType() {
        return 0;
    }

    @Override
    public int getImageMode() {
        return 0;
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public String getDescription() {
        return null;
    }

    @Override
    public List<String> getImageList() {
        return null;
    }

    @Override
    public String getAdLogo() {
        return null;
    }

    @Override
    public int getClientAdLogoResId() {
        return 0;
    }

    @Override
    public String getPrivacyUrl() {
        return null;
    }

    @Override
    public String getAppIcon() {
        return null;
    }

    @Override
    public boolean isVideo() {
        return false;
    }

    @Override
    public Pair<Integer, Integer> getVideoSize() {
        return null;
    }

    @Override
    public boolean isAvailable(Context context, long cacheTime) {
        // Ages the ad by wall-clock time since construction. Example: created at 1,000,000 ms and
        // checked at 1,030,000 with cacheTime 60,000 gives elapsed 30,000, which is <= 60,000, so
        // it is available; at 1,070,000 the elapsed 70,000 makes it expired. The limit is
        // inclusive. If the clock is set back, elapsed can go negative and still counts as
        // available.
        long elapsedTime = System.currentTimeMillis() - createTime;
        LogUtil.d("isAvailable cacheTime:" + elapsedTime + " validPeriod:" + cacheTime);
        return elapsedTime <= cacheTime;
    }

    @Override
    public void setVideoListener(CloudVideoListener videoListener) {

    }

    @Override
    public View getVideoView(Context context, int width, int height) {
        return null;
    }

    @Override
    public View getVideoView(Context context) {
        return null;
    }

    @Override
    public View renderShakeView(int width, int height, Object extraData) {
        return null;
    }

    @Override
    public String getDeveloperName() {
        return null;
    }

    @Override
    public String getAppName() {
        return null;
    }

    @Override
    public String getAppSize() {
        return null;
    }

    @Override
    public String getAppVersion() {
        return null;
    }

    @Override
    public int getDownloadStatus() {
        return 0;
    }

    @Override
    public boolean isDial() {
        return false;
    }

    @Override
    public boolean isDownload() {
        return false;
    }

    @Override
    public void resume() {

    }

    @Override
    public Map<String, Object> getExtraInfo() {
        return null;
    }

    /**
     * Both registerViewForInteraction overloads do nothing, so no clicks are bound unless a
     * subclass overrides them.
     */
    @Override
    public void registerViewForInteraction(ViewGroup container,
                                           List<View> clickViews, FrameLayout.LayoutParams params,
                                           ICloudNative.CloudNativeInteractionListener interactionListener,
                                           List<View> logoViewList, List<View> showView,
                                           Map<String, Object> extraInfo) {
    }

    @Override
    public void registerViewForInteraction(ViewGroup container,
                                           List<View> views,
                                           FrameLayout.LayoutParams closeLayoutParams,
                                           ICloudNative.CloudNativeInteractionListener nativeInteractionListener) {

    }

    @Override
    public Map<String, View> bindAdView(View rootView, Map<String, View> nativeView, Context context) {
        return null;
    }

    @Override
    public void setDownloadListener(CloudAppDownloadListener downloadListener) {

    }

    @Override
    public void show(Activity activity) {

    }

    @Override
    public String getFunctionDescUrl() {
        // These two URL getters return "" rather than null, unlike the other string getters in
        // this class.
        return "";
    }

    @Override
    public String getPermissionUrl() {
        return "";
    }

    @Override
    public ViewGroup getCustomViewGroup(Context context) {
        return null;
    }

    @Override
    public void pauseAppDownload() {

    }

    @Override
    public void resumeAppDownload() {

    }
}
