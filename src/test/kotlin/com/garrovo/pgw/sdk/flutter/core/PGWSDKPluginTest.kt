/*
 * Runs the plugin end to end through FlutterHost, which encodes each call's argument list with the
 * standard message codec, sends it on the plugin's channel for that API and method, and decodes
 * the replies. A reply is a list: a success holds one element, the result, which is usually JSON
 * text; a failure holds the code "0099", a message and an empty string. Tests that reach the
 * gateway initialize the SDK in their own body first, through gateway() or an explicit initialize
 * call. Most tests check that the JSON a caller sends is mapped field by field into the SDK's
 * requests, which the gateway echoes back.
 */
package com.garrovo.pgw.sdk.flutter.core

import android.app.Activity
import com.garrovo.pgw.sdk.flutter.example.FlutterHost
import com.garrovo.pgw.sdk.flutter.helper.SDKHelper
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

/**
 * Robolectric supplies the Activity and Context that the plugin binding needs, and ShadowLog
 * captures the log output that deepLinkCodes0003And0004AreOnlyLogged reads.
 */
@RunWith(RobolectricTestRunner::class)
class PGWSDKPluginTest {
    /**
     * JUnit creates a new instance for each test, so each test gets its own activity, host and
     * attached plugin, and detaching in one test leaves the others untouched.
     */
    private val host = FlutterHost(Robolectric.buildActivity(Activity::class.java).setup().get())

    /**
     * Throws unless exactly one reply arrived and it decodes to a list, so a call that gets no
     * reply, or a null reply, fails here instead of passing.
     */
    private fun call(api: String, method: String, vararg args: Any?): List<Any?> =
        host.send(api, method, args.toList()).single() as List<Any?>

    /**
     * Only for calls that are expected to succeed: single() throws on the three-element error
     * list.
     */
    private fun json(api: String, method: String, vararg args: Any?) =
        JSONObject(call(api, method, *args).single() as String)

    private fun initialize(request: String) = json("PGWApi", "initialize", request)

    /** The request that the gateway answered, after checking that it answered "0000". */
    private fun gateway(method: String, request: String): JSONObject {
        // PGWSDK.getInstance throws until initialize has run, so each gateway call starts from a
        // Sandbox initialization of its own.
        initialize("""{"apiEnvironment":"Sandbox"}""")
        val response = json("PGWApi", method, request)
        assertEquals("0000", response.getString("responseCode"))
        // PGWSDK.answer stores the request it was given in the response, so the tests' assertions
        // on this object check how the plugin built the request from the JSON.
        return response.getJSONObject("request")
    }

    /**
     * A failure reply is the code, the message and the details, and these tests expect the details
     * to be the empty string.
     */
    private fun assertError(message: String, reply: List<Any?>) = assertEquals(listOf("0099", message, ""), reply)

    @Test
    fun initializeAnswersItsConfigurationAndKeepsItWhenTheRequestIsMalformed() {
        val configuration = initialize("""{"apiEnvironment":"Sandbox","log":true}""")
        assertEquals("Sandbox", configuration.getString("apiEnvironment"))
        // This is the value that APIEnvironment.getName returns for Sandbox, the gateway's
        // address, not the enum's name.
        assertEquals("https://sandbox.pgw.invalid/", configuration.getString("apiEnvironmentUrl"))
        assertEquals(true, configuration.getBoolean("log"))
        // Each PGWSDK.initialize makes a new random client id, so the match shows that both calls
        // read the same initialized instance.
        assertEquals(call("PGWApi", "clientId").single(), configuration.getString("clientId"))

        // Text that is not JSON gives the error triple instead of an exception, and the message
        // carries the parser's text after the fixed prefix.
        val error = host.send("PGWApi", "initialize", listOf("{")).single() as List<*>
        assertEquals("0099", error[0])
        assertTrue((error[1] as String).startsWith("Failed to parse request: "))
        // The failed call keeps the earlier configuration, log true included, so the configuration
        // call still answers the same JSON.
        assertEquals(configuration.toString(), json("PGWApi", "configuration").toString())
    }

    @Test
    fun initializeTakesOnlyTheExactEnvironmentNames() {
        assertEquals("ProductionIndonesia", initialize("""{"apiEnvironment":"ProductionIndonesia"}""").getString("apiEnvironment"))
        // Names match only with their exact case: "sandbox" is not Sandbox, so the plugin falls
        // back to Production, and log, which the request leaves out, reads false.
        val fallback = initialize("""{"apiEnvironment":"sandbox"}""")
        assertEquals("Production", fallback.getString("apiEnvironment"))
        assertFalse(fallback.getBoolean("log"))
    }

