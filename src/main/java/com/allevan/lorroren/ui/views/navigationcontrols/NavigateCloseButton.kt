/*
 * A FrameLayout that inflates NavigateFabBinding into itself during construction and keeps the
 * binding public for callers that need its views.
 */
package com.allevan.lorroren.ui.views.navigationcontrols

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.bindings.NavigateFabBinding

class NavigateCloseButton(context: Context, attr: AttributeSet?) : FrameLayout(context, attr) {
    val binding: NavigateFabBinding = NavigateFabBinding.inflateInto(LayoutInflater.from(context), this)
}
