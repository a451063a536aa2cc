/*
 * Implements Fresco's RequestListener2 with every callback left empty. Registering it in the image
 * pipeline therefore watches request and producer events but records and changes nothing.
 */
package app.imaging

import com.facebook.imagepipeline.listener.RequestListener2
import com.facebook.imagepipeline.producers.ProducerContext

class ImageRequestTracker : RequestListener2 {
    override fun onProducerStart(producerContext: ProducerContext, producerName: String) {

    }

    override fun onUltimateProducerReached(producerContext: ProducerContext, producerName: String, successful: Boolean) {

    }

    override fun onProducerFinishWithSuccess(producerContext: ProducerContext, producerName: String, extraMap: Map<String?, String?>?) {

    }

    override fun onProducerFinishWithFailure(producerContext: ProducerContext, producerName: String, throwable: Throwable?, extraMap: Map<String?, String?>?) {

    }

    override fun onProducerFinishWithCancellation(producerContext: ProducerContext, producerName: String, extraMap: Map<String?, String?>?) {

    }

    override fun onProducerEvent(producerContext: ProducerContext, producerName: String, eventName: String) {

    }

    /**
     * Returning false tells producers that no extra map is wanted, which fits the finish callbacks
     * above ignoring their extraMap argument.
     */
    override fun requiresExtraMap(producerContext: ProducerContext, producerName: String): Boolean {
        return false
    }

    /**
     * The four request-level callbacks cover the start and the final success, failure or
     * cancellation of a whole image request, and each one is a no-op.
     */
    override fun onRequestStart(producerContext: ProducerContext) {

    }

    override fun onRequestSuccess(producerContext: ProducerContext) {

    }

    override fun onRequestFailure(producerContext: ProducerContext, throwable: Throwable?) {

    }

    override fun onRequestCancellation(producerContext: ProducerContext) {

    }
}
