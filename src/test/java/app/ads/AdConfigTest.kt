/*
 * Robolectric tests of two readers of stored state. AdConfigProvider reads ad settings from the
 * DTOHomeConfig JSON in the Storage preferences and falls back to built-in values before anything
 * is stored. AppLaunch records the first start time and derives a day count from it.
 */
package app.ads

import android.os.SystemClock
import app.util.Storage
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AdConfigTest {
    private fun adId(type: Int, scene: Int): String? = AdConfigProvider.getAdConfigs(type, scene)?.adId

    @Test
    fun adConfigsAreTheLastStoredMatchElseTheFallback() {
        // Nothing is stored yet, so these are the built-in values.
        assertEquals(5000, AdConfigProvider.getAdTimeout())
        assertEquals(300000, AdConfigProvider.getAdStartInterval())
        assertEquals("YOUR_AD_SLOT_ID", adId(1, 11))

        RuntimeEnvironment.getApplication().getSharedPreferences(Storage.NAME, 0).edit().putString(
            "DTOHomeConfig",
            """{"ad_config":{"ad_timeout":3000,"ad_start_interval":0,"ad_configs":[
              {"ad_type":1,"ad_scenes":11,"ad_id":"a"},{"ad_type":1,"ad_scenes":11,"ad_id":"b","enable":1},
              {"ad_type":2,"ad_scenes":5,"ad_id":"c"}]}}""",
        ).commit()
        // Two entries match type 1, scene 11. The later one, "b", which also has enable 1, is the
        // one returned.
        assertEquals("b", adId(1, 11))
        assertEquals("c", adId(2, 5))
        // Unmatched pairs differ: type 1, scene 12 still gets the placeholder id, while type 2,
        // scene 6 gets null.
        assertEquals("YOUR_AD_SLOT_ID", adId(1, 12))
        assertNull(adId(2, 6))
        assertEquals(3000, AdConfigProvider.getAdTimeout())
        assertEquals(0, AdConfigProvider.getAdStartInterval())
    }

    @Test
    fun recordLaunchKeepsTheFirstStartAndDaysCountWholeDaysFromOne() {
        // Robolectric's clock (android.icu Calendar) starts in 1970; set it to the JVM's.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis())
        // The day count is already "1" before any launch is recorded.
        assertEquals("1", AppLaunch.getDaysSinceFirstStart())
        AppLaunch.recordLaunch()
        val first = AppLaunch.getFirstStartTime()
        assertTrue(first > 0)
        assertTrue(AppLaunch.isFirstStart())
        AppLaunch.recordLaunch()
        assertEquals(first, AppLaunch.getFirstStartTime())
        assertFalse(AppLaunch.isFirstStart())
        assertEquals("1", AppLaunch.getDaysSinceFirstStart())

        // Days count from one. 47 hours is one whole day, giving "2"; 49 hours is two whole days,
        // giving "3".
        Storage.get().saveLong(AppLaunch.firstStartTimeKey, System.currentTimeMillis() - TimeUnit.HOURS.toMillis(47))
        assertEquals("2", AppLaunch.getDaysSinceFirstStart())
        Storage.get().saveLong(AppLaunch.firstStartTimeKey, System.currentTimeMillis() - TimeUnit.HOURS.toMillis(49))
        assertEquals("3", AppLaunch.getDaysSinceFirstStart())
    }
}
