/*
 * Holds every view of a schedule detail screen under one ConstraintLayout root, storing each
 * constructor argument in the field at the same position. Two fields are nested bindings, so their
 * child views are reached one level down, and getRoot returns only the outer root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Space;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.allevan.lorroren.tags.ui.TagDisplayView;
import com.allevan.lorroren.ui.views.navigationcontrols.NavigateBackButton;
import com.allevan.lorroren.ui.views.navigationcontrols.NavigateCloseButton;
import com.allevan.lorroren.widgets.ui.widgetcollection.integration.WidgetCollectionView;

public final class ScheduleDetailBinding implements ViewBinding {
   public final ConstraintLayout root;
   public final MaterialTextView title;
   public final MaterialTextView subtitle;
   public final AppCompatImageView image;
   public final Space space;
   public final AppCompatImageView favoriteIcon;
   public final ProgressBar progressBar;
   /**
    * A nested ScheduleItemBinding, so its day, time, icon and stage views are reached as
    * scheduleItem.dayText and so on rather than as fields here.
    */
   public final ScheduleItemBinding scheduleItem;
   public final MaterialTextView dayLabel;
   public final RecyclerView list;
   public final NestedScrollView scrollView;
   public final View emptyMarker;
   /**
    * A ConstraintLayout Group, which applies visibility and elevation to the views it references
    * rather than holding them as children.
    */
   public final Group group;
   public final ImageView icon;
   public final MaterialTextView time;
   /**
    * A nested StageBinding with its own icon, map pin and label; it is a different field from the
    * stage held inside scheduleItem.
    */
   public final StageBinding stage;
   public final MaterialTextView location;
   public final TagDisplayView tags;
   public final MaterialTextView description;
   public final WidgetCollectionView widgets;
   public final NavigateBackButton backButton;
   public final NavigateCloseButton closeButton;

   /**
    * Twenty-two parameters in field order; swapping two of the same type, such as the
    * MaterialTextViews, still compiles but wires the wrong view.
    */
   public ScheduleDetailBinding(ConstraintLayout root, MaterialTextView title, MaterialTextView subtitle, AppCompatImageView image, Space space, AppCompatImageView favoriteIcon, ProgressBar progressBar, ScheduleItemBinding scheduleItem, MaterialTextView dayLabel, RecyclerView list, NestedScrollView scrollView, View emptyMarker, Group group, ImageView icon, MaterialTextView time, StageBinding stage, MaterialTextView location, TagDisplayView tags, MaterialTextView description, WidgetCollectionView widgets, NavigateBackButton backButton, NavigateCloseButton closeButton) {
      this.root = root;
      this.title = title;
      this.subtitle = subtitle;
      this.image = image;
      this.space = space;
      this.favoriteIcon = favoriteIcon;
      this.progressBar = progressBar;
      this.scheduleItem = scheduleItem;
      this.dayLabel = dayLabel;
      this.list = list;
      this.scrollView = scrollView;
      this.emptyMarker = emptyMarker;
      this.group = group;
      this.icon = icon;
      this.time = time;
      this.stage = stage;
      this.location = location;
      this.tags = tags;
      this.description = description;
      this.widgets = widgets;
      this.backButton = backButton;
      this.closeButton = closeButton;
   }

   @Override
   public final View getRoot() {
      return this.root;
   }
}
