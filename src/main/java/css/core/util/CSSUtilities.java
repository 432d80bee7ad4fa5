package css.core.util;

import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import pnm.config.configwindow.XField;
import pnm.config.configwindow.XWindow;

/**
 * Looks up fields of the host's open windows by name.
 */
public final class CSSUtilities {

    private CSSUtilities() {
    }

    /**
     * Each call looks the window up again and returns the field as the window holds it now.
     */
    public static XField getField(String windowName, String fieldName) {
        return XWindow.getWindow(windowName).getField(fieldName);
    }

    /**
     * Returns the named field from every row of every table of the window.
     */
    public static List<XField> getFieldInTable(String windowName, String fieldName) {
        // Goes through every table and then every row. Rows without the field are dropped, so the
        // list can be shorter than the row count, or empty.
        return XWindow.getWindow(windowName).getFieldsTables().stream()
                .flatMap(table -> table.asList().stream())
                .map(row -> row.getFieldByName(fieldName))
                .filter(Objects::nonNull)
                .collect(Collectors.toList());
    }
}
