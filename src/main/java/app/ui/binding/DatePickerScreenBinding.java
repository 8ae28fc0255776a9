/*
 * Holds the already-found views of a screen built on a ConstraintLayout root, including a date
 * picker and two RecyclerView lists; the constructor only stores them and getRoot returns the
 * root.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.allevan.event.scheduleItem.ui.datepicker.DatePickerView;
import com.allevan.lorroren.empty.ui.EmptyView;
import com.allevan.lorroren.filtering.filteringbar.ui.FilteringBar;
import com.allevan.lorroren.ui.views.navigationcontrols.KibaToolbar;

public final class DatePickerScreenBinding implements ViewBinding {
   public final ConstraintLayout root;
   public final View divider;
   public final EmptyView emptyView;
   public final DatePickerView datePicker;
   public final FilteringBar filter;
   public final RecyclerView list;
   public final KibaToolbar toolbar;
   /**
    * A second RecyclerView kept next to list; like every field here it is stored as passed, with
    * no lookup or null check.
    */
   public final RecyclerView secondaryList;

   public DatePickerScreenBinding(ConstraintLayout root, View divider, EmptyView emptyView, DatePickerView datePicker, FilteringBar filter, RecyclerView list, KibaToolbar toolbar, RecyclerView secondaryList) {
      this.root = root;
      this.divider = divider;
      this.emptyView = emptyView;
      this.datePicker = datePicker;
      this.filter = filter;
      this.list = list;
      this.toolbar = toolbar;
      this.secondaryList = secondaryList;
   }

   @Override
   public final View getRoot() {
      return this.root;
   }
}
