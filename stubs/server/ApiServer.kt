/* Stand-in for the app's server (not to be had here): serves the endpoints the app calls under a loopback /app/v1/. */
package stubs.server

import com.google.gson.GsonBuilder
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.Inet6Address
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URI
import java.net.URLDecoder
import java.security.MessageDigest
import java.security.SecureRandom
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Base64
import java.util.UUID
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** [start] binds a free loopback port; point `wzevidence.baseUrl` at [baseUrl]. State changes stay in memory. */
class ApiServer(
    private val dataFile: File = File(System.getProperty("wzevidence.serverData") ?: "stubs/server/data.json")
) {
    private val gson = GsonBuilder().disableHtmlEscaping().create()
    private val random = SecureRandom()
    private val lock = Any()
    private var server: HttpServer? = null
    private var executor: ExecutorService? = null

    private val accounts = LinkedHashMap<String, Account>()
    private val evidences = ArrayList<Evidence>()
    private val files = HashMap<String, ByteArray>()
    private val tokens = HashMap<String, String>()
    private val smsByToken = HashMap<String, Sms>()
    private val lastSms = HashMap<String, Sms>()
    private val recordings = HashMap<String, Recording>()
    private val orderList = ArrayList<Order>()
    private val feedbackList = ArrayList<Map<String, String>>()
    private val uploadList = ArrayList<Upload>()
    private var data = ServerData()
    private var sequence = 0

    var port = 0
        private set

    var baseUrl = ""
        private set

    fun start(): Int {
        load()
        val loopback = InetAddress.getLoopbackAddress()
        val http = HttpServer.create(InetSocketAddress(loopback, 0), 0)
        val pool = Executors.newCachedThreadPool { Thread(it, "api-server").apply { isDaemon = true } }
        http.executor = pool
        http.createContext("/") { exchange -> handle(exchange) }
        http.start()
        server = http
        executor = pool
        port = http.address.port
        val host = if (loopback is Inet6Address) "[${loopback.hostAddress}]" else loopback.hostAddress
        baseUrl = "http://$host:$port$PREFIX"
        log("serving $baseUrl")
        return port
    }

    fun stop() {
        server?.stop(0)
        executor?.shutdownNow()
        server = null
        executor = null
    }

    // ---- readable state, for tests ----

    fun lastSmsCode(mobile: String): String? = synchronized(lock) { lastSms[mobile]?.code }

    fun account(mobile: String): Account? = synchronized(lock) { accounts[mobile]?.copy() }

    fun evidence(baoquan: String): Evidence? = synchronized(lock) { evidences.find { it.baoquan == baoquan }?.copy() }

    fun file(name: String): ByteArray? = synchronized(lock) { files[name] }

    /** A fresh token, as a login would give. */
    fun issueToken(mobile: String): String = synchronized(lock) {
        requireNotNull(accounts[mobile]) { "no account $mobile" }
        newToken(mobile)
    }

    val orders: List<Order> get() = synchronized(lock) { orderList.map { it.copy() } }
    val feedback: List<Map<String, String>> get() = synchronized(lock) { feedbackList.toList() }
    val uploads: List<Upload> get() = synchronized(lock) { uploadList.toList() }

    private fun load() = synchronized(lock) {
        data = gson.fromJson(dataFile.readText(), ServerData::class.java)
        data.accounts.forEach { accounts[it.mobile] = it.copy() }
        data.files.forEach { (name, base64) -> files[name] = Base64.getDecoder().decode(base64) }
        val d = data.device
        for (e in data.evidence) {
            evidences += e.copy(lacking = e.file.isEmpty(), mobileName = d.mobileName, mobileModel = d.mobileModel,
                version = d.version, versionSystem = d.versionSystem, processor = d.processor, core = d.core)
            if (e.type != "1" && e.timeLength > 0) {
                orderList += Order(e.owner, typeName(e.type), e.baoquan, e.saveTime, charge(e.timeLength.toLong()))
            }
        }
    }

    private fun handle(exchange: HttpExchange) {
        try {
            val path = exchange.requestURI.rawPath
            if (!path.startsWith(PREFIX)) return send(exchange, 404, "text/plain", "not found".toByteArray())
            val route = path.removePrefix(PREFIX)
            if (route.startsWith("files/") && exchange.requestMethod == "GET") return serveFile(exchange, route.removePrefix("files/"))
            val fields = Fields()
            HttpForms.addEncoded(exchange.requestURI.rawQuery, fields)
            val body = exchange.requestBody.readBytes()
            val type = exchange.requestHeaders.getFirst("Content-Type").orEmpty()
            when {
                type.startsWith("application/x-www-form-urlencoded") -> HttpForms.addEncoded(String(body, Charsets.UTF_8), fields)
                type.startsWith("multipart/") -> HttpForms.addMultipart(body, type, fields)
            }
            val token = exchange.requestHeaders.getFirst("token")
            val reply = synchronized(lock) { route(route, fields, token) }
            val envelope = linkedMapOf("code" to reply.code, "msg" to reply.msg, "data" to reply.data)
            send(exchange, 200, "application/json; charset=utf-8", gson.toJson(envelope).toByteArray())
        } catch (e: Exception) {
            log("error: $e")
            val envelope = linkedMapOf("code" to 500, "msg" to "服务器错误: ${e.message}")
            send(exchange, 500, "application/json; charset=utf-8", gson.toJson(envelope).toByteArray())
        } finally {
            exchange.close()
        }
    }

    private fun send(exchange: HttpExchange, status: Int, contentType: String, bytes: ByteArray) {
        exchange.responseHeaders.set("Content-Type", contentType)
        exchange.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) exchange.responseBody.use { it.write(bytes) }
    }

    private fun serveFile(exchange: HttpExchange, rawName: String) {
        val name = URLDecoder.decode(rawName, Charsets.UTF_8)
        val bytes = synchronized(lock) { files[name] ?: certificate(name) }
            ?: return send(exchange, 404, "text/plain", "no file $name".toByteArray())
        val type = when (name.substringAfterLast('.').lowercase()) {
            "png" -> "image/png"; "jpg", "jpeg" -> "image/jpeg"; "wav" -> "audio/wav"; "mp3" -> "audio/mpeg"
            "mp4" -> "video/mp4"; "pdf" -> "application/pdf"; "html" -> "text/html; charset=utf-8"
            "apk" -> "application/vnd.android.package-archive"; else -> "application/octet-stream"
        }
        send(exchange, 200, type, bytes)
    }

    private class Reply(val code: Int, val msg: String, val data: Any? = null)

    private fun ok(data: Any? = null) = Reply(200, "ok", data)
    private fun fail(msg: String, code: Int = 400) = Reply(code, msg)

    private fun route(route: String, f: Fields, token: String?): Reply {
        when (route) {
            "user/sendSms" -> return sendSms(f)
            "user/register" -> return register(f)
            "user/login" -> return login(f)
            "user/smsLogin" -> return smsLogin(f)
            "user/resetPassword" -> return resetPassword(f)
        }
        val account = token?.let { tokens[it] }?.let { accounts[it] } ?: return fail("登录已过期，请重新登录", 408)
        return when (route) {
            "user/info" -> ok(userInfo(account))
            "user/authorize" -> authorize(account, f)
            "user/attorney" -> ok(mapOf("url" to fileUrl(data.attorney)))
            "user/uploadImage" -> uploadImage(account, f)
            "user/orders" -> orders(account, f)
            "user/feedback" -> feedback(account, f)
            "common/version" -> version(f)
            "evidences/balanceCalculation" -> balance(account, f)
            "evidences/listing" -> listing(account, f)
            "evidences/detail" -> owned(account, f) { ok(detail(it)) }
            "evidences/getPdf" -> owned(account, f) {
                ok(mapOf("url" to if (it.certificate && !it.lacking) fileUrl("cert-${it.baoquan}.html") else ""))
            }
            "evidences/lackFileList" -> ok(mapOf("list" to mine(account).filter { it.lacking }.map { summary(it) + ("isLack" to 0) }))
            "evidences/noticeLack" -> owned(account, f) { it.lacking = false; ok() }
            "evidences/upload" -> uploadEvidence(account, f)
            else -> fail("接口不存在: $route", 404)
        }
    }

    private fun sendSms(f: Fields): Reply {
        val mobile = f.text("mobile")
        if (!MOBILE.matches(mobile)) return fail("请输入正确的手机号")
        val sms = Sms(mobile, UUID.randomUUID().toString(), "%06d".format(random.nextInt(1_000_000)))
        smsByToken[sms.token] = sms
        lastSms[mobile] = sms
        log("SMS to $mobile: code ${sms.code}")
        return ok(mapOf("token" to sms.token))
    }

    /** Uses up the code when mobile, token and code match an unused one. */
    private fun useSms(f: Fields): Boolean {
        val sms = smsByToken[f.text("smsToken")] ?: return false
        if (sms.mobile != f.text("mobile") || sms.code != f.text("smsCode")) return false
        smsByToken.remove(sms.token)
        return true
    }

    private fun register(f: Fields): Reply {
        val mobile = f.text("mobile")
        val userType = f.text("userType")
        when {
            !MOBILE.matches(mobile) -> return fail("请输入正确的手机号")
            accounts.containsKey(mobile) -> return fail("该手机号已注册")
            userType != "1" && userType != "2" -> return fail("用户类型不正确")
            f.text("password").length !in 6..18 -> return fail("请输入6-18位密码")
            !useSms(f) -> return fail("验证码错误或已失效")
        }
        val userId = ((accounts.values.mapNotNull { it.userId.toIntOrNull() }.maxOrNull() ?: 10000) + 1).toString()
        accounts[mobile] = Account(userId, mobile, f.text("password"), userType, if (userType == "1") "1" else "2", "1", data.signupPoints)
        return ok()
    }

    private fun login(f: Fields): Reply {
        val account = accounts[f.text("mobile")]
        if (account == null || account.password != f["password"]) return fail("账号或密码错误")
        return ok(userModel(account))
    }

    private fun smsLogin(f: Fields): Reply {
        val account = accounts[f.text("mobile")] ?: return fail("该手机号未注册")
        if (!useSms(f)) return fail("验证码错误或已失效")
        return ok(userModel(account))
    }

    private fun resetPassword(f: Fields): Reply {
        val account = accounts[f.text("mobile")] ?: return fail("该手机号未注册")
        if (f.text("password").length !in 6..18) return fail("请输入6-18位密码")
        if (!useSms(f)) return fail("验证码错误或已失效")
        account.password = f.text("password")
        return ok()
    }

    private fun newToken(mobile: String): String = UUID.randomUUID().toString().replace("-", "").also { tokens[it] = mobile }

    private fun userModel(a: Account) =
        mapOf("token" to newToken(a.mobile), "userId" to a.userId, "mobile" to a.mobile, "userType" to a.userType)

    private fun userInfo(a: Account) =
        gson.toJsonTree(a).asJsonObject.apply { remove("password"); addProperty("points", a.points.toString()) }

    /** Stores the certification fields sent (sex "1" is female) and puts the account in review. */
    private fun authorize(a: Account, f: Fields): Reply {
        if (a.status == "3") return fail("已认证，无需重复提交")
        val setters = mapOf<String, (String) -> Unit>(
            "userName" to { a.userName = it }, "sex" to { a.authorSex = if (it == "1") "女" else "男" },
            "idCard" to { a.contactIdcard = it }, "address" to { a.address = it }, "authorFront" to { a.authorFront = hostPath(it) },
            "authorBack" to { a.authorBack = hostPath(it) }, "authorHand" to { a.authorHand = hostPath(it) },
            "company" to { a.company = it }, "contactName" to { a.contactName = it }, "attorney" to { a.attorney = hostPath(it) })
        val given = setters.keys.filter { f.text(it).isNotEmpty() }
        if (given.isEmpty()) return fail("请填写认证信息")
        given.forEach { setters.getValue(it)(f.text(it)) }
        a.status = "2"
        return ok()
    }

    private fun uploadImage(a: Account, f: Fields): Reply {
        val part = f.file ?: return fail("请选择文件")
        if (part.bytes.isEmpty()) return fail("文件为空")
        val name = "img${++sequence}-${safeName(part.fileName)}"
        files[name] = part.bytes
        uploadList += Upload(a.mobile, "image", name, part.bytes.size)
        // For accounts other than personal ones ("1") the upload is the whole certification submission
        if (a.authType != "1" && (a.status == "1" || a.status == "4")) {
            a.attorney = hostPath(fileUrl(name))
            a.status = "2"
        }
        return ok(mapOf("url" to fileUrl(name)))
    }

    private fun orders(a: Account, f: Fields): Reply {
        // every charge is settled when it is made: "0" (what the app sends) and "2" list all, "1" the paid ones
        if (f.text("type") !in setOf("0", "1", "2")) return fail("订单类型不正确")
        val mine = orderList.filter { it.mobile == a.mobile }.sortedByDescending { it.saveTime }
        return ok(page(mine, f) { mapOf("appType" to it.appType, "baoquan" to it.baoquan, "saveTime" to it.saveTime, "points" to it.points.toString()) })
    }

    private fun feedback(a: Account, f: Fields): Reply {
        if (f.text("content").isEmpty()) return fail("请输入反馈内容")
        feedbackList += LinkedHashMap(f.values) + mapOf("mobile" to a.mobile, "time" to now())
        return ok()
    }

    /** newInfo when the newest version is above the app's, else null. */
    private fun version(f: Fields): Reply {
        val newest = data.version
        val newer = compareVersions(newest.current_version, f.text("version")) > 0
        val newInfo = if (newer) mapOf(
            "current_version" to newest.current_version, "download_url" to fileUrl(newest.file), "update_content" to newest.update_content
        ) else null
        return ok(mapOf("newInfo" to newInfo))
    }

    private class Recording(var charged: Int = 0, var order: Order? = null)

    /** Recording time so far ("0" starts); each begun minute costs 2 points; the first charge makes evidence + order. */
    private fun balance(a: Account, f: Fields): Reply {
        val type = RECORD_TYPES[f.text("appType")] ?: return fail("取证类型不正确")
        val seconds = f.text("timeLength").toLongOrNull()?.takeIf { it >= 0 } ?: return fail("录制时长不正确")
        val key = a.mobile + "/" + f.text("appType")
        val recording = recordings[key]?.takeIf { seconds > 0 } ?: Recording().also { recordings[key] = it }
        val due = charge(minOf(seconds, LIMIT_SECONDS)) - recording.charged
        val paid = minOf(due, a.points)
        if (paid > 0) {
            a.points -= paid
            recording.charged += paid
            val order = recording.order ?: newRecording(a, type).also { recording.order = it }
            order.points = recording.charged
        }
        return when {
            paid < due || a.points < POINTS_PER_MINUTE && seconds == 0L -> fail("账户积分不足", 1000)
            seconds >= LIMIT_SECONDS -> fail("已达单次取证最大时长60分钟", 1002)
            a.points < 5 * POINTS_PER_MINUTE || LIMIT_SECONDS - seconds <= 5 * 60 -> fail("取证即将超时，5分钟后自动结束录制", 1001)
            else -> ok()
        }
    }

    private fun newRecording(a: Account, type: String): Order {
        val time = now()
        val baoquan = "BQ" + time.filter { it.isDigit() } + "%03d".format(++sequence % 1000)
        evidences += Evidence(baoquan, a.mobile, type, "${typeName(type)} $time", time, lacking = true)
        return Order(a.mobile, typeName(type), baoquan, time, 0).also { orderList += it }
    }

    /** The account's evidence with a file, by type ("0" all) and keyword. */
    private fun listing(a: Account, f: Fields): Reply {
        val type = f.text("type").ifEmpty { "0" }
        if (type != "0" && type !in TYPE_NAMES) return fail("证据类型不正确")
        val keyword = f.text("keyword")
        val found = mine(a).filter {
            !it.lacking && (type == "0" || it.type == type) &&
                (keyword.isEmpty() || it.title.contains(keyword, true) || it.baoquan.contains(keyword, true))
        }
        return ok(page(found, f) { summary(it) })
    }

    private fun uploadEvidence(a: Account, f: Fields): Reply = owned(a, f) { e ->
        val part = f.file
        when {
            part == null || part.bytes.isEmpty() -> fail("请选择文件")
            !e.lacking -> fail("证据文件已存在")
            else -> {
                val extension = part.fileName.substringAfterLast('.', "").let { if (it.isEmpty()) "" else ".${safeName(it)}" }
                val name = "ev-${e.baoquan}$extension"
                files[name] = part.bytes
                e.file = name
                e.lacking = false
                e.certificate = true
                uploadList += Upload(a.mobile, "evidence", name, part.bytes.size, e.baoquan)
                ok(mapOf("url" to fileUrl(name)))
            }
        }
    }

    private fun mine(a: Account) = evidences.filter { it.owner == a.mobile }.sortedByDescending { it.saveTime }

    private fun owned(a: Account, f: Fields, action: (Evidence) -> Reply): Reply {
        val evidence = evidences.find { it.baoquan == f.text("baoquan") && it.owner == a.mobile } ?: return fail("证据不存在")
        return action(evidence)
    }

    private fun summary(e: Evidence): Map<String, Any> =
        mapOf("baoquan" to e.baoquan, "appType" to typeName(e.type), "title" to e.title, "saveTime" to e.saveTime)

    private fun detail(e: Evidence): Map<String, String> {
        val bytes = files[e.file]?.takeIf { !e.lacking }
        val fileHash = bytes?.let { sha256(it) }.orEmpty()
        return mapOf(
            "file" to (if (bytes != null) fileUrl(e.file) else ""), "apptype" to typeName(e.type), "title" to e.title,
            "appAddress" to e.address, "timeLength" to duration(e.timeLength), "filesize" to (bytes?.let { size(it.size) } ?: ""),
            "label" to e.label, "saveTime" to e.saveTime, "filehash" to fileHash,
            "chainhash" to (if (bytes != null) sha256((e.baoquan + fileHash + e.saveTime).toByteArray()) else ""),
            "mobileName" to e.mobileName, "mobileModel" to e.mobileModel, "version" to e.version,
            "versionSystem" to e.versionSystem, "processor" to e.processor, "core" to e.core
        )
    }

    /** The certificate page files/cert-<baoquan>.html. */
    private fun certificate(name: String): ByteArray? {
        val baoquan = name.removePrefix("cert-").removeSuffix(".html").takeIf { name.startsWith("cert-") && name.endsWith(".html") }
        val e = evidences.find { it.baoquan == baoquan && it.certificate && !it.lacking } ?: return null
        val owner = accounts[e.owner]
        val d = detail(e)
        val rows = listOf("保全编号" to e.baoquan, "证据名称" to e.title, "取证类型" to d["apptype"], "申请人" to (owner?.company ?: owner?.userName ?: e.owner),
            "保全时间" to e.saveTime, "文件大小" to d["filesize"], "文件哈希(SHA-256)" to d["filehash"], "存证哈希" to d["chainhash"])
            .joinToString("") { "<tr><th>${it.first}</th><td>${escape(it.second.orEmpty())}</td></tr>" }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>保全证书</title></head><body><h1>保全证书</h1><table>$rows</table></body></html>"
            .toByteArray()
    }

    private fun <T> page(items: List<T>, f: Fields, map: (T) -> Any): Map<String, Any> {
        val page = (f.text("page").toIntOrNull() ?: 1).coerceAtLeast(1)
        return mapOf("count" to items.size, "list" to items.drop((page - 1) * PAGE_SIZE).take(PAGE_SIZE).map(map))
    }

    private fun fileUrl(name: String) = baseUrl + "files/" + name

    private fun hostPath(value: String) = if (value.contains("://")) URI(value).rawPath.removePrefix("/") else value.removePrefix("/")

    private fun charge(seconds: Long) = ((seconds + 59) / 60).toInt() * POINTS_PER_MINUTE

    private fun typeName(type: String) = TYPE_NAMES[type] ?: "录屏取证"

    private fun now(): String = LocalDateTime.now().format(TIME)

    private fun duration(seconds: Int) = if (seconds <= 0) "" else "%02d:%02d:%02d".format(seconds / 3600, seconds / 60 % 60, seconds % 60)

    private fun size(bytes: Int) = if (bytes < 1024) "${bytes}B" else "%.1fKB".format(bytes / 1024.0)

    private fun sha256(bytes: ByteArray) = MessageDigest.getInstance("SHA-256").digest(bytes).joinToString("") { "%02x".format(it) }

    private fun safeName(name: String) = name.substringAfterLast('/').replace(Regex("[^A-Za-z0-9._-]"), "_").ifEmpty { "file" }

    private fun escape(text: String) = text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")

    private fun log(message: String) = println("[ApiServer] $message")

    companion object {
        private const val PREFIX = "/app/v1/"
        private const val PAGE_SIZE = 10
        private const val POINTS_PER_MINUTE = 2
        private const val LIMIT_SECONDS = 60 * 60L
        private val MOBILE = Regex("1\\d{10}")
        private val TIME: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")

        private val TYPE_NAMES = mapOf("1" to "拍照取证", "2" to "录音取证", "3" to "录像取证", "4" to "录屏取证")

        /** The capture presenters' appType codes to list types. */
        private val RECORD_TYPES = mapOf("1" to "1", "2" to "2", "3" to "4", "4" to "3")

        /** Compares dotted versions by their numeric parts ("v1.10" > "1.9"). */
        fun compareVersions(a: String, b: String): Int {
            fun parts(v: String) = v.trim().trimStart('v', 'V').split('.').map { it.filter(Char::isDigit).toIntOrNull() ?: 0 }
            val x = parts(a)
            val y = parts(b)
            return (0 until maxOf(x.size, y.size)).map { x.getOrElse(it) { 0 }.compareTo(y.getOrElse(it) { 0 }) }.firstOrNull { it != 0 } ?: 0
        }
    }
}
