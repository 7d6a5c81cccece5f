/*
 * Power that lets an entity know a configured list of glyph ids, plus a static check for whether
 * an entity knows a glyph. The entity knows it either through an active power of this kind or by
 * holding the glyph's item in any active inventory power's container. The codec reads the base
 * settings and a required "glyphs" list.
 */
package com.fenvonex.origins.integration.module.ars_nouveau;

import com.hollingsworth.arsnouveau.api.registry.GlyphRegistry;
import com.fenvonex.origins.attachment.PowerHelper;
import com.fenvonex.origins.data.power.Power;
import com.fenvonex.origins.data.power.builtin.regular.InventoryPower;
import com.fenvonex.origins.data.power.component.builtin.InventoryComponent;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;
import java.util.stream.IntStream;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.NotNull;

public final class ArsGlyphsPower extends Power {
    public static final MapCodec<ArsGlyphsPower> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            BaseSettings.CODEC.forGetter(Power::getSettings),
            ResourceLocation.CODEC.listOf().fieldOf("glyphs").forGetter(ArsGlyphsPower::glyphs)
    ).apply(instance, ArsGlyphsPower::new));
    private final List<ResourceLocation> glyphs;

    public ArsGlyphsPower(BaseSettings settings, List<ResourceLocation> glyphs) {
        super(settings);
        // Kept as an immutable copy so the caller's list can't change it later; List.copyOf also
        // throws on null entries.
        this.glyphs = List.copyOf(glyphs);
    }

    public List<ResourceLocation> glyphs() {
        return this.glyphs;
    }

    /**
     * Active ArsGlyphsPower lists are checked first. Only if none contains the glyph does the
     * method scan every slot of every active InventoryPower's InventoryComponent, skipping empty
     * stacks.
     */
    public static boolean knows(Entity entity, ResourceLocation glyph) {
        if (PowerHelper.get(entity).anyActive(ArsGlyphsPower.class, power -> power.glyphs.contains(glyph)))
            return true;
        return PowerHelper.get(entity).listActive(InventoryPower.class).stream()
                .flatMap(power -> PowerHelper.get(entity).getComponentFor(power, InventoryComponent.class).stream())
                .flatMap(component -> IntStream.range(0, component.getContainer().getContainerSize()).mapToObj(component.getContainer()::getItem))
                .filter(stack -> !stack.isEmpty())
                .anyMatch(stack -> isGlyphStack(stack, glyph));
    }

    private static boolean isGlyphStack(ItemStack stack, ResourceLocation glyph) {
        // Walks the whole glyph-to-item map on each call and matches only when an entry's key
        // equals the glyph and the stack is that entry's item. A glyph missing from the map never
        // matches.
        return GlyphRegistry.getGlyphItemMap().entrySet().stream()
                .anyMatch(entry -> entry.getKey().equals(glyph) && stack.is(entry.getValue().get()));
    }

    @Override
    public @NotNull MapCodec<? extends Power> codec() {
        return CODEC;
    }
}
