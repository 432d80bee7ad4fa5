// Stand-in for the configuration-window host, which is not to be had: it plays the host's part.
package pnm.config.configwindow;

import java.util.Arrays;
import java.util.Vector;

/**
 * Runs one computation as the host would:
 * {@code ComputationRunner <computation class> <window> [window.key=value ...] [argument ...]}.
 * Opens the window, applies each {@code window.key=value} as the user's edit, passes the other
 * words as the arguments, calls the computation, and prints its result and every field of each
 * open window.
 */
public final class ComputationRunner {

    public static void main(String[] args) throws ReflectiveOperationException {
        ComputationIfc computation = (ComputationIfc) Class.forName(args[0]).getDeclaredConstructor().newInstance();
        XWindow window = XWindow.getWindow(args[1]);
        Vector<String> arguments = new Vector<>();
        for (String word : Arrays.asList(args).subList(2, args.length)) {
            int equals = word.indexOf('=');
            if (equals < 0) {
                arguments.add(word);
            } else {
                int dot = word.indexOf('.');
                XWindow.getWindow(word.substring(0, dot)).getField(word.substring(dot + 1, equals)).setUserValue(word.substring(equals + 1));
            }
        }
        System.out.println(Arrays.toString(computation.compute(arguments, window)));
        XWindow.OPEN.forEach((name, open) -> open.fields.forEach((key, field) ->
                System.out.println(name + "." + key + "=" + field.getValue() + (field.isConfigurable() ? "" : " (locked)"))));
    }
}
