/*
 * After each tag load, records which other tags each entity type tag directly references, and
 * hands that map to LegacyModifyTypeTagPower, which walks it when matching tags. The hook reads
 * the raw entry lists that load returns, where tag references are still visible as entries of
 * their own.
 */
package com.fenvonex.origins.legacy.mixin;

import com.fenvonex.origins.legacy.power.LegacyModifyTypeTagPower;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.tags.TagEntry;
import net.minecraft.tags.TagLoader;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(TagLoader.class)
public abstract class TagLoaderMixin {
    @Shadow
    @Final
    private String directory;

    @Inject(method = "load", at = @At("RETURN"))
    private void origins_legacy_support$cacheEntityTypeSubTags(ResourceManager resourceManager, CallbackInfoReturnable<Map<ResourceLocation, List<TagLoader.EntryWithSource>>> cir) {
        originsLegacySupport$cacheEntityTypeSubTags(this.directory, cir.getReturnValue());
    }

    @Unique
    private static void originsLegacySupport$cacheEntityTypeSubTags(String directory, Map<ResourceLocation, List<TagLoader.EntryWithSource>> tags) {
        // One TagLoader class serves every registry, so only the loader reading the entity type
        // tag directory feeds the cache, and loads for other registries leave it as it is.
        if (!directory.equals(Registries.tagsDirPath(Registries.ENTITY_TYPE)))
            return;

        Map<ResourceLocation, Set<ResourceLocation>> subTags = new HashMap<>();
        // Only tag references (#id entries) are kept and plain element entries are dropped. A tag
        // with no references gets no key at all: #a listing a zombie and #b yields {a: {b}}.
        tags.forEach((tag, entries) -> entries.stream()
                .map(TagLoader.EntryWithSource::entry)
                .filter(TagEntry::isTag)
                .map(TagEntry::getId)
                .forEach(id -> subTags.computeIfAbsent(tag, ignored -> new HashSet<>()).add(id)));
        // Replaces the whole cache, so references removed on a reload stop counting.
        LegacyModifyTypeTagPower.setEntityTypeSubTags(subTags);
    }
}
