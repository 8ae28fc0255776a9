/*
 * Returns field c of the fragment's body text style, read through getValue each time it is called.
 */
package app.tabbar;

import com.allevan.lorroren.textstyle.subsystem.TextStyle;

import es.j_2;

public final class TextStyleProvider implements wr.a_2 {

    public final TabBarFragment owner;

    public TextStyleProvider(TabBarFragment owner) {
        this.owner = owner;
    }

    @Override
    public final Object a() {
        j_2<Object>[] props = TabBarFragment.properties;
        TextStyle bodyTextStyle = (TextStyle) this.owner.bodyTextStyle.getValue();
        return bodyTextStyle.c;
    }
}
