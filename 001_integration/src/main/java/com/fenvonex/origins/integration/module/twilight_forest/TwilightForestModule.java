/*
 * Registers the two Twilight Forest entity action types and the ice queen shield attachment, and
 * subscribes the shield event handlers to the game bus. Actions and attachments go through
 * deferred registers that init attaches to the mod bus, while registerEvents wires the game-bus
 * side.
 */
package com.fenvonex.origins.integration.module.twilight_forest;

import com.fenvonex.origins.data.action.ActionRegistries;
import com.fenvonex.origins.data.action.EntityAction;
import com.fenvonex.origins.integration.module.ModMeta;
import com.fenvonex.origins.integration.module.Module;
import com.fenvonex.origins.integration.module.ModuleEntry;
import com.mojang.serialization.MapCodec;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

@ModuleEntry(id = "twilight_forest", target = @ModMeta("twilightforest"))
public final class TwilightForestModule implements Module {
    private static final DeferredRegister<MapCodec<? extends EntityAction>> ACTIONS = DeferredRegister.create(ActionRegistries.ENTITY_ACTION_KEY, "origins_integration");
    private static final DeferredRegister<AttachmentType<?>> ATTACHMENTS = DeferredRegister.create(NeoForgeRegistries.ATTACHMENT_TYPES, "origins_integration");
    /**
     * New holders start with EMPTY, and the codec saves the state with the holder's data.
     */
    public static final DeferredHolder<AttachmentType<?>, AttachmentType<IceQueenShieldState>> ICE_QUEEN_SHIELD = ATTACHMENTS.register("ice_queen_shield", () -> AttachmentType.builder(() -> IceQueenShieldState.EMPTY)
            .serialize(IceQueenShieldState.CODEC.codec())
            .build());

    static {
        ACTIONS.register("modify_fortification_shields", () -> ModifyFortificationShieldsAction.CODEC);
        // The action ids become origins_integration:modify_fortification_shields and
        // origins_integration:spawn_ice_queen_shield.
        ACTIONS.register("spawn_ice_queen_shield", () -> SpawnIceQueenShieldAction.CODEC);
    }

    @Override
    public void init(IEventBus modBus) {
        ACTIONS.register(modBus);
        // Both registers must be attached here; otherwise ICE_QUEEN_SHIELD.get() has nothing bound
        // when the actions and events read it.
        ATTACHMENTS.register(modBus);
    }

    @Override
    public void registerEvents(IEventBus modBus, IEventBus gameBus) {
        // Registering the class subscribes its static @SubscribeEvent methods.
        gameBus.register(TwilightForestShieldEvents.class);
    }
}
