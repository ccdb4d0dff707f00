/*
 * Lists MafatihMenu entries by subject and passes taps to the caller's onItemClick callback. Rows
 * of type 2 are drawn dimmed and ignore taps, while all other rows are fully opaque and clickable.
 * submitList replaces the list and rebinds every row.
 */
package ir.galvolia.sepehr.ui.features.mafatih.presentation.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import ir.galvolia.sepehr.R
import ir.galvolia.sepehr.ui.features.mafatih.data.entity.MafatihMenu

class MafatihMenuAdapter(
    private var items: List<MafatihMenu>,
    private val onItemClick: (MafatihMenu) -> Unit
) : RecyclerView.Adapter<MafatihMenuAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val textSubject: TextView = view.findViewById(R.id.text_subject)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_mafatih_menu, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.textSubject.text = item.subject
        
        // Both branches reset alpha and the listener because holders are reused. Otherwise a
        // type-2 row recycled into a type-1 position would stay at 0.7 alpha and unclickable.
        if (item.type == 2) {
            holder.itemView.setOnClickListener(null)
            holder.itemView.alpha = 0.7f
        } else {
            holder.itemView.alpha = 1.0f
            // The lambda captures this bound item, so a tap reports the entry shown at bind time.
            holder.itemView.setOnClickListener { onItemClick(item) }
        }
    }

    override fun getItemCount() = items.size

    fun submitList(newItems: List<MafatihMenu>) {
        items = newItems
        notifyDataSetChanged()
    }
}
