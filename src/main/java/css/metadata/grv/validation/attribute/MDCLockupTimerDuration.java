/*
 * Wraps the grv_conventional window's convCMGen2MDC1200AntiLockupTimerDuration field as an Integer
 * view. Each call reparses the field's current text, so a view reflects the field only as of its
 * own getField call.
 */
package css.metadata.grv.validation.attribute;

import css.core.util.CSSUtilities;
import css.metadata.common.crossplatform.field.UnifiedField;
import css.metadata.common.crossplatform.field.UnifiedWrappers;

/**
 * MDC1200 anti-lockup timer duration of the Conventional window.
 */
public final class MDCLockupTimerDuration {

    private MDCLockupTimerDuration() {
    }

    public static UnifiedField<Integer> getField() {
        return UnifiedField.wrap(CSSUtilities.getField("grv_conventional", "convCMGen2MDC1200AntiLockupTimerDuration"), UnifiedWrappers.stringToInteger());
    }
}
