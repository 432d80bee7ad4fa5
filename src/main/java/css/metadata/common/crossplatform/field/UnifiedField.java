/*
 * Gives typed, chainable access to one host field. wrap reads the field's text once through the
 * wrapper's parser, along with its configurable flag. The setters change only those copies, and
 * broadcast writes both back, formatting the value with the same wrapper. getResponse hands the
 * current copy to a ComputedResponse for the host.
 */
package css.metadata.common.crossplatform.field;

import java.util.List;
import java.util.stream.Collectors;

import pnm.config.configwindow.XField;

/**
 * A typed view of a host field. Setters change only the view; broadcast writes it to the field.
 */
public class UnifiedField<T> {
    private final XField field;
    private final UnifiedWrappers.Wrapper<T> wrapper;
    private T currentValue;
    private boolean configurable;

    private UnifiedField(XField field, UnifiedWrappers.Wrapper<T> wrapper) {
        this.field = field;
        this.wrapper = wrapper;
        // The value is read once here; later changes to the field are not seen by this view, so a
        // fresh view needs another wrap.
        this.currentValue = wrapper.parse(field.getValue());
        this.configurable = field.isConfigurable();
    }

    public static <T> UnifiedField<T> wrap(XField field, UnifiedWrappers.Wrapper<T> wrapper) {
        return new UnifiedField<>(field, wrapper);
    }

    public static <T> List<UnifiedField<T>> wrap(List<XField> fields, UnifiedWrappers.Wrapper<T> wrapper) {
        return fields.stream().map(field -> wrap(field, wrapper)).collect(Collectors.toList());
    }

    public T getCurrentValue() {
        return currentValue;
    }

    /**
     * Parsed again on each call, so a default that does not parse fails here rather than at wrap.
     */
    public T getDefaultValue() {
        return wrapper.parse(field.getDefaultValue());
    }

    public UnifiedField<T> setCurrentValue(T currentValue) {
        this.currentValue = currentValue;
        return this;
    }

    public UnifiedField<T> setConfigurable(boolean configurable) {
        this.configurable = configurable;
        return this;
    }

    public void broadcast() {
        // In the XField shown, setValue also clears the changed-by-user flag, so after broadcast
        // the field no longer counts as the user's edit.
        field.setValue(wrapper.format(currentValue));
        field.setConfigurable(configurable);
    }

    public boolean isFieldChangedByUser() {
        return field.isChangedByUser();
    }

    public ComputedResponse<T> getResponse() {
        // The response carries this view's value, not the field's, so call it after the setters
        // whether or not broadcast has run.
        return new ComputedResponse<>(currentValue, wrapper::format);
    }
}
