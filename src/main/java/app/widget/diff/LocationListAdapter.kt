/*
 * Adapts a mixed list of location rows and embedded widget collections for a RecyclerView.
 * getItemViewType separates the two kinds, onCreateViewHolder builds a WidgetCollectionCell or a
 * card row without a photo, and onBindViewHolder binds each kind. A tap on a row's favourite
 * button sends an analytics event and then passes the location to onSwitchFavorite. The button's
 * label changes only when a new list is submitted and the row is bound again.
 */
package app.widget.diff

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.compose.indicator.DisposableCellViewHolder
import app.lists.cardRow
import app.locationlist.LocationListItem
import app.mylocations.analytics.AddToMyLocationsAnalytics
import app.mylocations.analytics.RemoveFromMyLocationsAnalytics
import androidx.fragment.app.Fragment
import com.allevan.lorroren.favorites.FavoritesEditing
import com.allevan.lorroren.widgets.ui.widgetcollection.integration.WidgetCollectionCell
import dependencies.AppDependencies
import recipe.TrackingSession

/**
 * The location list's rows: name and subtitle of each location; with favourites editing, the button adds
 * the location to MyLocations or removes it, tracking `my_locations/add` or `/remove` under [screenName].
 */
class LocationListAdapter(
    private val fragment: Fragment,
    private val screenName: String,
    private val favoritesEditing: FavoritesEditing?,
    private val onSwitchFavorite: (LocationListItem.LocationItem) -> Unit,
) : ListAdapter<LocationListItem, DisposableCellViewHolder>(Diff) {

    class LocationHolder(
        row: LinearLayout,
        val name: TextView,
        val subtitle: TextView,
        val favorite: Button,
    ) : DisposableCellViewHolder(row)

    /**
     * Widget items get WidgetCollectionCell's view type and every other item gets 0.
     * onCreateViewHolder uses that value to choose the holder.
     */
    override fun getItemViewType(position: Int): Int =
        if (getItem(position) is LocationListItem.WidgetsItem) WidgetCollectionCell.VIEW_TYPE else 0

    /**
     * Location rows are built without a photo, so only the name, subtitle and favourite button are
     * used.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DisposableCellViewHolder =
        if (viewType == WidgetCollectionCell.VIEW_TYPE) WidgetCollectionCell.create(parent) else cardRow(parent, withPhoto = false).run { LocationHolder(row, name, subtitle, favorite) }

    override fun onBindViewHolder(holder: DisposableCellViewHolder, position: Int) {
        val item = getItem(position)
        if (item is LocationListItem.WidgetsItem) {
            // The widget cell is cleared before each bind, so it keeps only the registrations made
            // for these widgets.
            holder.disposeCallbacks()
            holder.disposables.clear()
            (holder as WidgetCollectionCell).bind(item.widgets, fragment, screenName, null, false, false, null)
            return
        }
        // Any item that is not a WidgetsItem must be a LocationItem; these casts throw
        // ClassCastException otherwise. A holder created for type 0 is always a LocationHolder.
        val location = item as LocationListItem.LocationItem
        holder as LocationHolder
        holder.name.text = location.name
        holder.subtitle.text = location.subtitle
        // A location without a subtitle sets the view to GONE, so it takes no space.
        holder.subtitle.visibility = if (location.subtitle == null) View.GONE else View.VISIBLE

        val editing = favoritesEditing
        holder.favorite.visibility = if (editing == null) View.GONE else View.VISIBLE
        // Without editing the button stays hidden and keeps no new listener.
        if (editing == null) return
        // The row is listed again on each MyLocations change, so `selected` is the current state.
        val icon = if (location.selected) editing.remove else editing.add
        holder.favorite.text = icon.accessibilityLabel
        holder.favorite.contentDescription = icon.accessibilityLabel
        holder.favorite.setOnClickListener {
            // The listener uses the location captured at bind time, so selected is the state from
            // the last bind. For example, on a selected row a tap sends
            // RemoveFromMyLocationsAnalytics and then calls onSwitchFavorite, and the label flips
            // only when the updated list rebinds the row.
            val event = if (location.selected) RemoveFromMyLocationsAnalytics(screenName, location.id, location.name)
            else AddToMyLocationsAnalytics(screenName, location.id, location.name)
            // The event is tracked before the switch, so it records the state the tap started
            // from.
            TrackingSession.track(AppDependencies.instance(), event)
            onSwitchFavorite(location)
        }
    }

    private object Diff : DiffUtil.ItemCallback<LocationListItem>() {
        /**
         * Widget items have no id and compare as null, so any two widget items count as the same
         * item, and only areContentsTheSame tells them apart.
         */
        override fun areItemsTheSame(oldItem: LocationListItem, newItem: LocationListItem): Boolean =
            (oldItem as? LocationListItem.LocationItem)?.id == (newItem as? LocationListItem.LocationItem)?.id
        /**
         * Uses the items' equals, so a change in selected or in any other compared field rebinds
         * the row.
         */
        override fun areContentsTheSame(oldItem: LocationListItem, newItem: LocationListItem): Boolean = oldItem == newItem
    }
}
