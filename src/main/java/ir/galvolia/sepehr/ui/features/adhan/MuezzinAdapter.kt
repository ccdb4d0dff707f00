/*
 * Lists muezzins as plain text rows inside a bottom sheet. Tapping a row reports that muezzin to
 * AdhanSettingActivity, together with the prayer and audio type fixed at construction, and then
 * closes the sheet.
 */
package ir.galvolia.sepehr.ui.features.adhan

import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import ir.galvolia.sepehr.calendar.prayer.Prayer
import ir.galvolia.sepehr.core.database.entity.Muezzin
import ir.galvolia.sepehr.ui.components.view.dialog.BottomActionViewBottom

class MuezzinAdapter(
    private val muezzins: List<Muezzin>,
    private val activity: AdhanSettingActivity,
    private val prayer: Prayer,
    private val type: AdhanAudioType,
    private val bottomSheet: BottomActionViewBottom
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Rows are built in code rather than inflated, so every view type gets the same padded,
     * tappable TextView.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val textView = TextView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // 16dp converted to pixels and truncated, for example 24 at density 1.5.
            val padding = (16 * resources.displayMetrics.density).toInt()
            setPadding(padding, padding, padding, padding)
            textSize = 16f
            setTextColor(android.graphics.Color.BLACK)
            gravity = Gravity.START or Gravity.CENTER_VERTICAL
            background = ContextCompat.getDrawable(context, android.R.drawable.list_selector_background)
        }
        return MuezzinViewHolder(textView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val muezzin = muezzins[position]
        (holder.itemView as TextView).text = muezzin.name

        // The listener is reassigned on each bind so that a recycled row reports its current
        // muezzin, not the one it first showed.
        holder.itemView.setOnClickListener {
            activity.onAudioSelected(
                activity,
                prayer,
                muezzin,
                type
            )

            // Dismissed after the callback so the selection is handed over before the sheet goes
            // away.
            bottomSheet.dismiss()
        }
    }

    override fun getItemCount(): Int = muezzins.size
}
