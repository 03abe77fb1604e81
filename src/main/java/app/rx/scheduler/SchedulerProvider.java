/*
 * Hands out RxJava schedulers through one shared instance created on first use: ioScheduler for
 * blocking work and mainThreadScheduler for delivery on the Android UI thread.
 */
package app.rx.scheduler;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SchedulerProvider {
    public SchedulerProvider(){

    }

    public Scheduler ioScheduler(){
        return Schedulers.io();
    }
    public Scheduler mainThreadScheduler(){
        return AndroidSchedulers.mainThread();
    }

    public static SchedulerProvider instance;

    /**
     * The method is synchronized, so concurrent first calls still create only one instance.
     */
    public static synchronized SchedulerProvider getInstance() {
        if (instance==null){
            instance = new SchedulerProvider();
        }
        return instance;
    }
}
