// Stands in for the app's API server (https://app-server.example/api/v1/ and .../api/: the three
// Retrofit services), for the SMS gateway (OTP codes go to the log), for the host of the update APK
// and the ad images, and for the payment page, which never confirms a payment.
package ir.galvolia.sepehr.stubs

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpHandler
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.net.URLDecoder
import java.security.SecureRandom
import java.time.Instant
import java.time.LocalDate
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import javax.imageio.ImageIO

class ApiStandIn(private val base: String) : HttpHandler {
    private class Account(val id: Int, val mobile: String, var password: String) {
        var verified = false
        var blocked = false
        var name: String? = null
        var lastname: String? = null
        var avatar: String? = null
        var cityId = 101
        var lastSeenAt = 0L
        var session: Session? = null
    }

    private class Session(val token: String, val account: Account, val deviceId: String, val expiresAt: Long)
    private class Otp(val code: String, val purpose: String, val expiresAt: Long)

    private class City(val id: Int, val name: String, val province_name: String, val center: Boolean, val lat: Double, val lng: Double) {
        @Transient val provinceId = id / 100
    }

    private val gson = Gson()
    private val random = SecureRandom()
    private val accounts = HashMap<String, Account>()
    private val sessions = HashMap<String, Session>()
    private val otps = HashMap<String, Otp>()
    private val takeovers = HashMap<String, String>()
    private val orders = ArrayList<Int>()
    private val startedAt = now()

    /** How long a session token lives; a test shortens it to see tokens expire. */
    var sessionMillis = 30L * 24 * 3600 * 1000

    /** The code last sent to [mobile] by SMS and not used yet. */
    @Synchronized
    fun lastOtp(mobile: String): String? = otps[mobile]?.code

    @Synchronized
    fun block(mobile: String) {
        accounts[mobile]?.blocked = true
    }

    @Synchronized
    override fun handle(exchange: HttpExchange) {
        val (status, body) = reply(exchange)
        when (body) {
            is ByteArray -> exchange.send(status, body, if (exchange.requestURI.path.endsWith(".png")) "image/png" else "application/vnd.android.package-archive")
            is String -> exchange.send(status, body.toByteArray(), "text/html; charset=utf-8")
            else -> exchange.send(status, gson.toJson(body).toByteArray(), "application/json; charset=utf-8")
        }
    }

