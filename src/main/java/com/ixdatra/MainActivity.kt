/*
 * The React Native host activity, with no behavior of its own.
 */
package com.ixdatra

import com.facebook.react.ReactActivity

class MainActivity : ReactActivity()
