// Stand-in for Cling (org.fourthline.cling, not served here): ControlPointImpl. Actions and subscriptions run at once
// on the calling thread against the in-memory registry; search() sends nothing (there is no network to search).
package org.fourthline.cling.controlpoint;

import org.fourthline.cling.registry.Registry;

import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

public class ControlPointImpl implements ControlPoint {
    private final Registry registry;

    public ControlPointImpl(Registry registry) {
        this.registry = registry;
    }

    @Override
    public Registry getRegistry() {
        return registry;
    }

    @Override
    public Future execute(ActionCallback callback) {
        callback.setControlPoint(this);
        FutureTask<Void> task = new FutureTask<>(callback, null);
        // Runs on the calling thread, so the future is already done; Cling submits it to an
        // executor instead.
        task.run();
        return task;
    }

    @Override
    public void execute(SubscriptionCallback callback) {
        callback.setControlPoint(this);
        callback.run();
    }

    @Override
    public void search() {
    }
}
