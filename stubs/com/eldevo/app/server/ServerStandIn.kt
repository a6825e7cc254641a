// Stands in for the app's server (every ServerService route and the error-report webhook), in memory on 127.0.0.1.
package com.eldevo.app.server

import com.squareup.moshi.Moshi
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URI
import java.net.URLDecoder
import java.time.LocalDate
import java.util.UUID

typealias Json = MutableMap<String, Any?>

/**
 * Answers each route as `ServerResponse` JSON from what it was sent and what it keeps. Users are keyed by their
 * bearer token (the ID token); the founder-call status, billing-portal link, option lists and challenge catalog
 * are its own settings.
 */
class ServerStandIn(
    var founderCallStatus: Boolean = false,
    var founderPhoneNumber: String? = null,
    var billingPortalUrl: String = "https://billing.example/portal",
    var hdyhOptions: List<Map<String, Any?>> = listOf(mapOf("name" to "from a friend"), mapOf("name" to "other")),
    var jobOptions: List<String> = listOf("student", "engineer", "other"),
    /** The challenges offered, as `Challenge` JSON without a group; each user sees their own group added. */
    var challenges: List<Map<String, Any?>> = emptyList(),
) {
    val users = LinkedHashMap<String, Json>()
    val apps = LinkedHashMap<String, LinkedHashMap<String, Json>>()
    val sessions = ArrayList<Json>()
    val interventions = ArrayList<Json>()
    val heartbeats = ArrayList<Json>()
    val pushTokens = LinkedHashMap<String, String>()
    val onboardingAnswers = LinkedHashMap<String, Json>()
    val groups = LinkedHashMap<String, Json>()
    val reports = ArrayList<String>()

    private val json = Moshi.Builder().build().adapter(Any::class.java)
    private var server: HttpServer? = null
    val url: String get() = "http://127.0.0.1:${server!!.address.port}"

    private class Refused(val status: Int, message: String) : Exception(message)

    /**
     * Listens on 127.0.0.1 and points the app's client at it through [URL_PROPERTY]. A port named there
     * before is taken again, so a client built against an earlier run keeps reaching the stand-in.
     */
    fun start(): ServerStandIn {
        val earlier = System.getProperty(URL_PROPERTY)?.let { URI(it) }?.takeIf { it.host == "127.0.0.1" }?.port ?: 0
        val host = InetAddress.getByName("127.0.0.1")
        val http = try {
            HttpServer.create(InetSocketAddress(host, earlier), 0)
        } catch (taken: java.net.BindException) {
            HttpServer.create(InetSocketAddress(host, 0), 0)
        }
        http.createContext("/") { exchange -> handle(exchange) }
        http.start()
        server = http
        System.setProperty(URL_PROPERTY, url)
        System.setProperty(WEBHOOK_PROPERTY, "$url/services/webhook")
        return this
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    @Synchronized
    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path
        var status = 200
        val answer: String = try {
            val text = exchange.requestBody.readBytes().decodeToString()
            if (path.startsWith("/services/")) {
                (json.fromJson(text) as Map<*, *>)["text"]?.let { reports.add(it.toString()) }
                "ok"
            } else {
                val body = (if (text.isBlank()) null else json.fromJson(text)) as Map<*, *>?
                val query = exchange.requestURI.rawQuery?.split("&")?.associate {
                    URLDecoder.decode(it.substringBefore("="), "UTF-8") to URLDecoder.decode(it.substringAfter("=", ""), "UTF-8")
                } ?: emptyMap()
                val token = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")?.trim()
                json.toJson(mapOf("success" to true, "data" to route(exchange.requestMethod + " " + path, token, body ?: emptyMap<String, Any?>(), query)))
            }
        } catch (refused: Refused) {
            status = refused.status
            json.toJson(mapOf("success" to false, "error" to refused.message))
        } catch (e: Exception) {
            status = 400
            json.toJson(mapOf("success" to false, "error" to e.toString()))
        }
        val bytes = answer.encodeToByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun route(route: String, token: String?, body: Map<*, *>, query: Map<String, String>): Any? {
        when (route) {
            "GET /getNewOnboardingHDYHOptions" -> return mapOf("options" to hdyhOptions)
            "GET /getNewOnboardingJobOptions" -> return mapOf("options" to jobOptions)
        }
        if (token.isNullOrEmpty()) throw Refused(401, "unauthorized")
        val user = users.getOrPut(token) {
            linkedMapOf("id" to token, "displayName" to "", "features" to mutableListOf<String>(), "source" to "android",
                "streakData" to linkedMapOf("streakStarted" to null, "lastHeartbeat" to null, "streakHistory" to mutableListOf<Any?>()))
        }
        val userApps = apps.getOrPut(token) { LinkedHashMap() }
        return when (route) {
            "GET /getUser" -> user
            "GET /fetchApps" -> { query.getValue("userDay"); query.getValue("deviceId"); userApps.values.toList() }
            "GET /createStripeBillingPortalSession" -> mapOf("url" to billingPortalUrl)
            "GET /getCallFounderStatus" -> mapOf("status" to founderCallStatus, "phoneNumber" to founderPhoneNumber)
            "DELETE /deleteUser" -> {
                groups.values.forEach { group -> members(group).removeAll { it["id"] == user["id"] } }
                users.remove(token); apps.remove(token); onboardingAnswers.remove(token); null
            }
            "POST /createApp" -> savedApp(body).also { userApps[it["id"] as String] = it }
            "POST /deleteApp" -> { userApps.remove(body.string("appId")) ?: throw Refused(404, "no such app"); null }
            "POST /budgetModified" -> app(userApps, body).put("budget", body.number("newBudget")).let { null }
            "POST /sessionLengthsModified" -> app(userApps, body).put("sessionLengths", numbers(body["sessionLengths"])).let { null }
            "POST /interventionSettingModified" -> app(userApps, body).put("interventionSetting", body.string("interventionSetting")).let { null }
            "POST /sessionStarted" -> {
                val app = app(userApps, body)
                sessions.add(record(user, body))
                val userDay = body.number("userDay")
                @Suppress("UNCHECKED_CAST") val days = app.getOrPut("dailySessions") { mutableListOf<Json>() } as MutableList<Json>
                val day = days.find { it["userDay"] == userDay }
                    ?: linkedMapOf<String, Any?>("userDay" to userDay, "totalAppOpens" to 0, "totalMinutesUsed" to 0).also { days.add(it) }
                day["totalAppOpens"] = day["totalAppOpens"] as Int + 1
                day["totalMinutesUsed"] = day["totalMinutesUsed"] as Int + body.number("lengthInMinutes")
                if (body["isBudgetBreach"] == true) app["lastExceeded"] = userDay
                user
            }
            "POST /interventionOccurred" -> { app(userApps, body); interventions.add(record(user, body)); null }
            "POST /registerHeartbeat" -> {
                heartbeats.add(record(user, body))
                @Suppress("UNCHECKED_CAST") val streak = user["streakData"] as Json
                val today = LocalDate.now().toEpochDay().toInt()
                val last = streak["lastHeartbeat"] as Int?
                if (last != null && today - last > 1) {
                    @Suppress("UNCHECKED_CAST") val history = streak["streakHistory"] as MutableList<Any?>
                    history.add(mapOf("streakStarted" to streak["streakStarted"], "streakEnded" to last))
                }
                if (last == null || today - last > 1) streak["streakStarted"] = today
                streak["lastHeartbeat"] = today
                null
            }
            "POST /updateFCMRegistrationToken" -> { pushTokens[body.string("deviceId")] = body.string("token"); null }
            "POST /updateDisplayName" -> user.apply { put("displayName", body.string("displayName")) }
            "POST /addEmailForUser" -> user.apply { put("email", body.string("email")) }
            "POST /updateOnboardingParams" -> { onboardingAnswers[token] = LinkedHashMap(body.mapKeys { it.key.toString() }); user }
            "GET /getChallenges" -> challenges.map { challengeFor(it, user) }
            "POST /createGroup" -> {
                val challenge = challenges.find { it["id"] == body.string("challengeID") } ?: throw Refused(404, "no such challenge")
                val id = UUID.randomUUID().toString()
                groups[id] = linkedMapOf("id" to id, "challengeID" to challenge["id"], "difficulty" to body.number("difficulty"),
                    "joinCode" to UUID.randomUUID().toString().take(6).uppercase(), "state" to "LOBBY", "users" to mutableListOf(member(user)))
                challengeFor(challenge, user)
            }
            "POST /joinGroupByCode" -> {
                val group = groups.values.find { it["joinCode"] == body.string("joinCode") } ?: throw Refused(404, "no group with this code")
                if (members(group).none { it["id"] == user["id"] }) members(group).add(member(user))
                mapOf("challenge" to challengeFor(challenges.first { it["id"] == group["challengeID"] }, user), "user" to user)
            }
            "POST /leaveGroup" -> {
                val group = (body["groupID"]?.let { groups[it as String] } ?: groupOf(body["challengeID"], user)) ?: throw Refused(404, "no such group")
                members(group).removeAll { it["id"] == user["id"] }
                challengeFor(challenges.first { it["id"] == group["challengeID"] }, user)
            }
            "POST /activateGroup" -> {
                val group = groups[body.string("groupID")] ?: throw Refused(404, "no such group")
                if (members(group).none { it["id"] == user["id"] }) throw Refused(403, "not in this group")
                group["state"] = "ACTIVE"
                group["startedAt"] = body.string("currentISOTime")
                challengeFor(challenges.first { it["id"] == group["challengeID"] }, user)
            }
            else -> throw Refused(404, "no route $route")
        }
    }

    /** A `SavedApp` from a createApp body. */
    private fun savedApp(body: Map<*, *>): Json = linkedMapOf(
        "id" to body.string("appId"), "token" to mapOf("data" to body.string("appToken")), "budget" to body.number("budget"),
        "deviceId" to body.string("deviceId"), "domains" to body["domains"], "sessionLengths" to numbers(body["sessionLengths"]),
        "dateAdded" to body.string("dateAdded"), "interventionSetting" to body.string("interventionSetting"),
    )

    private fun app(userApps: Map<String, Json>, body: Map<*, *>) = userApps[body.string("appId")] ?: throw Refused(404, "no such app")

    private fun record(user: Json, body: Map<*, *>): Json =
        LinkedHashMap<String, Any?>(body.mapKeys { it.key.toString() }).apply { put("user", user["id"]) }

    private fun member(user: Json): Json =
        linkedMapOf("challengeData" to "", "displayName" to user["displayName"], "id" to user["id"], "state" to "ACTIVE")

    @Suppress("UNCHECKED_CAST")
    private fun members(group: Json) = group["users"] as MutableList<Json>

    private fun groupOf(challengeId: Any?, user: Json) =
        groups.values.find { it["challengeID"] == challengeId && members(it).any { m -> m["id"] == user["id"] } }

    private fun challengeFor(challenge: Map<String, Any?>, user: Json): Json =
        LinkedHashMap(challenge).apply { put("group", groupOf(challenge["id"], user)) }

    private fun Map<*, *>.string(key: String) = this[key] as String? ?: throw Refused(400, "missing $key")

    private fun Map<*, *>.number(key: String) = (this[key] as Number? ?: throw Refused(400, "missing $key")).toInt()

    private fun numbers(list: Any?) = (list as List<*>).map { (it as Number).toInt() }

    companion object {
        const val URL_PROPERTY = "eldevo.server.url"
        const val WEBHOOK_PROPERTY = "eldevo.webhook.url"
    }
}
