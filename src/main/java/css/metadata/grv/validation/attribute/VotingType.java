/*
 * Wraps the grv_conventional window's convCMGen2VotingType field as an Integer view. Each call
 * parses the field's current text through Integer.valueOf.
 */
package css.metadata.grv.validation.attribute;

import css.core.util.CSSUtilities;
import css.metadata.common.crossplatform.field.UnifiedField;
import css.metadata.common.crossplatform.field.UnifiedWrappers;

/**
 * Voting type of the Conventional window, a Voting value.
 */
public final class VotingType {

    private VotingType() {
    }

    public static UnifiedField<Integer> getField() {
        return UnifiedField.wrap(CSSUtilities.getField("grv_conventional", "convCMGen2VotingType"), UnifiedWrappers.stringToInteger());
    }
}
