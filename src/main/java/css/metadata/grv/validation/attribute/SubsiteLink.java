/*
 * Wraps a table row's cmSubSiteLink cell as an interned String view. Unlike the window-level
 * attributes, it needs the caller's row, which holds its fields by short name rather than full
 * metadata key.
 */
package css.metadata.grv.validation.attribute;

import css.metadata.common.crossplatform.field.UnifiedField;
import css.metadata.common.crossplatform.field.UnifiedWrappers;

import pnm.config.configwindow.FieldsTable;

/**
 * Subsite link of a row of the subsites' configuration table.
 */
public final class SubsiteLink {
    public static final String ENABLED = "Enabled";
    public static final String DISABLED = "Disabled";

    private SubsiteLink() {
    }

    public static UnifiedField<String> getField(FieldsTable.FieldsRow row) {
        return UnifiedField.wrap(row.getFieldByName("cmSubSiteLink"), UnifiedWrappers.stringToString());
    }
}
