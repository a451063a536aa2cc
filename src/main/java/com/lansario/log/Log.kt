package com.lansario.log

import android.content.Context
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Appends one line, prefixed with the time, to the player log in the app's files directory.
 * LogShowActivity shows that file.
 */
fun log(context: Context, message: String) {
  val time = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date())
  logFile(context).appendText("$time $message\n")
}

internal fun logFile(context: Context): File = File(context.filesDir, "lansario_player.log")
