package com.garrovo.pgw.sdk.flutter.core

import android.app.Activity
import com.garrovo.pgw.sdk.flutter.example.FlutterHost
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PGWSDKPluginTest {
    private val host = FlutterHost(Robolectric.buildActivity(Activity::class.java).setup().get())

    private fun call(api: String, method: String, vararg args: Any?): List<Any?> =
        host.send(api, method, args.toList()).single() as List<Any?>

    private fun gateway(method: String, request: String): JSONObject {
        host.send("PGWApi", "initialize", listOf("""{"apiEnvironment":"Sandbox"}"""))
        return JSONObject(call("PGWApi", method, request).single() as String)
    }

    @Test
    fun paymentOption() {
        val response = gateway("paymentOption", """{"paymentToken":"tok-1","locale":"th","clientId":"c-1"}""")
        assertEquals("0000", response.getString("responseCode"))
        val request = response.getJSONObject("request")
        assertEquals("tok-1", request.getString("paymentToken"))
        assertEquals("th", request.getString("locale"))
        assertEquals("c-1", request.getString("clientId"))
    }
}
