/*
 * Holds a spell serialized as JSON text; the codec reads and writes it as a plain string.
 */
package com.fenvonex.origins.integration.module.ars_nouveau;

import com.mojang.serialization.Codec;

public record LastArsSpell(String json) {
    public static final Codec<LastArsSpell> CODEC = Codec.STRING.xmap(LastArsSpell::new, LastArsSpell::json);
    public static final LastArsSpell EMPTY = new LastArsSpell("");
}