    private fun reply(exchange: HttpExchange): Pair<Int, Any> {
        val path = exchange.requestURI.path
        val query = exchange.requestURI.rawQuery?.split("&")?.associate {
            it.substringBefore("=") to URLDecoder.decode(it.substringAfter("=", ""), "UTF-8")
        } ?: emptyMap()
        val text = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
        val body = runCatching { JsonParser.parseString(text).asJsonObject }.getOrNull() ?: JsonObject()
        val device = body.str("device_id") ?: exchange.requestHeaders.getFirst("X-Device-Id") ?: ""
        val method = exchange.requestMethod
        if (path.startsWith("/api/application/")) return public(method, path.removePrefix("/api/application/"), exchange)
        if (method == "GET" && path.startsWith("/files/ad-")) return 200 to png(path)
        if (method == "GET" && path.startsWith("/files/sepehr-")) return 200 to apk()
        if (method == "GET" && path.startsWith("/pay/")) return 200 to paymentPage(path.removePrefix("/pay/"))
        if (!path.startsWith("/api/v1/")) return 404 to err("یافت نشد")
        val route = "$method ${path.removePrefix("/api/v1/")}"
        when (route) {
            "POST auth/register" -> {
                val mobile = body.str("mobile_number")
                val pass = body.str("password")
                if (mobile == null || !Regex("09\\d{9}").matches(mobile)) return 422 to err("شماره موبایل معتبر نیست")
                if (pass == null || pass.length < 6) return 422 to err("رمز عبور باید حداقل ۶ کاراکتر باشد")
                if (pass != body.str("password_confirmation")) return 422 to err("تکرار رمز عبور یکسان نیست")
                if (accounts[mobile]?.verified == true) return 422 to err("این شماره قبلا ثبت‌نام کرده است")
                accounts.getOrPut(mobile) { Account(accounts.size + 1, mobile, pass) }.password = pass
                sendOtp(mobile, "register")
                return 200 to ok("کد تایید ارسال شد")
            }
            "POST auth/register/verify" -> {
                val account = accounts[body.str("mobile_number")]?.takeIf { !it.verified && takeOtp(it, body.str("otp"), "register") }
                    ?: return 422 to err(BAD_CODE)
                account.verified = true
                return 200 to startSession(account, device)
            }
            "POST auth/request-otp" -> {
                val account = verified(query["mobile_number"]) ?: return 404 to err(NO_ACCOUNT)
                sendOtp(account.mobile, "login")
                return 200 to ok("کد ورود ارسال شد")
            }
            "POST auth/verify-otp" -> {
                val account = verified(body.str("mobile_number"))?.takeIf { takeOtp(it, body.str("otp"), "login") }
                    ?: return 422 to err(BAD_CODE)
                return signIn(account, device, false)
            }
            "POST auth/login" -> {
                val account = verified(body.str("mobile_number"))?.takeIf { it.password == body.str("password") }
                    ?: return 422 to err("شماره موبایل یا رمز عبور نادرست است")
                return signIn(account, device, true)
            }
            "POST auth/forgot-password" -> {
                val account = verified(body.str("mobile_number")) ?: return 404 to err(NO_ACCOUNT)
                sendOtp(account.mobile, "reset")
                return 200 to ok("کد بازیابی ارسال شد")
            }
            "POST auth/reset-password" -> {
                val pass = body.str("password")
                if (pass == null || pass.length < 6) return 422 to err("رمز عبور باید حداقل ۶ کاراکتر باشد")
                if (pass != body.str("password_confirmation")) return 422 to err("تکرار رمز عبور یکسان نیست")
                val account = verified(body.str("mobile_number"))?.takeIf { takeOtp(it, body.str("otp"), "reset") }
                    ?: return 422 to err(BAD_CODE)
                account.password = pass
                return 200 to ok("رمز عبور تغییر کرد")
            }
        }
        val token = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")
        val session = sessions[token]?.takeIf { it.account.session === it && it.expiresAt > now() }
            ?: return 401 to err("نشست کاربری شما منقضی شده است")
        val account = session.account
        when (route) {
            "POST auth/logout" -> {
                account.session = null
                return 200 to ok("از حساب خارج شدید")
            }
            "GET auth/session/check" ->
                return 200 to mapOf("success" to true, "valid" to true, "expires_at" to session.expiresAt, "user" to user(account))
            "GET announcements/check" -> return 200 to mapOf("status" to "success", "data" to announcements())
            "PUT profile/update" -> {
                account.name = body.str("name")
                account.lastname = body.str("lastname")
                account.avatar = body.str("avatar")
                return 200 to mapOf("data" to user(account))
            }
            "PUT user/city" -> {
                val city = runCatching { CITIES[body.get("city_id").asInt] }.getOrNull()
                    ?: return 422 to err("شهر انتخاب‌شده معتبر نیست")
                account.cityId = city.id
                return 200 to mapOf("success" to true, "user" to user(account))
            }
            "GET daily-hadith" -> {
                val hadith = HADITHS[LocalDate.now().dayOfYear % HADITHS.size]
                return 200 to mapOf("arabic" to hadith[0], "translation" to hadith[1], "source" to hadith[2])
            }
            "POST webview/session" -> {
                val routeName = query["route_name"]
                if (routeName !in ROUTES) return 403 to err("این صفحه در دسترس نیست")
                return 200 to mapOf("success" to true, "url" to "https://app.example/wv/$routeName?ticket=${token()}")
            }
            "POST webview/form/session" -> {
                val feature = FEATURES.find { it["key"] == query["feature_key"] && it["mode"] != "android_tool" }
                if (feature == null || feature["key"] in PREMIUM) return 403 to err("این قابلیت در طرح شما فعال نیست")
                return 200 to mapOf("success" to true, "url" to "https://app.example/wv/form/${feature["key"]}?ticket=${token()}")
            }
            "GET advertisements/random" -> return 200 to ADS.mapIndexed { i, ad ->
                ad + mapOf("id" to i + 1, "image" to "${base}files/ad-${i + 1}.png")
            }.shuffled(random)
            "GET user/features" -> return 200 to mapOf("plan" to FREE_PLAN, "features" to FEATURES)
        }
        val duration = Regex("POST plan-durations/(\\d+)/purchase").matchEntire(route)?.groupValues?.get(1)?.toInt()
        if (duration != null) {
            if (duration !in DURATIONS) return 404 to err("این مدت اشتراک وجود ندارد")
            orders += duration
            return 200 to mapOf("success" to true, "payment_url" to "${base}pay/${orders.size}")
        }
        return 404 to err("یافت نشد")
    }

