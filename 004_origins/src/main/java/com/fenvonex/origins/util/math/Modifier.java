/*
 * Decodes (operation, value) pairs and folds a list of them into a number in fixed stages.
 * Additions and multipliers first work on a base; multipliers then work on the total, followed by
 * set, floor and ceiling. applyModifiers filters the list once per operation, so list order
 * matters only among modifiers with the same operation, and only visibly for SET_TOTAL. The float
 * and int overloads convert to and from the double version. fromAttributeModifier maps vanilla
 * attribute operations onto three of the stages.
 */
package com.fenvonex.origins.util.math;

import com.fenvonex.origins.attachment.OriginDataHolder;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;
import java.util.Locale;

import net.minecraft.util.ExtraCodecs;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;

/**
 * A change to a number. A list of modifiers is applied by operation, in the order the operations
 * are declared, whatever order the list has.
 */
public record Modifier(Operation operation, double value) {
    /**
     * Both fields are required, and the operation name is matched without regard to case through
     * Operation.CODEC.
     */
    public static final Codec<Modifier> CODEC = RecordCodecBuilder.<Modifier>mapCodec(instance -> instance.group(
            Operation.CODEC.fieldOf("operation").forGetter(Modifier::operation),
            Codec.DOUBLE.fieldOf("value").forGetter(Modifier::value)
    ).apply(instance, Modifier::new)).codec();
    /**
     * A single modifier or a list of them; converted Fabric files may hold either.
     */
    public static final Codec<List<Modifier>> LIST_CODEC = ExtraCodecs.compactListCodec(CODEC);

    /**
     * A vanilla ADD_VALUE becomes ADD_BASE_EARLY, so its amount is added before any multiplier.
     * ADD_MULTIPLIED_TOTAL multiplies by 1 + amount, each modifier in turn.
     */
    public static Modifier fromAttributeModifier(AttributeModifier modifier) {
        Operation operation = switch (modifier.operation()) {
            case ADD_VALUE -> Operation.ADD_BASE_EARLY;
            case ADD_MULTIPLIED_BASE -> Operation.MULTIPLY_BASE_ADDITIVE;
            case ADD_MULTIPLIED_TOTAL -> Operation.MULTIPLY_TOTAL_MULTIPLICATIVE;
        };
        return new Modifier(operation, modifier.amount());
    }

    public static double applyModifiers(OriginDataHolder holder, List<Modifier> modifiers, double value) {
        double base = value;
        // An operation with no modifiers sums to 0, so an empty list leaves the value unchanged
        // through every additive and multiplier stage.
        base += sum(modifiers, Operation.ADD_BASE_EARLY);
        // Additive multipliers are summed before multiplying. Two MULTIPLY_BASE_ADDITIVE of 0.5 on
        // 10 give 10 * 2 = 20, whereas two MULTIPLY_BASE_MULTIPLICATIVE of 0.5 on the next line
        // give 10 * 1.5 * 1.5 = 22.5.
        base *= 1 + sum(modifiers, Operation.MULTIPLY_BASE_ADDITIVE);
        for (Modifier modifier : of(modifiers, Operation.MULTIPLY_BASE_MULTIPLICATIVE)) base *= 1 + modifier.value;
        base += sum(modifiers, Operation.ADD_BASE_LATE);
        // The total stages act on the result of every base stage, so ADD_BASE_LATE is still scaled
        // by the total multipliers.
        double total = base * (1 + sum(modifiers, Operation.MULTIPLY_TOTAL_ADDITIVE));
        for (Modifier modifier : of(modifiers, Operation.MULTIPLY_TOTAL_MULTIPLICATIVE)) total *= 1 + modifier.value;
        // Each SET_TOTAL overwrites the previous one, so the last in list order wins. It discards
        // all earlier stages but still passes through the floor and ceiling.
        for (Modifier modifier : of(modifiers, Operation.SET_TOTAL)) total = modifier.value;
        // MIN_TOTAL is a floor (Math.max) and MAX_TOTAL a ceiling applied after it. When the
        // ceiling is below the floor, the ceiling wins: floor 9 and ceiling 5 give 5.
        for (Modifier modifier : of(modifiers, Operation.MIN_TOTAL)) total = Math.max(total, modifier.value);
        for (Modifier modifier : of(modifiers, Operation.MAX_TOTAL)) total = Math.min(total, modifier.value);
        return total;
    }

    public static float applyModifiers(OriginDataHolder holder, List<Modifier> modifiers, float value) {
        return (float) applyModifiers(holder, modifiers, (double) value);
    }

    public static int applyModifiers(OriginDataHolder holder, List<Modifier> modifiers, int value) {
        // Math.round rounds halves up. For example, 5 with MULTIPLY_TOTAL_MULTIPLICATIVE -0.5
        // gives 2.5, which becomes 3.
        return (int) Math.round(applyModifiers(holder, modifiers, (double) value));
    }

    private static List<Modifier> of(List<Modifier> modifiers, Operation operation) {
        // Each call streams the whole list, so applyModifiers makes nine passes, one per
        // operation.
        return modifiers.stream().filter(modifier -> modifier.operation == operation).toList();
    }

    private static double sum(List<Modifier> modifiers, Operation operation) {
        return of(modifiers, operation).stream().mapToDouble(Modifier::value).sum();
    }

    public enum Operation {
        ADD_BASE_EARLY,
        MULTIPLY_BASE_ADDITIVE,
        MULTIPLY_BASE_MULTIPLICATIVE,
        ADD_BASE_LATE,
        MULTIPLY_TOTAL_ADDITIVE,
        MULTIPLY_TOTAL_MULTIPLICATIVE,
        SET_TOTAL,
        MIN_TOTAL,
        MAX_TOTAL;

        /**
         * Upper-casing with Locale.ROOT lets "add_base_early" match ADD_BASE_EARLY whatever the
         * default locale. Encoding writes the name back in lower case.
         */
        public static final Codec<Operation> CODEC = Codec.STRING.comapFlatMap(name -> {
            try {
                return DataResult.success(valueOf(name.toUpperCase(Locale.ROOT)));
            } catch (IllegalArgumentException exception) {
                // valueOf throws IllegalArgumentException for names that match no constant. The
                // catch turns that into a DataResult error instead of a crash.
                return DataResult.error(() -> "Unknown modifier operation: " + name);
            }
        }, operation -> operation.name().toLowerCase(Locale.ROOT));
    }
}
