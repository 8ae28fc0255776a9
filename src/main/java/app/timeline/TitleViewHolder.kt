/*
 * Simple view holder for the given item view, adding no members.
 */
package app.timeline

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class TitleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
