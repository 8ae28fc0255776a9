/*
 * View callback that finds its holder's adapter position, moves the adapter's selectedIndex there
 * and passes the stored item's date and that position to the adapter's listener. Position falls
 * back to -1 when the checks on the holder fail.
 */
package datepicker;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import datemodel.DateItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ScrollPositionUpdater implements Function1 {
  public final DatePickerAdapter.DatePickerViewHolder viewHolder;
  public final DatePickerAdapter state;
  public final DateItem selection;
  @Override
  public final Object invoke(Object it) {
    View view = (View)it;
    Intrinsics.checkNotNullParameter(view, "it");
    RecyclerView.e0_2 holder = this.viewHolder;
    RecyclerView.f_2 boundAdapter = holder.s;
    int position = -1;
    // Position of the holder within the adapter it is bound to, or -1.
    if (boundAdapter != null) {
      RecyclerView owner = holder.r;
      if (owner != null) {
        RecyclerView.f_2 adapter = owner.getAdapter();
        if (adapter != null) {
          int adapterPosition = holder.r.J(holder);
          // The position is kept only when it is not -1 and holder.s is the same object as the
          // owner's current adapter.
          if (adapterPosition != -1 && holder.s == adapter) {
            position = adapterPosition;
          }
        }
      }
    }

    DatePickerAdapter adapterState = this.state;
    int previousIndex = adapterState.selectedIndex;
    RecyclerView.g_2 observable = adapterState.a;
    // selectedIndex changes between the two observable.d calls, so the first gets the old index
    // and the second the new one, each with count 1.
    observable.d(null, previousIndex, 1);
    adapterState.selectedIndex = position;
    // When position is -1, this call and the listener both get -1 as well.
    observable.d(null, position, 1);
    DateSelectedCallback listener = adapterState.clickListener;
    // Without a listener, the selection still moves and only the callback is skipped.
    if (listener != null) {
      // The date comes from the stored DateItem, not from the adapter's data.
      listener.invoke(this.selection.date, position);
    }

    return Unit.INSTANCE;
  }
  public ScrollPositionUpdater(DatePickerAdapter.DatePickerViewHolder viewHolder, DatePickerAdapter state, DateItem selection) {
    this.viewHolder = viewHolder;
    this.state = state;
    this.selection = selection;
  }
}
