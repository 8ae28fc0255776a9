/*
 * Holds a search result row's views, passed in already found by the caller; the binding keeps them
 * unchanged, and getRoot gives the FrameLayout that wraps the image card.
 */
package databinding;

import android.widget.FrameLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

/** The views of search_item_title_subtitle: a search result's image card, title and subtitle. */
public final class SearchItemTitleSubtitleBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final MaterialCardView cardView;
    public final AppCompatImageView searchItemIv;
    public final MaterialTextView searchItemSubtitle;
    public final MaterialTextView searchItemTitle;

    /**
     * The subtitle comes before the title here, so callers must pass the two MaterialTextViews in
     * that order; swapping them still compiles but puts each text in the other view.
     */
    public SearchItemTitleSubtitleBinding(FrameLayout rootView, MaterialCardView cardView, AppCompatImageView searchItemIv,
            MaterialTextView searchItemSubtitle, MaterialTextView searchItemTitle) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.searchItemIv = searchItemIv;
        this.searchItemSubtitle = searchItemSubtitle;
        this.searchItemTitle = searchItemTitle;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
