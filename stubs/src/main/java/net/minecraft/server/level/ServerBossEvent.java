// Stand-in for the game's ServerBossEvent: a boss health bar, shown or hidden.
package net.minecraft.server.level;

public class ServerBossEvent {
    private boolean visible = true;

    public boolean isVisible() {
        return this.visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
