/*
 * Checks CloudAdManager's init and isInit promises. Init settles only once the looper runs,
 * resolves "success" and makes isInit true, and a repeat call on a ready SDK resolves at once. A
 * project with no SDK config rejects and leaves a later init free to succeed. @Before clears the
 * SDK's static init state before each test.
 */
package com.ad

import com.ixdatra.host.TestHost
import com.ixdatra.host.TestHost.RecordingPromise
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CloudAdInitTest {
    private val module = TestHost.startWithoutActivity().module<CloudAdManagerModule>("CloudAdManager")

    @Before
    fun reset() = resetAdSdk()

    /**
     * isInit resolves synchronously, so the value can be read straight after the call.
     */
    private fun isInit() = RecordingPromise().also { module.isInit(it) }.value

    @Test
    fun initResolvesSuccessOnceTheSdkIsReadyThenIsInitIsTrue() {
        val init = RecordingPromise()
        module.init("ixdatra", init)
        // No settle yet: init finishes only on the main looper.
        assertEquals(0, init.settleCount)
        assertEquals(false, isInit())
        TestHost.idle()
        assertEquals("success", init.value)
        assertEquals(true, isInit())

        val again = RecordingPromise()
        module.init("ixdatra", again)
        // No idle is needed: an initialised SDK resolves the repeat call at once.
        assertEquals("success", again.value)
    }

    @Test
    fun initForAProjectWithoutSdkConfigRejectsAndALaterCallRetries() {
        val failed = RecordingPromise()
        module.init("no-such-project", failed)
        TestHost.idle()
        assertEquals("init failed", failed.code)
        assertEquals("The config is empty, please check if the config file exists", failed.message)
        // A failed init leaves isInit false, and the retry below is not blocked by it.
        assertEquals(false, isInit())

        val retry = RecordingPromise()
        module.init("ixdatra", retry)
        TestHost.idle()
        assertEquals("success", retry.value)
    }
}
