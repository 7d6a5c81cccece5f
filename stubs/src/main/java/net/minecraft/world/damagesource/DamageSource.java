// Stand-in for the game's DamageSource: what hurt an entity, by kind.
package net.minecraft.world.damagesource;

import org.jetbrains.annotations.Nullable;

import net.minecraft.world.entity.Entity;

public record DamageSource(String type, @Nullable Entity attacker) {
}
