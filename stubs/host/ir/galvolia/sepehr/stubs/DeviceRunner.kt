// Stands in for the device: runs the app the way a user does, in Robolectric (its host here).
// Starts the stand-ins (StandIns) on 127.0.0.1, has Play's location (FusedLocationStandIn), sets a
// phone's settings as shipped, launches the manifest's MAIN/LAUNCHER activity under the manifest's
// application, follows every activity the app starts, performs the user's steps and prints each
// screen. README: "Running the app".
package ir.galvolia.sepehr.stubs

import android.app.Activity
import android.app.Application
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Picture
import android.graphics.Rect
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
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
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.navigation.NavigationView
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowActivity.PermissionsRequest
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowPausedLooper
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.io.PrintStream
import java.time.Duration
import java.util.Collections

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp-xhdpi", shadows = [FusedLocationStandIn::class])
class DeviceRunner {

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

    private class Screen(val c: ActivityController<out Activity>, var started: Boolean = false, var resumed: Boolean = false)

    private val app: Application get() = RuntimeEnvironment.getApplication()
    private val stack = ArrayList<Screen>()
    private val top get() = stack.lastOrNull()?.c?.get()
    private var seenRequest: PermissionsRequest? = null
    private var prompt: Pair<Activity, PermissionsRequest>? = null
    private var toasts = 0
    private var shown = 0
    private var lastTick = System.nanoTime()

