// Stand-in for the configuration-window host, which is not to be had: only what the computations call.
package pnm.config.configwindow;

/**
 * One field of a window, holding its value as a string.
 */
public class XField {
    private final String defaultValue;
    private String value;
    private boolean configurable = true;
    private boolean changedByUser;

    XField(String defaultValue) {
        this.defaultValue = defaultValue;
        this.value = defaultValue;
    }

    public String getValue() {
        return value;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    /**
     * A program's write; the value no longer counts as the user's change.
     */
    public void setValue(String value) {
        this.value = value;
        changedByUser = false;
    }

    /**
     * The user's edit of the value.
     */
    public void setUserValue(String value) {
        this.value = value;
        changedByUser = true;
    }

    public boolean isConfigurable() {
        return configurable;
    }

    public void setConfigurable(boolean configurable) {
        this.configurable = configurable;
    }

    public boolean isChangedByUser() {
        return changedByUser;
    }
}
