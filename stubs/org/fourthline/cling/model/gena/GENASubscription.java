// Stand-in for Cling (org.fourthline.cling, not served here): GENASubscription, a subscription to the evented state of
// one service. The stand-in renderer's state comes from the actions that service was sent: AVTransport events
// LastChange with the TransportState its last Play (PLAYING), Pause (PAUSED_PLAYBACK), Stop or SetAVTransportURI
// (STOPPED) left it in, NO_MEDIA_PRESENT before any of them; other services event nothing.
package org.fourthline.cling.model.gena;

import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.meta.Service;
import org.fourthline.cling.model.state.StateVariableValue;

import java.util.LinkedHashMap;
import java.util.Map;

public class GENASubscription<S extends Service> {
    private final S service;

    public GENASubscription(S service) {
        this.service = service;
    }

    public S getService() {
        return service;
    }

    public Map<String, StateVariableValue<S>> getCurrentValues() {
        Map<String, StateVariableValue<S>> values = new LinkedHashMap<>();
        if (!service.getServiceType().getType().equals("AVTransport")) {
            return values;
        }
        String state = "NO_MEDIA_PRESENT";
        for (ActionInvocation invocation : service.getDevice().getReceivedActions()) {
            if (invocation.getService() != service) {
                continue;
            }
            String action = invocation.getActionName();
            if (action.equals("Play")) {
                state = "PLAYING";
            } else if (action.equals("Pause")) {
                state = "PAUSED_PLAYBACK";
            } else if (action.equals("Stop") || action.equals("SetAVTransportURI")) {
                state = "STOPPED";
            }
        }
        values.put("LastChange", new StateVariableValue<S>("<Event xmlns=\"urn:schemas-upnp-org:metadata-1-0/AVT/\">"
                + "<InstanceID val=\"0\"><TransportState val=\"" + state + "\"/></InstanceID></Event>"));
        return values;
    }
}