    private fun public(method: String, path: String, exchange: HttpExchange): Pair<Int, Any> {
        if (method != "GET") return 405 to err("روش درخواست مجاز نیست")
        Regex("provinces/(\\d+)/cities").matchEntire(path)?.let { match ->
            val id = match.groupValues[1].toInt()
            if (id !in 1..PROVINCES.size) return 404 to err("استان یافت نشد")
            return 200 to mapOf("cities" to CITIES.values.filter { it.provinceId == id })
        }
        Regex("cities/(\\d+)/province").matchEntire(path)?.let { match ->
            val city = CITIES[match.groupValues[1].toInt()] ?: return 404 to err("شهر یافت نشد")
            return 200 to mapOf("province_id" to city.provinceId)
        }
        return when (path) {
            "check-api" -> {
                val client = exchange.requestHeaders.getFirst("X-Version-Api")?.toIntOrNull() ?: 0
                200 to mapOf("success" to true, "message" to "سرویس در دسترس است", "data" to mapOf(
                    "client_api_version" to client, "minimum_supported_api_version" to 1, "latest_api_version" to 1,
                    "is_deprecated" to (client < 1), "force_update" to (client < 1), "update_url" to "${base}files/sepehr-2.0.0.apk"))
            }
            "check-version" -> 200 to mapOf("data" to mapOf("version_app" to "2.0.0", "version_code_app" to 200,
                "description_update" to "<p>نمایش رویدادهای ماه در تقویم و رفع چند اشکال.</p>",
                "download_url" to "${base}files/sepehr-2.0.0.apk"))
            "privacy" -> 200 to mapOf("data" to mapOf("privacy" to
                "<h3>حریم خصوصی</h3><p>شماره موبایل شما فقط برای ورود و ارسال کد تایید به کار می‌رود. موقعیت مکانی فقط روی گوشی برای محاسبه اوقات شرعی و قبله استفاده می‌شود.</p>"))
            "about-app" -> 200 to mapOf("data" to mapOf("about_application" to
                "<h3>سپهر</h3><p>تقویم شمسی، قمری و میلادی، اوقات شرعی و اذان، قرآن و مفاتیح.</p>"))
            "provinces" -> 200 to mapOf("provinces" to PROVINCES.mapIndexed { i, name -> mapOf("id" to i + 1, "name" to name) })
            else -> 404 to err("یافت نشد")
        }
    }

    private fun verified(mobile: String?) = accounts[mobile]?.takeIf { it.verified }

    private fun sendOtp(mobile: String, purpose: String) {
        val code = "%06d".format(random.nextInt(1_000_000))
        otps[mobile] = Otp(code, purpose, now() + 120_000)
        println("[sms] to $mobile: کد تایید سپهر: $code")
    }

