// Stand-in for Ars Nouveau's ManaCap: a player's mana.
package com.hollingsworth.arsnouveau.common.capability;

import net.minecraft.server.level.ServerPlayer;

public class ManaCap {
    private double mana = 100;
    private final int maxMana = 100;

    public double getCurrentMana() {
        return this.mana;
    }

    public int getMaxMana() {
        return this.maxMana;
    }

    public double setMana(double mana) {
        this.mana = Math.clamp(mana, 0, this.maxMana);
        return this.mana;
    }

    /**
     * The stand-in has no clients to send the value to.
     */
    public void syncToClient(ServerPlayer player) {
    }
}
