package com.allevan.lorroren.navigation;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * A fragment hosting nested navigation in its child fragment manager; back pops it first
 * (MainActivityBase.collectNavigationControllers). A Fragment implements the getter by itself.
 */
public interface NavigationController<T extends Fragment> {

    FragmentManager getChildFragmentManager();
}
