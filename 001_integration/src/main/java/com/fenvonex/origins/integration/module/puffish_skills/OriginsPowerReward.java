/*
 * A skill reward that keeps one power granted from one source for as long as the reward's count is
 * positive. create checks the reward's JSON config and builds the record, then update aligns the
 * player's powers with the current count. The source id keys the grant, so this reward adds and
 * removes only its own entry.
 */
package com.fenvonex.origins.integration.module.puffish_skills;

import com.google.gson.JsonObject;
import com.fenvonex.origins.attachment.OriginDataHolder;
import com.fenvonex.origins.data.power.Power;
import com.fenvonex.origins.data.power.PowerRegistries;

import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.puffish.skillsmod.api.json.JsonElement;
import net.puffish.skillsmod.api.reward.Reward;
import net.puffish.skillsmod.api.reward.RewardConfigContext;
import net.puffish.skillsmod.api.reward.RewardDisposeContext;
import net.puffish.skillsmod.api.reward.RewardUpdateContext;
import net.puffish.skillsmod.api.util.Problem;
import net.puffish.skillsmod.api.util.Result;

public record OriginsPowerReward(ResourceLocation powerId, ResourceLocation source) implements Reward {
    /**
     * Used as the grant source when the config has no usable "source" field.
     */
    private static final ResourceLocation DEFAULT_SOURCE = ResourceLocation.fromNamespaceAndPath("origins_integration", "puffish_skills");

    public static Result<OriginsPowerReward, Problem> create(RewardConfigContext context) {
        Optional<JsonElement> data = context.getData().getSuccess();
        // Missing data, or data that is not a JSON object, fails with a problem message instead of
        // throwing.
        if (data.isEmpty() || !data.get().getJson().isJsonObject())
            return Result.failure(Problem.message("Expected an object containing a power id"));

        JsonObject object = data.get().getJson().getAsJsonObject();
        if (!object.has("power") || !object.get("power").isJsonPrimitive())
            return Result.failure(Problem.message("Missing string field 'power'"));

        // tryParse returns null for a malformed id, and that case is rejected below.
        ResourceLocation power = ResourceLocation.tryParse(object.get("power").getAsString());
        // A "source" that is absent or not a primitive falls back to DEFAULT_SOURCE without any
        // error.
        ResourceLocation source = object.has("source") && object.get("source").isJsonPrimitive()
                ? ResourceLocation.tryParse(object.get("source").getAsString())
                : DEFAULT_SOURCE;
        if (power == null || source == null)
            return Result.failure(Problem.message("'power' and 'source' must be valid resource locations"));
        return Result.success(new OriginsPowerReward(power, source));
    }

    @Override
    public void update(RewardUpdateContext context) {
        ServerPlayer player = context.getPlayer();
        // A power id that is not in the registry is ignored on every update.
        Optional<Holder.Reference<Power>> power = player.registryAccess().registryOrThrow(PowerRegistries.POWER_KEY).getHolder(this.powerId);
        if (power.isEmpty())
            return;
        OriginDataHolder holder = OriginDataHolder.get(player);
        // For example, a count of 1 grants the power once, and later updates with a count of 1 see
        // the existing entry and skip it. A count of 0 revokes the power only if this source holds
        // it.
        if (context.getCount() > 0) {
            if (!holder.getEntityPowers().containsEntry(this.source, power.get()))
                holder.grantPower(this.source, power.get());
        } else if (holder.getEntityPowers().containsEntry(this.source, power.get()))
            holder.revokePower(this.source, power.get());
    }

    /**
     * Nothing is undone here; within this class, a power is removed only by update with a count of
     * zero.
     */
    @Override
    public void dispose(RewardDisposeContext context) {
    }
}
