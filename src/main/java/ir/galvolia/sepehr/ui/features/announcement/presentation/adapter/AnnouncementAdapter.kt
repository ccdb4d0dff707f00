package ir.galvolia.sepehr.ui.features.announcement.presentation.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ir.galvolia.sepehr.calendar.datetime.DateTime
import ir.galvolia.sepehr.calendar.datetime.DateTimePersian
import ir.galvolia.sepehr.core.database.entity.AnnouncementEntity
import ir.galvolia.sepehr.core.utils.FormatHelper
import ir.galvolia.sepehr.databinding.ItemAnnouncementBinding

class AnnouncementAdapter(
    private val onDelete: (AnnouncementEntity) -> Unit
) : ListAdapter<AnnouncementEntity, AnnouncementAdapter.ViewHolder>(Diff) {

    class ViewHolder(val binding: ItemAnnouncementBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemAnnouncementBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.binding.tvTitle.text = item.title
        holder.binding.tvContent.text = item.content
        // updatedAt is in Unix milliseconds; a missing one leaves the date empty.
        holder.binding.tvDate.text = item.updatedAt?.let {
            FormatHelper.toPersianNumber(DateTimePersian(DateTime.fromUnixMilliseconds(it).utcTicks).toString("d MMMM yyyy"))
        } ?: ""
        holder.binding.btnDelete.setOnClickListener { onDelete(item) }
    }

    private object Diff : DiffUtil.ItemCallback<AnnouncementEntity>() {
        override fun areItemsTheSame(oldItem: AnnouncementEntity, newItem: AnnouncementEntity) =
            oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: AnnouncementEntity, newItem: AnnouncementEntity) =
            oldItem == newItem
    }
}