    private fun takeOtp(account: Account, code: String?, purpose: String): Boolean {
        val otp = otps[account.mobile]?.takeIf { it.purpose == purpose && it.code == code && it.expiresAt > now() } ?: return false
        otps.remove(account.mobile, otp)
        return true
    }

    /** A live session on another device is ended only when the same device asks again after a 409. */
    private fun signIn(account: Account, device: String, confirm: Boolean): Pair<Int, Any> {
        if (account.blocked) return 200 to mapOf("success" to false, "message" to "حساب کاربری شما مسدود شده است", "user" to user(account))
        val other = account.session?.takeIf { it.deviceId != device && it.expiresAt > now() }
        if (confirm && other != null && takeovers.put(account.mobile, device) != device) {
            return 409 to mapOf("success" to false, "code" to "confirm_logout_other_session",
                "message" to "این حساب روی دستگاه دیگری فعال است. با ورود شما، آن دستگاه از حساب خارج می‌شود.")
        }
        return 200 to startSession(account, device)
    }

    private fun startSession(account: Account, device: String): Map<String, Any?> {
        takeovers.remove(account.mobile)
        account.lastSeenAt = now()
        val session = Session(token(), account, device, now() + sessionMillis)
        sessions[session.token] = session
        account.session = session
        return mapOf("success" to true, "message" to "خوش آمدید", "session_token" to session.token, "expires_at" to session.expiresAt, "user" to user(account))
    }

    private fun user(account: Account) = mapOf("id" to account.id, "mobile_number" to account.mobile, "name" to account.name, "lastname" to account.lastname,
        "avatar" to account.avatar, "is_active" to !account.blocked, "city" to CITIES[account.cityId], "last_seen_at" to account.lastSeenAt, "is_block" to account.blocked)

    private fun announcements() = listOf(
        mapOf("id" to 1, "title" to "به سپهر خوش آمدید", "content" to "اوقات شرعی شهر خود را از بخش تنظیمات اذان انتخاب کنید.", "type" to "info", "updated_at" to startedAt),
        mapOf("id" to 2, "title" to "نسخه جدید", "content" to "نسخه ۲.۰.۰ سپهر منتشر شد.", "type" to "update", "updated_at" to startedAt))

    private fun paymentPage(order: String): String {
        val days = order.toIntOrNull()?.let { orders.getOrNull(it - 1) }?.let { DURATIONS[it] } ?: return "<p>سفارش یافت نشد</p>"
        return "<html><body dir=\"rtl\"><h3>پرداخت سفارش $order (اشتراک $days روزه)</h3><p>درگاه پرداخت در دسترس نیست؛ پرداختی انجام نشد.</p></body></html>"
    }

    private fun png(path: String): ByteArray {
        val img = BufferedImage(64, 32, BufferedImage.TYPE_INT_RGB)
        img.createGraphics().run { color = Color(path.hashCode() and 0xFFFFFF); fillRect(0, 0, 64, 32) }
        return ByteArrayOutputStream().also { ImageIO.write(img, "png", it) }.toByteArray()
    }

    private fun apk(): ByteArray = ByteArrayOutputStream().also { out ->
        ZipOutputStream(out).use { it.putNextEntry(ZipEntry("AndroidManifest.xml")); it.write("sepehr 2.0.0".toByteArray()) }
    }.toByteArray()

    private fun token() = ByteArray(20).also { random.nextBytes(it) }.joinToString("") { "%02x".format(it) }
    /** Wall-clock time as the app's DateTime.now() reads it (Robolectric fakes System.currentTimeMillis). */
    private fun now() = Instant.now().toEpochMilli()
    private fun ok(message: String) = mapOf("success" to true, "message" to message)
    private fun err(message: String) = mapOf("success" to false, "message" to message)
    private fun JsonObject.str(key: String) = get(key)?.takeIf { it.isJsonPrimitive }?.asString