    @Test
    fun paymentOption() {
        val request = gateway("paymentOption", """{"paymentToken":"tok-1","locale":"th","clientId":"c-1"}""")
        assertEquals("tok-1", request.getString("paymentToken"))
        assertEquals("th", request.getString("locale"))
        assertEquals("c-1", request.getString("clientId"))
    }

    @Test
    fun paymentOptionDetail() {
        val request = gateway("paymentOptionDetail", """{"paymentToken":"tok-1","categoryCode":"GCARD","groupCode":"CC"}""")
        assertEquals("GCARD", request.getString("categoryCode"))
        assertEquals("CC", request.getString("groupCode"))
        // A key that is missing from the request reads as the empty string, not null.
        assertEquals("", request.getString("locale"))
    }

    @Test
    fun proceedTransaction() {
        // The flat keys in payment.data are regrouped: billing and shipping keys go under
        // userAddress with their prefix dropped (billingCity becomes city), and payment.code
        // becomes paymentCode.
        val request = gateway("proceedTransaction", """{"paymentToken":"tok-1","locale":"en","payment":{
            "code":{"channelCode":"CC","agentCode":"A","agentChannelCode":"AC"},
            "data":{"name":"Ann","cardNo":"4111","expiryMonth":12,"expiryYear":2030,"tokenize":true,
              "billingAddress1":"1 Bill St","billingCity":"Bangkok","shippingAddress1":"2 Ship Rd","shippingCity":"Hanoi",
              "installmentPeriod":6,"loyaltyPoints":[{"providerId":"P1"}]}}}""")
        assertEquals("tok-1", request.getString("paymentToken"))
        assertEquals("en", request.getString("locale"))
        val payment = request.getJSONObject("payment")
        assertEquals("AC", payment.getJSONObject("paymentCode").getString("agentChannelCode"))
        assertEquals("Ann", payment.getString("name"))
        assertEquals("4111", payment.getString("cardNo"))
        assertEquals(12, payment.getInt("expiryMonth"))
        assertEquals(2030, payment.getInt("expiryYear"))
        assertEquals(6, payment.getInt("installmentPeriod"))
        assertTrue(payment.getBoolean("tokenize"))
        assertEquals("P1", payment.getJSONArray("loyaltyPoints").getJSONObject(0).getString("providerId"))
        val address = payment.getJSONObject("userAddress")
        val billing = address.getJSONObject("userBillingAddress")
        val shipping = address.getJSONObject("userShippingAddress")
        assertEquals("1 Bill St", billing.getString("address1"))
        assertEquals("Bangkok", billing.getString("city"))
        assertEquals("2 Ship Rd", shipping.getString("address1"))
        assertEquals("Hanoi", shipping.getString("city"))
    }

    @Test
    fun paymentRequestInfoKeepsItsDefaultsForMissingKeysAndNullsAndIgnoresUnknownKeys() {
        // A worked case of the defaults: a null locale and a missing clientId both give "",
        // missing ints such as expiryMonth give -1, tokenize gives false, loyaltyPoints gives an
        // empty array, and the unknown "extra" keys at both levels raise no error.
        val request = gateway("proceedTransaction",
            """{"paymentToken":"tok-1","locale":null,"extra":1,"payment":{"data":{"name":null,"extra":{"a":1}}}}""")
        assertEquals("", request.getString("locale"))
        assertEquals("", request.getString("clientId"))
        val payment = request.getJSONObject("payment")
        // A PaymentCode is still built when payment.code is absent, with empty strings for its
        // codes.
        assertEquals("", payment.getJSONObject("paymentCode").getString("channelCode"))
        assertEquals("", payment.getString("name"))
        assertEquals("", payment.getJSONObject("userAddress").getJSONObject("userShippingAddress").getString("city"))
        assertEquals(-1, payment.getInt("expiryMonth"))
        assertEquals(-1, payment.getInt("issuedYear"))
        assertFalse(payment.getBoolean("tokenize"))
        assertEquals(0, payment.getJSONArray("loyaltyPoints").length())
    }

    @Test
    fun customerTokenInfo() {
        assertEquals("tok-2", gateway("customerTokenInfo", """{"paymentToken":"tok-2"}""").getString("paymentToken"))
    }

