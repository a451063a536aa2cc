/*
 * Marker annotation with no members; Kotlin keeps it at runtime by default.
 */
package com.calsario.annotation

annotation class NotProguard
