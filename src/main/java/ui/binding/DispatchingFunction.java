package ui.binding;

import android.view.View;

import app.clicks.OnClickDelegate;

import com.allevan.lorroren.ui.views.navigationcontrols.NavigateCloseButton;

import ir.e0_2;

/**
 * Behaviour is chosen by kind. Kind 0 forwards a Long argument to a wrapped wr.l_2 and returns its
 * result; any other kind passes a View to a wrapped OnClickDelegate and returns ir.e0_2.a.
 */
public final class DispatchingFunction implements wr.l_2 {
    public final int kind;

    public final Object target;

    public DispatchingFunction(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final Object i(Object obj) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                wr.l_2 consumer = (wr.l_2) target;
                ((Long) obj).longValue();
                return consumer.i(obj);
            default:
                OnClickDelegate onClickDelegate = (OnClickDelegate) target;
                View view = (View) obj;
                int i = NavigateCloseButton.STABLE;
                xr.m_2.e(view, "it");
                onClickDelegate.onClick(view);
                return e0_2.a;
        }
    }
}
