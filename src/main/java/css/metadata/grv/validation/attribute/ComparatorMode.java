/*
 * Wraps the grv_conventional window's convCMGen2ComparatorMode field as a String view whose text
 * is interned.
 */
package css.metadata.grv.validation.attribute;

import css.core.util.CSSUtilities;
import css.metadata.common.crossplatform.field.UnifiedField;
import css.metadata.common.crossplatform.field.UnifiedWrappers;

/**
 * Comparator mode of the Conventional window.
 */
public final class ComparatorMode {
    /**
     * Literals are interned and the wrapper interns the field's text, so a field reading Analog
     * yields this very reference.
     */
    public static final String ANALOG = "Analog";
    public static final String DIGITAL = "Digital";

    private ComparatorMode() {
    }

    public static UnifiedField<String> getField() {
        return UnifiedField.wrap(CSSUtilities.getField("grv_conventional", "convCMGen2ComparatorMode"), UnifiedWrappers.stringToString());
    }
}
