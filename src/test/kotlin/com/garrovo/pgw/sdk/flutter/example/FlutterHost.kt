package com.garrovo.pgw.sdk.flutter.example

import android.app.Activity
import com.garrovo.pgw.sdk.flutter.core.PGWSDKPlugin
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.LocalBinaryMessenger
import io.flutter.plugin.common.StandardMessageCodec

/**
 * The Flutter engine's part, as far as this plugin needs it: creates PGWSDKPlugin, attaches it to
 * the engine and to the activity, and sends Dart's calls on the plugin's channels.
 */
class FlutterHost(activity: Activity) {
    private val messenger = LocalBinaryMessenger()
    private val codec = StandardMessageCodec()
    private val binding = FlutterPlugin.FlutterPluginBinding(activity.applicationContext, messenger)
    private val plugin = PGWSDKPlugin()

    init {
        plugin.onAttachedToEngine(binding)
        plugin.onAttachedToActivity(object : ActivityPluginBinding {
            override fun getActivity(): Activity = activity
        })
    }

    /** Sends a call on `dev.flutter.pigeon.pgw_sdk.<api>.<method>`; returns the decoded replies. */
    fun send(api: String, method: String, args: List<Any?>): List<Any?> {
        val replies = mutableListOf<Any?>()
        messenger.send("dev.flutter.pigeon.pgw_sdk.$api.$method", codec.encodeMessage(args)) {
            replies.add(codec.decodeMessage(it))
        }
        return replies
    }

    fun detach() = plugin.onDetachedFromEngine(binding)
}
