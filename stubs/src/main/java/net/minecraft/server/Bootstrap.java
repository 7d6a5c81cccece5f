// Stand-in for the game's Bootstrap: fills the built-in registries.
package net.minecraft.server;

import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Items;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public final class Bootstrap {
    private Bootstrap() {
    }

    public static void bootStrap() {
        // Only makes these classes initialize; the game's bootStrap also freezes the registries.
        Object[] touched = {Items.AIR, EntityType.PLAYER, MobEffects.SPEED, Attributes.MAX_HEALTH, NeoForgeRegistries.ATTACHMENT_TYPES};
    }
}
