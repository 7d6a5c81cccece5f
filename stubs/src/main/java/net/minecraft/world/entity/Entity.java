// Stand-in for the game's Entity: position, flags, air, fire and attachments; no physics.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.scores.Team;
import net.neoforged.neoforge.attachment.AttachmentHolder;
import net.neoforged.neoforge.capabilities.EntityCapability;
import net.neoforged.neoforge.common.NeoForgeMod;
import net.neoforged.neoforge.fluids.FluidType;

import org.jetbrains.annotations.Nullable;

public class Entity extends AttachmentHolder {
    private final EntityType<?> type;
    private final UUID uuid = UUID.randomUUID();
    private Level level;
    private double x, y, z;
    private float yRot, xRot;
    private Vec3 deltaMovement = Vec3.ZERO;
    private boolean noGravity, invulnerable, silent, invisible, removed;
    private @Nullable Team team;
    private int remainingFireTicks;
    private int airSupply = this.getMaxAirSupply();

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
    }

    public EntityType<?> getType() {
        return this.type;
    }

    public Level level() {
        return this.level;
    }

    public void setLevel(Level level) {
        this.level = level;
    }

    public RegistryAccess registryAccess() {
        return this.level.registryAccess();
    }

    public UUID getUUID() {
        return this.uuid;
    }

    public double getX() {
        return this.x;
    }

    public double getY() {
        return this.y;
    }

    public double getZ() {
        return this.z;
    }

    public float getYRot() {
        return this.yRot;
    }

    public float getXRot() {
        return this.xRot;
    }

    public void moveTo(double x, double y, double z, float yRot, float xRot) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.yRot = yRot;
        this.xRot = xRot;
    }

    public BlockPos blockPosition() {
        return BlockPos.containing(this.x, this.y, this.z);
    }

    public double distanceToSqr(Entity other) {
        return (this.x - other.x) * (this.x - other.x) + (this.y - other.y) * (this.y - other.y) + (this.z - other.z) * (this.z - other.z);
    }

    public void setDeltaMovement(Vec3 deltaMovement) {
        this.deltaMovement = deltaMovement;
    }

    public void setNoGravity(boolean noGravity) {
        this.noGravity = noGravity;
    }

    public boolean isInvulnerable() {
        return this.invulnerable;
    }

    public void setInvulnerable(boolean invulnerable) {
        this.invulnerable = invulnerable;
    }

    public void setSilent(boolean silent) {
        this.silent = silent;
    }

    public boolean isInvisible() {
        return this.invisible;
    }

    public void setInvisible(boolean invisible) {
        this.invisible = invisible;
    }

    /**
     * Only sets the flag: unlike the game, the entity stays in its level and getAllEntities still
     * returns it.
     */
    public void discard() {
        this.removed = true;
    }

    public boolean isRemoved() {
        return this.removed;
    }

    public @Nullable Team getTeam() {
        return this.team;
    }

    public void setTeam(@Nullable Team team) {
        this.team = team;
    }

    public boolean isOnFire() {
        return this.remainingFireTicks > 0;
    }

    public void setRemainingFireTicks(int ticks) {
        this.remainingFireTicks = ticks;
    }

    public boolean isInWater() {
        return this.level.isWaterAt(this.blockPosition());
    }

    public boolean isEyeInFluidType(FluidType type) {
        // Only water is known, and the eye is taken as the block above the feet, not at the
        // entity's eye height.
        return type == NeoForgeMod.WATER_TYPE.value() && this.level.isWaterAt(this.blockPosition().above());
    }

    public int getAirSupply() {
        return this.airSupply;
    }

    public void setAirSupply(int airSupply) {
        this.airSupply = airSupply;
    }

    public int getMaxAirSupply() {
        return 300;
    }

    public <T> @Nullable T getCapability(EntityCapability<T, Void> capability) {
        return capability.getCapability(this, null);
    }

    /**
     * Only burns fire down, clearing it in water; unlike the game, fire never hurts here and
     * motion is never applied.
     */
    public void tick() {
        if (this.remainingFireTicks > 0)
            this.remainingFireTicks = this.isInWater() ? 0 : this.remainingFireTicks - 1;
    }
}
