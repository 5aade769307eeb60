/*
 * Runs sword skills for players on the server, using a static table of skill definitions filled
 * when the class loads, a per-player cooldown store and one handler per skill type. executeSkill
 * is the entry point. It checks SwordSkillCompat, looks the id up in SKILLS, checks permission and
 * cooldown, records the use, then dispatches on SkillType. Each handler moves the player, damages
 * living entities or applies effects, and calls SaoParticleEngine and level sounds. Slash, dash
 * and multi-hit share getTargetsInFront for a forward cone, while area and charge skills build
 * their own boxes, and all cooldown arithmetic is in game ticks read from the player's level.
 */
package DA.daswordartonmine.common.skill;

import DA.daswordartonmine.common.compat.SwordSkillCompat;
import DA.daswordartonmine.common.network.NetworkHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/** SAO sword skills - cooldowns + mechanics + particle effects */
public class SwordSkillManager {

    /**
     * Each constant has exactly one handler in the switch inside executeSkill, so adding a
     * constant needs a matching case there.
     */
    public enum SkillType { SLASH, DASH, MULTI_HIT, AOE, BUFF, CHARGE }

    /**
     * dmg is the total per target, which multi-hit skills split across combo hits. range is a
     * radius in blocks, and combo both scales slash particles and sets the hit count; BUFF entries
     * carry zeros here. permission is a key matched by hasPermission.
     */
    public record SkillDef(
        String id, String name, float dmg, float range, int cooldownTicks,
        int combo, SkillType type, String permission
    ) {}

    /**
     * LinkedHashMap keeps registration order, so iterating SKILLS lists skills in the order of the
     * static block below.
     */
    public static final Map<String, SkillDef> SKILLS = new LinkedHashMap<>();
    /**
     * Per player UUID, maps skill id to the game tick of its last successful start; the inner map
     * is created on a player's first attempt.
     */
    private static final Map<UUID, Map<String, Long>> cooldowns = new HashMap<>();

