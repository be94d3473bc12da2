// Stand-in for Cling (org.fourthline.cling, not served here): what the bound AndroidUpnpServiceImpl offers.
package org.fourthline.cling.android;

import org.fourthline.cling.UpnpService;
import org.fourthline.cling.UpnpServiceConfiguration;
import org.fourthline.cling.controlpoint.ControlPoint;
import org.fourthline.cling.registry.Registry;

public interface AndroidUpnpService {
    UpnpService get();

    UpnpServiceConfiguration getConfiguration();

    Registry getRegistry();

    ControlPoint getControlPoint();
}
