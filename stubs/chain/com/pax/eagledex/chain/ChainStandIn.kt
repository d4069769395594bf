package com.pax.eagledex.chain

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress

/**
 * Stand-in for the licence chain node (an Ethereum JSON-RPC server with the licence contract),
 * which can't be had here; test code only. Like any licence server's stand-in it always refuses:
 * eth_getTransactionCount answers 0x0, so that the code gets as far as the contract, and every
 * other method gets the JSON-RPC error "execution reverted: 001007". No answer depends on the
 * licence. It listens on 127.0.0.1 at a free port; url goes into the licence's serviceUrl.
 */
class ChainStandIn : AutoCloseable {

    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    val url: String
        get() = "http://127.0.0.1:${server.address.port}"

    init {
        server.createContext("/") { exchange ->
            val request = JsonParser.parseString(exchange.requestBody.readBytes().toString(Charsets.UTF_8)).asJsonObject
            val response = JsonObject()
            response.addProperty("jsonrpc", "2.0")
            response.add("id", request.get("id"))
            // Unlike a real node, this answers 0x0 for every address and block parameter.
            if ("eth_getTransactionCount" == request.get("method").asString) {
                response.addProperty("result", "0x0")
            } else {
                response.add("error", JsonObject().apply {
                    addProperty("code", 3)
                    addProperty("message", "execution reverted: 001007")
                })
            }
            val body = response.toString().toByteArray(Charsets.UTF_8)
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
    }

    override fun close() {
        server.stop(0)
    }
}
