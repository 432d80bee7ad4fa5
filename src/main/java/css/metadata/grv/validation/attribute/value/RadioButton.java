package css.metadata.grv.validation.attribute.value;

/**
 * Values of a radio button field.
 */
public final class RadioButton {
    /**
     * Both lie in Integer's cached range, so == matches values parsed by stringToInteger.
     */
    public static final Integer ENABLED = 1;
    public static final Integer DISABLED = 0;

    private RadioButton() {
    }
}
