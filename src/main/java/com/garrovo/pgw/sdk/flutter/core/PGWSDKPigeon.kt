/*
 * Defines the message API that Flutter calls on Android for the core PGW SDK, together with the
 * plumbing that registers it on Flutter basic message channels. setUp opens one channel per PGWApi
 * method, named by the fixed dev.flutter.pigeon.pgw_sdk.PGWApi prefix plus the method name. Each
 * channel decodes its argument list with the shared StandardMessageCodec, calls the matching
 * method on the given implementation, and replies with a list built by wrapResult or wrapError.
 * Twelve methods take a JSON request string and answer asynchronously through a Result callback,
 * while clientId and configuration return synchronously. Passing a null implementation removes all
 * fourteen handlers.
 */
package com.garrovo.pgw.sdk.flutter.core

import android.util.Log
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec
import io.flutter.plugin.common.StandardMessageCodec

/** Flutter-related functions **/

private fun wrapResult(result: Any?): List<Any?> {
  // A success reply is a one-element list holding the value, which may be null, whereas errors use
  // three elements, so the two envelope shapes differ in length.
  return listOf(result)
}

/**
 * Builds the three-element error envelope of code, message and details. A FlutterError passes its
 * own fields through unchanged, so FlutterError("0099", msg, "") arrives as exactly that triple.
 */
fun wrapError(exception: Throwable): List<Any?> {
  if (exception is FlutterError) {
    return listOf(
      exception.code,
      exception.message,
      exception.details
    )
  } else {
    // Any other Throwable is described by its simple class name, its toString and a details string
    // that joins the cause with the full stack trace, so an IllegalStateException gets the code
    // "IllegalStateException".
    return listOf(
      exception.javaClass.simpleName,
      exception.toString(),
      "Cause: " + exception.cause + ", Stacktrace: " + Log.getStackTraceString(exception)
    )
  }
}

/**
 * Error class for passing custom error details to Flutter via a thrown PlatformException.
 * @property code The error code.
 * @property message The error message.
 * @property details The error details. Must be a datatype supported by the api codec.
 */
class FlutterError (
  val code: String,
  override val message: String? = null,
  val details: Any? = null
) : Throwable()

/** Generated interface from Pigeon that represents a handler of messages from Flutter. */
interface PGWApi {
  /**
   * The reply is sent only when callback runs, and it carries the success string, or else a
   * failure that wrapError turns into the error envelope.
   */
  fun initialize(request: String, callback: (Result<String>) -> Unit)
  /**
   * This method is synchronous: the handler replies with the return value in the same call, and a
   * thrown exception becomes an error envelope.
   */
  fun clientId(): String
  /**
   * Synchronous like clientId, with the same catch-and-wrap handling of exceptions.
   */
  fun configuration(): String
  fun paymentOption(request: String, callback: (Result<String>) -> Unit)
  fun paymentOptionDetail(request: String, callback: (Result<String>) -> Unit)
  fun proceedTransaction(request: String, callback: (Result<String>) -> Unit)
  fun customerTokenInfo(request: String, callback: (Result<String>) -> Unit)
  fun exchangeRate(request: String, callback: (Result<String>) -> Unit)
  fun userPreference(request: String, callback: (Result<String>) -> Unit)
  fun transactionStatus(request: String, callback: (Result<String>) -> Unit)
  fun systemInitialization(request: String, callback: (Result<String>) -> Unit)
  fun paymentNotification(request: String, callback: (Result<String>) -> Unit)
  fun cancelTransaction(request: String, callback: (Result<String>) -> Unit)
  fun loyaltyPointInfo(request: String, callback: (Result<String>) -> Unit)

