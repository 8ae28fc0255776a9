package com.allevan.lorroren.navigation

import androidx.fragment.app.Fragment

/** A fragment hosting nested navigation in its child fragment manager; back pops it first. */
interface NavigationController<T : Fragment>
