package com.garrovo.pgw.sdk.flutter.example

import android.app.Activity
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import kotlin.system.exitProcess

/**
 * Plays the Flutter host and the Dart caller under Robolectric: reads one call a line from standard
 * input, `<Api>.<method> <JSON array of the positional arguments>`, sends it on the plugin's channel
 * and prints the method with the decoded reply.
 */
@RunWith(RobolectricTestRunner::class)
class PGWSDKExample {

    @Test
    fun run() {
        val host = FlutterHost(Robolectric.buildActivity(Activity::class.java).setup().get())
        ShadowLog.stream = System.out
        generateSequence(::readLine).filter { it.isNotBlank() }.forEach { line ->
            val call = line.trim().substringBefore(' ')
            val array = JSONArray(line.trim().substringAfter(' ', "[]"))
            // The Dart side sends requests as JSON text; org.json reads numbers as Int or Long,
            // as the codec decodes them.
            val args = List(array.length()) { i ->
                when (val value = array.get(i)) {
                    JSONObject.NULL -> null
                    is JSONObject, is JSONArray -> value.toString()
                    else -> value
                }
            }
            val replies = host.send(call.substringBefore('.'), call.substringAfter('.'), args)
            println("$call -> " + if (replies.isEmpty()) "no reply" else show(replies.single()))
        }
        host.detach()
    }

    /** A reply on one line, with a JSON string result shown as its JSON. */
    private fun show(reply: Any?): String = if (reply !is List<*>) "empty reply" else JSONArray(reply.map {
        if (it is String && it.startsWith("{")) JSONObject(it) else it
    }).toString()

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            System.setProperty("robolectric.usePreinstrumentedJars", "false")
            val result = JUnitCore.runClasses(PGWSDKExample::class.java)
            result.failures.forEach { System.err.println(it.trace) }
            exitProcess(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
