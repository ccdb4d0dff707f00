/*
 * Draws a copy of the current group's header over the top of the list. onDrawOver scans back from
 * the first visible row to find that header's position and gets a laid-out view for it from
 * headerView. It then shifts the view up while the next visible header runs into it. headerView
 * caches one detached view with its item, the only state kept between frames.
 */
package ir.galvolia.sepehr.ui.components.view

import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ir.galvolia.sepehr.ui.components.view.permissionManager.adapter.PermissionAdapter

/**
 * Pins the group header of the topmost visible row; the next group's header pushes it up.
 */
class StickyHeaderDecoration(private val adapter: PermissionAdapter) : RecyclerView.ItemDecoration() {

    private var pinnedItem: Any? = null
    private var pinnedView: View? = null

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val top = parent.getChildAt(0) ?: return
        val first = parent.getChildAdapterPosition(top)
        if (first == RecyclerView.NO_POSITION) return
        // Null when no header comes before the first row, and then nothing is pinned.
        val headerPosition = (first downTo 0).firstOrNull(adapter::isHeader) ?: return
        val header = headerView(parent, headerPosition)

        val next = (1 until parent.childCount).map(parent::getChildAt).firstOrNull {
            val position = parent.getChildAdapterPosition(it)
            position != RecyclerView.NO_POSITION && adapter.isHeader(position)
        }
        // Example: a 48 px header with the next header's top at 30 gives offset −18, drawing it 18
        // px above the list top; with the next top at 100 the offset is 0.
        val offset = next?.let { minOf(0, it.top - header.height) } ?: 0

        c.save()
        c.translate(parent.paddingLeft.toFloat(), offset.toFloat())
        header.draw(c)
        c.restore()
    }

    /**
     * Builds the header once per item and keeps it while that item is unchanged.
     */
    private fun headerView(parent: RecyclerView, position: Int): View {
        val item = adapter.currentList[position]
        // Reused while the item at the header position equals (==) the cached one, so a changed
        // item gets a freshly built view.
        pinnedView?.takeIf { item == pinnedItem }?.let { return it }

        val holder = adapter.createViewHolder(parent, adapter.getItemViewType(position))
        adapter.onBindViewHolder(holder, position)
        val view = holder.itemView
        val width = parent.width - parent.paddingLeft - parent.paddingRight
        view.measure(
            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            ViewGroup.getChildMeasureSpec(
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                0,
                view.layoutParams.height
            )
        )
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        pinnedItem = item
        pinnedView = view
        return view
    }
}
