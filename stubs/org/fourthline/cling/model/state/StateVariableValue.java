// Stand-in for Cling (org.fourthline.cling, not served here): StateVariableValue, the value of one evented state
// variable of a service.
package org.fourthline.cling.model.state;

import org.fourthline.cling.model.meta.Service;

public class StateVariableValue<S extends Service> {
    private final Object value;

    /**
     * Takes no StateVariable, unlike Cling, whose constructor also takes one and checks the value
     * against it.
     */
    public StateVariableValue(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
