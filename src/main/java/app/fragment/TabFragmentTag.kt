package app.fragment

import androidx.fragment.app.Fragment

/** The back stack name TabBarFragment looks a tab's entry up by: its class and arguments, so a tab's layout keeps one name. */
val Fragment.tabFragmentTag: String
    get() = "tab:" + getFragmentTag()
