/*
 * Holds a SupplierRowView root and a MaterialTextView, both as passed; getRoot returns the
 * SupplierRowView.
 */
package app.ui.bindings;

import android.view.View;

import com.google.android.material.textview.MaterialTextView;

import app.suppliers.SupplierRowView;

public final class TextRowBinding implements b6.a_2 {
    public final SupplierRowView root;
    public final MaterialTextView text;

    public TextRowBinding(SupplierRowView supplierRowView, MaterialTextView materialTextView) {
        this.root = supplierRowView;
        this.text = materialTextView;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
