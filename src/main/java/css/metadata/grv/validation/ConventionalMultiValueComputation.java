/*
 * Keeps the dependent fields of the grv_conventional window consistent with the comparator mode,
 * voting type, anti-lockup timer and voice repeat settings. compute reads the current values of
 * six attribute fields and then runs four independent blocks in turn: voting timing fields, analog
 * fields, sidetalk fields and finally the voting type itself. In each block a dependent field is
 * either made configurable with its value kept, or locked and reset to its default. Every change
 * is broadcast at once. The private getters look the fields up by name on each call and wrap them
 * with string converters, so no state is kept between calls.
 */
package css.metadata.grv.validation;

import css.core.util.CSSUtilities;
import css.metadata.common.crossplatform.field.ComputedResponse;
import css.metadata.common.crossplatform.field.UnifiedField;
import css.metadata.common.crossplatform.field.UnifiedWrappers;
import css.metadata.grv.validation.attribute.AnalogSidetalk;
import css.metadata.grv.validation.attribute.ComparatorMode;
import css.metadata.grv.validation.attribute.MDCLockupTimer;
import css.metadata.grv.validation.attribute.MDCLockupTimerDuration;
import css.metadata.grv.validation.attribute.VoiceRepeatOperation;
import css.metadata.grv.validation.attribute.VotingType;
import css.metadata.grv.validation.attribute.value.RadioButton;
import css.metadata.grv.validation.attribute.value.Voting;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import pnm.config.configwindow.ComputationIfc;
import pnm.config.configwindow.XField;

/**
 * Updates configurability and values of dependent fields on the Conventional window
 */
public class ConventionalMultiValueComputation implements ComputationIfc {

    /**
     * Window name under which every dependent field in this class is looked up.
     */
    private static final String CONVENTIONAL_WINDOW_NAME = "grv_conventional";

    /**
     * changedFields only gates the voting type block at the end, and window is not read. The
     * result is always the abort value from ComputedResponse.
     */
    @Override
    public Object[] compute(Vector<String> changedFields, Object window) {
        UnifiedField<String> comparatorMode = ComparatorMode.getField();
        UnifiedField<Integer> voiceRepeatOperation = VoiceRepeatOperation.getField();
        UnifiedField<Integer> votingType = VotingType.getField();
        UnifiedField<Integer> analogSidetalk = AnalogSidetalk.getField();
        UnifiedField<Integer> mdcLockupTimer = MDCLockupTimer.getField();
        UnifiedField<Integer> mdcLockupTimerDuration = MDCLockupTimerDuration.getField();

        if (comparatorMode.getCurrentValue() == ComparatorMode.ANALOG) {
            // Voting timing fields are editable only in ANALOG mode with a voting type other than
            // VOTE_AND_HOLD. For example, ANALOG with VOTE_AND_HOLD locks the two hold times, the
            // debounce time and the hysteresis, and puts their defaults back.
            if (votingType.getCurrentValue() == Voting.VOTE_AND_HOLD) {

                getIntegerVotingFieldsToChange().forEach(field -> field.setConfigurable(false).setCurrentValue(field.getDefaultValue()).broadcast());
                getDoubleVotingFieldsToChange().forEach(field -> field.setConfigurable(false).setCurrentValue(field.getDefaultValue()).broadcast());
            } else {
                getIntegerVotingFieldsToChange().forEach(field -> field.setConfigurable(true).broadcast());
                getDoubleVotingFieldsToChange().forEach(field -> field.setConfigurable(true).broadcast());
            }
        } else {
            // Any comparator mode other than ANALOG locks and resets the voting timing fields,
            // whatever the voting type.
            getIntegerVotingFieldsToChange().forEach(field -> field.setConfigurable(false).setCurrentValue(field.getDefaultValue()).broadcast());
            getDoubleVotingFieldsToChange().forEach(field -> field.setConfigurable(false).setCurrentValue(field.getDefaultValue()).broadcast());
        }

        //set analog fields according to ConvCMGen2ComparatorMode; these are: ConvCMGen2AnalogSidetalkRepeatAttenuation, ConvCMGen2MDC1200AntiLockupTimer, ConvCMGen2MDC1200AntiLockupTimerDuration, ConvCMGen2VotingSamplePeriod
        if (comparatorMode.getCurrentValue() == ComparatorMode.ANALOG) {
            // The duration field is left out here because the anti-lockup timer radio button just
            // below sets its state.
            getAnalogFields(false).forEach(field -> field.setConfigurable(true).broadcast());
            //set ConvCMGen2MDC1200AntiLockupTimerDuration according to analog's ConvCMGen2MDC1200AntiLockupTimer
            if (mdcLockupTimer.getCurrentValue() == RadioButton.ENABLED) {
                mdcLockupTimerDuration.setConfigurable(true).broadcast();
            } else {
                // A timer that is not ENABLED locks the duration and resets it to its default, so
                // an old duration is not kept.
                mdcLockupTimerDuration.setConfigurable(false).setCurrentValue(mdcLockupTimerDuration.getDefaultValue()).broadcast();
            }
        } else {
            // Outside analog mode the duration is included, so all four analog fields are locked
            // and reset together.
            getAnalogFields(true).forEach(field -> field.setConfigurable(false).setCurrentValue(field.getDefaultValue()).broadcast());
        }

        //set analog sidetalk and digital sidetalk fields according to ConvCMGen2ComparatorMode and voice repeat operation
        if (comparatorMode.getCurrentValue() == ComparatorMode.ANALOG &&
                voiceRepeatOperation.getCurrentValue() == RadioButton.ENABLED) {
            // The two sidetalk sides are exclusive. Analog sidetalk is editable only for ANALOG
            // with voice repeat enabled, and the two digital sidetalk fields only for DIGITAL with
            // voice repeat enabled. The other side is locked and reset.
            analogSidetalk.setConfigurable(true).broadcast();
            getDigitalFields().forEach(field -> field.setConfigurable(false).setCurrentValue(field.getDefaultValue()).broadcast());
        } else if (comparatorMode.getCurrentValue() == ComparatorMode.DIGITAL &&
                voiceRepeatOperation.getCurrentValue() == RadioButton.ENABLED) {
            analogSidetalk.setConfigurable(false).setCurrentValue(analogSidetalk.getDefaultValue()).broadcast();
            getDigitalFields().forEach(field -> field.setConfigurable(true).broadcast());
        } else if (voiceRepeatOperation.getCurrentValue() == RadioButton.DISABLED) {
            analogSidetalk.setConfigurable(false).setCurrentValue(analogSidetalk.getDefaultValue()).broadcast();
            getDigitalFields().forEach(field -> field.setConfigurable(false).setCurrentValue(field.getDefaultValue()).broadcast());
        }

        //set ConvCMGen2VotingType according to ConvCMGen2ComparatorMode (Voting is only supported for analog)
        if (null != changedFields && !changedFields.contains("convCMGen2VotingType")) {
            if (comparatorMode.getCurrentValue() == ComparatorMode.ANALOG) {
                votingType.setConfigurable(true).broadcast();
            } else {
                votingType.setConfigurable(false).setCurrentValue(votingType.getDefaultValue()).broadcast();
            }
        }

        return ComputedResponse.generateAbortValue();
    }