    private companion object {
        const val BAD_CODE = "کد تایید نادرست یا منقضی شده است"
        const val NO_ACCOUNT = "حسابی با این شماره یافت نشد"
        val ROUTES = setOf("blogs", "support")
        val PREMIUM = setOf("consultation")
        val DURATIONS = mapOf(1 to 30, 2 to 90, 3 to 365)
        val FREE_PLAN = mapOf("id" to 1, "title" to "رایگان", "key" to "free", "level" to 0, "continual" to true,
            "description" to "ابزارهای پایه سپهر", "max_devices" to 1, "daily_price" to 0, "is_active" to true)

        fun feature(key: String, title: String, mode: String, tool: String? = null, coins: Int? = null) =
            mapOf("key" to key, "title" to title, "coin_cost" to coins, "mode" to mode, "android_tool" to tool, "android_tool_payload" to null, "icon" to "")

        val FEATURES = listOf(
            feature("qibla", "قبله‌نما", "android_tool", "Qibla"),
            feature("tasbih", "تسبیح‌شمار", "android_tool", "Tasbih"),
            feature("ahkam", "احکام شرعی", "webview"),
            feature("istikhara", "استخاره", "android_tool", "Istikhara"),
            feature("qaza", "نماز و روزه قضا", "android_tool", "Qaza"),
            feature("consultation", "مشاوره مذهبی", "webview", coins = 20))

        val ADS = listOf(
            mapOf("title" to "وبلاگ سپهر", "action_type" to "url", "action_value" to "https://app.example/blog"),
            mapOf("title" to "احکام شرعی", "action_type" to "feature", "action_value" to "ahkam"),
            mapOf("title" to "مشاوره مذهبی", "action_type" to "feature", "action_value" to "consultation"))

        val HADITHS = listOf(
            listOf("العِلْمُ خَيْرٌ مِنَ الْمَالِ، الْعِلْمُ يَحْرُسُكَ وَ أَنْتَ تَحْرُسُ الْمَالَ", "دانش بهتر از مال است؛ دانش تو را نگه می‌دارد و تو مال را نگه می‌داری.", "نهج‌البلاغه، حکمت ۱۴۷"),
            listOf("إِنَّمَا الْأَعْمَالُ بِالنِّيَّاتِ", "ارزش کارها به نیت‌هاست.", "پیامبر اکرم (ص)"),
            listOf("خَيْرُ النَّاسِ أَنْفَعُهُمْ لِلنَّاسِ", "بهترین مردم سودمندترین آنان برای مردم است.", "پیامبر اکرم (ص)"))

        // Iran's 31 provinces, each with its centre first and a few more cities (latitude, longitude).
        private val IRAN = """
            تهران|تهران,35.6892,51.3890|شهریار,35.6597,51.0592|ورامین,35.3242,51.6457|دماوند,35.7178,52.0650
            البرز|کرج,35.8400,50.9391|نظرآباد,35.9521,50.6075|هشتگرد,35.9619,50.6800
            اصفهان|اصفهان,32.6546,51.6680|کاشان,33.9850,51.4100|نجف‌آباد,32.6344,51.3668|خمینی‌شهر,32.7000,51.5200
            فارس|شیراز,29.5918,52.5837|مرودشت,29.8742,52.8025|کازرون,29.6190,51.6540|جهرم,28.5000,53.5605
            خراسان رضوی|مشهد,36.2605,59.6168|نیشابور,36.2133,58.7958|سبزوار,36.2126,57.6819|تربت حیدریه,35.2740,59.2195
            آذربایجان شرقی|تبریز,38.0800,46.2919|مراغه,37.3917,46.2397|مرند,38.4329,45.7749
            آذربایجان غربی|ارومیه,37.5527,45.0761|خوی,38.5503,44.9521|مهاباد,36.7631,45.7222
            خوزستان|اهواز,31.3183,48.6706|آبادان,30.3392,48.3043|دزفول,32.3811,48.4058|خرمشهر,30.4397,48.1664
            قم|قم,34.6399,50.8759|کهک,34.3928,50.8650|سلفچگان,34.4787,50.4580
            کرمان|کرمان,30.2839,57.0834|رفسنجان,30.4067,55.9939|سیرجان,29.4520,55.6814|بم,29.1060,58.3570
            کرمانشاه|کرمانشاه,34.3142,47.0650|اسلام‌آباد غرب,34.1094,46.5275|کنگاور,34.5042,47.9653
            گیلان|رشت,37.2808,49.5832|بندر انزلی,37.4727,49.4622|لاهیجان,37.2071,50.0039
            مازندران|ساری,36.5633,53.0601|بابل,36.5513,52.6790|آمل,36.4696,52.3507|چالوس,36.6550,51.4204
            گلستان|گرگان,36.8427,54.4439|گنبد کاووس,37.2500,55.1672|بندر ترکمن,36.9017,54.0708
            سمنان|سمنان,35.5769,53.3953|شاهرود,36.4182,54.9763|دامغان,36.1680,54.3480|گرمسار,35.2182,52.3409
            خراسان شمالی|بجنورد,37.4747,57.3290|شیروان,37.4096,57.9295|اسفراین,37.0765,57.5100
            خراسان جنوبی|بیرجند,32.8663,59.2211|قائن,33.7265,59.1844|طبس,33.5959,56.9244
            سیستان و بلوچستان|زاهدان,29.4963,60.8629|زابل,31.0287,61.5012|چابهار,25.2919,60.6430|ایرانشهر,27.2025,60.6848
            هرمزگان|بندرعباس,27.1832,56.2666|قشم,26.9581,56.2719|بندر لنگه,26.5579,54.8807|میناب,27.1467,57.0801
            بوشهر|بوشهر,28.9234,50.8203|برازجان,29.2666,51.2160|گناوه,29.5791,50.5170
            کهگیلویه و بویراحمد|یاسوج,30.6682,51.5880|دوگنبدان,30.3586,50.7981|دهدشت,30.7949,50.5646
            چهارمحال و بختیاری|شهرکرد,32.3256,50.8644|بروجن,31.9652,51.2873|فارسان,32.2570,50.5610
            لرستان|خرم‌آباد,33.4878,48.3558|بروجرد,33.8973,48.7516|دورود,33.4955,49.0578|الیگودرز,33.4006,49.6949
            ایلام|ایلام,33.6374,46.4227|دهلران,32.6942,47.2679|مهران,33.1222,46.1646
            همدان|همدان,34.7992,48.5146|ملایر,34.2969,48.8235|نهاوند,34.1885,48.3769
            مرکزی|اراک,34.0917,49.6892|ساوه,35.0213,50.3566|خمین,33.6406,50.0789|محلات,33.9110,50.4533
            قزوین|قزوین,36.2688,50.0041|تاکستان,36.0697,49.6959|بوئین‌زهرا,35.7669,50.0578
            زنجان|زنجان,36.6736,48.4787|ابهر,36.1468,49.2180|خرمدره,36.2030,49.1909
            اردبیل|اردبیل,38.2498,48.2933|پارس‌آباد,39.6482,47.9174|مشگین‌شهر,38.3989,47.6819
            کردستان|سنندج,35.3219,46.9862|سقز,36.2499,46.2735|مریوان,35.5269,46.1760|بانه,35.9975,45.8853
            یزد|یزد,31.8974,54.3569|میبد,32.2300,54.0100|اردکان,32.3100,54.0175
        """.trim().lines().map { it.trim().split("|") }

        val PROVINCES = IRAN.map { it[0] }
        val CITIES = IRAN.flatMapIndexed { provinceIndex, row ->
            row.drop(1).mapIndexed { i, city ->
                val (name, lat, lng) = city.split(",")
                City((provinceIndex + 1) * 100 + i + 1, name, row[0], i == 0, lat.toDouble(), lng.toDouble())
            }
        }.associateBy { it.id }
    }
}
