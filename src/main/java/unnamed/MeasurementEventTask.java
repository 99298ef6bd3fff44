/*
 * Defers one call. The constructor captures an AppMeasurementDynamiteService, a MeasurementEvent
 * and two strings, and run() passes the event and both strings, in that order, through a chain of
 * calls on the service.
 */
package unnamed;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

public final class MeasurementEventTask implements Runnable {
    public final MeasurementEvent event;
    public final String firstValue;
    public final String secondValue;
    public final AppMeasurementDynamiteService service;

    public MeasurementEventTask(AppMeasurementDynamiteService appMeasurementDynamiteService, MeasurementEvent measurementEvent, String str, String str2) {
        this.service = appMeasurementDynamiteService;
        this.event = measurementEvent;
        this.firstValue = str;
        this.secondValue = str2;
    }

    @Override
    public final void run() {
        this.service.a.L().T(this.event, this.firstValue, this.secondValue);
    }
}
