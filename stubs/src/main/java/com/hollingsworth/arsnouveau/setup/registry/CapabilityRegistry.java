// Stand-in for Ars Nouveau's CapabilityRegistry: a player's mana and learned glyphs.
package com.hollingsworth.arsnouveau.setup.registry;

import com.hollingsworth.arsnouveau.common.capability.ANPlayerDataCap;
import com.hollingsworth.arsnouveau.common.capability.ManaCap;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.attachment.AttachmentType;

import org.jetbrains.annotations.Nullable;

public final class CapabilityRegistry {
    private static final AttachmentType<ManaCap> MANA = AttachmentType.builder(ManaCap::new).build();
    private static final AttachmentType<ANPlayerDataCap> PLAYER_DATA = AttachmentType.builder(holder -> new ANPlayerDataCap((LivingEntity) holder)).build();

    private CapabilityRegistry() {
    }

    public static @Nullable ManaCap getMana(LivingEntity entity) {
        return entity instanceof Player ? entity.getData(MANA) : null;
    }

    public static @Nullable ANPlayerDataCap getPlayerDataCap(LivingEntity entity) {
        return entity instanceof Player ? entity.getData(PLAYER_DATA) : null;
    }
}
