/*
 * Wraps a Function1 so that it can be called with a View: it casts the argument, checks for null,
 * and calls the delegate.
 */
package ui;

import android.view.View;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class ViewActionAdapter implements Function1 {

	public final Function1 delegate;

	public ViewActionAdapter(Function1 delegate) {
		this.delegate = delegate;
	}

	@Override public final Object invoke(Object view) {
		View it = (View) view;
		Intrinsics.checkNotNullParameter(it, "it");
		delegate.invoke(it);
		// The delegate's own result is discarded, and Unit is always returned.
		return Unit.INSTANCE;
	}

}
