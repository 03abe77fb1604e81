package app.rx.scheduler;

import c.g.a.a.c.k.s.c_2;

import d.b.j;
import d.b.o.d_2;
import d.b.s.b_2;

public class SchedulerProvider {
    public SchedulerProvider(){

    }

    public j ioScheduler(){
        j scheduler = b_2.a;
        //如果设置了替换钩子，则使用钩子返回的调度器
        d_2 handler = d.b.r.a_2.g;
        // If a replacement handler is registered, it decides which scheduler is returned instead
        // of the default one.
        return handler != null ? (j) d.b.r.a_2.a(handler, scheduler) : scheduler;
    }
    public j mainThreadScheduler(){
        j scheduler = d.b.m.a.a_2.a;
        // Fails early on a null scheduler rather than passing null on to the hook.
        if (scheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        //如果设置了替换钩子，则使用钩子返回的调度器
        d_2 handler = c_2.j;
        return handler != null ? (j) c_2.a(handler, scheduler) : scheduler;
    }

    public static SchedulerProvider instance;

    /**
     * Synchronized, so concurrent first calls create only one instance.
     */
    public static synchronized SchedulerProvider getInstance() {
        if (instance==null){
            instance = new SchedulerProvider();
        }
        return instance;
    }
}
