/*
 * Runs as a ServiceTask. execute takes the service held by owner, passes it through
 * Checks.checkNotNull, and calls getMaxUserProperties with propertyName and callback. onFailure
 * instead sends the callback a null result.
 */
package unnamed;

public final class UserPropertiesTask extends ServiceTask {

    public final MeasurementServiceProxy owner;
    public final String propertyName;
    public final MeasurementCallback callback;

    public UserPropertiesTask(MeasurementServiceProxy owner, String propertyName, MeasurementCallback callback) {
        super(owner, true);
        this.owner = owner;
        this.propertyName = propertyName;
        this.callback = callback;
    }

    @Override
    public final void execute() {
        Checks.checkNotNull(MeasurementServiceProxy.getService(owner)).getMaxUserProperties(propertyName, callback);
    }

    @Override
    public final void onFailure() {
        callback.sendResult(null);
    }
}
