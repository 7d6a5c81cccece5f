// Stand-in for the game's Item: an item kind, with what happens while it is worn.
package net.minecraft.world.item;

import net.minecraft.world.entity.player.Player;

public class Item {
    public void tickArmor(ItemStack stack, Player player) {
    }
}
