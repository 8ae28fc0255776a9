/*
 * Binds the badges sheet layout. inflate inflates it against the given parent without attaching
 * it, so the parent's layout params apply to the root while the caller adds it. It then passes the
 * three looked-up children to the public constructor. A null parent gives the root no params from
 * a container.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.allevan.lorroren.ui.views.navigationcontrols.NavigateCloseButton;
import com.allevan.pax.R;

/**
 * View binding of the badges sheet (layout badges_sheet_fragment): the background behind the first badge row, the
 * close button and the badges' recycler.
 */
public final class BadgesSheetBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final NavigateCloseButton closeButton;

  @NonNull
  public final RecyclerView recycler;

  public BadgesSheetBinding(@NonNull FrameLayout root, @NonNull ImageView backgroundImage,
      @NonNull NavigateCloseButton closeButton, @NonNull RecyclerView recycler) {
    this.root = root;
    this.backgroundImage = backgroundImage;
    this.closeButton = closeButton;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static BadgesSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
    FrameLayout root = (FrameLayout) inflater.inflate(R.layout.badges_sheet_fragment, parent, false);
    // The children are looked up once, in constructor order: background image, close button,
    // recycler. A caller building the binding directly must pass them in that same order.
    return new BadgesSheetBinding(root, root.findViewById(R.id.backgroundImage), root.findViewById(R.id.closeButton),
        root.findViewById(R.id.recycler));
  }
}
