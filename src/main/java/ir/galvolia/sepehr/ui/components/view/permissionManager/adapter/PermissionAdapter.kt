package ir.galvolia.sepehr.ui.components.view.permissionManager.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView

import ir.galvolia.sepehr.R
import ir.galvolia.sepehr.ui.components.data.PermissionItem
import ir.galvolia.sepehr.ui.components.view.permissionManager.DiffCallback
import ir.galvolia.sepehr.ui.components.view.permissionManager.PermissionGroup
import ir.galvolia.sepehr.ui.components.view.permissionManager.PermissionListItem

/**
 * PermissionAdapter
 *
 * Responsibilities:
 * - Render permissions grouped into:
 *   • Sections (Required / Optional)
 *   • Collapsible groups
 *   • Permission items
 *
 * Features:
 * - Group expand / collapse with animation
 * - Dynamic Lottie animation for granted state
 *
 * This class does NOT:
 * - Request permissions
 * - Check system permission state
 * - Own any business logic besides UI toggling
 */
class PermissionAdapter(
    private val onClick: (PermissionItem) -> Unit,
    private val onGroupClick: (PermissionGroup) -> Unit
) : ListAdapter<PermissionListItem, RecyclerView.ViewHolder>(DiffCallback()) {

    /**
     * These values only need to be distinct; getItemViewType and onCreateViewHolder must map them
     * to the same holder classes.
     */
    companion object {
        const val TYPE_SECTION = 0
        const val TYPE_GROUP = 1
        const val TYPE_ITEM = 2
    }

    /**
     * Determines ViewHolder type based on item model
     */
    override fun getItemViewType(position: Int): Int =
        when (getItem(position)) {
            is PermissionListItem.SectionHeader -> TYPE_SECTION
            is PermissionListItem.GroupHeader -> TYPE_GROUP
            is PermissionListItem.Item -> TYPE_ITEM
        }

    /**
     * Creates ViewHolders for section, group, or item
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {

        val inflater = LayoutInflater.from(parent.context)

        // The else branch also catches any view type other than the two constants above and builds
        // an ItemVH.
        return when (viewType) {

            TYPE_SECTION ->
                SectionVH(
                    inflater.inflate(R.layout.item_section, parent, false)
                )

            TYPE_GROUP ->
                GroupVH(
                    inflater.inflate(R.layout.item_header, parent, false)
                )

            else ->
                ItemVH(
                    inflater.inflate(R.layout.item_permission, parent, false)
                )
        }
    }

    /**
     * Binds data to ViewHolder based on type
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {

        // The casts rely on getItemViewType mapping each model class to the holder created for it;
        // changing one mapping without the other breaks them.
        when (val item = getItem(position)) {

            is PermissionListItem.SectionHeader ->
                (holder as SectionVH).bind(item)

            is PermissionListItem.GroupHeader ->
                (holder as GroupVH).bind(item)

            is PermissionListItem.Item ->
                (holder as ItemVH).bind(item.permission)
        }
    }

    /**
     * Whether the item at the given position is a group header
     */
    fun isHeader(position: Int): Boolean =
        getItem(position) is PermissionListItem.GroupHeader

    // -------------------------------------------------
    // ViewHolders
    // -------------------------------------------------

    /**
     * Section title (Required / Optional)
     */
    inner class SectionVH(v: View) : RecyclerView.ViewHolder(v) {

        fun bind(item: PermissionListItem.SectionHeader) {
            itemView.findViewById<TextView>(R.id.txtSection).text =
                item.title
        }
    }

    /**
     * Group header
     * Handles expand / collapse animation
     */
    inner class GroupVH(v: View) : RecyclerView.ViewHolder(v) {

        private val title = v.findViewById<TextView>(R.id.txtGroup)
        private val arrow = v.findViewById<ImageView>(R.id.imgArrow)

        /**
         * A recycled holder is rebound here, so every view state and listener is set on each call
         * rather than once.
         */
        fun bind(item: PermissionListItem.GroupHeader) {

            title.text = item.title

            // Cancel previous animation (important for RecyclerView reuse)
            arrow.animate().cancel()

            // Animate arrow rotation
            arrow.animate()
                .rotation(if (item.expanded) 180f else 0f)
                .setDuration(200)
                .setInterpolator(DecelerateInterpolator())
                .start()

            // Toggle expand / collapse
            itemView.setOnClickListener {
                // The listener is replaced on each bind, so a click reports the group of the item
                // currently bound, not of an earlier one.
                onGroupClick(item.group)
            }
        }
    }

    /**
     * Permission item
     * Handles both granted and not-granted UI states
     */
    inner class ItemVH(v: View) : RecyclerView.ViewHolder(v) {

        private val title = v.findViewById<TextView>(R.id.title)
        private val desc = v.findViewById<TextView>(R.id.desc)
        private val btn = v.findViewById<Button>(R.id.btnSettings)
        private val lottie = v.findViewById<LottieAnimationView>(R.id.lottie)

        fun bind(item: PermissionItem) {

            title.text = item.title
            desc.text = item.description

            // Visibility of the Lottie view marks the "already shown" state. The not-granted
            // branch sets it to GONE and rewinds progress to 0, so the next granted bind plays
            // from the start.
            if (item.granted) {

                // -----------------------------------------
                // Granted state:
                // Run animation ONLY if not already visible
                // -----------------------------------------
                if (lottie.visibility != View.VISIBLE) {

                    // Visibility is set before playback so that a rebind during playback takes the
                    // else branch and does not restart it.
                    lottie.visibility = View.VISIBLE

                    // Play animation only once
                    lottie.playAnimation()

                } else {

                    // If view already visible and not animating,
                    // snap to completed frame (no replay)
                    if (!lottie.isAnimating && lottie.progress < 1f) {
                        // This covers a view that is visible but stopped partway. It jumps to the
                        // last frame so a granted row never shows a half-played animation.
                        lottie.progress = 1f
                    }
                }

                // Hide button when granted
                btn.visibility = View.GONE

            } else {

                // -----------------------------------------
                // NOT GRANTED:
                // Hide Lottie and show the action button
                // -----------------------------------------

                // Completely remove animation from screen
                lottie.visibility = View.GONE

                // Reset progress so animation always starts fresh
                lottie.progress = 0f

                // Show action button
                btn.visibility = View.VISIBLE
                btn.text = "تایید دسترسی"
            }

            // Button click listener
            btn.setOnClickListener {
                // The same callback serves both states. While granted, the button is GONE, so it
                // cannot be clicked.
                onClick(item)
            }
        }
    }


}
