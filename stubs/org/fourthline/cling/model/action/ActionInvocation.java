// Stand-in for Cling (org.fourthline.cling, not served here): ActionInvocation, one action on a service with its
// input and output argument values (by UPnP argument name).
package org.fourthline.cling.model.action;

import org.fourthline.cling.model.meta.Service;

import java.util.LinkedHashMap;
import java.util.Map;

public class ActionInvocation {
    private final Service service;
    private final String actionName;
    private final Map<String, Object> input = new LinkedHashMap<>();
    private final Map<String, Object> output = new LinkedHashMap<>();

    public ActionInvocation(Service service, String actionName) {
        this.service = service;
        this.actionName = actionName;
    }

    public Service getService() {
        return service;
    }

    public String getActionName() {
        return actionName;
    }

    public Object getInput(String argumentName) {
        return input.get(argumentName);
    }

    public void setInput(String argumentName, Object value) {
        // Any argument name is stored; Cling rejects a name the action does not declare.
        input.put(argumentName, value);
    }

    public Object getOutput(String argumentName) {
        return output.get(argumentName);
    }

    public void setOutput(String argumentName, Object value) {
        output.put(argumentName, value);
    }

    @Override
    public String toString() {
        return actionName + " " + input;
    }
}
