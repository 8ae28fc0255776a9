/*
 * A FrameLayout that inflates NavigateFabBinding into itself when constructed and exposes the
 * binding, so callers can reach the inflated views.
 */
package com.allevan.lorroren.ui.views.navigationcontrols

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.bindings.NavigateFabBinding

class NavigateBackButton(context: Context, attr: AttributeSet?) : FrameLayout(context, attr) {
    val binding: NavigateFabBinding = NavigateFabBinding.inflateInto(LayoutInflater.from(context), this)
}
