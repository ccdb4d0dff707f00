/*
 * Bare holder for MuezzinAdapter's code-built TextView rows, with no cached child views.
 */
package ir.galvolia.sepehr.ui.features.adhan

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class MuezzinViewHolder(view: TextView) : RecyclerView.ViewHolder(view)
