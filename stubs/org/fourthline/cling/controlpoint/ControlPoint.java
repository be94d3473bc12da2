// Stand-in for Cling (org.fourthline.cling, not served here): ControlPoint, which runs actions on registry devices.
package org.fourthline.cling.controlpoint;

import org.fourthline.cling.registry.Registry;

import java.util.concurrent.Future;

public interface ControlPoint {
    Registry getRegistry();

    Future execute(ActionCallback callback);

    void execute(SubscriptionCallback callback);

    void search();
}
