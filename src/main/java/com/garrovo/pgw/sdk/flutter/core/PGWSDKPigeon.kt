package com.garrovo.pgw.sdk.flutter.core

import android.util.Log

/** Flutter-related functions **/

private fun wrapResult(result: Any?): List<Any?> {
  return listOf(result)
}

/**
 * FlutterError keeps its own code, message and details. Any other throwable becomes its class
 * name, its text, and its cause plus stack trace.
 */
private fun wrapError(exception: Throwable): List<Any?> {
  if (exception is FlutterError) {
    return listOf(
      exception.code,
      exception.message,
      exception.details
    )
  } else {
    return listOf(
      exception.javaClass.simpleName,
      exception.toString(),
      "Cause: " + exception.cause + ", Stacktrace: " + Log.getStackTraceString(exception)
    )
  }
}
