/*
 * Counts taps on a card and shows the total in Persian digits, with a short vibration on each tap.
 * A reset link sets the total back to zero. The count is kept only in an instance field and is
 * redrawn by updateUI after every change.
 */
package ir.galvolia.sepehr.ui.features.tools.presentation.activity

import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.widget.TextView

import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.card.MaterialCardView

import ir.galvolia.sepehr.R
import ir.galvolia.sepehr.core.base.BaseActivity
import ir.galvolia.sepehr.core.utils.FormatHelper

class TasbihActivity : BaseActivity() {

    private lateinit var tvCount: TextView
    /**
     * The text view is not written until the first tap or reset, so the initial text comes from
     * the layout.
     */
    private var count = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tasbih)
        setupEdgeToEdgePadding(findViewById(R.id.coordinator_layout), false)

        val toolbar = findViewById<MaterialToolbar>(R.id.toolbar)
        toolbar.setNavigationOnClickListener { finish() }

        tvCount = findViewById(R.id.text_counter)
        val btnIncrease = findViewById<MaterialCardView>(R.id.card_counter)
        val btnReset = findViewById<TextView>(R.id.btn_reset)

        btnIncrease.setOnClickListener {
            count++
            updateUI()
            // The vibration follows the UI update; reset does not vibrate.
            vibrate()
        }

        btnReset.setOnClickListener {
            count = 0
            updateUI()
        }
    }

    private fun updateUI() {
        // The count is turned into a decimal string first, then FormatHelper converts its digits.
        tvCount.text = FormatHelper.toPersianNumber(count.toString())
    }

    private fun vibrate() {
        val vibrator = getSystemService(VIBRATOR_SERVICE) as Vibrator
        // A single 50 ms pulse at the device's default strength.
        vibrator.vibrate(VibrationEffect.createOneShot(50, VibrationEffect.DEFAULT_AMPLITUDE))
    }
}