    static {
        reg("slant", "Slant", 2, 4, 20, 1, SkillType.SLASH, "sao.skill.basic");
        reg("vertical", "Vertical", 2, 4, 20, 1, SkillType.SLASH, "sao.skill.basic");
        reg("horizontal", "Horizontal", 2, 4, 20, 1, SkillType.SLASH, "sao.skill.basic");
        reg("uppercut", "Uppercut", 2.5f, 4, 25, 1, SkillType.SLASH, "sao.skill.basic");
        reg("rage_spike", "Rage Spike", 2.5f, 5, 30, 1, SkillType.DASH, "sao.skill.basic");
        reg("sonic_leap", "Sonic Leap", 3, 6, 40, 1, SkillType.DASH, "sao.skill.basic");
        reg("vertical_arc", "Vertical Arc", 3.5f, 4, 35, 2, SkillType.SLASH, "sao.skill.tier1");
        reg("horizontal_square", "Horizontal Square", 5, 4, 60, 4, SkillType.MULTI_HIT, "sao.skill.tier2");
        reg("vertical_square", "Vertical Square", 5, 4, 60, 4, SkillType.MULTI_HIT, "sao.skill.tier2");
        reg("snake_bite", "Snake Bite", 3, 4, 40, 2, SkillType.SLASH, "sao.skill.tier1");
        reg("sharp_nail", "Sharp Nail", 4.5f, 4, 50, 3, SkillType.MULTI_HIT, "sao.skill.tier1");
        reg("vorpal_strike", "Vorpal Strike", 6, 8, 80, 1, SkillType.CHARGE, "sao.skill.tier2");
        reg("savage_fulcrum", "Savage Fulcrum", 5, 4, 60, 3, SkillType.MULTI_HIT, "sao.skill.tier2");
        reg("serration_wave", "Serration Wave", 2, 6, 50, 1, SkillType.AOE, "sao.skill.tier1");
        reg("deadly_sins", "Deadly Sins", 8, 4, 100, 7, SkillType.MULTI_HIT, "sao.skill.tier3");
        reg("howling_octave", "Howling Octave", 10, 4, 120, 8, SkillType.MULTI_HIT, "sao.skill.tier3");
        reg("lightning_fall", "Lightning Fall", 7, 5, 90, 1, SkillType.AOE, "sao.skill.tier3");
        reg("horizontal_arc", "Horizontal Arc", 3.5f, 4, 35, 2, SkillType.SLASH, "sao.skill.tier1");
        reg("nova_ascension", "Nova Ascension", 12, 4, 160, 10, SkillType.MULTI_HIT, "sao.skill.tier4");
        reg("linear", "Linear", 2, 5, 20, 1, SkillType.CHARGE, "sao.skill.basic");
        reg("star_splash", "Star Splash", 9, 5, 110, 8, SkillType.MULTI_HIT, "sao.skill.tier3");
        reg("flashing_penetrator", "Flashing Penetrator", 8, 10, 100, 1, SkillType.CHARGE, "sao.skill.tier3");
        reg("neutron", "Neutron", 7, 4, 90, 5, SkillType.MULTI_HIT, "sao.skill.tier3");
        reg("tsujikaze", "Tsujikaze", 3, 6, 35, 1, SkillType.CHARGE, "sao.skill.tier1");
        reg("cyclone", "Cyclone", 4, 5, 50, 1, SkillType.AOE, "sao.skill.tier2");
        reg("double_circular", "Double Circular", 5, 4, 50, 2, SkillType.MULTI_HIT, "sao.skill.dual");
        reg("starburst_stream", "Starburst Stream", 16, 4, 200, 16, SkillType.MULTI_HIT, "sao.skill.dual");
        reg("the_eclipse", "The Eclipse", 27, 5, 400, 27, SkillType.MULTI_HIT, "sao.skill.dual");
        reg("embracer", "Embracer", 3, 3, 30, 1, SkillType.SLASH, "sao.skill.basic");
        reg("battle_healing", "Battle Healing", 0, 0, 200, 0, SkillType.BUFF, "sao.skill.basic");
        reg("parrying", "Parrying", 0, 0, 30, 0, SkillType.BUFF, "sao.skill.basic");
        reg("searching", "Searching", 0, 0, 100, 0, SkillType.BUFF, "sao.skill.basic");
        reg("tracking", "Tracking", 0, 0, 100, 0, SkillType.BUFF, "sao.skill.basic");
        reg("spinning_shield", "Spinning Shield", 0, 0, 60, 0, SkillType.BUFF, "sao.skill.tier2");
    }

    /**
     * put replaces any earlier entry with the same id, so a repeated id keeps only the last
     * definition.
     */
    private static void reg(String id, String name, float dmg, float range, int cd, int combo, SkillType t, String perm) {
        SKILLS.put(id, new SkillDef(id, name, dmg, range, cd, combo, t, perm));
    }

    /**
     * Returns true only after a skill's handler has run. Every false return sends the player a
     * chat message explaining why and leaves the cooldown untouched.
     */
    public static boolean executeSkill(ServerPlayer player, String skillId) {
        if (!SwordSkillCompat.shouldUseDasaoSkills()) {
            player.m_213846_(Component.m_237113_("\u00A7e[SAO] Using SwordSkill mod for combat skills."));
            return false;
        }

        SkillDef skill = SKILLS.get(skillId);
        if (skill == null) {
            player.m_213846_(Component.m_237113_("\u00A7c[SAO] Unknown skill: " + skillId));
            return false;
        }

        // When m_20310_(2) holds, hasPermission is skipped entirely, so every skill is allowed.
        if (!player.m_20310_(2) && !hasPermission(player, skill.permission)) {
            player.m_213846_(Component.m_237113_("\u00A7c[SAO] You don't have permission for " + skill.name));
            return false;
        }

        Map<String, Long> pcd = cooldowns.computeIfAbsent(player.m_20148_(), k -> new HashMap<>());
        long now = player.m_9236_().m_46467_();
        Long last = pcd.get(skillId);
        // A use at tick last becomes available again at exactly last + cooldownTicks, because the
        // test is strictly less than.
        if (last != null && now - last < skill.cooldownTicks) {
            // Integer division truncates: cooldown 60, last 100, now 130 leaves 30 ticks and shows
            // 1s, and anything under 20 ticks remaining shows 0s.
            int rem = (int)((skill.cooldownTicks - (now - last)) / 20);
            player.m_213846_(Component.m_237113_("\u00A7e[SAO] " + skill.name + " cooldown (" + rem + "s)"));
            return false;
        }
        // The tick is recorded before the handler runs, so the cooldown is spent even if the
        // handler hits no target.
        pcd.put(skillId, now);

        ServerLevel level = player.m_284548_();
        switch (skill.type) {
            case SLASH -> doSlash(player, level, skill);
            case DASH -> doDash(player, level, skill);
            case MULTI_HIT -> doMultiHit(player, level, skill);
            case AOE -> doAoe(player, level, skill);
            case BUFF -> doBuff(player, level, skill);
            case CHARGE -> doCharge(player, level, skill);
        }

        player.m_213846_(Component.m_237113_("\u00A76[SAO] \u00A7e" + skill.name + "\u00A76!"));
        NetworkHandler.sendToastToClient(player, "Sword Skill", skill.name, "success");
        return true;
    }

