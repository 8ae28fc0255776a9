package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import com.allevan.pax.R;
import com.google.android.material.textview.MaterialTextView;

/** The views of links_collection_widget, merged into the links widget: its title and its row of links. */
public final class LinksCollectionWidgetBinding implements androidx.viewbinding.ViewBinding {
    private final View root;
    public final MaterialTextView title;
    public final RecyclerView recyclerView;

    public LinksCollectionWidgetBinding(ViewGroup root, MaterialTextView title, RecyclerView recyclerView) {
        this.root = root;
        this.title = title;
        this.recyclerView = recyclerView;
    }

    /** Inflates the layout into [parent], which becomes the root. */
    public static LinksCollectionWidgetBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        inflater.inflate(R.layout.links_collection_widget, parent);
        MaterialTextView title = parent.findViewById(R.id.linksCollectionTitle);
        RecyclerView recyclerView = parent.findViewById(R.id.linksCollectionRecyclerView);
        return new LinksCollectionWidgetBinding(parent, title, recyclerView);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
