/*
 * Checks that requestUpdate reaches the runner only once setCallback has been called.
 */
package image.postprocess

import com.facebook.imagepipeline.request.RepeatedPostprocessorRunner
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RepeatedPostprocessorBaseTest {

    @Test
    fun requestUpdateReachesTheRunnerOnlyAfterSetCallback() {
        var updates = 0
        val postprocessor = object : RepeatedPostprocessorBase() {}
        // With no callback set, this request is dropped rather than kept: updates stays 0 after
        // setCallback below.
        postprocessor.requestUpdate()
        postprocessor.setCallback(RepeatedPostprocessorRunner { updates++ })
        assertEquals(0, updates)
        postprocessor.requestUpdate()
        postprocessor.requestUpdate()
        // Each request after setCallback reaches the runner exactly once.
        assertEquals(2, updates)
    }
}
