/*
 * Checks two computations of the subsite table's transmit remote site ID in the grv_configuration
 * window. The one-row computation acts on the row whose subsite number the arguments give, and
 * TxRemoteSiteIDValueComputation runs with an empty argument list. Each test sets the comparator
 * mode in grv_conventional, edits cells of rows 1 to 3 and calls a computation. It then reads
 * every row's remote site ID and configurable flag back. Log records for rows or windows that
 * cannot be resolved are captured through java.util.logging.
 */
package css.metadata.grv.validation;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import css.metadata.common.crossplatform.field.ComputedResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.Before;
import org.junit.Test;

import pnm.config.configwindow.XField;
import pnm.config.configwindow.XWindow;

public class TxRemoteSiteIDComputationTest {
    /**
     * Both successful and failing one-row calls are expected to answer this, which says nothing
     * for the host to store.
     */
    private static final Object[] ABORT = {ComputedResponse.DependencyType.ABORT, ""};

    /**
     * JUnit makes a new instance for each test, so this initializer closes all windows before
     * every test. Both the configuration window and grv_conventional then reopen from metadata.
     */
    private final XWindow window = openFreshWindow();

    private static XWindow openFreshWindow() {
        XWindow.closeAll();
        return XWindow.getWindow("grv_configuration");
    }

    private XField cell(int row, String name) {
        // Cell keys are group.row.field with rows counted from 1; row 2's link, for instance, is
        // grv_subsite_config_default_gr.2.cmSubSiteLink.
        return window.getField("grv_subsite_config_default_gr." + row + "." + name);
    }

    private static void setComparatorMode(String mode) {
        // The comparator mode lives in the other window; this user edit opens that window if the
        // test has not touched it yet.
        XWindow.getWindow("grv_conventional").getField("convCMGen2ComparatorMode").setUserValue(mode);
    }

    /**
     * The window is typed Object so a test can pass a plain string; each call makes a new
     * computation instance.
     */
    private static Object[] computeOneRow(Object window, String... arguments) {
        return new TxRemoteSiteIDOneRowValueComputation().compute(new Vector<>(Arrays.asList(arguments)), window);
    }

    /** Asserts the remote site ID of rows 1 to 3, each as value and whether it is configurable. */
    private void assertRemoteSiteIds(Object... valueAndConfigurable) {
        for (int row = 1; row <= 3; row++) {
            XField id = cell(row, "cmTxRemoteSiteID");
            // Arguments are value and configurable pairs in row order: row r reads indices 2r-2
            // and 2r-1, so row 2 uses 2 and 3, and six arguments are needed.
            assertEquals("row " + row, valueAndConfigurable[2 * row - 2], id.getValue());
            assertEquals("row " + row + " configurable", valueAndConfigurable[2 * row - 1], id.isConfigurable());
        }
    }

    @Test
    public void oneRowTakesItsSubsiteNumberWhenTheUserEnablesItsLinkInDigitalMode() {
        setComparatorMode("Digital");
        // The link is enabled as a user edit, which raises its changed-by-user flag.
        cell(2, "cmSubSiteLink").setUserValue("Enabled");

        // Subsite number 2 names row 2, which takes 2 as its remote site ID and stays editable;
        // rows 1 and 3 are left at 255.
        assertArrayEquals(ABORT, computeOneRow(window, "cmSubSiteNum", "2"));
        assertRemoteSiteIds("255", true, "2", true, "255", true);

        // a link the user did not change keeps the remote site ID the user entered
        cell(2, "cmSubSiteLink").setValue("Enabled");
        // setValue just above cleared the link's changed-by-user flag, and the ID is then edited
        // by the user, so this 5 must survive the call.
        cell(2, "cmTxRemoteSiteID").setUserValue("5");
        computeOneRow(window, "cmSubSiteNum", "2");
        assertRemoteSiteIds("255", true, "5", true, "255", true);
    }

