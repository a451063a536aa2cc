/*
 * Checks WlbEventBuilder's two text forms: the summary keeps propEvent, type and material (the
 * picId), and toString adds adSource, taskId and extendProps. Fields are joined by a full-width
 * comma, and the empty pageName and filterKey do not appear.
 */
package com.calsario.data

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WlbEventBuilderTest {

    @Suppress("DEPRECATION")
    @Test
    fun summaryAndToString() {
        val builder = WlbEventBuilder().setPropEvent("click").setType("banner").setPageName("")
            .setPicId("p1").setAdSource("ads").setTaskId("t9").setFilterKey("f")
            .setExtendProps(mapOf("k" to "v"))
        assertEquals("propEvent=click，type=banner，material=p1", builder.getEventSummary())
        assertEquals(
            "propEvent=click，type=banner，material=p1，adSource=ads，taskId=t9，extendProps={k=v}",
            builder.toString()
        )
        // With only position set, the text still starts with the separator, and empty extendProps
        // add nothing.
        assertEquals("，position=top", WlbEventBuilder().setPosition("top").setExtendProps(emptyMap()).toString())
    }
}
