package app.schedule.ui;

import jr.w_2;
import uu.h_2;
import wr.l_2;
import xr.m_2;

public final class TimeLabelFormatter implements l_2 {
    @Override
    public final Object i(Object obj) {
        String format;
        h_2 timeParts = (h_2) obj;
        m_2.e(timeParts, "it");
        // "00" is shown as "0"
        if (m_2.a(w_2.V(timeParts.a()), "00")) {
            format = "0";
        } else {
            format = w_2.V(timeParts.a());
        }
        // The result is element 1 of the parts, then a space, then the formatted value.
        return timeParts.a().get(1) + " " + format;
    }
}
