/*
 * Abstract base that hands the React context to NativeCfgSpec; only a subclass can be
 * instantiated.
 */
package com.config

import com.facebook.react.bridge.ReactApplicationContext

abstract class ConfigSpec(
    context: ReactApplicationContext
) : NativeCfgSpec(context)
