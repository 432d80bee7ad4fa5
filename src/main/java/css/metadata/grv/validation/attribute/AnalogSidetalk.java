/*
 * Wraps the grv_conventional window's convCMGen2AnalogSidetalk field as an Integer view; each call
 * opens the window if needed and parses the field's current text.
 */
package css.metadata.grv.validation.attribute;

import css.core.util.CSSUtilities;
import css.metadata.common.crossplatform.field.UnifiedField;
import css.metadata.common.crossplatform.field.UnifiedWrappers;

/**
 * Analog sidetalk of the Conventional window.
 */
public final class AnalogSidetalk {

    private AnalogSidetalk() {
    }

    public static UnifiedField<Integer> getField() {
        return UnifiedField.wrap(CSSUtilities.getField("grv_conventional", "convCMGen2AnalogSidetalk"), UnifiedWrappers.stringToInteger());
    }
}
