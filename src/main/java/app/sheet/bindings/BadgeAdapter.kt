/*
 * Shows a list of badges in a RecyclerView. submit replaces the whole list, getItemCount and
 * onBindViewHolder read that list, and each holder puts a badge's image and name into its inflated
 * card.
 */
package app.sheet.bindings

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding2.BadgesItemBinding
import app.modules2.BadgeViewData

/** The badges of the sheet, one card (image and name) each. */
class BadgeAdapter : RecyclerView.Adapter<BadgeAdapter.BadgeViewHolder>() {

    private var badges: List<BadgeViewData> = emptyList()

    /**
     * There is no diffing: the list is swapped as given and every card rebinds, so an empty list
     * clears the grid.
     */
    fun submit(badges: List<BadgeViewData>) {
        this.badges = badges
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = badges.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BadgeViewHolder =
        BadgeViewHolder(BadgesItemBinding.inflate(LayoutInflater.from(parent.context), parent))

    override fun onBindViewHolder(holder: BadgeViewHolder, position: Int) = holder.bind(badges[position])

    class BadgeViewHolder(val binding: BadgesItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(badge: BadgeViewData) {
            binding.image.setImageDrawable(badge.image)
            binding.title.text = badge.name
        }
    }
}
