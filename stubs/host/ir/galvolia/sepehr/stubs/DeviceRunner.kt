// Stands in for the device: runs the app the way a user does, in Robolectric (its host here).
// Starts the stand-ins (StandIns) on 127.0.0.1, has Play's location (FusedLocationStandIn), sets a
// phone's settings as shipped, launches the manifest's MAIN/LAUNCHER activity under the manifest's
// application, follows every activity the app starts, runs the services it starts or binds, fires
// its alarms, shows its notifications, plays its audio, performs the user's steps and prints each
// screen. README: "Running the app".
package ir.galvolia.sepehr.stubs

import android.app.Activity
import android.app.AlarmManager
import android.app.Application
import android.app.KeyguardManager
import android.app.Notification
import android.app.NotificationManager
import android.app.Service
import android.content.ComponentName
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.ServiceConnection
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Picture
import android.graphics.Rect
import android.media.MediaPlayer
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.SystemClock
import android.provider.Settings
import android.view.Gravity
import android.view.InputDevice
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.WindowManagerGlobal
import android.webkit.WebView
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.navigation.NavigationView
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.model.FrameworkMethod
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.internal.bytecode.InstrumentationConfiguration
import org.robolectric.internal.bytecode.Interceptor
import org.robolectric.internal.bytecode.MethodRef
import org.robolectric.internal.bytecode.MethodSignature
import org.robolectric.internal.bytecode.Sandbox
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowActivity.PermissionsRequest
import org.robolectric.shadows.ShadowContextImpl
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowPausedLooper
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import java.io.File
import java.io.PrintStream
import java.lang.invoke.MethodHandle
import java.lang.invoke.MethodHandles
import java.lang.invoke.MethodType
import java.lang.reflect.Method
import java.time.Clock
import java.time.Duration
import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime
import java.util.Calendar
import java.util.Collections
import java.util.TimeZone

/**
 * Drives the app in Robolectric as a user on a phone would. run sets the device's settings and
 * network, launches the launcher activity, then takes each step from the steps or steps.file
 * property, acts on the screen, lets it settle, prints what the screen shows and saves a picture
 * of it. Time is the wall clock plus an offset held in a JVM property: DeviceClock adds that
 * offset to the app's own time calls, and pass increases it for sleep. Each tick idles the main
 * looper up to now and, through follow, fires due alarms, ends idle services, reports
 * notifications and audio, and moves a stack of activity controllers through their lifecycle, with
 * the prompt and outside fields deciding whether the top one may be resumed.
 */
