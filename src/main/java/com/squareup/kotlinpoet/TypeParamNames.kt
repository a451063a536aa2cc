package com.squareup.kotlinpoet

import javax.lang.model.element.TypeParameterElement
import javax.lang.model.type.TypeVariable
import kotlin.jvm.JvmName
import kotlin.reflect.KTypeParameter
import kotlin.reflect.KVariance

/**
 * Returns a type variable equivalent to this Kotlin reflection type parameter, with its upper
 * bounds and variance.
 */
public fun KTypeParameter.toTypeParamName(): TypeVariableName {
  return TypeVariableName(
    name = name,
    bounds = upperBounds.map { it.asTypeName() }.ifEmpty {
      // An empty bound list falls back to the nullable Any list, the implicit bound of an
      // unbounded parameter.
      listOf(ANY.copy(nullable = true))
    },
    variance = when (variance) {
      // Invariant maps to no modifier, so only in and out are written.
      KVariance.INVARIANT -> null
      KVariance.IN -> KModifier.IN
      KVariance.OUT -> KModifier.OUT
    }
  )
}

/**
 * Returns a type variable equivalent to this Java form, with its bounds converted to type names.
 */
@JvmName("get")
@DelicateKotlinPoetApi("Element APIs don't give complete information on Kotlin types." +
    " Consider using the kotlinpoet-metadata APIs instead.")
public fun TypeParameterElement.toTypeParamName(): TypeVariableName {
  // Java elements carry no declaration-site variance, so variance is always null here.
  return TypeVariableName(
    name = simpleName.toString(),
    bounds = bounds.map { it.asTypeName() }.ifEmpty {
      listOf(ANY.copy(nullable = true))
    },
    variance = null
  )
}

/**
 * Returns a new type variable equivalent to this.
 *
 * The element of this type variable is cast to [TypeParameterElement]; if it is of another kind
 * the cast fails with a [ClassCastException].
 *
 * Same JVM name as the element overload; their different receiver types keep the two signatures
 * apart.
 */
@DelicateKotlinPoetApi(
  message = "Java reflection APIs don't give complete information on Kotlin types." +
    " Consider using the kotlinpoet-metadata APIs instead."
)
@JvmName("get")
public fun TypeVariable.toTypeParamName(): TypeVariableName =
  (asElement() as TypeParameterElement).toTypeParamName()
