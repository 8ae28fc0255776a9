/*
 * Adapts a ReduceLoadedItemsSuspend to FlowSource. Each run call wraps the stored object in a new
 * k_2, so no flow instance is shared between calls.
 */
package app.flow;

import av.Flow;
import av.k_2;

import com.allevan.event.scheduleItem.viewmodel.ReduceLoadedItemsSuspend;

public final class ViewModelFlowSource implements FlowSource {
    public final ReduceLoadedItemsSuspend viewModel;

    public ViewModelFlowSource(ReduceLoadedItemsSuspend viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Flow run() {
        return new k_2(viewModel);
    }
}