@RunWith(DeviceRunner.Device::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp-xhdpi", shadows = [FusedLocationStandIn::class, DeviceRunner.Services::class])
class DeviceRunner {

    // The device's clock: the app's classes read the time (System.currentTimeMillis,
    // Instant/ZonedDateTime.now, Calendar.getInstance) from DeviceClock, as the framework does.
    class Device(testClass: Class<*>) : RobolectricTestRunner(testClass) {
        override fun createClassLoaderConfig(method: FrameworkMethod): InstrumentationConfiguration =
            InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .addInstrumentedPackage("ir.galvolia.sepehr.").doNotInstrumentPackage("ir.galvolia.sepehr.stubs.").build()

        override fun findInterceptors(): Collection<Interceptor> = super.findInterceptors() + DeviceClock()

        // A phone in Iran: its time zone is set before App starts.
        override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
            TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tehran"))
            super.beforeTest(sandbox, method, bootstrappedMethod)
        }
    }

    // The wall clock plus the device time that passed beyond it (sleep). The amount is a JVM
    // property, which the runner's class loader and the app's share.
    class DeviceClock : Interceptor(
        MethodRef(System::class.java, "currentTimeMillis"), MethodRef(Instant::class.java, "now"),
        MethodRef(ZonedDateTime::class.java, "now"), MethodRef(Calendar::class.java, "getInstance")
    ) {
        companion object {
            const val AHEAD = "device.clock.ahead"
            fun ahead() = System.getProperty(AHEAD, "0").toLong()
            @JvmStatic fun millis() = System.currentTimeMillis() + ahead()
            @JvmStatic fun clock(): Clock = Clock.offset(Clock.systemDefaultZone(), Duration.ofMillis(ahead()))
            @JvmStatic fun clock(zone: ZoneId): Clock = clock().withZone(zone)
            @JvmStatic fun now(c: Calendar) = c.apply { timeInMillis = millis() }
        }

        override fun handle(signature: MethodSignature) = throw UnsupportedOperationException(signature.toString())

        override fun getMethodHandle(methodName: String, type: MethodType): MethodHandle {
            val lookup = MethodHandles.lookup()
            val deviceClock = DeviceClock::class.java
            return when {
                methodName == "currentTimeMillis" -> lookup.findStatic(deviceClock, "millis", type)
                methodName == "getInstance" -> MethodHandles.filterReturnValue(
                    lookup.findStatic(Calendar::class.java, methodName, type), lookup.findStatic(deviceClock, "now", MethodType.methodType(Calendar::class.java, Calendar::class.java)))
                type.parameterList() == listOf(Clock::class.java) -> lookup.findStatic(type.returnType(), methodName, type)
                // now() and now(zone) are now(clock) on the device's clock
                else -> MethodHandles.collectArguments(
                    lookup.findStatic(type.returnType(), methodName, MethodType.methodType(type.returnType(), Clock::class.java)), 0,
                    lookup.findStatic(deviceClock, "clock", MethodType.methodType(Clock::class.java, type.parameterArray())))
            }
        }
    }

    // The system's side of the app's services, on the main thread as on a device: startService
    // creates the service once and delivers each start, bindService creates it (BIND_AUTO_CREATE)
    // and hands its binder over, and it is destroyed once it is neither started nor bound.
    @Implements(className = "android.app.ContextImpl", isInAndroidSdk = false)
    class Services : ShadowContextImpl() {
        private class Running(val controller: ServiceController<out Service>) {
            var started = false
            var binder: IBinder? = null
            val connections = HashSet<ServiceConnection>()
        }

        companion object {
            private val running = LinkedHashMap<ComponentName, Running>()
            private var startId = 0
            private val main by lazy { Handler(Looper.getMainLooper()) }
            private val app get() = RuntimeEnvironment.getApplication()

            private fun name(intent: Intent) = intent.component
                ?: app.packageManager.resolveService(intent, 0)?.serviceInfo?.let { ComponentName(it.packageName, it.name) }

            private fun run(name: ComponentName, intent: Intent) = running.getOrPut(name) {
                @Suppress("UNCHECKED_CAST")
                Running(Robolectric.buildService(Class.forName(name.className) as Class<Service>, intent).create())
                    .also { println("  service ${name.shortClassName} created") }
            }

            // Ends a service that is neither started nor bound; one that stopped itself is no longer started.
            fun end() = running.entries.toList().forEach { (name, r) ->
                val shadow = shadowOf(r.controller.get())
                if (shadow.isStoppedBySelf) { r.started = false; ReflectionHelpers.setField(shadow, "selfStopped", false) }
                if (!r.started && r.connections.isEmpty()) {
                    r.controller.destroy()
                    running.remove(name)
                    println("  service ${name.shortClassName} destroyed")
                }
            }
        }

        @Implementation
        override fun startService(service: Intent): ComponentName? {
            // An intent without a component is resolved through the package manager and then
            // started here, unlike Android, which throws IllegalArgumentException for an implicit
            // service intent once the app targets 5.0 or later.
            val name = name(service) ?: return null
            // One counter numbers the starts of all services, so a service's first start does not
            // get startId 1 if another service was started before it, unlike Android, where each
            // service counts its own starts from 1. The start flags passed are always 0.
            main.post { run(name, service).apply { started = true }.controller.withIntent(service).startCommand(0, ++startId) }
            return name
        }

        @Implementation
        override fun stopService(service: Intent): Boolean {
            val r = name(service)?.let { running[it] } ?: return false
            main.post { r.started = false; end() }
            return true
        }

        @Implementation
        override fun bindService(service: Intent, conn: ServiceConnection, flags: Int): Boolean {
            val name = name(service) ?: return false
            main.post {
                // If the service is not running and BIND_AUTO_CREATE is not set, the binding is
                // dropped and the connection never hears of it, though true is still returned.
                // Android instead keeps such a binding and connects it once the service is
                // started.
                val r = running[name] ?: if (flags and Context.BIND_AUTO_CREATE != 0) run(name, service) else return@post
                if (r.binder == null) r.binder = r.controller.get().onBind(service)
                r.connections += conn
                conn.onServiceConnected(name, r.binder)
            }
            return true
        }

        @Implementation
        override fun unbindService(conn: ServiceConnection) {
            // A connection that was never bound is ignored here, unlike Android, which throws
            // IllegalArgumentException for it.
            val r = running.values.firstOrNull { conn in it.connections } ?: return
            r.connections -= conn
            if (r.connections.isEmpty()) { r.controller.unbind(); r.binder = null; end() }
        }
    }

    companion object {
        private val log = Collections.synchronizedList(ArrayList<String>())
        private lateinit var standIns: StandIns

        // The stand-ins print their log ([stand-in] requests, [sms] codes); it is kept as well.
        @JvmStatic @BeforeClass
        fun startStandIns() {
            System.setOut(object : PrintStream(System.out, true) {
                override fun println(x: Any?) = println(x.toString())
                override fun println(x: String?) {
                    if (x != null && (x.startsWith("[stand-in]") || x.startsWith("[sms]"))) log += x
                    super.println(x)
                }
            })
            standIns = StandIns.start()
        }

        @JvmStatic @AfterClass
        fun stopStandIns() = standIns.stop()
    }

    private class Screen(val controller: ActivityController<out Activity>, var started: Boolean = false, var resumed: Boolean = false)

    private val app: Application get() = RuntimeEnvironment.getApplication()
    private val stack = ArrayList<Screen>()
    private val top get() = stack.lastOrNull()?.controller?.get()
    private var seenRequest: PermissionsRequest? = null
    private var prompt: Pair<Activity, PermissionsRequest>? = null
    // Another app's screen over the app's top activity (the intent that opened it); back returns.
    private var outside: Pair<Activity, Intent>? = null
    private var toasts = 0
    private var shown = 0
    private var lastTick = System.nanoTime()
    private val notifications = HashMap<String, Pair<Notification, String>>()
    private val players = LinkedHashMap<MediaPlayer, ShadowMediaPlayer.State>()

    @Test
    fun run() {
        Settings.Global.putInt(app.contentResolver, Settings.Global.AUTO_TIME, 1)
        Settings.Global.putInt(app.contentResolver, Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0)
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        })
        File("target/screens").apply { deleteRecursively(); mkdirs() }
        // Any audio the app hands the player plays for 30 s.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(30_000, 0) }
        ShadowMediaPlayer.setCreateListener { player, _ -> players[player] = ShadowMediaPlayer.State.IDLE }
        val launch = checkNotNull(app.packageManager.getLaunchIntentForPackage(app.packageName)) { "no MAIN/LAUNCHER activity" }
        println("\n## ${++shown}. launch")
        app.startActivity(launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        // The launcher activity waits (a splash) before it moves on or asks something.
        settle(30_000, Long.MAX_VALUE) { top.let { it != null && (it.componentName != launch.component || prompt != null || roots().size > 1) } }
        settle(10_000)
        screen()
        try {
            for (step in steps()) {
                println("\n## ${++shown}. $step")
                perform(step)
                screen()
            }
        } finally {
            println("\n== stand-in log\n" + log.toList().joinToString("\n") { "  $it" })
        }
    }

    private fun steps(): List<String> =
        (System.getProperty("steps.file")?.let { File(it).readLines() } ?: System.getProperty("steps", "").split(';'))
            .map { it.trim() }.filter { it.isNotEmpty() && !it.startsWith("#") }

    private val keyguard get() = shadowOf(app.getSystemService(KeyguardManager::class.java))

    private fun perform(step: String) {
        keyguard.setKeyguardLocked(false) // the user unlocks the phone to act
        val arg = step.substringAfter(':', "")
        when (val verb = step.substringBefore(':')) {
            "tap" -> tap(find(arg))
            "type" -> (find(arg.substringBefore('=')) as EditText).run {
                requestFocus()
                setText(arg.substringAfter('=').replace("{otp}", otp()))
            }
            "menu" -> menu(arg)
            // Back from another app's screen: one the app opened for a result gets RESULT_CANCELED.
            "back" -> outside?.let { (a, i) -> outside = null; runCatching { shadowOf(a).receiveResult(i, Activity.RESULT_CANCELED, null) } } ?: roots().lastOrNull()?.let { w ->
                for (action in listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)) w.dispatchKeyEvent(KeyEvent(action, KeyEvent.KEYCODE_BACK))
            }
            "allow", "deny" -> answer(verb == "allow")
            "wait" -> {
                val secs = arg.substringAfter('/', "30").toLong()
                if (!settle(secs * 1000, Long.MAX_VALUE) { top?.javaClass?.simpleName == arg.substringBefore('/') }) fail("still no ${arg.substringBefore('/')} after $secs s")
            }
            "swipe" -> swipe(find(arg.substringBefore('=')), arg.substringAfter('=', "left"))
            // A screen that the app brings up by itself (an alarm's) wakes the user.
            "sleep" -> { val was = top; for (i in 1..arg.toInt()) { pass(1000); follow(); if (top !== was) break } }
            "log" -> println(log.toList().joinToString("\n") { "  $it" })
            else -> error("unknown step '$step' (tap, type, swipe, menu, back, allow, deny, wait, sleep, log)")
        }
        settle(10_000)
    }

    private fun fail(why: String): Nothing {
        println("  FAILED: $why")
        screen()
        throw AssertionError(why)
    }

    // Device time follows the wall clock: each tick runs the main looper up to now, follows the
    // activities the app started or finished, and draws a frame (scrollers move only in draw).
    private fun tick() {
        val now = System.nanoTime()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofNanos(now - lastTick))
        lastTick = now
        follow()
        roots().filter { it.width > 0 }.forEach { r -> Picture().apply { r.draw(beginRecording(r.width, r.height)); endRecording() } }
        val activity = top ?: return
        val request = shadowOf(activity).lastRequestedPermission
        if (request != null && request !== seenRequest) {
            // The system's prompt comes over the activity, which pauses until the answer.
            seenRequest = request
            prompt = activity to request
            stack.last().takeIf { it.resumed }?.let { it.controller.pause(); it.resumed = false }
        }
    }

    // Runs until [done], or until the screen has stayed the same for [quietMs], or for [capMs].
    private fun settle(capMs: Long, quietMs: Long = 2000, done: () -> Boolean = { false }): Boolean {
        val start = System.currentTimeMillis()
        var quietSince = start
        var sig = ""
        while (true) {
            tick()
            if (done()) return true
            val now = System.currentTimeMillis()
            val s = signature()
            if (s != sig) { sig = s; quietSince = now }
            val next = Shadow.extract<ShadowPausedLooper>(Looper.getMainLooper()).nextScheduledTaskTime.toMillis()
            val busy = next != 0L && next - SystemClock.uptimeMillis() < 300
            if ((now - quietSince >= quietMs && !busy) || now - start >= capMs) return false
            Thread.sleep(25)
        }
    }

    // Device time passes beyond the wall clock.
    private fun pass(ms: Long) {
        System.setProperty(DeviceClock.AHEAD, (DeviceClock.ahead() + ms).toString())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
    }

    private fun follow() {
        alarms()
        Services.end()
        notifications()
        audio()
        while (true) {
            val intent = shadowOf(app).nextStartedActivity ?: break
            if (intent.action == PackageManager.ACTION_REQUEST_PERMISSIONS) continue
            val info = intent.resolveActivityInfo(app.packageManager, 0)
            if (info == null || info.packageName != app.packageName) {
                println("  (opens outside the app: $intent)")
                top?.let { outside = it to intent }
                stack.lastOrNull()?.let { if (it.resumed) it.controller.pause(); if (it.started) it.controller.stop(); it.resumed = false; it.started = false }
                continue
            }
            if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) stack.forEach { it.controller.get().finish() }
            if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0)
                stack.dropWhile { it.controller.get().javaClass.name != info.name }.forEach { it.controller.get().finish() }
            stack.lastOrNull()?.takeIf { it.resumed }?.let { it.controller.pause(); it.resumed = false }
            @Suppress("UNCHECKED_CAST")
            val s = Screen(Robolectric.buildActivity(Class.forName(info.name) as Class<Activity>, intent).create())
            // As on a device, an activity that finishes in onCreate is neither started nor resumed.
            if (!s.controller.get().isFinishing) { s.controller.start().postCreate(null); s.started = true }
            if (!s.controller.get().isFinishing) { s.controller.resume().visible(); s.resumed = true }
            // Every activity below the new one is stopped, even when the new one is translucent or
            // shown as a dialog. Android leaves an activity below a translucent one started.
            stack.filter { it.started }.forEach { it.controller.stop(); it.started = false }
            stack += s
            println("  -> ${s.controller.get().javaClass.simpleName}")
        }
        for (s in stack.toList()) if (s.controller.get().isFinishing) {
            if (s.resumed) s.controller.pause()
            if (s.started) s.controller.stop()
            s.controller.destroy()
            stack.remove(s)
        }
        stack.lastOrNull()?.takeIf { !it.resumed && prompt == null && outside == null }?.let {
            if (!it.started) it.controller.restart()
            it.controller.resume()
            it.started = true
            it.resumed = true
        }
    }

    // The alarms that are due by the device's clock go off.
    private fun alarms() {
        val alarmManager = shadowOf(app.getSystemService(AlarmManager::class.java))
        while (true) {
            val due = alarmManager.scheduledAlarms.firstOrNull {
                it.triggerAtTime <= if (it.type == AlarmManager.RTC || it.type == AlarmManager.RTC_WAKEUP) DeviceClock.millis() else SystemClock.elapsedRealtime()
            } ?: break
            println("  alarm goes off: ${due.operation?.let { shadowOf(it).savedIntent.component?.shortClassName }}")
            alarmManager.fireAlarm(due)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    // The app's notifications that are new or changed (digits aside, as a countdown is no
    // change); a new one with a full-screen intent opens it, as on a locked phone.
    private fun notifications() {
        for (n in app.getSystemService(NotificationManager::class.java).activeNotifications) {
            val key = "${n.tag}/${n.id}"
            val old = notifications[key]
            if (old?.first === n.notification) continue
            val extras = n.notification.extras
            val texts = listOfNotNull(extras.getCharSequence(Notification.EXTRA_TITLE), extras.getCharSequence(Notification.EXTRA_TEXT)).ifEmpty {
                (n.notification.bigContentView ?: n.notification.contentView)?.apply(app, FrameLayout(app))?.let { texts(it) }.orEmpty()
            }
            val line = "[${n.notification.channelId}] ${texts.joinToString(" | ")}" + if (n.isOngoing) " (ongoing)" else ""
            notifications[key] = n.notification to line
            if (old?.second?.let { masked(it) } == masked(line)) continue
            println("  notification: $line")
            if (old == null) n.notification.fullScreenIntent?.let { keyguard.setKeyguardLocked(true); it.send() }
        }
    }

    private fun texts(v: View): List<CharSequence> = when {
        v.visibility != View.VISIBLE -> emptyList()
        v is TextView -> listOf(v.text).filter { it.isNotBlank() }
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    // The app's audio as it starts and ends.
    private fun audio() {
        for ((player, was) in players.entries.toList()) {
            val state = shadowOf(player).state
            if (state == was) continue
            players[player] = state
            val source = ReflectionHelpers.getField<String>(shadowOf(player).dataSource ?: continue, "dataSource")
            when {
                state == ShadowMediaPlayer.State.STARTED -> println("  audio plays: $source (${player.duration / 1000} s)")
                was == ShadowMediaPlayer.State.STARTED || state == ShadowMediaPlayer.State.PLAYBACK_COMPLETED -> println("  audio ends: $source")
            }
            if (state == ShadowMediaPlayer.State.END) players.remove(player)
        }
    }

    // The top activity's window, then the dialogs and popups over it.
    private fun roots(): List<View> {
        val activity = top ?: return emptyList()
        val windowManagerGlobal = WindowManagerGlobal.getInstance()
        return windowManagerGlobal.viewRootNames.mapNotNull { windowManagerGlobal.getRootView(it) }.filter { v ->
            var context = v.context
            while (context is ContextWrapper && context !is Activity) context = context.baseContext
            v === activity.window.decorView || context === activity
        }.sortedBy { it !== activity.window.decorView }
    }

    // The views shown in a window: visible, and not beside it (a pager's other pages).
    private fun visible(v: View, out: MutableList<View> = ArrayList()): List<View> {
        val x = IntArray(2).also { v.getLocationInWindow(it) }[0] + v.width / 2
        if (v.visibility != View.VISIBLE || x < 0 || x >= v.rootView.width) return out
        out += v
        if (v is ViewGroup) for (i in 0 until v.childCount) visible(v.getChildAt(i), out)
        return out
    }

    private fun idName(v: View) =
        if (v.id == View.NO_ID) "" else runCatching { "[" + v.resources.getResourceEntryName(v.id) + "] " }.getOrDefault("")

    private fun text(v: View): String? {
        val state = (if (v.isEnabled) "" else " (disabled)") + ((v as? CompoundButton)?.let { if (it.isChecked) " [on]" else " [off]" } ?: "")
        return when {
            v is EditText -> "${idName(v)}<${v.text}>" + (v.hint?.let { " hint: $it" } ?: "") + state
            v is WebView -> "${idName(v)}(web page: ${v.url})"
            v is TextView && !v.text.isNullOrBlank() -> "${idName(v)}${v.text}$state"
            v is ImageView && v.isClickable && v.id != View.NO_ID -> "${idName(v)}(image)$state"
            else -> null
        }
    }

    // What the screen shows, digits masked so that a running clock is no change.
    private fun signature() = top?.javaClass?.name + roots().flatMap { visible(it) }.joinToString("|") { v ->
        v.javaClass.simpleName + v.id + ((v as? TextView)?.text?.let { masked(it) } ?: "")
    }

    private fun masked(text: CharSequence) = text.map { if (it.isDigit()) '#' else it }.joinToString("")

    private fun screen() {
        outside?.let { println("== (outside the app: ${it.second.action}; back returns)"); return }
        println("== ${top?.javaClass?.simpleName ?: "(no activity: the app is closed)"}")
        roots().forEachIndexed { i, r ->
            if (i > 0) println("  -- window over it")
            visible(r).mapNotNull { text(it) }.forEach { println("  $it") }
        }
        while (toasts < ShadowToast.shownToastCount()) { toasts++; println("  toast: ${ShadowToast.getTextOfLatestToast()}") }
        prompt?.let { println("  permission prompt: ${it.second.requestedPermissions.joinToString()} (allow / deny)") }
        picture()
    }

    // The windows drawn as the screen shows them (dialogs centred, popups at their place).
    private fun picture() {
        val rs = roots()
        val base = rs.firstOrNull() ?: return
        if (base.width == 0) return println("  (no picture: the screen has no size)")
        val bmp = Bitmap.createBitmap(base.width, base.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bmp)
        for (r in rs) {
            val lp = r.layoutParams as? WindowManager.LayoutParams ?: WindowManager.LayoutParams()
            if (r !== base && lp.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND != 0)
                canvas.drawColor(Color.argb((lp.dimAmount * 255).toInt(), 0, 0, 0))
            val g = Gravity.getAbsoluteGravity(lp.gravity, r.layoutDirection)
            fun place(gravity: Int, start: Int, end: Int, room: Int) = when (gravity) { start -> 0; end -> room; else -> room / 2 }
            canvas.save()
            canvas.translate(
                (lp.x + place(g and Gravity.HORIZONTAL_GRAVITY_MASK, Gravity.LEFT, Gravity.RIGHT, bmp.width - r.width)).toFloat(),
                (lp.y + place(g and Gravity.VERTICAL_GRAVITY_MASK, Gravity.TOP, Gravity.BOTTOM, bmp.height - r.height)).toFloat())
            r.draw(canvas)
            canvas.restore()
        }
        if (bmp.sameAs(Bitmap.createBitmap(bmp.width, bmp.height, Bitmap.Config.ARGB_8888)))
            return println("  (no picture: the host drew nothing)")
        val f = File("target/screens/%02d.png".format(shown))
        f.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("  picture: $f")
    }

    private fun id(name: String) = listOf(app.packageName, "android").map { app.resources.getIdentifier(name, "id", it) }.filter { it != 0 }

    // A view by id name (the app's, then android's), else by its text, top window first; "#n" is
    // the n-th match.
    private fun find(spec: String): View {
        val m = Regex("(.+)#(\\d+)").matchEntire(spec)
        val key = m?.groupValues?.get(1) ?: spec
        val n = m?.groupValues?.get(2)?.toInt() ?: 1
        val ids = id(key)
        for (r in roots().reversed()) {
            val all = visible(r)
            val texts = all.filterIsInstance<TextView>()
            all.filter { it.id in ids }.ifEmpty { texts.filter { it.text.toString().trim() == key } }
                .ifEmpty { texts.filter { it.text.contains(key) } }.getOrNull(n - 1)?.let { return it }
        }
        fail("no view '$spec' on the screen")
    }

    // A finger's tap at the view's centre, in its window (scrolled into view first, with a
    // quarter of the screen around it where the scroll allows, as a user brings it up).
    private fun tap(v: View) {
        if (!v.isEnabled) println("  (${idName(v)}is disabled)")
        val at = bringUp(v, v.rootView.height / 4)
        val t = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) touch(v, t, action, at[0] + v.width / 2f, at[1] + v.height / 2f)
    }

    // A finger's drag across the view's middle, towards [direction] (left or right).
    private fun swipe(v: View, direction: String) {
        val at = bringUp(v, 0)
        val (from, to) = listOf(at[0] + v.width * 0.1f, at[0] + v.width * 0.9f).let { if (direction == "left") it.reversed() else it }
        val down = SystemClock.uptimeMillis()
        for (i in 0..10) {
            val action = when (i) { 0 -> MotionEvent.ACTION_DOWN; 10 -> MotionEvent.ACTION_UP; else -> MotionEvent.ACTION_MOVE }
            touch(v, down, action, from + (to - from) * i / 10, at[1] + v.height / 2f)
            pass(16)
        }
    }

    // Scrolls the view into view with [room] around it where the scroll allows; its place in its window.
    private fun bringUp(v: View, room: Int): IntArray {
        v.requestRectangleOnScreen(Rect(0, -room, v.width, v.height + room), true)
        shadowOf(Looper.getMainLooper()).idle()
        return IntArray(2).also { v.getLocationInWindow(it) }
    }

    // One touch event of a finger that went down at [down], at (x, y) in the view's window.
    private fun touch(v: View, down: Long, action: Int, x: Float, y: Float) =
        MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0)
            .apply { source = InputDevice.SOURCE_TOUCHSCREEN }.also { v.rootView.dispatchTouchEvent(it) }.recycle()

    // An item of a navigation drawer's menu, else of the activity's options menu.
    private fun menu(name: String) {
        val id = id(name).firstOrNull() ?: fail("no id '$name'")
        fun navs(v: View): List<NavigationView> =
            if (v is NavigationView) listOf(v) else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { navs(g.getChildAt(it)) } }.orEmpty()
        val nav = roots().flatMap { navs(it) }.firstOrNull { it.menu.findItem(id) != null }
        if (nav != null) nav.menu.performIdentifierAction(id, 0) else top?.onOptionsItemSelected(RoboMenuItem(id))
    }

    private fun answer(grant: Boolean) {
        val (activity, request) = prompt ?: fail("no permission prompt is open")
        val perms = request.requestedPermissions
        if (grant) shadowOf(app).grantPermissions(*perms) else shadowOf(app).denyPermissions(*perms)
        val result = if (grant) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        @Suppress("DEPRECATION")
        activity.onRequestPermissionsResult(request.requestCode, perms, IntArray(perms.size) { result })
        prompt = null
    }

    // The code of the last SMS the stand-in sent.
    private fun otp() = log.lastOrNull { it.startsWith("[sms]") }?.substringAfterLast(' ') ?: ""
}
