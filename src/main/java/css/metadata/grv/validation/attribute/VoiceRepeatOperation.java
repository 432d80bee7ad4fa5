/*
 * Wraps the grv_conventional window's convCMGen2VoiceRepeatOperation field as an Integer view.
 * Each call reparses the field's current text, opening the window on first use.
 */
package css.metadata.grv.validation.attribute;

import css.core.util.CSSUtilities;
import css.metadata.common.crossplatform.field.UnifiedField;
import css.metadata.common.crossplatform.field.UnifiedWrappers;

/**
 * Voice repeat operation of the Conventional window, a RadioButton value.
 */
public final class VoiceRepeatOperation {

    private VoiceRepeatOperation() {
    }

    public static UnifiedField<Integer> getField() {
        return UnifiedField.wrap(CSSUtilities.getField("grv_conventional", "convCMGen2VoiceRepeatOperation"), UnifiedWrappers.stringToInteger());
    }
}
