// Stand-in for the configuration-window host, which is not to be had: only what the computations call.
package pnm.config.configwindow;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

/**
 * An open window, built from its metadata file {@code <name>.properties} on the classpath: a line
 * {@code field=default} is a window field, {@code group.row.field=default} a table cell, rows
 * numbered from 1.
 */
public class XWindow {
    static final Map<String, XWindow> OPEN = new LinkedHashMap<>();

    /** Every field by its metadata key, table cells included. */
    final Map<String, XField> fields = new TreeMap<>();
    private final Map<String, FieldsTable> tables = new TreeMap<>();

    private XWindow(String name) {
        Properties metadata = new Properties();
        try (InputStream in = XWindow.class.getResourceAsStream("/" + name + ".properties")) {
            if (in == null) {
                throw new IllegalArgumentException("No metadata file for window " + name);
            }
            metadata.load(in);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        for (String key : metadata.stringPropertyNames()) {
            XField field = new XField(metadata.getProperty(key));
            fields.put(key, field);
            String[] cell = key.split("\\.");
            if (cell.length == 3) {
                List<FieldsTable.FieldsRow> rows = tables.computeIfAbsent(cell[0], group -> new FieldsTable()).asList();
                int row = Integer.parseInt(cell[1]);
                while (rows.size() < row) {
                    rows.add(new FieldsTable.FieldsRow());
                }
                rows.get(row - 1).fields.put(cell[2], field);
            }
        }
    }

    /**
     * Returns the open window of that name, opening it on first request.
     */
    public static XWindow getWindow(String name) {
        return OPEN.computeIfAbsent(name, XWindow::new);
    }

    /**
     * Closes every open window, so the next request opens it afresh from its metadata.
     */
    public static void closeAll() {
        OPEN.clear();
    }

    public XField getField(String key) {
        return fields.get(key);
    }

    public FieldsTable getFieldsTable(String group) {
        return tables.get(group);
    }

    public Collection<FieldsTable> getFieldsTables() {
        return tables.values();
    }
}