    /**
     * Builds the analog field list. includeDuration adds the anti-lockup duration, so the caller
     * can either handle it separately or reset it with the rest.
     */
    private List<UnifiedField<Integer>> getAnalogFields(boolean includeDuration) {
        List<XField> fields = new ArrayList<>();
        fields.add(CSSUtilities.getField(CONVENTIONAL_WINDOW_NAME, "convCMGen2AnalogSidetalkRepeatAttenuation"));
        fields.add(CSSUtilities.getField(CONVENTIONAL_WINDOW_NAME, "convCMGen2MDC1200AntiLockupTimer"));
        if (includeDuration) {
            fields.add(CSSUtilities.getField(CONVENTIONAL_WINDOW_NAME, "convCMGen2MDC1200AntiLockupTimerDuration"));
        }
        fields.add(CSSUtilities.getField(CONVENTIONAL_WINDOW_NAME, "convCMGen2VotingSamplePeriod"));
        // Wraps the looked-up fields so their values are read and written as Integer through the
        // string-to-integer converter.
        return UnifiedField.wrap(fields, UnifiedWrappers.stringToInteger());
    }

    /**
     * Digital sidetalk and its repeat attenuation, which are switched opposite to analog sidetalk.
     */
    private List<UnifiedField<Integer>> getDigitalFields() {
        List<XField> fields = new ArrayList<>();
        fields.add(CSSUtilities.getField(CONVENTIONAL_WINDOW_NAME, "convCMGen2DigitalSidetalk"));
        fields.add(CSSUtilities.getField(CONVENTIONAL_WINDOW_NAME, "convCMGen2DigitalSidetalkRepeatAttenuation"));
        return UnifiedField.wrap(fields, UnifiedWrappers.stringToInteger());
    }

    /**
     * Integer-valued voting fields: first hold time, hold time and signal quality debounce time.
     */
    private List<UnifiedField<Integer>> getIntegerVotingFieldsToChange() {
        List<XField> intFieldsToChange = new ArrayList<>();
        intFieldsToChange.add(CSSUtilities.getField(CONVENTIONAL_WINDOW_NAME, "convCMGen2FirstVotingHoldTime"));
        intFieldsToChange.add(CSSUtilities.getField(CONVENTIONAL_WINDOW_NAME, "convCMGen2VotingHoldTime"));
        intFieldsToChange.add(CSSUtilities.getField(CONVENTIONAL_WINDOW_NAME, "convCMGen2SignalQualityDebounceTime"));
        return UnifiedField.wrap(intFieldsToChange, UnifiedWrappers.stringToInteger());
    }

    /**
     * Hysteresis gets its own list because it needs the string-to-double wrapper instead of the
     * integer one.
     */
    private List<UnifiedField<Double>> getDoubleVotingFieldsToChange() {
        List<XField> doubleFieldsToChange = new ArrayList<>();
        doubleFieldsToChange.add(CSSUtilities.getField(CONVENTIONAL_WINDOW_NAME, "convCMGen2VotingHysteresis"));
        return UnifiedField.wrap(doubleFieldsToChange, UnifiedWrappers.stringToDouble());
    }
}
