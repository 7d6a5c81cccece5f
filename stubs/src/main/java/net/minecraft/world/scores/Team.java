// Stand-in for the game's scoreboard Team: a named team that entities can be on.
package net.minecraft.world.scores;

public record Team(String name) {
}
