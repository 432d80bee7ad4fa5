package css.metadata.grv.validation.attribute.value;

/**
 * Values of the voting type field.
 */
public final class Voting {
    /**
     * Autoboxing caches 1, so == matches a VotingType value parsed as 1.
     */
    public static final Integer VOTE_AND_HOLD = 1;

    private Voting() {
    }
}
