package app.tabbar;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Holds the tab bar fragment and adds no behavior of its own.
 */
public final class NavigationItemListener implements BottomNavigationView.b_2 {

    public final TabBarFragment owner;

    public NavigationItemListener(TabBarFragment owner) {
        this.owner = owner;
    }
}
