/*
 * Binds each entry to a row showing its label, its count in Persian digits, and plus and minus
 * buttons. Every change is reported through the onUpdate callback. The adapter keeps its own copy
 * of the counts and updates that copy on each tap, passing the new value out. It never changes
 * items itself.
 */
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

class QazaAdapter(
    private val items: List<QazaEntity>,
    private val labels: Map<String, String>,
    private val onUpdate: (QazaEntity, Int) -> Unit
) : RecyclerView.Adapter<QazaAdapter.ViewHolder>() {

    /**
     * Seeded once from the entities at construction. The buttons change only this array, so items
     * keeps the counts it was built with.
     */
    private val counts = IntArray(items.size) { items[it].count }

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
        // The label is looked up by prayerName, so every name in items needs an entry in labels.
        holder.textName.text = labels[item.prayerName]
        holder.textCount.text = FormatHelper.toPersianNumber(counts[position].toString())

        // The new value comes from the adapter's running count, so taps before the list is
        // rebuilt add up: at 3, two quick taps write 4, then 5.
        holder.btnPlus.setOnClickListener { onUpdate(item, ++counts[position]) }
        // Minus stops at zero: at 1 a tap writes 0, and further taps at 0 change nothing and call
        // nothing.
        holder.btnMinus.setOnClickListener { if(counts[position] > 0) onUpdate(item, --counts[position]) }
    }

    override fun getItemCount() = items.size
}
