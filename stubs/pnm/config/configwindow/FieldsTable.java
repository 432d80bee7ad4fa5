// Stand-in for the configuration-window host, which is not to be had: only what the computations call.
package pnm.config.configwindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A table of a window: a group of rows holding the same fields.
 */
public class FieldsTable {
    private final List<FieldsRow> rows = new ArrayList<>();

    /**
     * Returns the row at the 0-based index, or null for an index out of range.
     */
    public FieldsRow getRow(int index) {
        return index >= 0 && index < rows.size() ? rows.get(index) : null;
    }

    public List<FieldsRow> asList() {
        return rows;
    }

    public static class FieldsRow {
        final Map<String, XField> fields = new HashMap<>();

        public XField getFieldByName(String name) {
            return fields.get(name);
        }
    }
}
