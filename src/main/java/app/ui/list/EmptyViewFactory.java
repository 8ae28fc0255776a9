/*
 * Builds an empty-state view from a Context and styles it with the empty-state colours and fonts
 * read from the owning list fragment.
 */
package app.ui.list;

import android.content.Context;

import com.allevan.lorroren.color.ThemeColors;
import com.allevan.lorroren.empty.ui.EmptyView;

import app.font.ThemeFonts;

public final class EmptyViewFactory implements wr.l_2 {
    public final ListLayoutFragment owner;

    public EmptyViewFactory(ListLayoutFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public final Object i(Object obj) {
        Context context = (Context) obj;
        es.j_2<Object>[] properties = ListLayoutFragment.delegatedProperties;
        xr.m_2.e(context, "context");
        EmptyView emptyView = new EmptyView(context, null);
        ListLayoutFragment owner = this.owner;
        // Colours and fonts are read on every call, so each new view takes the fragment's values
        // at that moment; the casts fail if those holders carry another type.
        emptyView.applyStyle(((ThemeColors.ListColors) owner.colors.getValue()).emptyState,
                ((ThemeFonts.ListFonts) owner.fonts.getValue()).emptyState);
        return emptyView;
    }
}