    /**
     * Result is in ticks, not seconds. An unknown id or a player or skill with no record gives 0,
     * and an expired cooldown is clamped to 0; for example, cooldown 200, last 1000, now 1150
     * returns 50.
     */
    public static long getCooldownRemaining(ServerPlayer player, String skillId) {
        SkillDef skill = SKILLS.get(skillId);
        if (skill == null) return 0;
        Map<String, Long> pcd = cooldowns.get(player.m_20148_());
        if (pcd == null) return 0;
        Long last = pcd.get(skillId);
        if (last == null) return 0;
        long now = player.m_9236_().m_46467_();
        long rem = skill.cooldownTicks - (now - last);
        return Math.max(0, rem);
    }

    /**
     * Tiers need f_36078_ at thresholds 5, 15, 25 and 35 respectively. Dual skills and any
     * unrecognised string fall back to m_20310_(2) alone.
     */
    private static boolean hasPermission(ServerPlayer player, String perm) {
        return switch (perm) {
            case "sao.skill.basic" -> true;
            case "sao.skill.tier1" -> player.f_36078_ >= 5 || player.m_20310_(2);
            case "sao.skill.tier2" -> player.f_36078_ >= 15 || player.m_20310_(2);
            case "sao.skill.tier3" -> player.f_36078_ >= 25 || player.m_20310_(2);
            case "sao.skill.tier4" -> player.f_36078_ >= 35 || player.m_20310_(2);
            case "sao.skill.dual" -> player.m_20310_(2);
            default -> player.m_20310_(2);
        };
    }

    // =========================================================================
    // SKILL MECHANICS + PARTICLE EFFECTS
    // =========================================================================

    private static void doSlash(ServerPlayer player, ServerLevel level, SkillDef skill) {
        // Damage lands before particles and sound, and each target in the forward cone takes the
        // full dmg once.
        hitInFront(player, level, skill);
        // Particle scale grows with combo, so combo 1 gives 1.2 and combo 2 gives 1.4.
        SaoParticleEngine.slashEffect(player, level, 1.0f + skill.combo * 0.2f);
        level.m_5594_(null, player.m_20183_(), SoundEvents.f_12317_, SoundSource.PLAYERS, 1.5f, 1.2f);
    }

