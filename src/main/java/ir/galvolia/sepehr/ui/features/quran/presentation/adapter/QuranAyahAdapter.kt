package ir.galvolia.sepehr.ui.features.quran.presentation.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import ir.galvolia.sepehr.R
import ir.galvolia.sepehr.core.utils.FormatHelper
import ir.galvolia.sepehr.ui.features.quran.data.entity.QuranAyah

class QuranAyahAdapter(
    private var items: List<QuranAyah>,
    private val onLongClick: (QuranAyah) -> Unit
) : RecyclerView.Adapter<QuranAyahAdapter.ViewHolder>() {

    // متغیر برای نگهداری ایندکس آیه‌ای که در حال پخش است
    private var playingAyahIndex: Int = -1

    /**
     * The index is an adapter position, with -1 meaning no ayah is playing. Both the old and the
     * new row are redrawn so the highlight moves without rebinding the whole list.
     */
    fun setPlayingIndex(index: Int) {
        val oldIndex = playingAyahIndex
        playingAyahIndex = index
        // فقط آیه‌های خاص را جدید کن، نه کل لیست را
        notifyItemChanged(oldIndex)
        notifyItemChanged(playingAyahIndex)
    }

    class ViewHolder(view: android.view.View) : RecyclerView.ViewHolder(view) {
        val root = view // نگهداری کل آیتم برای تغییر بک‌گراند
        val textArabic: TextView = view.findViewById(R.id.text_arabic)
        val textTranslation: TextView = view.findViewById(R.id.text_translation)
        val textAyahNumber: TextView = view.findViewById(R.id.text_ayah_number)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = android.view.LayoutInflater.from(parent.context).inflate(R.layout.item_quran_ayah, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Holders are recycled, so every view property below is set on each bind, including both
        // highlight states.
        val ayah = items[position]

        holder.textArabic.text = ayah.textArabic

        if (!ayah.textFarsi.isNullOrBlank()) {
            holder.textTranslation.visibility = View.VISIBLE
            holder.textTranslation.text = ayah.textFarsi
        } else {
            // The old translation text stays but is hidden, so a blank translation takes no space.
            holder.textTranslation.visibility = View.GONE
        }

        // A missing ayah number is shown as 0.
        holder.textAyahNumber.text = FormatHelper.toPersianNumber(ayah.ayeh ?: 0)

        // اضافه کردن رفتار نگهداری طولانی
        holder.root.setOnLongClickListener {
            onLongClick(ayah)
            // Returning true consumes the long press.
            true // این خط برای جلوگیری از فراخوانی کلیک معمولی بعد از نگهداری طولانی است
        }

        // تغییر ظاهر آیتم‌ها بر اساس وضعیت پخش
        if (position == playingAyahIndex) {
            // حالت فعال: پس‌زمینه رنگی و متن سبز
            holder.root.setBackgroundResource(R.color.background)
            holder.textArabic.setTextColor(holder.root.context.getColor(R.color.green_700))
        } else {
            // حالت عادی: پس‌زمینه شفاف و رنگ پیش‌فرض متن
            holder.root.setBackgroundResource(android.R.color.transparent)
            holder.textArabic.setTextColor(holder.root.context.getColor(R.color.primary))
        }
    }

    override fun getItemCount() = items.size

    /**
     * playingAyahIndex is kept, so the same position stays highlighted in the new list until
     * setPlayingIndex is called.
     */
    fun submitList(newItems: List<QuranAyah>) {
        items = newItems
        notifyDataSetChanged()
    }
}
