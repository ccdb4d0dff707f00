/*
 * Shows each advertisement's image as a slider page and reports taps through the onAdClick
 * callback. onCreateViewHolder inflates the item layout, and AdViewHolder looks up the ImageView
 * once. onBindViewHolder then loads the ad image with Glide, shows the logo while it loads, and
 * sets the click handler. The list is fixed when the adapter is built.
 */
package ir.galvolia.sepehr.ui.features.home.presentation.activity

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import ir.galvolia.sepehr.R
import ir.galvolia.sepehr.core.network.dto.AdvertisementDto

class AdSliderAdapter(
    private val ads: List<AdvertisementDto>,
    private val onAdClick: (AdvertisementDto) -> Unit
) : RecyclerView.Adapter<AdSliderAdapter.AdViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdViewHolder {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_ad_slider, parent, false)
        return AdViewHolder(view)
    }

    override fun onBindViewHolder(holder: AdViewHolder, position: Int) {
        val currentAd = ads[position]
        Glide.with(holder.itemView.context).load(currentAd.image).placeholder(R.drawable.sepehr_logo).into(holder.imageView)
        // The listener is set again on every bind, so a recycled holder reports the ad it now
        // shows.
        holder.itemView.setOnClickListener { onAdClick(currentAd) }
    }

    override fun getItemCount(): Int = ads.size

    class AdViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val imageView: ImageView = view.findViewById(R.id.image_ad_item)
    }
}
