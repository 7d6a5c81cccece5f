/*
 * An entity action that either adds to or sets the Twilight Forest fortification shield count on a
 * living entity. Its config takes a required amount, an optional permanent flag (default false),
 * and an optional operation (default add). The amount and flag go straight to the shield
 * attachment.
 */
package com.fenvonex.origins.integration.module.twilight_forest;

import com.fenvonex.origins.data.action.EntityAction;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Arrays;
import java.util.Locale;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

import org.jetbrains.annotations.NotNull;

import twilightforest.components.entity.FortificationShieldAttachment;
import twilightforest.init.TFDataAttachments;

public record ModifyFortificationShieldsAction(int amount, boolean permanent, Operation operation) implements EntityAction {
    public static final MapCodec<ModifyFortificationShieldsAction> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            Codec.INT.fieldOf("amount").forGetter(ModifyFortificationShieldsAction::amount),
            Codec.BOOL.optionalFieldOf("permanent", false).forGetter(ModifyFortificationShieldsAction::permanent),
            Operation.CODEC.optionalFieldOf("operation", Operation.ADD).forGetter(ModifyFortificationShieldsAction::operation)
    ).apply(instance, ModifyFortificationShieldsAction::new));

    @Override
    public @NotNull MapCodec<? extends EntityAction> codec() {
        return CODEC;
    }

    @Override
    public void execute(@NotNull Entity entity) {
        // Entities that are not living have no shield attachment, so they are ignored.
        if (!(entity instanceof LivingEntity living))
            return;
        FortificationShieldAttachment shields = living.getData(TFDataAttachments.FORTIFICATION_SHIELDS);
        // SET replaces the count with amount. ADD passes amount to addShields unchanged, including
        // negative values.
        if (this.operation == Operation.SET)
            shields.setShields(living, this.amount, this.permanent);
        else
            shields.addShields(living, this.amount, this.permanent);
    }

    public enum Operation {
        ADD,
        SET;
        /**
         * Decoding ignores case: "Set" becomes "SET" and matches. Any other string gives an error
         * naming the value, and encoding writes the lower-case name.
         */
        public static final Codec<Operation> CODEC = Codec.STRING.comapFlatMap(value -> Arrays.stream(values()).filter(operation -> operation.name().equals(value.toUpperCase(Locale.ROOT))).findFirst()
                .map(DataResult::success).orElseGet(() -> DataResult.error(() -> "Unknown operation: " + value)), value -> value.name().toLowerCase(Locale.ROOT));
    }
}
