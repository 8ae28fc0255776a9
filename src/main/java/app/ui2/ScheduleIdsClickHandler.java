/*
 * Click callback that hands the dialog's id list to its listener, and does nothing when no
 * listener is set.
 */
package app.ui2;

import android.view.View;

import ir.e0_2;

import java.util.List;

import wr.l_2;

import xr.m_2;

public final class ScheduleIdsClickHandler implements l_2 {
    public final IdsBottomSheetDialog owner;

    public ScheduleIdsClickHandler(IdsBottomSheetDialog owner) {
        this.owner = owner;
    }

    @Override
    public final Object i(Object obj) {
        m_2.e((View) obj, "it");
        IdsBottomSheetDialog owner = this.owner;
        ej.a_2 listener = owner.listener;
        if (listener != null) {
            List<String> ids = owner.ids;
            // The ids must be assigned before a click; otherwise m_2.j is called and throw null
            // raises a NullPointerException.
            if (ids == null) {
                m_2.j("ids");
                throw null;
            }
            listener.i(ids);
        }
        return e0_2.a;
    }
}
