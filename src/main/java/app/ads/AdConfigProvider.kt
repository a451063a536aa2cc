/*
 * Looks up the ad slot configuration for an ad type and scene in the locally stored home config,
 * falling back to a fixed built-in list when nothing matches. It also reads the ad timeout and the
 * hot-start interval from the same stored config, with defaults of five seconds and five minutes.
 * Each call rereads storage through getHomeConfig, so no state is kept between calls.
 */
package app.ads

import app.util.Logger
import app.util.Storage
import com.landabex.model.AdConfigs
import com.landabex.model.DTOHomeConfig
import java.util.concurrent.TimeUnit

/**
 * 广告配置
 */

class AdConfigProvider {
    companion object AdConfigHelper {
        const val defaultAdType = 1
        const val defaultSceneOne = 11
        const val defaultSceneTwo = 12

        fun getHomeConfig(): DTOHomeConfig? {
            // Null when nothing is stored under this key or it does not parse.
            return Storage.get().getObject("DTOHomeConfig", DTOHomeConfig::class.java)
        }

        @JvmStatic
        fun getAdConfigs(adType: Int, adScene: Int): AdConfigs? {
            var adConfigs: AdConfigs? = null
            getHomeConfig()?.let { config ->

                Logger.i("getAdConfigs广告配置：${config.adConfig}")

                // If several entries match, the last one wins because the loop keeps overwriting
                // adConfigs; for example, entries (1, 11, A) and (1, 11, B) yield B.
                config.adConfig?.adConfigs?.forEach {
                    if (it.adType == adType && adScene == it.adScene) {
                        adConfigs = it
                    }
                }
            }

            // 打底广告
            return adConfigs ?: getFallbackAdConfigs(adType, adScene)
        }

        // 打底广告
        @JvmStatic
        fun getFallbackAdConfigs(adType: Int, adScene: Int): AdConfigs? {
            Logger.i("尝试使用打底广告默认配置")
            var adConfigs: AdConfigs? = null
            // Only type 1 with scene 11 or 12 can match here; any other pair logs an error and
            // returns null.
            val list = listOf(
                AdConfigs(defaultAdType, defaultSceneOne, "YOUR_AD_SLOT_ID"),
                AdConfigs(defaultAdType, defaultSceneTwo, "YOUR_AD_SLOT_ID"),
            )

            list.forEach {
                if (it.adType == adType && adScene == it.adScene) {
                    Logger.i("命中打底广告配置：${it}")
                    adConfigs = it
                }
            }

            if (adConfigs == null) {
                Logger.e("获取打底默认配置失败 $adType $adScene")
            }

            return adConfigs
        }

        @JvmStatic
        fun getAdTimeout(): Int {
            // The default is 5000 ms. It is replaced by the stored adTimeout whenever the stored
            // config has an adConfig.
            var timeout = TimeUnit.SECONDS.toMillis(5).toInt()
            getHomeConfig()?.let { config ->
                config.adConfig?.let { adConfig ->
                    Logger.i("广告超时时间 ${adConfig.adTimeout}")
                    timeout = adConfig.adTimeout
                }
            }
            return timeout
        }

        @JvmStatic
        fun getAdStartInterval(): Int {
            // The default is 300000 ms, which fits in an Int.
            var interval = TimeUnit.MINUTES.toMillis(5).toInt()
            getHomeConfig()?.let { config ->
                config.adConfig?.let { adConfig ->
                    Logger.i("热启动超时时间 ${adConfig.adStartInterval}")
                    interval = adConfig.adStartInterval
                }
            }
            return interval
        }
    }
}
