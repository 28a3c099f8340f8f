package com.garrovo.pgw.sdk.flutter.core

import android.app.Activity
import com.garrovo.pgw.sdk.flutter.example.FlutterHost
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
    fun initializeAnswersItsConfigurationAndKeepsItWhenTheRequestIsMalformed() {
        val replies = host.send("PGWApi", "initialize", listOf("""{"apiEnvironment":"Sandbox","log":true}"""))
        val configuration = JSONObject((replies.single() as List<*>).single() as String)
        assertEquals("Sandbox", configuration.getString("apiEnvironment"))
        assertEquals(true, configuration.getBoolean("log"))
        val clientId = call("PGWApi", "clientId").single()
        assertEquals(clientId, configuration.getString("clientId"))

        val error = call("PGWApi", "initialize", "{")
        assertEquals("0099", error[0])
        assertTrue((error[1] as String).startsWith("Failed to parse request: "))
        assertEquals(configuration.toString(), JSONObject(call("PGWApi", "configuration").single() as String).toString())
    }

    @Test
    fun applePayIsRefusedWithTheCode0099() {
        val expected = listOf("0099", "The Apple Pay unsupported on Android.", "")
        assertEquals(expected, call("PGWHelperApi", "supportApplePayPayment", "{}"))
        assertEquals(expected, call("PGWHelperApi", "proceedApplePayPayment", "{}", null))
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
