/*
 * Hooks vanilla registry loading in two places. Each JSON element goes through the stacking-effect
 * rewrite in LegacyDatapackFixes just before its codec parses it. After a registry's contents are
 * loaded, DatapackRegistryInsertions adds its own entries to that same registry.
 */
package com.fenvonex.origins.legacy.mixin;

import com.fenvonex.origins.legacy.datapack.DatapackRegistryInsertions;
import com.fenvonex.origins.legacy.datapack.LegacyDatapackFixes;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.Decoder;
import com.mojang.serialization.DynamicOps;

import java.util.Map;

import net.minecraft.core.WritableRegistry;
import net.minecraft.resources.RegistryDataLoader;
import net.minecraft.resources.RegistryOps;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.packs.resources.ResourceManager;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(RegistryDataLoader.class)
public abstract class RegistryDataLoaderMixin {
    /**
     * Each native entry's JSON is repaired before it is decoded, with the ops that carry its key.
     */
    @Redirect(method = "loadElementFromResource", at = @At(value = "INVOKE", target = "Lcom/mojang/serialization/Decoder;parse(Lcom/mojang/serialization/DynamicOps;Ljava/lang/Object;)Lcom/mojang/serialization/DataResult;"))
    @SuppressWarnings("unchecked")
    private static <T, E> DataResult<E> origins_legacy_support$fixNativeEntry(Decoder<E> codec, DynamicOps<T> ops, T input) {
        // The redirect replaces the Decoder.parse call inside loadElementFromResource, so every
        // element that method loads passes through the rewrite first. The result is cast back to T
        // unchecked, so the helper must return a value of the ops' own type or parsing breaks at
        // runtime.
        return codec.parse(ops, (T) LegacyDatapackFixes.fixNativeStackingEffect(input, ops));
    }

    /**
     * Once a registry's native entries are in, the callbacks and the Fabric files follow.
     */
    @Inject(method = "loadContentsIntoRegistry", at = @At("TAIL"))
    private static <E> void origins_legacy_support$applyInsertions(ResourceManager resourceManager, RegistryOps.RegistryInfoLookup lookup, WritableRegistry<E> registry, Decoder<E> codec, Map<ResourceKey<?>, Exception> errors, CallbackInfo ci) {
        // Running at TAIL means the insertions see the registry with the datapack's native entries
        // already in it, which is what lets them replace a native entry in place.
        DatapackRegistryInsertions.apply(registry, resourceManager, lookup, codec);
    }
}
