/*
 * Keeps the runner handed over by the Fresco pipeline so subclasses can ask it to rerun
 * postprocessing. The runner is written and read under the object's lock.
 */
package image.postprocess

import com.facebook.imagepipeline.request.BasePostprocessor
import com.facebook.imagepipeline.request.RepeatedPostprocessor
import com.facebook.imagepipeline.request.RepeatedPostprocessorRunner
import kotlin.jvm.Synchronized

abstract class RepeatedPostprocessorBase : BasePostprocessor(), RepeatedPostprocessor {
    @JvmField
    var runner: RepeatedPostprocessorRunner? = null

    @Synchronized
    override fun setCallback(runner: RepeatedPostprocessorRunner) {
        this.runner = runner
    }

    fun requestUpdate() {
        // Reads the runner under the lock but calls update outside it, and does nothing before
        // setCallback has run.
        synchronized(this) { runner }?.update()
    }
}
