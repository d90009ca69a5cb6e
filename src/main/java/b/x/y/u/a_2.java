package b.x.y.u;

import androidx.work.impl.workers.ConstraintTrackingWorker;

public class a_2 implements Runnable {

    public final ConstraintTrackingWorker d;
    public final d.b.c.a.a.a_2 c;

    public a_2(ConstraintTrackingWorker worker, d.b.c.a.a.a_2 callback) {
        this.d = worker;
        this.c = callback;
    }

    @Override
    public void run() {
        synchronized (d.i) {
            if (d.j) {
                d.b();
            } else {
                d.k.m(c);
            }
        }
    }
}
