// Stand-in for Twilight Forest's SnowQueen: a boss mob with a boss bar.
package twilightforest.entity.boss;

import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class SnowQueen extends Mob {
    private final ServerBossEvent bossBar = new ServerBossEvent();

    public SnowQueen(EntityType<? extends Mob> type, Level level) {
        super(type, level);
    }

    public ServerBossEvent getBossBar() {
        return this.bossBar;
    }
}
