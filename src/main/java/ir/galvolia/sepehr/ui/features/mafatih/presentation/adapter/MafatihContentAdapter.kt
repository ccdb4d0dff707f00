/*
 * Shows a list of MafatihContent entries, each row holding the item's text and, when it has one,
 * its translation. onCreateViewHolder inflates the row layout and caches both TextViews.
 * onBindViewHolder fills them for each position. submitList swaps in a whole new list.
 */
package ir.galvolia.sepehr.ui.features.mafatih.presentation.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import ir.galvolia.sepehr.R
import ir.galvolia.sepehr.ui.features.mafatih.data.entity.MafatihContent

class MafatihContentAdapter(private var items: List<MafatihContent>) :
    RecyclerView.Adapter<MafatihContentAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val textArabic: TextView = view.findViewById(R.id.text_arabic)
        val textTranslation: TextView = view.findViewById(R.id.text_translation)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_mafatih_content, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.textArabic.text = item.text
        
        // A translation that is null, blank or exactly "0" counts as absent. GONE is set in that
        // branch every time because a recycled holder may still be VISIBLE from an earlier item.
        if (!item.trans.isNullOrBlank() && item.trans != "0") {
            holder.textTranslation.visibility = View.VISIBLE
            holder.textTranslation.text = item.trans
        } else {
            holder.textTranslation.visibility = View.GONE
        }
    }

    override fun getItemCount() = items.size

    /**
     * The old list is replaced rather than diffed, so every visible row is rebound.
     */
    fun submitList(newItems: List<MafatihContent>) {
        items = newItems
        notifyDataSetChanged()
    }
}
