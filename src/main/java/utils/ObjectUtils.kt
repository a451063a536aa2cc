package utils

/**
 * 如果 v 为空时, 返回 block 表达式的值
 */
inline fun <T> ifNull(v: T?, block: () -> T): T = if (v == null) block() else v

/**
 * 将 any 安全地转换为 T 类型, 否则返回 null
 * @receiver Any?
 * @return T?
 */
inline fun <reified T> Any?.safeCast(): T? = this as? T
