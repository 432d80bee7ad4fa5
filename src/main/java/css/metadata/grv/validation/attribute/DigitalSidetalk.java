package css.metadata.grv.validation.attribute;

import css.core.util.CSSUtilities;
import css.metadata.common.crossplatform.field.UnifiedField;
import css.metadata.common.crossplatform.field.UnifiedWrappers;

/**
 * Digital sidetalk of the Conventional window.
 */
public final class DigitalSidetalk {

    private DigitalSidetalk() {
    }

    public static UnifiedField<Integer> getField() {
        return UnifiedField.wrap(CSSUtilities.getField("grv_conventional", "convCMGen2DigitalSidetalk"), UnifiedWrappers.stringToInteger());
    }
}
