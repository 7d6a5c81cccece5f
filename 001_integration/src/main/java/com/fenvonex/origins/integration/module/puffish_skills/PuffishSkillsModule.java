/*
 * During process, registers the power reward type with the skills API under
 * origins_integration:power, using OriginsPowerReward::create as its factory.
 */
package com.fenvonex.origins.integration.module.puffish_skills;

import com.fenvonex.origins.integration.module.ModMeta;
import com.fenvonex.origins.integration.module.Module;
import com.fenvonex.origins.integration.module.ModuleEntry;

import net.minecraft.resources.ResourceLocation;
import net.puffish.skillsmod.api.SkillsAPI;

@ModuleEntry(id = "puffish_skills", target = @ModMeta("puffish_skills"))
public final class PuffishSkillsModule implements Module {
    public static final ResourceLocation POWER_REWARD = ResourceLocation.fromNamespaceAndPath("origins_integration", "power");

    @Override
    public void process() {
        SkillsAPI.registerReward(POWER_REWARD, OriginsPowerReward::create);
    }
}