    private static void doDash(ServerPlayer player, ServerLevel level, SkillDef skill) {
        Vec3 look = player.m_20154_().m_82541_();
        Vec3 startPos = player.m_20182_();
        // Dash covers 60% of range, so Sonic Leap with range 6 aims for 3.6 blocks. Because only
        // the x and z parts of the normalised look are used, looking 45 degrees up or down
        // shortens that to about 2.5 blocks.
        double dist = skill.range * 0.6;
        // Displacement is horizontal only; the y component of the look vector is dropped. The move
        // collides with blocks, so a wall ends the dash early; the client is then told where the
        // player stands.
        Vec3 endPos = startPos.m_82520_(look.f_82479_ * dist, 0, look.f_82481_ * dist);
        player.m_6478_(MoverType.SELF, endPos.m_82546_(startPos));
        endPos = player.m_20182_();
        player.m_6021_(endPos.f_82479_, endPos.f_82480_, endPos.f_82481_);
        SaoParticleEngine.dashTrail(player, level, startPos, endPos, 1.0f);
        // Targets are picked from the position where the dash ended, not where it started.
        hitInFront(player, level, skill);
        level.m_5594_(null, player.m_20183_(), SoundEvents.f_12313_, SoundSource.PLAYERS, 1.5f, 0.9f);
    }

    private static void doCharge(ServerPlayer player, ServerLevel level, SkillDef skill) {
        Vec3 look = player.m_20154_().m_82541_();
        Vec3 startPos = player.m_20182_();
        // Charge travels 80% of range, e.g. Flashing Penetrator range 10 moves 8 blocks, unless a
        // wall stops the move first.
        double dist = skill.range * 0.8;
        Vec3 endPos = startPos.m_82520_(look.f_82479_ * dist, 0, look.f_82481_ * dist);
        player.m_6478_(MoverType.SELF, endPos.m_82546_(startPos));
        endPos = player.m_20182_();
        player.m_6021_(endPos.f_82479_, endPos.f_82480_, endPos.f_82481_);
        SaoParticleEngine.chargeTrail(player, level, startPos, endPos);
        // The box spans the rectangle between start and end, padded one block on each horizontal
        // side. It runs from one block below to three above the starting height, so every living
        // entity along the path is hit regardless of facing.
        AABB pathBox = new AABB(
            Math.min(startPos.f_82479_, endPos.f_82479_) - 1, startPos.f_82480_ - 1, Math.min(startPos.f_82481_, endPos.f_82481_) - 1,
            Math.max(startPos.f_82479_, endPos.f_82479_) + 1, startPos.f_82480_ + 3, Math.max(startPos.f_82481_, endPos.f_82481_) + 1);
        for (Entity e : level.m_6249_(player, pathBox,
                en -> en instanceof LivingEntity && en != player)) {
            e.m_6469_(player.m_269291_().m_269075_(player), skill.dmg);
        }
        level.m_5594_(null, player.m_20183_(), SoundEvents.f_12313_, SoundSource.PLAYERS, 1.5f, 1.3f);
    }

    private static void doMultiHit(ServerPlayer player, ServerLevel level, SkillDef skill) {
        // Total damage is split evenly: Howling Octave 10 over 8 hits is 1.25 per hit, so each
        // target still takes 10 overall. Math.max guards the division, though a combo of 0 would
        // also skip the hit loop.
        float perHit = skill.dmg / Math.max(1, skill.combo);
        List<Entity> targets = getTargetsInFront(player, level, skill);
        for (Entity target : targets) {
            for (int i = 0; i < skill.combo; i++) {
                // Each hit clears the target's hurt immunity, or it would refuse every hit after
                // the first.
                target.f_19802_ = 0;
                target.m_6469_(player.m_269291_().m_269075_(player), perHit);
            }
        }

        // Starburst Stream and The Eclipse get their own particle calls and an extra sound; every
        // multi-hit skill also plays the shared sound at the end.
        if (skill.id.equals("starburst_stream")) {
            SaoParticleEngine.starburstStream(player, level);
            level.m_5594_(null, player.m_20183_(), SoundEvents.f_11928_, SoundSource.PLAYERS, 1.5f, 1.0f);
        } else if (skill.id.equals("the_eclipse")) {
            SaoParticleEngine.eclipseEffect(player, level);
            level.m_5594_(null, player.m_20183_(), SoundEvents.f_11928_, SoundSource.PLAYERS, 2.0f, 0.7f);
        } else {
            SaoParticleEngine.multiHitEffect(player, level, skill.combo);
        }
        level.m_5594_(null, player.m_20183_(), SoundEvents.f_12313_, SoundSource.PLAYERS, 1.5f, 1.5f);
    }

