/*
 * Registers the plugin's two message APIs once an Activity is available, re-registers them after
 * configuration changes, and clears them when the engine detaches.
 */
package com.garrovo.pgw.sdk.flutter.core

import android.content.Context

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.BinaryMessenger

class PGWSDKPlugin: FlutterPlugin, ActivityAware {

    private lateinit var context: Context
    private lateinit var binaryMessenger: BinaryMessenger

    /**
     * Only the context and messenger are stored here, and handlers wait for an activity because
     * the helper API needs one.
     */
    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        context = flutterPluginBinding.applicationContext
        binaryMessenger = flutterPluginBinding.binaryMessenger
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        // Passing null removes the PGWApi handler from every one of its channels.
        PGWApi.setUp(binding.binaryMessenger, null)
        PGWHelperApi.setUp(binding.binaryMessenger, null)
    }

    override fun onAttachedToActivity(binding: ActivityPluginBinding) {
        // This relies on onAttachedToEngine having run first to fill both lateinit fields.
        PGWApi.setUp(binaryMessenger, PGWSDKFlutter(context))
        PGWHelperApi.setUp(binaryMessenger, PGWSDKHelperFlutter(binding.activity))
    }

    override fun onDetachedFromActivityForConfigChanges() {}
    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
        // Registers again with the new activity, replacing the handlers bound to the old one.
        onAttachedToActivity(binding)
    }
    override fun onDetachedFromActivity() {}

}
