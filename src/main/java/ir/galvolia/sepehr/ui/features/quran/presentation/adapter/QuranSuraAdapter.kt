/*
 * Shows a fixed list of surahs in a RecyclerView, one item_sura row per SuraItem, with the surah
 * number and ayah count turned into Persian digits by FormatHelper.toPersianNumber and a Makki or
 * Madani label, and hands the tapped SuraItem to onItemClick.
 */
package ir.galvolia.sepehr.ui.features.quran.presentation.adapter

import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import ir.galvolia.sepehr.R
import ir.galvolia.sepehr.core.utils.FormatHelper

/**
 * The list is a read-only val that no method replaces, so getItemCount always returns the size
 * given at construction.
 */
class QuranSuraAdapter(
    private val items: List<SuraItem>,
    private val onItemClick: (SuraItem) -> Unit
) : RecyclerView.Adapter<QuranSuraAdapter.ViewHolder>() {

    class ViewHolder(view: android.view.View) : RecyclerView.ViewHolder(view) {
        val textSuraNumber: TextView = view.findViewById(R.id.text_sura_number)
        val textSuraName: TextView = view.findViewById(R.id.text_sura_name)
        val textSuraInfo: TextView = view.findViewById(R.id.text_sura_info)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = android.view.LayoutInflater.from(parent.context).inflate(R.layout.item_sura, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.textSuraNumber.text = FormatHelper.toPersianNumber(item.id.toString())
        holder.textSuraName.text = item.name

        // ساخت متن اطلاعات
        val revelationPlace = if (item.isMakki) "مکی" else "مدنی"
        // For example, a Makki surah with 7 ayahs gets the Persian digit for 7, then " آیه | ",
        // then "مکی".
        holder.textSuraInfo.text = FormatHelper.toPersianNumber(item.ayahsCount.toString()) + " آیه | " + revelationPlace

        // A new listener is set on every bind, so a recycled row always reports the item it
        // currently shows.
        holder.itemView.setOnClickListener { onItemClick(item) }
    }

    override fun getItemCount() = items.size
}
