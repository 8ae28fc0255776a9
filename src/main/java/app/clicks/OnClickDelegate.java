/*
 * Click listener that ignores the clicked view and passes the layout held by its
 * NavigationButtonsBinder to NavigationUtils.navigateBack.
 */
package app.clicks;

import android.view.View;

public final class OnClickDelegate implements View.OnClickListener {
    public final NavigationButtonsBinder $binder;

    public OnClickDelegate(NavigationButtonsBinder navigationButtonsBinder) {
        this.$binder = navigationButtonsBinder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        NavigationUtils.navigateBack(this.$binder.layout);
    }
}
