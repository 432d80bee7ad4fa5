/*
 * Packs a computed value and a dependency type into the two-element array the host reads, with the
 * type first and the value as text from the given formatter. VALUE is the default;
 * setDependencyType returns the same object, so ABORT can be set in a chain.
 */
package css.metadata.common.crossplatform.field;

import java.util.function.Function;

/**
 * What a computation answers the host: a dependency type and a value as a string.
 */
public class ComputedResponse<T> {

    public enum DependencyType {
        VALUE,
        ABORT
    }

    private final T value;
    private final Function<T, String> formatter;
    private DependencyType dependencyType = DependencyType.VALUE;

    public ComputedResponse(Function<T, String> formatter) {
        this(null, formatter);
    }

    ComputedResponse(T value, Function<T, String> formatter) {
        this.value = value;
        this.formatter = formatter;
    }

    public ComputedResponse<T> setDependencyType(DependencyType dependencyType) {
        this.dependencyType = dependencyType;
        return this;
    }

    public Object[] generateSuitableValue() {
        return new Object[] {dependencyType, formatter.apply(value)};
    }

    public static Object[] generateAbortValue() {
        // The formatter ignores its input, so the null value yields an empty string and the result
        // is {ABORT, ""}.
        return new ComputedResponse<>(value -> "").setDependencyType(DependencyType.ABORT).generateSuitableValue();
    }
}
