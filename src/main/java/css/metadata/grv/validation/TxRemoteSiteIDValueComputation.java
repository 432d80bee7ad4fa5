/*
 * Refreshes the transmit remote site ID in every row of the subsite table when this computation
 * runs. ANALOG mode locks all of them at DISABLED. Any other mode walks the rows of the given
 * window's table and makes each ID editable or locked from its own subsite link, without changing
 * its value.
 */
package css.metadata.grv.validation;

import css.core.util.CSSUtilities;
import css.metadata.common.crossplatform.field.UnifiedField;
import css.metadata.common.crossplatform.field.UnifiedWrappers;
import css.metadata.grv.validation.attribute.ComparatorMode;
import css.metadata.grv.validation.attribute.SubsiteLink;

import java.util.List;
import java.util.Vector;

import pnm.config.configwindow.ComputationIfc;
import pnm.config.configwindow.FieldsTable;
import pnm.config.configwindow.XWindow;

/**
 * Updates all cmTxRemoteSiteID fields in the subsites' configuration table.
 * For analog comparator mode they are disabled; otherwise their configurability
 * follows each row's subsite link.
 */
public class TxRemoteSiteIDValueComputation implements ComputationIfc {
    private static final String       TX_REMOTE_SITE_ID_FIELD_NAME = "cmTxRemoteSiteID";
    private static final String       SUBSITE_CONFIGURATION_WINDOW_NAME = "grv_configuration";
    private static final String SUBSITES_GROUP_NAME = "grv_subsite_config_default_gr";
    private static final Integer DISABLED = 255;

    @Override
    public Object[] compute(Vector<String> arguments, Object window) {
        UnifiedField<String> comparatorMode = ComparatorMode.getField();
        if (comparatorMode.getCurrentValue() == ComparatorMode.ANALOG) {
            // Here the fields are fetched by window name through CSSUtilities, not from the window
            // argument, so this branch runs even if window is not an XWindow.
            List<UnifiedField<Integer>> fields = UnifiedField.wrap(CSSUtilities.getFieldInTable(SUBSITE_CONFIGURATION_WINDOW_NAME,
                    TX_REMOTE_SITE_ID_FIELD_NAME), UnifiedWrappers.stringToInteger());
            fields.forEach(field -> field
                    .setCurrentValue(DISABLED)
                    .setConfigurable(false)
                    .broadcast()
            );
        } else {
            // Non-analog modes require an XWindow, and any other object fails this cast.
            XWindow xWindow = (XWindow) window;
            xWindow.getFieldsTable(SUBSITES_GROUP_NAME).asList().forEach(this::updateTxRemoteSiteIdState);
        }
        // Returns the comparator mode field's own response instead of a fixed abort value.
        return comparatorMode.getResponse().generateSuitableValue();
    }

    private void updateTxRemoteSiteIdState(FieldsTable.FieldsRow row) {
        UnifiedField<Integer> remoteSiteIdField = UnifiedField.wrap(row.getFieldByName(TX_REMOTE_SITE_ID_FIELD_NAME), UnifiedWrappers.stringToInteger());
        // Only SubsiteLink.DISABLED locks the ID, and unlike TxRemoteSiteIDOneRowValueComputation
        // the value is kept. Any other link value makes the ID editable.
        if (SubsiteLink.getField(row).getCurrentValue() == SubsiteLink.DISABLED) {
            remoteSiteIdField.setConfigurable(false).broadcast();
        } else {
            remoteSiteIdField.setConfigurable(true).broadcast();
        }

    }
}
