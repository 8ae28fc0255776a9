/*
 * Posts a variant-0 PushRetentionRunnable onto the search results list, so that its j0(0) call
 * runs later from the list's message queue.
 */
package app.search;

public final class PostLayoutRunnable implements Runnable {
    public final SearchFragment owner;

    public PostLayoutRunnable(SearchFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.requireBinding().resultsList.post(new PushRetentionRunnable(owner, 0));
    }
}
