/*
 * Abstract base that hands the React context to NativeToolSpec; only a subclass can be
 * instantiated.
 */
package com.config

import com.facebook.react.bridge.ReactApplicationContext

abstract class ToolSpec(
    context: ReactApplicationContext
) : NativeToolSpec(context)
