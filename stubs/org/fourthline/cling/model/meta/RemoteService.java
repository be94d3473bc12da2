// Stand-in for Cling (org.fourthline.cling, not served here): a service of a device on the network.
package org.fourthline.cling.model.meta;

import org.fourthline.cling.model.types.ServiceType;

public class RemoteService extends Service {
    /**
     * Takes only a type, unlike Cling, whose constructor also needs the service id and the
     * service's URIs.
     */
    public RemoteService(ServiceType serviceType) {
        super(serviceType);
    }
}
