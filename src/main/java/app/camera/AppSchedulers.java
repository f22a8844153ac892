/*
 * Exposes one scheduler, built once at class load from a SchedulerTask.
 */
package app.camera;

import e6.o_2;

public abstract class AppSchedulers {

  public static final o_2 scheduler = c1.k_2.x(new SchedulerTask());

}
