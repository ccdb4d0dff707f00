/*
 * Shows a fixed list of features as tappable text tiles in a RecyclerView and passes the tapped
 * feature back through the callback. onCreateViewHolder inflates each tile from one layout,
 * onBindViewHolder fills in the title and click handler for a position, and getItemCount limits
 * positions to the list size.
 */
package ir.galvolia.sepehr.ui.features.tools.presentation.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ir.galvolia.sepehr.R
import ir.galvolia.sepehr.core.network.dto.FeatureDto

class FeaturesAdapter(
    private val features: List<FeatureDto>,
    private val onFeatureClick: (FeatureDto) -> Unit
) : RecyclerView.Adapter<FeaturesAdapter.ViewHolder>() {

    class ViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        /**
         * The cast needs the layout's root view to be a TextView, or creating the holder throws.
         */
        val textView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_feature_tile, parent, false) as TextView
        return ViewHolder(textView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val feature = features[position]
        holder.textView.text = feature.title
        // The listener is set again on every bind, so a recycled tile reports the feature it now
        // shows.
        holder.textView.setOnClickListener { onFeatureClick(feature) }
    }

    override fun getItemCount() = features.size
}
