package com.landabex.model

/**
 * 使用 data class，该类可以由系统自动生成 Java 的 getter ，setter ，以及适合的 toString 和 equals 等方法
 */
data class Categories(val id: Int, val title: String, var checked: Boolean = false)
