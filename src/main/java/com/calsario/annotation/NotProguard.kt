package com.calsario.annotation

/**
 * Marks a class whose names must survive obfuscation (kept by the ProGuard rules).
 */
annotation class NotProguard
