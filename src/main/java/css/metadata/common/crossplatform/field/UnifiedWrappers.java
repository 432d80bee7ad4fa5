package css.metadata.common.crossplatform.field;

import java.util.function.Function;

/**
 * Wrappers that turn a host field's string into a typed value and back.
 */
public final class UnifiedWrappers {

    private UnifiedWrappers() {
    }

    /**
     * Parses and formats one type of value.
     */
    public static final class Wrapper<T> {
        private final Function<String, T> parser;
        private final Function<T, String> formatter;

        private Wrapper(Function<String, T> parser, Function<T, String> formatter) {
            this.parser = parser;
            this.formatter = formatter;
        }

        /**
         * Package-private, so only UnifiedField in this package parses and formats.
         */
        T parse(String text) {
            return parser.apply(text);
        }

        String format(T value) {
            return formatter.apply(value);
        }
    }

    /**
     * Integer.valueOf shares small values, so they compare with == against the constants.
     */
    public static Wrapper<Integer> stringToInteger() {
        // Non-integer or null text throws NumberFormatException, and it does so already when the
        // field is wrapped.
        return new Wrapper<>(Integer::valueOf, String::valueOf);
    }

    public static Wrapper<Double> stringToDouble() {
        // Text "1.5" parses to 1.5 and formats back as "1.5", but "100" comes back as "100.0".
        // Double instances are not shared, so compare them with equals.
        return new Wrapper<>(Double::valueOf, String::valueOf);
    }

    /**
     * Strings are interned, so they compare with == against the constants.
     */
    public static Wrapper<String> stringToString() {
        // A null field value throws NullPointerException at wrap time.
        return new Wrapper<>(String::intern, Function.identity());
    }
}
