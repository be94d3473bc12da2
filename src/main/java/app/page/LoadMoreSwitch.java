/*
 * Holds a mutable on/off flag for loading more, on by default.
 */
package app.page;

public class LoadMoreSwitch {

    private boolean enabled = true;

    public boolean getEnabled(){
        return this.enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
