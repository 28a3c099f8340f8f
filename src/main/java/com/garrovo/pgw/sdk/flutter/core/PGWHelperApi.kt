/*
 * Connects Dart calls to a Kotlin payment handler. setUp registers one channel per payment method,
 * each named with the prefix "dev.flutter.pigeon.pgw_sdk.PGWHelperApi.". Each handler decodes a
 * positional argument list from Dart and calls the matching PGWHelperApi method. When the callback
 * fires, it replies with either a one-element result list or the error list from wrapError.
 * Passing a null api clears the handlers on the same channel names, and every channel shares the
 * single lazily created codec.
 */
package com.garrovo.pgw.sdk.flutter.core

import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec
import io.flutter.plugin.common.StandardMessageCodec

/** Generated interface from Pigeon that represents a handler of messages from Flutter. */
interface PGWHelperApi {
  /**
   * Each method gets the request string and reports its outcome through callback, whose Result
   * selects between a success reply and a wrapError reply.
   */
  fun supportApplePayPayment(request: String, callback: (Result<String>) -> Unit)
  fun proceedApplePayPayment(request: String, fx: String?, callback: (Result<String>) -> Unit)
  /**
   * googlePayAPIEnvironment reaches the implementation as a Long because the handler widens any
   * Int the codec produces; it is null when Dart sends null.
   */
  fun supportGooglePayPayment(request: String, googlePayAPIEnvironment: Long?, callback: (Result<String>) -> Unit)
  fun proceedGooglePayPayment(request: String, fx: String?, googlePayAPIEnvironment: Long?, callback: (Result<String>) -> Unit)
  fun proceedDeepLinkPayment(request: String, callback: (Result<String>) -> Unit)
  fun proceedZaloPayPayment(request: String, zaloPayAPIEnvironment: String?, callback: (Result<String>) -> Unit)

  companion object {
    /** The codec used by PGWHelperApi. */
    val codec: MessageCodec<Any?> by lazy {
      // StandardMessageCodec decodes a Dart integer that fits in 32 bits as Int and a larger one
      // as Long, which is why the Google Pay handlers widen Int before casting.
      StandardMessageCodec()
    }
    /** Sets up an instance of `PGWHelperApi` to handle messages through the `binaryMessenger`. */
    fun setUp(binaryMessenger: BinaryMessenger, api: PGWHelperApi?) {
      // Each run block keeps one channel local, so all six registrations follow the same shape
      // independently.
      run {
        val supportApplePayPaymentChannel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.pgw_sdk.PGWHelperApi.supportApplePayPayment", codec)
        // With a non-null api the handler is installed; the else branch unregisters it so this
        // channel name no longer has a handler.
        if (api != null) {
          supportApplePayPaymentChannel.setMessageHandler { message, reply ->
            val args = message as List<Any?>
            // Arguments are read by position, so their order must match what the Dart side sends;
            // a wrong type here throws before the api is called.
            val requestArg = args[0] as String
            api.supportApplePayPayment(requestArg) { result: Result<String> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                // An error reply is the three-element list of code, message and details from
                // wrapError. A success reply is a one-element list, so the Dart side can tell them
                // apart by length.
                reply.reply(wrapError(error))
              } else {
                val data = result.getOrNull()
                // For a success Result<String> the data is the returned string, wrapped so the
                // reply has length one.
                reply.reply(listOf(data))
              }
            }
          }
        } else {
          // Removing the handler here is what lets setUp(messenger, null) tear down a previous
          // registration.
          supportApplePayPaymentChannel.setMessageHandler(null)
        }
      }
      run {
        val proceedApplePayPaymentChannel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.pgw_sdk.PGWHelperApi.proceedApplePayPayment", codec)
        if (api != null) {
          proceedApplePayPaymentChannel.setMessageHandler { message, reply ->
            val args = message as List<Any?>
            val requestArg = args[0] as String
            // fx is optional; a null from Dart stays null rather than failing the cast.
            val fxArg = args[1] as String?
            api.proceedApplePayPayment(requestArg, fxArg) { result: Result<String> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(wrapError(error))
              } else {
                val data = result.getOrNull()
                reply.reply(listOf(data))
              }
            }
          }
        } else {
          proceedApplePayPaymentChannel.setMessageHandler(null)
        }
      }
      run {
        val supportGooglePayPaymentChannel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.pgw_sdk.PGWHelperApi.supportGooglePayPayment", codec)
        if (api != null) {
          supportGooglePayPaymentChannel.setMessageHandler { message, reply ->
            val args = message as List<Any?>
            val requestArg = args[0] as String
            // Example: Dart sends 3, the codec yields Int 3, and it becomes 3L; a value past the
            // 32-bit range already arrives as Long and is cast directly; null passes through as
            // null.
            val googlePayAPIEnvironmentArg = args[1].let { if (it is Int) it.toLong() else it as Long? }
            api.supportGooglePayPayment(requestArg, googlePayAPIEnvironmentArg) { result: Result<String> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(wrapError(error))
              } else {
                val data = result.getOrNull()
                reply.reply(listOf(data))
              }
            }
          }
        } else {
          supportGooglePayPaymentChannel.setMessageHandler(null)
        }
      }
      run {
        val proceedGooglePayPaymentChannel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.pgw_sdk.PGWHelperApi.proceedGooglePayPayment", codec)
        if (api != null) {
          proceedGooglePayPaymentChannel.setMessageHandler { message, reply ->
            val args = message as List<Any?>
            val requestArg = args[0] as String
            val fxArg = args[1] as String?
            val googlePayAPIEnvironmentArg = args[2].let { if (it is Int) it.toLong() else it as Long? }
            api.proceedGooglePayPayment(requestArg, fxArg, googlePayAPIEnvironmentArg) { result: Result<String> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(wrapError(error))
              } else {
                val data = result.getOrNull()
                reply.reply(listOf(data))
              }
            }
          }
        } else {
          proceedGooglePayPaymentChannel.setMessageHandler(null)
        }
      }
      run {
        // This channel carries only the request string, with no fx or environment argument.
        val proceedDeepLinkPaymentChannel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.pgw_sdk.PGWHelperApi.proceedDeepLinkPayment", codec)
        if (api != null) {
          proceedDeepLinkPaymentChannel.setMessageHandler { message, reply ->
            val args = message as List<Any?>
            val requestArg = args[0] as String
            // The reply is sent from the callback, so it goes out whenever the implementation
            // completes, not when this handler returns.
            api.proceedDeepLinkPayment(requestArg) { result: Result<String> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(wrapError(error))
              } else {
                val data = result.getOrNull()
                reply.reply(listOf(data))
              }
            }
          }
        } else {
          proceedDeepLinkPaymentChannel.setMessageHandler(null)
        }
      }
      run {
        val proceedZaloPayPaymentChannel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.pgw_sdk.PGWHelperApi.proceedZaloPayPayment", codec)
        if (api != null) {
          proceedZaloPayPaymentChannel.setMessageHandler { message, reply ->
            val args = message as List<Any?>
            val requestArg = args[0] as String
            // ZaloPay's environment is a nullable String, unlike Google Pay's number, so a plain
            // cast is enough.
            val zaloPayAPIEnvironmentArg = args[1] as String?
            api.proceedZaloPayPayment(requestArg, zaloPayAPIEnvironmentArg) { result: Result<String> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(wrapError(error))
              } else {
                val data = result.getOrNull()
                reply.reply(listOf(data))
              }
            }
          }
        } else {
          // As with the other channels, a null api leaves this name without a handler.
          proceedZaloPayPaymentChannel.setMessageHandler(null)
        }
      }
    }
  }
}
