package app.tabbar;

import android.view.MenuItem;

import androidx.annotation.NonNull;

import com.allevan.lorroren.tabBar.TabBarData;
import com.google.android.material.navigation.NavigationBarView;

import dependencies.AppDependencies;
import recipe.TrackingSession;

/**
 * Holds the tab bar fragment and adds no behavior of its own.
 */
public final class NavigationItemListener implements NavigationBarView.OnItemSelectedListener {

    public final TabBarFragment owner;

    public NavigationItemListener(TabBarFragment owner) {
        this.owner = owner;
    }

    // The decompiled class kept no body: a tap records tab_bar/tab_tap and hands the item to the
    // fragment; only a tab that shows a layout becomes the selected one.
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        TabBarData.Item tabItem = owner.getMenuItemToTabItem().get(item);
        if (tabItem != null) {
            TrackingSession.track(AppDependencies.instance(), new TabBarTapEvent(tabItem.getAnalytics().getName()));
        }
        return owner.embedMenuItem(item) != null;
    }
}