    @Test
    fun exchangeRate() {
        assertEquals("411111", gateway("exchangeRate", """{"paymentToken":"tok-1","bin":"411111"}""").getString("bin"))
    }

    @Test
    fun userPreference() {
        assertEquals("c-3", gateway("userPreference", """{"paymentToken":"tok-1","clientId":"c-3"}""").getString("clientId"))
    }

    @Test
    fun transactionStatus() {
        assertTrue(gateway("transactionStatus", """{"paymentToken":"tok-1","additionalInfo":true}""").getBoolean("additionalInfo"))
    }

    @Test
    fun systemInitializationNeedsNoPaymentToken() {
        // This is the only call that passes without a paymentToken, because PGWSDK.answer fails an
        // empty token for every request type except SystemInitializationRequest.
        assertEquals("vi", gateway("systemInitialization", """{"locale":"vi"}""").getString("locale"))
    }

    @Test
    fun paymentNotification() {
        val request = gateway("paymentNotification",
            """{"paymentToken":"tok-1","platform":"Email","recipientId":"a@b.c","recipientName":"Ann"}""")
        assertEquals("Email", request.getString("platform"))
        assertEquals("a@b.c", request.getString("recipientId"))
        assertEquals("Ann", request.getString("recipientName"))
    }

    @Test
    fun cancelTransaction() {
        assertEquals("tok-4", gateway("cancelTransaction", """{"paymentToken":"tok-4"}""").getString("paymentToken"))
    }

    @Test
    fun loyaltyPointInfo() {
        val request = gateway("loyaltyPointInfo",
            """{"paymentToken":"tok-1","providerId":"P1","referenceId":"R1","cardNo":"4111","expiryMonth":"7"}""")
        assertEquals("P1", request.getString("providerId"))
        assertEquals("R1", request.getString("referenceId"))
        assertEquals("4111", request.getString("cardNo"))
        // expiryMonth is sent as the string "7" and read as the int 7, while the missing
        // expiryYear gives -1.
        assertEquals(7, request.getInt("expiryMonth"))
        assertEquals(-1, request.getInt("expiryYear"))
    }

    @Test
    fun aGatewayFailureAnswers0099WithItsMessage() {
        // Even an empty request initializes the SDK, so the failure below comes from the gateway
        // call itself.
        initialize("{}")
        // With no paymentToken key the token stays empty, PGWSDK.answer fails the call, and its
        // error's message becomes the second element of the triple.
        assertError("The payment token is empty.", call("PGWApi", "paymentOption", """{"locale":"th"}"""))
    }

    @Test
    fun malformedRequestsAnswer0099OnEveryParsingPath() {
        initialize("{}")
        // Each path, including the ZaloPay call with a null second argument, must turn a parse
        // failure into the same triple instead of an exception on the channel.
        for ((api, method, args) in listOf(
            Triple("PGWApi", "paymentOption", listOf("{")),
            Triple("PGWApi", "proceedTransaction", listOf("{")),
            Triple("PGWHelperApi", "proceedZaloPayPayment", listOf("{", null)),
        )) {
            val reply = host.send(api, method, args).single() as List<*>
            assertEquals(method, "0099", reply[0])
            assertTrue(method, (reply[1] as String).startsWith("Failed to parse request: "))
            assertEquals(method, "", reply[2])
        }
    }

    @Test
    fun applePayIsRefusedWithTheCode0099() {
        // Both Apple Pay calls are refused on Android whatever the request is, and the second is
        // refused even with a null second argument.
        assertError("The Apple Pay unsupported on Android.", call("PGWHelperApi", "supportApplePayPayment", "{}"))
        assertError("The Apple Pay unsupported on Android.", call("PGWHelperApi", "proceedApplePayPayment", "{}", null))
    }

    @Test
    fun supportGooglePayPaymentRenamesTheRequestForThePaymentProvider() {
        // The request's keys are renamed: transactionInfo and merchantInfo become
        // transactionDetails and merchantDetails, and productDescription becomes description. The
        // has() checks below confirm that the old names are gone. The environment 3 is sent as an
        // Int.
        val response = json("PGWHelperApi", "supportGooglePayPayment",
            """{"transactionInfo":{"productDescription":"Tea","amount":1},"merchantInfo":{"name":"Shop"}}""", 3)
        assertEquals(3, response.getInt("environment"))
        val provider = response.getJSONObject("paymentProvider")
        assertEquals("Tea", provider.getJSONObject("transactionDetails").getString("description"))
        assertFalse(provider.getJSONObject("transactionDetails").has("productDescription"))
        assertEquals("Shop", provider.getJSONObject("merchantDetails").getString("name"))
        assertFalse(provider.has("transactionInfo") || provider.has("merchantInfo"))
    }

