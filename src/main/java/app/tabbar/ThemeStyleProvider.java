/*
 * Returns a style value from one of three owners chosen by kind. Kind 0 gives field c of the
 * fragment's selected body text style, and kind 1 gives the holder's O() result. Any other kind
 * gives k_2.a applied to the provider's h(), cast to m0_2.a_2.
 */
package app.tabbar;

import com.allevan.lorroren.textstyle.subsystem.TextStyle;

import es.j_2;

import app.compose.r_2;

import x.m0_2;

import zu.k_2;

public final class ThemeStyleProvider implements wr.a_2 {

    public final int kind;
    public final Object owner;

    public ThemeStyleProvider(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object a() {
        switch (kind) {
            case 0: {
                TabBarFragment fragment = (TabBarFragment) owner;
                j_2<Object>[] props = TabBarFragment.properties;
                return ((TextStyle) fragment.selectedBodyTextStyle.getValue()).c;
            }
            case 1: {
                r_2 holder = (r_2) owner;
                return holder.O();
            }
            default: {
                zu.g_2 provider = (zu.g_2) owner;
                return (m0_2.a_2) k_2.a(provider.h());
            }
        }
    }
}
