/*
 * Wraps an existing Flow and returns that same instance on every run call, after passing it with
 * the label "$flow" to Intrinsics.e.
 */
package app.flow;

import av.Flow;

import xr.Intrinsics;

public final class FlowPassThrough implements FlowSource {
    public final Flow flow;

    public FlowPassThrough(Flow flow) {
        this.flow = flow;
    }

    @Override
    public final Flow run() {
        Flow $flow;
        $flow = this.flow;
        Intrinsics.e($flow, "$flow");
        return $flow;
    }
}