    @Test
    fun proceedGooglePayPayment() {
        val response = json("PGWHelperApi", "proceedGooglePayPayment",
            """{"transactionInfo":{"productDescription":"Tea"}}""", """{"id":"fx-1","rate":1.5}""", 3L)
        // The fxRate JSON is passed through with its own keys, and the response code this call is
        // expected to answer is "9999".
        assertEquals("9999", response.getString("responseCode"))
        assertEquals(3, response.getInt("environment"))
        assertEquals("fx-1", response.getJSONObject("fxRate").getString("id"))
        assertEquals("Tea", response.getJSONObject("paymentProvider").getJSONObject("transactionDetails").getString("description"))
    }

    @Test
    fun googlePayEnvironmentDefaultsTo1AndItsFailuresAnswer0099() {
        // A null environment gives 1, and 2 is rejected with its value quoted in the 0099 message.
        assertEquals(1, json("PGWHelperApi", "proceedGooglePayPayment", "{}", null, null).getInt("environment"))
        assertError("Unknown Google Pay environment: 2", call("PGWHelperApi", "supportGooglePayPayment", "{}", 2))
    }

    @Test
    fun proceedDeepLinkPaymentAnswersTheTransactionResultCode() {
        // The response code and description are answered unchanged.
        val response = json("PGWHelperApi", "proceedDeepLinkPayment", """{"responseCode":"2000","responseDescription":"Done"}""")
        assertEquals("2000", response.getString("responseCode"))
        assertEquals("Done", response.getString("responseDescription"))
    }

    @Test
    fun deepLinkCodes0003And0004AreOnlyLogged() {
        for (code in listOf("0003", "0004")) {
            val request = """{"responseCode":"$code","responseDescription":"Pending"}"""
            // Codes 0003 and 0004 get no reply at all, so the list of replies is empty, and they
            // are logged as "code :: description".
            assertEquals(code, emptyList<Any?>(), host.send("PGWHelperApi", "proceedDeepLinkPayment", listOf(request)))
        }
        // The tag is the full class name of PGWSDKHelperFlutter, and the logs must hold exactly
        // these two lines, in order.
        val logged = ShadowLog.getLogsForTag(PGWSDKHelperFlutter::class.java.name).map { it.msg }
        assertEquals(listOf("0003 :: Pending", "0004 :: Pending"), logged)
    }

    @Test
    fun proceedZaloPayPaymentRenamesTheTransactionResultAndChoosesItsEnvironmentCaseBlind() {
        val request = """{"responseCode":"2000","responseDescription":"Done","additionalInfo":{"k":"v"}}"""
        // "SandBox" is matched without regard to case and comes back as SANDBOX, and
        // additionalInfo moves to extras under transactionResultResponse.
        val response = json("PGWHelperApi", "proceedZaloPayPayment", request, "SandBox")
        assertEquals("SANDBOX", response.getString("environment"))
        val result = response.getJSONObject("transactionResultResponse")
        assertEquals("2000", result.getString("responseCode"))
        assertEquals("Done", result.getString("responseDescription"))
        assertEquals("v", result.getJSONObject("extras").getString("k"))
        // A null environment gives PRODUCTION.
        assertEquals("PRODUCTION", json("PGWHelperApi", "proceedZaloPayPayment", request, null).getString("environment"))
    }

    @Test
    fun detachingFromTheEngineRemovesTheHandlers() {
        // Both APIs are checked because each has its own channels. After detaching, each call
        // yields one null reply instead of a result.
        host.detach()
        assertEquals(listOf(null), host.send("PGWApi", "configuration", emptyList()))
        assertEquals(listOf(null), host.send("PGWHelperApi", "supportApplePayPayment", listOf("{}")))
    }

    @Test
    fun toJsonRestoresTheFxRatesAndQrDataNames() {
        // toJson gets an anonymous object whose getters are getFXRates and getQRData. The
        // assertions then require the keys fxRates and qrData, the names the value should be read
        // back under.
        val json = JSONObject(SDKHelper.toJson(object {
            fun getFXRates() = listOf(1)
            fun getQRData() = "qr"
        }))
        assertEquals("qr", json.getString("qrData"))
        assertEquals(1, json.getJSONArray("fxRates").getInt(0))
    }
}