  companion object {
    /** The codec used by PGWApi. */
    val codec: MessageCodec<Any?> by lazy {
      // The codec is created lazily and shared by every channel opened in setUp, and it carries
      // the lists, strings and nulls used in both directions.
      StandardMessageCodec()
    }
    /** Sets up an instance of `PGWApi` to handle messages through the `binaryMessenger`. */
    fun setUp(binaryMessenger: BinaryMessenger, api: PGWApi?) {
      // Each run block scopes its own channel variable, so the same name is reused for all
      // fourteen registrations.
      run {
        // The channel name must match the one the Flutter side sends on, character for character,
        // or calls will not reach this handler.
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.pgw_sdk.PGWApi.initialize", codec)
        if (api != null) {
          channel.setMessageHandler { message, reply ->
            val args = message as List<Any?>
            val requestArg = args[0] as String
            // The reply is deferred until the implementation invokes the callback, which may
            // happen after this handler has already returned.
            api.initialize(requestArg) { result: Result<String> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(wrapError(error))
              } else {
                val data = result.getOrNull()
                reply.reply(wrapResult(data))
              }
            }
          }
        } else {
          // With a null api the handler is cleared, which is how onDetachedFromEngine unregisters
          // this channel.
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.pgw_sdk.PGWApi.clientId", codec)
        if (api != null) {
          // The incoming message is ignored because clientId takes no arguments.
          channel.setMessageHandler { _, reply ->
            val wrapped: List<Any?> = try {
              wrapResult(api.clientId())
            } catch (exception: Throwable) {
              wrapError(exception)
            }
            reply.reply(wrapped)
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.pgw_sdk.PGWApi.configuration", codec)
        if (api != null) {
          // Same pattern as clientId: the message is ignored, and an exception is caught and
          // wrapped as an error reply.
          channel.setMessageHandler { _, reply ->
            val wrapped: List<Any?> = try {
              wrapResult(api.configuration())
            } catch (exception: Throwable) {
              wrapError(exception)
            }
            reply.reply(wrapped)
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        // From here to the end, each block repeats the initialize pattern for its own method: it
        // casts the first argument to String, calls the method, and replies from the callback.
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.pgw_sdk.PGWApi.paymentOption", codec)
        if (api != null) {
          channel.setMessageHandler { message, reply ->
            val args = message as List<Any?>
            val requestArg = args[0] as String
            api.paymentOption(requestArg) { result: Result<String> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(wrapError(error))
              } else {
                val data = result.getOrNull()
                reply.reply(wrapResult(data))
              }
            }
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.pgw_sdk.PGWApi.paymentOptionDetail", codec)
        if (api != null) {
          channel.setMessageHandler { message, reply ->
            val args = message as List<Any?>
            val requestArg = args[0] as String
            api.paymentOptionDetail(requestArg) { result: Result<String> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(wrapError(error))
              } else {
                val data = result.getOrNull()
                reply.reply(wrapResult(data))
              }
            }
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.pgw_sdk.PGWApi.proceedTransaction", codec)
        if (api != null) {
          channel.setMessageHandler { message, reply ->
            val args = message as List<Any?>
            val requestArg = args[0] as String
            // The outcome is whatever the implementation passes to callback, and this layer adds
            // no checks on the JSON content.
            api.proceedTransaction(requestArg) { result: Result<String> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(wrapError(error))
              } else {
                val data = result.getOrNull()
                reply.reply(wrapResult(data))
              }
            }
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.pgw_sdk.PGWApi.customerTokenInfo", codec)
        if (api != null) {
          channel.setMessageHandler { message, reply ->
            val args = message as List<Any?>
            val requestArg = args[0] as String
            api.customerTokenInfo(requestArg) { result: Result<String> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(wrapError(error))
              } else {
                val data = result.getOrNull()
                reply.reply(wrapResult(data))
              }
            }
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.pgw_sdk.PGWApi.exchangeRate", codec)
        if (api != null) {
          channel.setMessageHandler { message, reply ->
            val args = message as List<Any?>
            val requestArg = args[0] as String
            api.exchangeRate(requestArg) { result: Result<String> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(wrapError(error))
              } else {
                val data = result.getOrNull()
                reply.reply(wrapResult(data))
              }
            }
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.pgw_sdk.PGWApi.userPreference", codec)
        if (api != null) {
          channel.setMessageHandler { message, reply ->
            val args = message as List<Any?>
            val requestArg = args[0] as String
            api.userPreference(requestArg) { result: Result<String> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(wrapError(error))
              } else {
                val data = result.getOrNull()
                reply.reply(wrapResult(data))
              }
            }
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.pgw_sdk.PGWApi.transactionStatus", codec)
        if (api != null) {
          channel.setMessageHandler { message, reply ->
            val args = message as List<Any?>
            val requestArg = args[0] as String
            api.transactionStatus(requestArg) { result: Result<String> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(wrapError(error))
              } else {
                val data = result.getOrNull()
                reply.reply(wrapResult(data))
              }
            }
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.pgw_sdk.PGWApi.systemInitialization", codec)
        if (api != null) {
          channel.setMessageHandler { message, reply ->
            val args = message as List<Any?>
            val requestArg = args[0] as String
            api.systemInitialization(requestArg) { result: Result<String> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(wrapError(error))
              } else {
                val data = result.getOrNull()
                reply.reply(wrapResult(data))
              }
            }
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.pgw_sdk.PGWApi.paymentNotification", codec)
        if (api != null) {
          channel.setMessageHandler { message, reply ->
            val args = message as List<Any?>
            val requestArg = args[0] as String
            api.paymentNotification(requestArg) { result: Result<String> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(wrapError(error))
              } else {
                val data = result.getOrNull()
                reply.reply(wrapResult(data))
              }
            }
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.pgw_sdk.PGWApi.cancelTransaction", codec)
        if (api != null) {
          channel.setMessageHandler { message, reply ->
            val args = message as List<Any?>
            val requestArg = args[0] as String
            api.cancelTransaction(requestArg) { result: Result<String> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(wrapError(error))
              } else {
                val data = result.getOrNull()
                reply.reply(wrapResult(data))
              }
            }
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        // This is the last registration, and a new method needs its own block here, an interface
        // member and a matching channel name on the Flutter side.
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.pgw_sdk.PGWApi.loyaltyPointInfo", codec)
        if (api != null) {
          channel.setMessageHandler { message, reply ->
            val args = message as List<Any?>
            val requestArg = args[0] as String
            api.loyaltyPointInfo(requestArg) { result: Result<String> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(wrapError(error))
              } else {
                val data = result.getOrNull()
                reply.reply(wrapResult(data))
              }
            }
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
    }
  }
}
