package ir.galvolia.sepehr.ui.features.tools.presentation.activity

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ir.galvolia.sepehr.R
import ir.galvolia.sepehr.core.utils.FormatHelper
import ir.galvolia.sepehr.ui.features.tools.data.entity.QazaEntity

/**
 * Holds a fixed snapshot; it is replaced, not notified, when data changes.
 */
class QazaAdapter(
    private val items: List<QazaEntity>,
    private val labels: Map<String, String>,
    private val onUpdate: (QazaEntity, Int) -> Unit
) : RecyclerView.Adapter<QazaAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val textName: TextView = view.findViewById(R.id.text_prayer_name)
        val textCount: TextView = view.findViewById(R.id.text_qaza_count)
        val btnPlus: ImageButton = view.findViewById(R.id.btn_plus)
        val btnMinus: ImageButton = view.findViewById(R.id.btn_minus)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_qaza, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.textName.text = labels[item.prayerName]
        holder.textCount.text = FormatHelper.toPersianNumber(item.count.toString())

        // The new value comes from the bound item, so taps before the list is rebuilt repeat it:
        // at 3, two quick taps both write 4.
        holder.btnPlus.setOnClickListener { onUpdate(item, item.count + 1) }
        // Never sends a value below zero.
        holder.btnMinus.setOnClickListener { if(item.count > 0) onUpdate(item, item.count - 1) }
    }

    override fun getItemCount() = items.size
}