    @Test
    fun run() {
        Settings.Global.putInt(app.contentResolver, Settings.Global.AUTO_TIME, 1)
        Settings.Global.putInt(app.contentResolver, Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0)
        val cm = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        })
        File("target/screens").apply { deleteRecursively(); mkdirs() }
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

    private fun perform(step: String) {
        val arg = step.substringAfter(':', "")
        when (val verb = step.substringBefore(':')) {
            "tap" -> tap(find(arg))
            "type" -> (find(arg.substringBefore('=')) as EditText).run {
                requestFocus()
                setText(arg.substringAfter('=').replace("{otp}", otp()))
            }
            "menu" -> menu(arg)
            "back" -> roots().lastOrNull()?.let { w ->
                for (action in listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)) w.dispatchKeyEvent(KeyEvent(action, KeyEvent.KEYCODE_BACK))
            }
            "allow", "deny" -> answer(verb == "allow")
            "wait" -> {
                val secs = arg.substringAfter('/', "30").toLong()
                if (!settle(secs * 1000, Long.MAX_VALUE) { top?.javaClass?.simpleName == arg.substringBefore('/') }) fail("still no ${arg.substringBefore('/')} after $secs s")
            }
            "sleep" -> repeat(arg.toInt()) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); follow() }
            "log" -> println(log.toList().joinToString("\n") { "  $it" })
            else -> error("unknown step '$step' (tap, type, menu, back, allow, deny, wait, sleep, log)")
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
        val a = top ?: return
        val r = shadowOf(a).lastRequestedPermission
        if (r != null && r !== seenRequest) {
            // The system's prompt comes over the activity, which pauses until the answer.
            seenRequest = r
            prompt = a to r
            stack.last().takeIf { it.resumed }?.let { it.c.pause(); it.resumed = false }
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

    private fun follow() {
        while (true) {
            val intent = shadowOf(app).nextStartedActivity ?: break
            if (intent.action == PackageManager.ACTION_REQUEST_PERMISSIONS) continue
            val info = intent.resolveActivityInfo(app.packageManager, 0)
            if (info == null || info.packageName != app.packageName) { println("  (opens outside the app: $intent)"); continue }
            if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) stack.forEach { it.c.get().finish() }
            if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0)
                stack.dropWhile { it.c.get().javaClass.name != info.name }.forEach { it.c.get().finish() }
            stack.lastOrNull()?.takeIf { it.resumed }?.let { it.c.pause(); it.resumed = false }
            @Suppress("UNCHECKED_CAST")
            val s = Screen(Robolectric.buildActivity(Class.forName(info.name) as Class<Activity>, intent).create())
            // As on a device, an activity that finishes in onCreate is neither started nor resumed.
            if (!s.c.get().isFinishing) { s.c.start().postCreate(null); s.started = true }
            if (!s.c.get().isFinishing) { s.c.resume().visible(); s.resumed = true }
            stack.filter { it.started }.forEach { it.c.stop(); it.started = false }
            stack += s
            println("  -> ${s.c.get().javaClass.simpleName}")
        }
        for (s in stack.toList()) if (s.c.get().isFinishing) {
            if (s.resumed) s.c.pause()
            if (s.started) s.c.stop()
            s.c.destroy()
            stack.remove(s)
        }
        stack.lastOrNull()?.takeIf { !it.resumed && prompt == null }?.let {
            if (!it.started) it.c.restart()
            it.c.resume()
            it.started = true
            it.resumed = true
        }
    }

    // The top activity's window, then the dialogs and popups over it.
    private fun roots(): List<View> {
        val a = top ?: return emptyList()
        val g = WindowManagerGlobal.getInstance()
        return g.viewRootNames.mapNotNull { g.getRootView(it) }.filter { v ->
            var c = v.context
            while (c is ContextWrapper && c !is Activity) c = c.baseContext
            v === a.window.decorView || c === a
        }.sortedBy { it !== a.window.decorView }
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
            v is TextView && !v.text.isNullOrBlank() -> "${idName(v)}${v.text}$state"
            v is ImageView && v.isClickable && v.id != View.NO_ID -> "${idName(v)}(image)$state"
            else -> null
        }
    }

    // What the screen shows, digits masked so that a running clock is no change.
    private fun signature() = top?.javaClass?.name + roots().flatMap { visible(it) }.joinToString("|") { v ->
        v.javaClass.simpleName + v.id + ((v as? TextView)?.text?.map { if (it.isDigit()) '#' else it }?.joinToString("") ?: "")
    }

    private fun screen() {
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

    // A finger's tap at the view's centre, in its window (scrolled into view first).
    private fun tap(v: View) {
        if (!v.isEnabled) println("  (${idName(v)}is disabled)")
        v.requestRectangleOnScreen(Rect(0, 0, v.width, v.height), true)
        shadowOf(Looper.getMainLooper()).idle()
        val at = IntArray(2).also { v.getLocationInWindow(it) }
        val t = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            MotionEvent.obtain(t, SystemClock.uptimeMillis(), action, at[0] + v.width / 2f, at[1] + v.height / 2f, 0)
                .apply { source = InputDevice.SOURCE_TOUCHSCREEN }.also { v.rootView.dispatchTouchEvent(it) }.recycle()
    }

    // An item of a navigation drawer's menu, else of the activity's options menu.
    private fun menu(name: String) {
        val id = id(name).firstOrNull() ?: fail("no id '$name'")
        fun navs(v: View): List<NavigationView> =
            if (v is NavigationView) listOf(v) else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { navs(g.getChildAt(it)) } }.orEmpty()
        val nav = roots().flatMap { navs(it) }.firstOrNull { it.menu.findItem(id) != null }
        if (nav != null) nav.menu.performIdentifierAction(id, 0) else top?.onOptionsItemSelected(RoboMenuItem(id))
    }

    private fun answer(grant: Boolean) {
        val (a, r) = prompt ?: fail("no permission prompt is open")
        val perms = r.requestedPermissions
        if (grant) shadowOf(app).grantPermissions(*perms) else shadowOf(app).denyPermissions(*perms)
        val result = if (grant) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        @Suppress("DEPRECATION")
        a.onRequestPermissionsResult(r.requestCode, perms, IntArray(perms.size) { result })
        prompt = null
    }

    // The code of the last SMS the stand-in sent.
    private fun otp() = log.lastOrNull { it.startsWith("[sms]") }?.substringAfterLast(' ') ?: ""
}
