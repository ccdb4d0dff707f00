/*
 * Draws a bar chart of counts for seven fixed keys on a custom View. setData replaces the map and
 * invalidates, so onDraw runs again. onDraw works out a vertical scale from the largest value and
 * draws numbered grid lines and column separators. It then draws one colored bar per key, with its
 * value above the bar and a Persian label below it, and finally four small legend squares. Keys
 * missing from the data count as zero, and values under keys outside the label list still raise
 * the scale.
 */
package ir.galvolia.sepehr.ui.features.tools.presentation.components

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.res.ResourcesCompat
import ir.galvolia.sepehr.R
import ir.galvolia.sepehr.core.utils.FormatHelper
import kotlin.math.max

class QazaChartView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * This order sets the columns from left to right and holds the keys used to look up data,
     * colors and labels.
     */
    private val labels = listOf("sobh", "zohr", "asr", "maghrib", "isha", "ayat", "rooze")
    private val persianLabels = mapOf("sobh" to "صبح", "zohr" to "ظهر", "asr" to "عصر", "maghrib" to "مغرب", "isha" to "عشاء", "ayat" to "آیات", "rooze" to "روزه")
    private val barColors = mapOf("sobh" to Color.parseColor("#4CAF50"), "zohr" to Color.parseColor("#FFC107"), "asr" to Color.parseColor("#F44336"), "maghrib" to Color.parseColor("#2196F3"), "isha" to Color.parseColor("#4CAF50"), "ayat" to Color.parseColor("#9E9E9E"), "rooze" to Color.parseColor("#9E9E9E"))

    private var data: Map<String, Int> = emptyMap()

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.GRAY; textSize = 24f; textAlign = Paint.Align.CENTER
        // If the font fails to load, the exception is dropped and the paint keeps its default
        // typeface.
        try { typeface = ResourcesCompat.getFont(context, R.font.iran_sans_mobile) } catch (e: Exception) {}
    }
    private val valuePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.BLACK; textSize = 28f; textAlign = Paint.Align.CENTER
        try { typeface = ResourcesCompat.getFont(context, R.font.iran_sans_mobile) } catch (e: Exception) {}
    }
    private val gridPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#E0E0E0"); strokeWidth = 1f }

    fun setData(newData: Map<String, Int>) { data = newData; invalidate() }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val w = width.toFloat(); val h = height.toFloat()
        // Fixed pixel margins leave room for axis numbers on the left, and for column labels and
        // the legend at the bottom.
        val startX = 60f; val endX = w - 40f; val startY = 60f; val endY = h - 80f
        val chartWidth = endX - startX; val chartHeight = endY - startY
        val segmentWidth = chartWidth / labels.size
        // Leave one step of headroom above the tallest bar, with at least 7 steps
        val maxValue = max(7, (data.values.maxOrNull() ?: 0) + 1)
        // Example: a 500 px tall view gives a chartHeight of 360, and with maxValue 7 each unit is
        // about 51.4 px.
        val scaleHeight = chartHeight / maxValue

        // The range is inclusive, so maxValue + 1 lines are drawn, from the baseline at endY (i =
        // 0) up to startY (i = maxValue).
        for (i in 0..maxValue) {
            val y = endY - (i * scaleHeight)
            canvas.drawText(FormatHelper.toPersianNumber(i), 30f, y + 10f, textPaint)
            canvas.drawLine(startX, y, endX, y, gridPaint)
        }

        // Each line marks the left edge of a column, and the line after the loop closes the right
        // edge.
        for (i in labels.indices) {
            canvas.drawLine(startX + i * segmentWidth, startY, startX + i * segmentWidth, endY, gridPaint)
        }
        canvas.drawLine(endX, startY, endX, endY, gridPaint)

        labels.forEachIndexed { i, label ->
            val value = data[label] ?: 0
            val color = barColors[label] ?: Color.GRAY
            // Bars are inset by 15% of the segment on each side. With a 100 px segment, the bar
            // spans 15 to 85 px inside its column.
            val barStart = startX + i * segmentWidth + segmentWidth * 0.15f
            val barEnd = startX + (i + 1) * segmentWidth - segmentWidth * 0.15f
            val barTop = endY - (value * scaleHeight)

            // A zero bar is not drawn, but its value text is still placed just above the baseline.
            if (value > 0) {
                paint.color = color
                canvas.drawRect(barStart, barTop, barEnd, endY, paint)
            }
            // The value is first formatted with two decimals, so a count of 3 becomes "3.00"
            // before it is passed to toPersianNumber.
            canvas.drawText(FormatHelper.toPersianNumber(String.format("%.2f", value.toFloat())), (barStart + barEnd) / 2, barTop - 10f, valuePaint)
            canvas.drawText(persianLabels[label] ?: "", (barStart + barEnd) / 2, endY + 40f, textPaint)
        }

        // The legend draws only four colored squares, 25 px apart, with no text beside them.
        val legendY = h - 15f
        val legendColors = listOf("#4CAF50", "#FFC107", "#F44336", "#2196F3")
        legendColors.forEachIndexed { i, color ->
            paint.color = Color.parseColor(color)
            val x = startX + i * 25f
            canvas.drawRect(x, legendY - 15f, x + 15f, legendY, paint)
        }
    }
}
