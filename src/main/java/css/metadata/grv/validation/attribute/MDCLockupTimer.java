/*
 * Wraps the grv_conventional window's convCMGen2MDC1200AntiLockupTimer field as an Integer view.
 * Each call parses the current text with Integer.valueOf, which throws on text that is not a whole
 * number.
 */
package css.metadata.grv.validation.attribute;

import css.core.util.CSSUtilities;
import css.metadata.common.crossplatform.field.UnifiedField;
import css.metadata.common.crossplatform.field.UnifiedWrappers;

/**
 * MDC1200 anti-lockup timer of the Conventional window, a RadioButton value.
 */
public final class MDCLockupTimer {

    private MDCLockupTimer() {
    }

    public static UnifiedField<Integer> getField() {
        return UnifiedField.wrap(CSSUtilities.getField("grv_conventional", "convCMGen2MDC1200AntiLockupTimer"), UnifiedWrappers.stringToInteger());
    }
}
