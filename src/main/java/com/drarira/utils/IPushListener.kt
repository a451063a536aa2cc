package com.drarira.utils

import android.content.Context

/**
 * Told when the user opens a push notification; extras are the notification's extras as sent.
 */
interface IPushListener {
    fun onNotifyMessageOpened(context: Context, extras: String?)
}
