// Stand-in for Cling (org.fourthline.cling, not served here): UpnpService, the configuration, registry and control point.
package org.fourthline.cling;

import org.fourthline.cling.controlpoint.ControlPoint;
import org.fourthline.cling.registry.Registry;

public interface UpnpService {
    UpnpServiceConfiguration getConfiguration();

    ControlPoint getControlPoint();

    Registry getRegistry();

    void shutdown();
}