    @Test
    public void oneRowLocksAt255WhenLinkIsDisabledOrModeIsAnalog() {
        setComparatorMode("Digital");
        // Row 2's link keeps its metadata value, so the user's 7 is expected to be replaced by 255
        // and locked.
        cell(2, "cmTxRemoteSiteID").setUserValue("7");
        computeOneRow(window, "cmSubSiteNum", "2");
        assertRemoteSiteIds("255", true, "255", false, "255", true);

        // Analog locks row 3 at 255 although the user enabled its link; row 2 stays locked from
        // the call above because the window is not reopened.
        setComparatorMode("Analog");
        cell(3, "cmSubSiteLink").setUserValue("Enabled");
        cell(3, "cmTxRemoteSiteID").setUserValue("7");
        computeOneRow(window, "cmSubSiteNum", "3");
        assertRemoteSiteIds("255", true, "255", false, "255", false);
    }

    @Test
    public void oneRowLogsAMissingRowOrWindowAndRejectsAMalformedSubsiteNumber() {
        // Collects, in order, the message of each record logged under the computation class's
        // name.
        List<String> logged = new ArrayList<>();
        Handler handler = new Handler() {
            @Override
            public void publish(LogRecord record) {
                logged.add(record.getMessage());
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        };
        // Logger.getLogger returns the one logger registered under a name, and
        // CssLogger.getCssLogger names its loggers by the full class name, so this handler sees
        // such records.
        Logger logger = Logger.getLogger(TxRemoteSiteIDOneRowValueComputation.class.getName());
        logger.addHandler(handler);
        try {
            setComparatorMode("Digital");
            cell(1, "cmSubSiteLink").setUserValue("Enabled");
            // Subsite number 9 names no row among the three, so ABORT comes back with nothing
            // written.
            assertArrayEquals(ABORT, computeOneRow(window, "cmSubSiteNum", "9"));
            // A window name in place of the window object is not recognized; the three messages
            // asserted next come from these two calls, in order.
            assertArrayEquals(ABORT, computeOneRow("grv_configuration", "cmSubSiteNum", "1"));
            assertEquals(Arrays.asList("Could not find row", "Could not recognize window", "Could not find row"), logged);
            // Neither call may write: every row keeps 255 and stays editable, although the user
            // enabled row 1's link.
            assertRemoteSiteIds("255", true, "255", true, "255", true);
        } finally {
            // The logger is shared by the whole process, so the handler is removed even when an
            // assertion fails.
            logger.removeHandler(handler);
        }

        // A non-numeric number, a missing number and a missing key name each throw
        // IllegalArgumentException. NumberFormatException, which Integer.parseInt throws, is a
        // subclass of it.
        assertThrows(IllegalArgumentException.class, () -> computeOneRow(window, "cmSubSiteNum", "x"));
        assertThrows(IllegalArgumentException.class, () -> computeOneRow(window, "cmSubSiteNum"));
        assertThrows(IllegalArgumentException.class, () -> computeOneRow(window, "2"));
    }

    @Test
    public void everyRowLocksAt255InAnalogModeAndFollowsItsLinkInDigitalMode() {
        TxRemoteSiteIDValueComputation computation = new TxRemoteSiteIDValueComputation();
        cell(1, "cmTxRemoteSiteID").setUserValue("7");
        cell(2, "cmSubSiteLink").setUserValue("Enabled");

        // With the comparator mode at its metadata value, the answer is VALUE carrying Analog, and
        // every row is locked at 255, the user's 7 on row 1 included.
        assertArrayEquals(new Object[] {ComputedResponse.DependencyType.VALUE, "Analog"}, computation.compute(new Vector<>(), window));
        assertRemoteSiteIds("255", false, "255", false, "255", false);

        setComparatorMode("Digital");
        // A program write puts 7 back on row 1 without the changed-by-user flag.
        cell(1, "cmTxRemoteSiteID").setValue("7");
        // In Digital the answer carries Digital; row 2, whose link the user enabled, becomes
        // editable at 255, while rows 1 and 3 stay locked and row 1 keeps its 7.
        assertArrayEquals(new Object[] {ComputedResponse.DependencyType.VALUE, "Digital"}, computation.compute(new Vector<>(), window));
        assertRemoteSiteIds("7", false, "255", true, "255", false);
    }
}
