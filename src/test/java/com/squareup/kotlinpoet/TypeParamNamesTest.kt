/*
 * Checks KotlinPoet's toTypeParamName conversion for a type parameter taken from three sources:
 * Kotlin reflection, a javac TypeParameterElement, and that element's TypeVariable. The Java class
 * is compiled in memory from a one-line source with the system compiler. analyze() parses and
 * attributes it without generating class files.
 */
package com.squareup.kotlinpoet

import com.sun.source.util.JavacTask
import java.net.URI
import javax.lang.model.type.TypeVariable
import javax.tools.JavaFileObject
import javax.tools.SimpleJavaFileObject
import javax.tools.ToolProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
@OptIn(DelicateKotlinPoetApi::class)
class TypeParamNamesTest {

    @Suppress("unused")
    class Box<in T : Number>

    @Test
    fun aBoundedTypeParameterIsConvertedWithItsBoundAndVariance() {
        val fromKotlin = Box::class.typeParameters.single().toTypeParamName()
        assertEquals("T", fromKotlin.name)
        assertEquals("[kotlin.Number]", fromKotlin.bounds.toString())
        /**
         * The declared in becomes KModifier.IN.
         */
        assertEquals(KModifier.IN, fromKotlin.variance)

        val source = object : SimpleJavaFileObject(URI.create("string:///Box.java"), JavaFileObject.Kind.SOURCE) {
            override fun getCharContent(ignoreEncodingErrors: Boolean) = "class Box<T extends Comparable<T>> {}"
        }
        /**
         * The nulls choose the default output, file manager, diagnostic listener, options and
         * annotation classes.
         */
        val task = ToolProvider.getSystemJavaCompiler().getTask(null, null, null, null, null, listOf(source)) as JavacTask
        task.analyze()
        val element = task.elements.getTypeElement("Box").typeParameters.single()
        for (fromJava in listOf(element.toTypeParamName(), (element.asType() as TypeVariable).toTypeParamName())) {
            assertEquals("T", fromJava.name)
            assertEquals("[java.lang.Comparable<T>]", fromJava.bounds.toString())
            // Java type parameters have no declaration-site variance, so variance is null. The
            // recursive bound keeps T as a plain name inside Comparable<T>.
            assertNull(fromJava.variance)
        }
    }
}
