package ui;

import android.view.View;

import ir.e0_2;

import wr.l_2;

import xr.m_2;

public final class ViewActionAdapter implements l_2 {

	public final l_2 delegate;

	public ViewActionAdapter(l_2 delegate) {
		this.delegate = delegate;
	}

	/**
	 * Anything that is not a View throws ClassCastException. The delegate's result is discarded.
	 */
	@Override public final Object i(Object view) {
		View it = (View) view;
		m_2.e(it, "it");
		delegate.i(it);
		return e0_2.a;
	}

}
