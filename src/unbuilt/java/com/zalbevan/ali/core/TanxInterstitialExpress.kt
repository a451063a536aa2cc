/*
 * Adapts a Tanx table-screen express ad to the cloud interstitial contract of
 * BaseInterstitialExpress. Bid outcomes go to AliLoadManager, and the list it hands back replaces
 * the held ad. Tanx show, close, click and error callbacks are forwarded to the stored interaction
 * listener. That SDK listener is attached to whichever ad is held when
 * setInterstitialInteractionListener runs, and render only reports success to the listener.
 */
package com.zalbevan.ali.core

import android.app.Activity

import com.alimm.tanx.core.ad.ITanxAd
import com.alimm.tanx.core.ad.ad.template.rendering.table.screen.ITanxTableScreenExpressAd
import com.alimm.tanx.core.ad.listener.ITanxAdLoader
import com.alimm.tanx.core.ad.view.TanxAdView
import com.alimm.tanx.core.request.TanxError
import com.zalbevan.ali.AliLoadManager
import com.zalbevan.common.base.BaseInterstitialExpress
import com.zalbevan.protocol.core.CloudAppDownloadListener
import com.zalbevan.protocol.core.CloudVideoListener
import com.zalbevan.protocol.core.ICloudInterstitialExpress

class TanxInterstitialExpress(
    private var adLoader: ITanxAdLoader?, private var
    tableScreenAd: ITanxTableScreenExpressAd?
) : BaseInterstitialExpress() {

    /**
     * Null until setInterstitialInteractionListener is called; every forward uses a safe call, so
     * events arriving earlier are dropped.
     */
    private var interactionListener: ICloudInterstitialExpress.CloudInterstitialInteractionListener? =
        null

    companion object {

        /**
         * A null or empty list leaves the held ad unchanged; otherwise the first element becomes
         * the ad, and the cast throws if it is another type.
         */
        private fun acceptFailedBidAds(
            tanxTemplateExpress: TanxInterstitialExpress, objectList: MutableList<Any>?
        ) {
            if (objectList.isNullOrEmpty()) return
            tanxTemplateExpress.tableScreenAd = objectList[0] as ITanxTableScreenExpressAd
        }

        private fun acceptSuccessBidAds(
            tanxTemplateExpress: TanxInterstitialExpress, objectList: MutableList<Any>?
        ) {
            if (objectList.isNullOrEmpty()) return
            tanxTemplateExpress.tableScreenAd = objectList[0] as ITanxTableScreenExpressAd
        }
    }

    override fun getSdkChannelId(): Int {
        return 10046
    }

    override fun setDownloadListener(listener: CloudAppDownloadListener?) {

    }

    /**
     * The loader, the current ad, a true flag and the winning price go to AliLoadManager, and the
     * lambda it calls back with replaces the held ad.
     */
    override fun biddingSuccess(winnerPrice: String?) {
        AliLoadManager.setBidResult(adLoader, tableScreenAd, true, winnerPrice) {
            acceptSuccessBidAds(this, it)
        }
    }

    override fun biddingFailed(reason: Int, winnerPrice: String?, authorityId: String?) {
        AliLoadManager.setBidResult(adLoader, tableScreenAd, false, winnerPrice) {
            acceptFailedBidAds(this, it)
        }
    }

    override fun setVideoListener(videoListener: CloudVideoListener?) {
    }

    override fun setInterstitialInteractionListener(cloudVideoListener: ICloudInterstitialExpress.CloudInterstitialInteractionListener?) {
        this.interactionListener = cloudVideoListener
        // Nothing is attached if no ad is held at this moment.
        tableScreenAd?.setOnTableScreenAdListener(object :
            ITanxTableScreenExpressAd.OnTableScreenAdListener {
            override fun onAdShake() {
                // do nothing
            }

            override fun onAdShow(adInfo: ITanxAd?) {
                // The listener receives null here rather than the SDK's adInfo.
                interactionListener?.onShow(null)
            }

            override fun onAdClose() {
                interactionListener?.onClose()
            }

            override fun onAdClicked(view: TanxAdView?, adInfo: ITanxAd?) {
                interactionListener?.onClick(view)
            }

            override fun onError(error: TanxError?) {
                // The message passed on can be null when the SDK gives no error or no message.
                interactionListener?.onRenderFail(error?.message)
            }

        })
    }

    /**
     * No drawing happens here; the listener is simply told that rendering succeeded.
     */
    override fun render() {
        interactionListener?.onRenderSuccess()
    }

    override fun showInterstitial(activity: Activity?) {
        // Nothing is shown if no ad is held.
        tableScreenAd?.showAd(activity)
    }

    override fun getInteractionType(): Int {
        return -1
    }

    /**
     * Any null along the biddingInfo chain yields null; otherwise the price is returned as text,
     * so a price of 150 becomes "150".
     */
    override fun getECPMLevel(): String? {
        return tableScreenAd?.biddingInfo?.adPrice?.toString()
    }

    /**
     * Only the loader is destroyed; the held ad reference is kept.
     */
    override fun destroy() {
        adLoader?.destroy()
    }
}
