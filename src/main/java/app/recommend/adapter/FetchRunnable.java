/*
 * Wraps a fetcher so its blocking request can run on another thread.
 */
package app.recommend.adapter;

public class FetchRunnable implements Runnable {
    public final AppListFetcher task;

    public FetchRunnable(AppListFetcher task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.fetch();
    }
}
