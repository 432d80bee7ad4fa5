/*
 * Drives the Conventional window's computation as the host does and checks, field by field, which
 * values it writes and which fields it locks. Each test applies user edits to the grv_conventional
 * window and calls compute with the names of changed fields as arguments. It then reads values and
 * configurable flags back from the same open window. Windows live in a static registry, so every
 * test first closes them all and the window is rebuilt from its metadata. Within one test, later
 * calls see what earlier calls wrote and locked.
 */
package css.metadata.grv.validation;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import css.metadata.common.crossplatform.field.ComputedResponse;

import java.util.Arrays;
import java.util.Vector;

import org.junit.Before;
import org.junit.Test;

import pnm.config.configwindow.XField;
import pnm.config.configwindow.XWindow;

public class ConventionalMultiValueComputationTest {
    private static final String WINDOW = "grv_conventional";
    /**
     * These are the values the tests expect these voting timing fields to hold whenever the
     * computation locks them; a user's hold time of 300, for instance, must come back as 100.
     */
    private static final String[] VOTING_TIMING = {"convCMGen2FirstVotingHoldTime=100", "convCMGen2VotingHoldTime=100",
            "convCMGen2SignalQualityDebounceTime=50", "convCMGen2VotingHysteresis=1.5"};

    private final ConventionalMultiValueComputation computation = new ConventionalMultiValueComputation();

    @Before
    public void openFreshWindow() {
        // Without this, a window edited or locked by one test would carry its values and flags
        // into the next.
        XWindow.closeAll();
    }

    /** Applies the user's edits, given as key=value, then calls the computation as the host does. */
    private Object[] compute(Vector<String> arguments, String... edits) {
        for (String edit : edits) {
            String[] keyValue = edit.split("=");
            // setUserValue raises the changed-by-user flag, unlike setValue, so the computation
            // sees these edits as the user's own.
            field(keyValue[0]).setUserValue(keyValue[1]);
        }
        return computation.compute(arguments, XWindow.getWindow(WINDOW));
    }

    private static Vector<String> arguments(String... words) {
        return new Vector<>(Arrays.asList(words));
    }

    private static XField field(String key) {
        return XWindow.getWindow(WINDOW).getField(key);
    }

    /** Asserts each key=value and whether it is configurable. */
    private static void assertFields(boolean configurable, String... expected) {
        for (String keyValue : expected) {
            String[] parts = keyValue.split("=");
            // The key serves as the failure message, so a mismatch names the field.
            assertEquals(parts[0], parts[1], field(parts[0]).getValue());
            assertEquals(parts[0] + " configurable", configurable, field(parts[0]).isConfigurable());
        }
    }

    @Test
    public void digitalModeLocksVotingAnalogAndVotingTypeAtDefaultsAndUnlocksDigitalSidetalk() {
        // The single argument names the comparator mode as the changed field; the other edits are
        // user values that the switch to Digital is expected to override.
        Object[] response = compute(arguments("convCMGen2ComparatorMode"), "convCMGen2ComparatorMode=Digital",
                "convCMGen2VotingHoldTime=300", "convCMGen2MDC1200AntiLockupTimerDuration=90",
                "convCMGen2AnalogSidetalk=0", "convCMGen2VotingType=1");

        // Here the computation answers ABORT with an empty value, the same content
        // generateAbortValue builds.
        assertArrayEquals(new Object[] {ComputedResponse.DependencyType.ABORT, ""}, response);
        assertFields(false, VOTING_TIMING);
        // User edits are undone: the analog sidetalk set to 0 returns as 1, the voting type set to
        // 1 as 0, and the duration set to 90 as 60, all locked.
        assertFields(false, "convCMGen2AnalogSidetalkRepeatAttenuation=10", "convCMGen2MDC1200AntiLockupTimer=0",
                "convCMGen2MDC1200AntiLockupTimerDuration=60", "convCMGen2VotingSamplePeriod=20",
                "convCMGen2AnalogSidetalk=1", "convCMGen2VotingType=0");
        // Only the digital sidetalk pair stays editable in Digital mode.
        assertFields(true, "convCMGen2DigitalSidetalk=1", "convCMGen2DigitalSidetalkRepeatAttenuation=10");
    }

    @Test
    public void analogVotingTimingLocksOnVoteAndHoldAndUnlocksOnAnotherType() {
        // Voting type 1 is Voting.VOTE_AND_HOLD; the user's hold time of 300 is expected to become
        // 100 and be locked.
        compute(arguments("convCMGen2VotingType"), "convCMGen2VotingType=1", "convCMGen2VotingHoldTime=300");
        assertFields(false, VOTING_TIMING);

        // The same window, locked by the call above, must be unlocked again, and this time the
        // user's 300 is kept.
        compute(arguments("convCMGen2VotingType"), "convCMGen2VotingType=0", "convCMGen2VotingHoldTime=300");
        assertFields(true, "convCMGen2VotingHoldTime=300", "convCMGen2FirstVotingHoldTime=100", "convCMGen2VotingHysteresis=1.5");
    }

    @Test
    public void lockupTimerDecidesWhetherItsDurationIsEditable() {
        // An empty argument list names no changed field; timer 1, RadioButton.ENABLED, leaves the
        // user's duration of 90 editable.
        compute(arguments(), "convCMGen2MDC1200AntiLockupTimer=1", "convCMGen2MDC1200AntiLockupTimerDuration=90");
        assertFields(true, "convCMGen2MDC1200AntiLockupTimerDuration=90", "convCMGen2MDC1200AntiLockupTimer=1");

        // Timer 0, RadioButton.DISABLED, turns the duration still holding 90 from the call above
        // back to 60 and locks it.
        compute(arguments(), "convCMGen2MDC1200AntiLockupTimer=0");
        assertFields(false, "convCMGen2MDC1200AntiLockupTimerDuration=60");
    }

    @Test
    public void sidetalksFollowVoiceRepeatOperation() {
        // With voice repeat operation at its metadata value, the analog sidetalk keeps the user's
        // 0 and stays editable, while the digital sidetalk returns to 1 and is locked with its
        // attenuation.
        compute(arguments(), "convCMGen2AnalogSidetalk=0", "convCMGen2DigitalSidetalk=0");
        assertFields(true, "convCMGen2AnalogSidetalk=0");
        assertFields(false, "convCMGen2DigitalSidetalk=1", "convCMGen2DigitalSidetalkRepeatAttenuation=10");

        // Voice repeat operation 0 locks both sidetalks and turns both user zeros back to 1.
        compute(arguments(), "convCMGen2VoiceRepeatOperation=0", "convCMGen2AnalogSidetalk=0", "convCMGen2DigitalSidetalk=0");
        assertFields(false, "convCMGen2AnalogSidetalk=1", "convCMGen2DigitalSidetalk=1");
    }

    @Test
    public void votingTypeIsLeftAloneWhenItChangedOrArgumentsAreMissing() {
        // Unlike the first test, the argument names the voting type rather than the comparator
        // mode, so Digital mode must leave the user's voting type 1 editable.
        compute(arguments("convCMGen2VotingType"), "convCMGen2ComparatorMode=Digital", "convCMGen2VotingType=1");
        assertFields(true, "convCMGen2VotingType=1");

        // A single null binds to the arguments vector with no edits; a null argument list must
        // also leave the voting type untouched.
        compute(null);
        assertFields(true, "convCMGen2VotingType=1");
    }
}
