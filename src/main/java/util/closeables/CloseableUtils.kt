/*
 * use runs a block on a closeable and closes it afterwards, handing any exception from the block
 * to closeFinally.
 */
package util.closeables

@PublishedApi
@SinceKotlin("1.2")
internal fun AutoCloseable?.closeFinally(cause: Throwable?) = when {
    this == null -> {}
    cause == null -> close()
    else ->
        try {
            close()
        } catch (closeException: Throwable) {
            // Keeps the block's exception primary and attaches the close failure to it as
            // suppressed.
            cause.addSuppressed(closeException)
        }
}

@SinceKotlin("1.2")
inline infix fun <T : AutoCloseable?, R> T.use(block: (T) -> R): R {
    var exception: Throwable? = null
    try {
        return block(this)
    } catch (e: Throwable) {
        exception = e
        throw e
    } finally {
        this.closeFinally(exception)
    }
}
