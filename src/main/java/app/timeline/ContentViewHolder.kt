/*
 * View holder exposing a FrameLabelBinding whose root is the item view.
 */
package app.timeline

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.FrameLabelBinding

class ContentViewHolder(val binding: FrameLabelBinding) : RecyclerView.ViewHolder(binding.root)