    private static void doAoe(ServerPlayer player, ServerLevel level, SkillDef skill) {
        // The box is the player's bounding box grown by range. The distance test below trims its
        // corners to a sphere, so Serration Wave reaches 6 blocks in every direction with no
        // facing check.
        AABB box = player.m_20191_().m_82400_(skill.range);
        for (Entity e : level.m_6249_(player, box,
                en -> en instanceof LivingEntity && en != player &&
                      player.m_20270_(en) <= skill.range)) {
            e.m_6469_(player.m_269291_().m_269075_(player), skill.dmg);
        }
        SaoParticleEngine.aoeShockwave(player, level, skill.range);
        level.m_5594_(null, player.m_20183_(), SoundEvents.f_12317_, SoundSource.PLAYERS, 2.0f, 0.7f);
    }

    private static void doBuff(ServerPlayer player, ServerLevel level, SkillDef skill) {
        // Matching is by skill id, not by the SkillType field, so a BUFF id without a case here
        // applies nothing yet still counts as used.
        switch (skill.id) {
            case "battle_healing" -> {
                // Heals by 30% of m_21233_(); for example, 20 gives a 6 point heal.
                player.m_5634_(player.m_21233_() * 0.30f);
                SaoParticleEngine.healEffect(player, level);
                level.m_5594_(null, player.m_20183_(), SoundEvents.f_12275_, SoundSource.PLAYERS, 0.8f, 1.5f);
            }
            case "parrying", "spinning_shield" -> {
                // MobEffectInstance takes duration in ticks and then an amplifier. Parrying gives
                // 40 ticks at amplifier 4, while Spinning Shield gives 60 ticks at amplifier 3.
                player.m_7292_(new MobEffectInstance(MobEffects.f_19606_,
                    skill.id.equals("parrying") ? 40 : 60, skill.id.equals("parrying") ? 4 : 3));
                SaoParticleEngine.parryShield(player, level);
                level.m_5594_(null, player.m_20183_(), SoundEvents.f_12346_, SoundSource.PLAYERS, 1.5f, 1.0f);
            }
            case "searching" -> {
                player.m_7292_(new MobEffectInstance(MobEffects.f_19611_, 600, 0));
                SaoParticleEngine.radarSweep(player, level, 10);
                level.m_5594_(null, player.m_20183_(), SoundEvents.f_11871_, SoundSource.PLAYERS, 1.0f, 2.0f);
            }
            case "tracking" -> {
                player.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 200, 1));
                SaoParticleEngine.radarSweep(player, level, 6);
                level.m_5594_(null, player.m_20183_(), SoundEvents.f_11871_, SoundSource.PLAYERS, 0.8f, 1.5f);
            }
        }
    }

    private static void hitInFront(ServerPlayer player, ServerLevel level, SkillDef skill) {
        List<Entity> targets = getTargetsInFront(player, level, skill);
        for (Entity target : targets) {
            target.m_6469_(player.m_269291_().m_269075_(player), skill.dmg);
        }
    }

    /**
     * Collects living entities, other than the player, within range and roughly in front of them.
     * Both distance and direction are measured between the positions returned by m_20182_ and
     * m_20270_, not the bounding boxes.
     */
    private static List<Entity> getTargetsInFront(ServerPlayer player, ServerLevel level, SkillDef skill) {
        Vec3 look = player.m_20154_();
        AABB box = player.m_20191_().m_82400_(skill.range);
        List<Entity> result = new ArrayList<>();
        for (Entity e : level.m_6249_(player, box,
                en -> en instanceof LivingEntity && en != player)) {
            if (player.m_20270_(e) > skill.range) continue;
            Vec3 to = e.m_20182_().m_82546_(player.m_20182_()).m_82541_();
            // The direction to each target is normalised, so with a unit-length look a dot product
            // above 0.2 keeps targets within about 78 degrees of where the player faces, and
            // anything beside or behind is ignored.
            if (look.m_82526_(to) > 0.2) result.add(e);
        }
        return result;
    }
}
