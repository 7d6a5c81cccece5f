/*
 * Brackets each datapack element load in RegistryDataLoader. At the head, the element's
 * ResourceKey is stored in its RegistryOps through the ResourceLoadingOps accessor; on return, the
 * key is set back to null. Codecs that run between the two injections can therefore read from
 * their ops which entry they are decoding. The two injections work as a pair: dropping the clear
 * would let one element's key be seen while a later element is decoded.
 */
package com.fenvonex.origins.mixin;

import com.fenvonex.origins.accessor.ResourceLoadingOps;
import com.google.gson.JsonElement;
import com.mojang.serialization.Decoder;

import net.minecraft.core.RegistrationInfo;
import net.minecraft.core.WritableRegistry;
import net.minecraft.resources.RegistryDataLoader;
import net.minecraft.resources.RegistryOps;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.packs.resources.Resource;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * The ops carry the key of the native datapack entry being decoded, and are cleared after it.
 */
@Mixin(RegistryDataLoader.class)
public abstract class RegistryDataLoaderMixin {
    /**
     * The cast works because RegistryOpsMixin makes every RegistryOps implement
     * ResourceLoadingOps. HEAD runs before the decoder touches the resource, so the key is in
     * place before any codec reads it.
     */
    @Inject(method = "loadElementFromResource", at = @At("HEAD"))
    private static void origins$setEntryKey(WritableRegistry<?> registry, Decoder<?> codec, RegistryOps<JsonElement> ops, ResourceKey<?> key, Resource resource, RegistrationInfo info, CallbackInfo ci) {
        ((ResourceLoadingOps) ops).origins$setKey(key);
    }

    /**
     * A RETURN injection runs at the method's normal return points. Setting null here means ops
     * reused for the next element do not start with this element's key.
     */
    @Inject(method = "loadElementFromResource", at = @At("RETURN"))
    private static void origins$clearEntryKey(WritableRegistry<?> registry, Decoder<?> codec, RegistryOps<JsonElement> ops, ResourceKey<?> key, Resource resource, RegistrationInfo info, CallbackInfo ci) {
        ((ResourceLoadingOps) ops).origins$setKey(null);
    }
}
