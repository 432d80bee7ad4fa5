/*
 * Sets the transmit remote site ID of one row in the subsite table from the comparator mode and
 * that row's subsite link. compute finds the row from the subsite number passed in the argument
 * vector. In DIGITAL mode the row's link decides the outcome, while any other mode locks the ID at
 * DISABLED. A missing row is only logged, and the same abort response is returned either way.
 */
package css.metadata.grv.validation;

import css.core.util.CssLogger;
import css.metadata.common.crossplatform.field.ComputedResponse;
import css.metadata.common.crossplatform.field.UnifiedField;
import css.metadata.common.crossplatform.field.UnifiedWrappers;
import css.metadata.grv.validation.attribute.ComparatorMode;
import css.metadata.grv.validation.attribute.SubsiteLink;

import java.util.Vector;
import java.util.regex.Pattern;

import pnm.config.configwindow.ComputationIfc;
import pnm.config.configwindow.FieldsTable;
import pnm.config.configwindow.XWindow;

/**
 * Updates cmTxRemoteSiteID of a single row in the subsites' configuration table,
 * depending on the comparator mode and the row's subsite link.
 */
public class TxRemoteSiteIDOneRowValueComputation implements ComputationIfc {

    private static final CssLogger    LOG        = CssLogger.getCssLogger(TxRemoteSiteIDOneRowValueComputation.class);
    private static final String       SUBSITE_NUMBER_FIELD_NAME = "cmSubSiteNum";
    private static final String       TX_REMOTE_SITE_ID_FIELD_NAME = "cmTxRemoteSiteID";
    private static final String       SUBSITES_GROUP_NAME                 = "grv_subsite_config_default_gr";
    /**
     * Value written into the remote site ID whenever it is locked, whatever the subsite number.
     */
    private static final Integer DISABLED = 255;
    /**
     * Digits only, so a signed or empty value is rejected before parsing.
     */
    private static final Pattern NUMBER = Pattern.compile("\\d+");


    @Override
    public Object[] compute(Vector<String> arguments, Object window) {
        FieldsTable.FieldsRow row = findRow(arguments, window);
        if (row != null) {
            UnifiedField<Integer> remoteSiteIdField = UnifiedField.wrap(row.getFieldByName(TX_REMOTE_SITE_ID_FIELD_NAME), UnifiedWrappers.stringToInteger());
            if (ComparatorMode.getField().getCurrentValue() == ComparatorMode.DIGITAL) {
                setTxRemoteSiteIdForDigital(row, remoteSiteIdField);
            } else {
                setTxRemoteSiteIdForAnalog(remoteSiteIdField);
            }
        } else {
            LOG.error("Could not find row");
        }
        // Abort-type response whose converter maps any value to an empty string.
        return new ComputedResponse<>(integer -> "").setDependencyType(ComputedResponse.DependencyType.ABORT).generateSuitableValue();
    }

    private void setTxRemoteSiteIdForAnalog(UnifiedField<Integer> remoteSiteIdField) {
        remoteSiteIdField
                .setCurrentValue(DISABLED)
                .setConfigurable(false)
                .broadcast();
    }

    private void setTxRemoteSiteIdForDigital(FieldsTable.FieldsRow row, UnifiedField<Integer> remoteSiteIdField) {
        UnifiedField<Integer> subsiteNumField = UnifiedField.wrap(row.getFieldByName(SUBSITE_NUMBER_FIELD_NAME), UnifiedWrappers.stringToInteger());
        UnifiedField<String> subsiteLinkField = SubsiteLink.getField(row);
        // With the link enabled, the ID becomes editable. Its value is replaced by the row's
        // subsite number only when the user changed the link, so other triggers keep whatever ID
        // is already there.
        if (subsiteLinkField.getCurrentValue() == SubsiteLink.ENABLED) {
            remoteSiteIdField.setConfigurable(true).broadcast();
            if (subsiteLinkField.isFieldChangedByUser()) {
                //set subsite number only when subsite is enabled and only subsite link is changed by user
                remoteSiteIdField.setCurrentValue(subsiteNumField.getCurrentValue()).broadcast();
            }
        } else {
            // A link that is not ENABLED locks the ID and writes DISABLED, the same as the
            // non-digital case.
            remoteSiteIdField
                    .setCurrentValue(DISABLED)
                    .setConfigurable(false)
                    .broadcast();
        }
    }

    private FieldsTable.FieldsRow findRow(Vector<String> arguments, Object window) {
        // Needs an XWindow and a non-null argument vector. Otherwise null is returned, and compute
        // logs the problem and aborts.
        if (!(window instanceof XWindow) || arguments == null) {
            LOG.error("Could not recognize window");
            return null;
        }
        XWindow xWindow = (XWindow) window;
        FieldsTable fieldsTable = xWindow.getFieldsTable(SUBSITES_GROUP_NAME);
        // Subsite numbers count from 1 and table rows from 0, so subsite 3 reads row 2.
        return fieldsTable.getRow(getRowId(arguments) - 1);
    }

    private int getRowId(Vector<String> arguments) {
        // Finds cmSubSiteNum in the arguments and takes the next element as its value. For
        // example, ["cmSubSiteNum", "3"] gives index 1 and returns 3.
        int index = arguments.indexOf(arguments.stream().filter(SUBSITE_NUMBER_FIELD_NAME::equals).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("Illegal arguments - could not find subsite number"))) + 1;
        String value;
        // The value must exist, be non-null and be all digits. Anything else throws
        // IllegalArgumentException, as does a missing name. A digit string too large for int makes
        // parseInt throw NumberFormatException.
        if (arguments.size() > index && (value = arguments.get(index)) != null && NUMBER.matcher(value).matches()) {
            return Integer.parseInt(value);
        }
        throw new IllegalArgumentException("Illegal arguments - could not find subsite number");
    }
}
