/*
 * Drives the mod end to end through the host's typed lines: registration and login sync, mob kills
 * and XP, death and respawn, the menu, death particles, loot pickup, parties, guilds, friends,
 * duels, sword skills and items. Each test starts play and acts as the local player, or as joined
 * players through as. It then checks the server-side data, the particles the level recorded, chat
 * output, and the ClientSaoData fields that sync packets fill. The helpers pick the newest zombie
 * or item entity by taking the last match in the level's entity list. Config values changed here
 * are restored in finally blocks.
 */
package DA.daswordartonmine;

import static org.junit.jupiter.api.Assertions.*;

import DA.daswordartonmine.client.ClientSaoData;
import DA.daswordartonmine.client.gui.LootPickupScreen;
import DA.daswordartonmine.common.SaoParticles;
import DA.daswordartonmine.common.SaoSounds;
import DA.daswordartonmine.common.config.SaoConfig;
import DA.daswordartonmine.common.item.ModItems;
import DA.daswordartonmine.common.skill.SwordSkillManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.RegistryObject;

import org.junit.jupiter.api.Test;

/** The game-side work: one test each, driven through the launcher's typed lines. */
class ServerJobsTest extends HostTestBase {

    /**
     * Joins all chat the player received, one message per line, and strips section-sign codes so
     * tests can match the end of the log as plain text.
     */
    private static String chat(Player p) {
        return p.receivedMessages.stream().map(Component::getString).collect(Collectors.joining("\n")).replaceAll("\u00A7.", "");
    }

    private ServerLevel level() {
        return me().m_284548_();
    }

    /** Spawns a zombie 2 blocks in front of the local player and returns it. */
    private Zombie zombie() {
        run("spawn zombie 2");
        // reduce keeps the last matching zombie, which is the one just spawned, even if zombies
        // from earlier actions are still in the level.
        return (Zombie) level().entities().stream().filter(e -> e instanceof Zombie).reduce((a, b) -> b).orElseThrow();
    }

    @Test
    void loadingRegistersEverythingAndSyncsOnLogin() {
        Set<Item> items = new HashSet<>();
        for (RegistryObject<Item> e : ModItems.ITEMS.getEntries()) items.add(e.get()); // present once registered
        assertEquals("Sword Art Online", ModItems.SAO_TAB.get().title().getString());
        // The set comparison shows the tab holds exactly the registered items, with none missing
        // and none extra.
        assertEquals(items, ModItems.SAO_TAB.get().displayItems().stream().map(ItemStack::m_41720_).collect(Collectors.toSet()));
        assertEquals(11, SaoSounds.SOUNDS.getEntries().size());
        // Resolving each sound and the death particle fails if any of them was not registered.
        SaoSounds.SOUNDS.getEntries().forEach(RegistryObject::get);
        SaoParticles.SAO_DEATH.get();

        // A stale client level is set first, so reading 1 afterwards can only come from a sync
        // sent on login.
        ClientSaoData.level = 99;
        run("play", "join Yui");
        assertEquals(1, ClientSaoData.level, "login sync through the channel");
        assertEquals(1, data(player("Yui")).getLevel());
    }

    @Test
    void killGivesXpKillAndLevelOnTheClient() {
        run("play");
        // The effect added here is checked after the kill: the stat sync must not remove an effect
        // it did not grant.
        me().m_7292_(new MobEffectInstance(MobEffects.f_19596_, 600, 1));
        Zombie first = zombie();
        first.m_21153_(1);
        run("attack zombie");
        assertEquals(10, data(me()).getXp(), "20 max health x 0.5");
        assertTrue(me().effects().containsKey(MobEffects.f_19596_), "a potion's speed outlasts the sync");
        assertEquals(10, ClientSaoData.xpGains.get(ClientSaoData.xpGains.size() - 1).amount);

        int min = SaoConfig.MIN_XP_PER_KILL.get();
        // A minimum of 90 XP per kill lifts this kill's award to 90; together with the 10 already
        // held, that makes exactly the 100 needed for level 2, so XP lands on 0.
        SaoConfig.MIN_XP_PER_KILL.set(90);
        try {
            // The timer is cleared so that reading 100 afterwards proves this level-up started the
            // animation.
            ClientSaoData.levelUpAnimTimer = 0;
            zombie().m_21153_(1);
            run("attack zombie");
        } finally {
            SaoConfig.MIN_XP_PER_KILL.set(min);
        }
        assertEquals(2, ClientSaoData.level);
        assertEquals(0, ClientSaoData.xp);
        assertEquals(2, ClientSaoData.mobKills);
        assertEquals(3, ClientSaoData.skillPoints);
        assertEquals(90, ClientSaoData.xpGains.get(ClientSaoData.xpGains.size() - 1).amount);
        assertEquals(100, ClientSaoData.levelUpAnimTimer);
        assertEquals(2, ClientSaoData.levelUpNewLevel);
        assertEquals(25, me().m_21233_(), "level 2 adds 5 max health");
    }

    @Test
    void respawnKeepsDataLessXpLossAndLogoutKeepsIt() {
        run("play");
        data(me()).addXp(150); // level 2 with 50 XP
        // This damage kills the player, which counts one death and sends it to the client.
        run("hurt 100");
        assertEquals(1, ClientSaoData.deaths);
        // After this call the player keeps level 2, the 3 points and the death count, while XP
        // drops from 50 to 45.
        main.mc.f_91074_.m_7583_();
        assertEquals(2, data(me()).getLevel());
        assertEquals(45, data(me()).getXp());
        assertEquals(1, data(me()).getDeaths());
        assertEquals(3, data(me()).getSkillPoints());
        assertEquals(45, ClientSaoData.xp, "respawn sync");
        assertEquals(25, me().m_21233_());

        Player before = me();
        // Opens the SAO menu and waits for it, then clicks Logout, the fourth of four items beside
        // category 4, using the layout math in HostTestBase.
        run("key M", "tick 12");
        menuCategory(4);
        menuItem(4, 4, 3); // Logout
        // Logout leaves no client player; play then logs in again with a new server player whose
        // data is loaded from what was saved.
        assertNull(main.mc.f_91074_);
        run("play");
        assertNotSame(before, me(), "taken off the server on logout");
        assertEquals(2, data(me()).getLevel(), "saved on logout, loaded on login");
        assertEquals(45, data(me()).getXp());
        assertEquals(1, data(me()).getDeaths());
        assertEquals(3, data(me()).getSkillPoints());
    }

    @Test
    void menuStrPlusSpendsAPointOnTheServer() {
        run("play");
        data(me()).addXp(100);
        // The key press and clicks go through the menu screen; the checks below show one point
        // moved from skillPoints (3 to 2) into strength (1 to 2), both on the server and on the
        // client.
        List<String> out = run("key M", "tick 12", "click 317 21", "tick 10", "click 317 83");
        assertTrue(out.contains("[screen] SaoMenuScreen"), out::toString);
        assertEquals(2, data(me()).getStrength());
        assertEquals(2, data(me()).getSkillPoints());
        assertEquals(2, ClientSaoData.strength);
        assertEquals(2, ClientSaoData.skillPoints);
    }

    @Test
    void mobKilledByPlayerBurstsHidesAndGoesTwoTicksLater() {
        run("play");
        Zombie z = zombie();
        z.m_21153_(1);
        run("attack zombie");
        // 40 death particles must be sent at the zombie's position; only z is compared, within
        // 0.01.
        assertTrue(level().sentParticles.stream().anyMatch(p -> p.type() == SaoParticles.SAO_DEATH.get() && p.count() == 40
                && Math.abs(p.z() - z.m_20182_().f_82481_) < 0.01));
        assertTrue(z.m_20145_(), "hidden");
        run("tick");
        // The zombie survives the first tick after the kill and is gone by the third.
        assertFalse(z.m_213877_(), "still there after one tick");
        run("tick 2");
        assertTrue(z.m_213877_(), "removed");
    }

    @Test
    void playerDeathLeavesShardsWherePlayerDies() {
        run("play");
        // Places the player at 10, 65, -4, where the check below expects all 60 shards: within
        // half a block in x and z, and at height 65.5 or above.
        me().m_6021_(10, 65, -4);
        run("hurt 100");
        assertEquals(60, level().sentParticles.stream().filter(p -> p.type() == SaoParticles.SAO_DEATH.get()
                && Math.abs(p.x() - 10) < 0.5 && Math.abs(p.z() + 4) < 0.5 && p.y() >= 65.5).count());
    }

    @Test
    void lootPopupTakesOnEnterAndLeavesOnE() {
        run("play");
        // Drops 3 of the item; the next tick offers the loot popup.
        run("drop gemme_bleue 3");
        ItemEntity left = (ItemEntity) level().entities().stream().filter(e -> e instanceof ItemEntity).reduce((a, b) -> b).orElseThrow();
        assertTrue(run("tick").contains("[screen] LootPickupScreen"));
        // E closes the popup without taking anything: the item stays in the world and the checked
        // stack count stays 0.
        assertTrue(run("key E").contains("[screen] none (in world)"));
        // The same drop is not offered again within 3 seconds.
        assertFalse(run("tick").stream().anyMatch(l -> l.startsWith("[screen]")), "not offered again within 3 s");
        assertTrue(left.m_6084_());
        assertEquals(0, me().m_150109_().m_36056_().m_41613_());

        // The declined drop is removed before a fresh one is dropped and offered.
        left.m_146870_();
        run("drop gemme_bleue 3", "tick");
        ItemEntity taken = (ItemEntity) level().entities().stream().filter(e -> e instanceof ItemEntity).reduce((a, b) -> b).orElseThrow();
        assertInstanceOf(LootPickupScreen.class, main.mc.f_91080_);
        // Enter takes the whole stack: the entity is removed and all 3 reach the inventory.
        run("key ENTER");
        assertTrue(taken.m_213877_());
        assertEquals(3, count(me(), ModItems.GEMME_BLEUE.get()));
    }

    /**
     * Adds up stack sizes of the item over slots 0 to 35, so items split across several stacks are
     * counted together.
     */
    private static int count(Player p, Item item) {
        int n = 0;
        for (int i = 0; i < 36; i++) if (p.m_150109_().m_8020_(i).m_41720_() == item) n += p.m_150109_().m_8020_(i).m_41613_();
        return n;
    }

    @Test
    void partyOfTwoShowsBothMembersOnTheClient() {
        // Leaving first clears any party left by an earlier test, since party state outlives a
        // test.
        run("play", "join Kirito", "/sao party leave", "as Kirito /sao party leave");
        List<String> out = run("/sao party create", "/sao party invite Kirito");
        assertTrue(out.contains("[chat] [SAO] Kirito joined your party."), out::toString);
        // 10 out of 20 shows as healthPercent 0.5 for Dev after the 20-tick update.
        me().m_21153_(10);
        run("tick 20");
        assertEquals(List.of("Dev 0.5 1 false", "Kirito 1.0 1 false"), ClientSaoData.partyMembers.stream()
                .map(m -> m.name + " " + m.healthPercent + " " + m.level + " " + m.isDead).toList());
        // After Kirito leaves, one member remains; after disband, the list is empty.
        run("as Kirito /sao party leave", "tick 20");
        assertEquals(1, ClientSaoData.partyMembers.size());
        run("/sao party disband", "tick 20");
        assertTrue(ClientSaoData.partyMembers.isEmpty());
    }

    @Test
    void guildCreateJoinLeave() {
        run("play", "join Heathcliff", "/sao guild leave", "as Heathcliff /sao guild leave");
        // nanoTime gives a name unique to this run, so create cannot clash with a guild of the
        // same name.
        String name = "Knights " + System.nanoTime();
        assertTrue(run("/sao guild create " + name).contains("[chat] [SAO] Guild " + name + " created."));
        run("as Heathcliff /sao guild join " + name, "as Heathcliff /sao guild leave");
        // Heathcliff's chat must end with the join reply followed by the leave reply, in that
        // order.
        assertTrue(chat(player("Heathcliff")).endsWith("You joined guild " + name + ".\n[SAO] You left guild " + name + "."));
        assertTrue(run("/sao guild leave").contains("[chat] [SAO] You left guild " + name + "."));
    }

    @Test
    void friendAddRemove() {
        run("play", "join Silica");
        assertTrue(run("/sao friend add Silica").contains("[chat] [SAO] Silica added to your friends."));
        assertTrue(run("/sao friend remove Silica").contains("[chat] [SAO] Silica removed from your friends."));
        // A second remove is refused, which proves the first one took effect.
        assertTrue(run("/sao friend remove Silica").contains("[chat] [SAO] Silica is not your friend."), "really removed");
    }

    @Test
    void duelLethalHitEndsDuelAndKillOutsideCountsPk() {
        // Cleared first, so true afterwards can only come from Klein's request.
        ClientSaoData.duelRequestPending = false;
        run("play", "join Klein", "as Klein /sao duel Dev");
        assertTrue(ClientSaoData.duelRequestPending);
        assertEquals("Klein", ClientSaoData.duelChallengerName);
        assertTrue(run("/sao duel accept").contains("[chat] [SAO] Duel started against Klein!"));

        List<String> out = run("as Klein give iron_katana", "as Klein attack Dev");
        // During the duel, a hit that would kill is cancelled: health stays 20 and Klein is
        // announced as the winner.
        assertEquals(20, me().m_21223_(), "lethal duel hit cancelled");
        assertTrue(out.contains("[chat] [SAO] Klein won the duel!"), out::toString);

        // With the duel over, the same attack kills: Klein gets a player kill, and one kill
        // reaches the threshold of 1, which turns the cursor orange.
        run("tick 10", "as Klein attack Dev");
        assertTrue(me().m_21224_(), "outside a duel the hit kills");
        assertEquals(1, ClientSaoData.deaths);
        assertEquals(1, data(player("Klein")).getPlayerKills());
        assertEquals("orange", data(player("Klein")).getCursorColor());

        SaoConfig.ENABLE_DUEL_SYSTEM.set(false);
        try {
            // With duels off, Klein's new request is refused, as the end of his chat shows.
            run("as Klein /sao duel Dev");
        } finally {
            SaoConfig.ENABLE_DUEL_SYSTEM.set(true);
        }
        assertTrue(chat(player("Klein")).endsWith("[SAO] The Duel System is off."));
    }

    @Test
    void swordSkillHitsChatsToastsAndCoolsDown() {
        run("play", "join Sachi");
        while (SwordSkillManager.getCooldownRemaining(me(), "vertical") > 0) run("tick"); // another test's use
        Zombie z = zombie();
        int toasts = ClientSaoData.toasts.size();
        level().sentParticles.clear();
        assertTrue(run("/sao skill vertical").contains("[chat] [SAO] Vertical!"));
        // One Vertical hit takes the zombie from 20 to 18.
        assertEquals(18, z.m_21223_());
        assertFalse(level().sentParticles.isEmpty());
        assertEquals("Vertical", ClientSaoData.toasts.get(toasts).message);
        // Right after use, Vertical shows 1 second of cooldown left, and the refused use deals no
        // damage.
        assertTrue(run("/sao skill vertical").contains("[chat] [SAO] Vertical cooldown (1s)"));
        assertTrue(run("tick").stream().anyMatch(l -> l.startsWith("[sound] minecraft:")), "the skill's sound reaches the client");
        assertEquals(18, z.m_21223_());
        while (SwordSkillManager.getCooldownRemaining(me(), "sharp_nail") > 0) run("tick");
        run("/sao skill sharp_nail");
        // Sharp Nail's hits take 4.5 more, so every hit lands, including the first one inside the
        // immunity left by Vertical's hit.
        assertEquals(13.5f, z.m_21223_(), "every hit of a multi-hit lands, the first within the last hit's immunity");

        // The facing set here is off the axes, so the checks below, which use the player's
        // position and look vector, cover more than an x or z direction.
        me().m_146922_(60);
        me().m_146926_(0);
        level().sentParticles.clear();
        run("/sao skill horizontal");
        Vec3 at = me().m_20182_(), fwd = me().m_20154_();
        // For each dust particle this computes its sideways offset from the player, the 2D cross
        // product of its offset with the forward vector; a spread over 2.5 blocks means the
        // crescent runs across the view.
        var across = level().sentParticles.stream().filter(p -> p.type() instanceof DustParticleOptions)
                .mapToDouble(p -> (p.x() - at.f_82479_) * fwd.f_82481_ - (p.z() - at.f_82481_) * fwd.f_82479_).summaryStatistics();
        assertTrue(across.getMax() - across.getMin() > 2.5, "the slash's crescent spans sideways at any facing");
        // The dot product with the forward vector must be over 1 for every particle of this type,
        // so all the sparks land more than a block in front.
        assertTrue(level().sentParticles.stream().filter(p -> p.type() == ParticleTypes.f_123766_)
                .allMatch(p -> (p.x() - at.f_82479_) * fwd.f_82479_ + (p.z() - at.f_82481_) * fwd.f_82481_ > 1), "its sparks are in front");

        run("as Sachi /sao skill deadly_sins");
        assertTrue(chat(player("Sachi")).contains("You don't have permission for Deadly Sins"));
    }

    @Test
    void itemsWork() {
        // After 15 damage, the healing crystal's +75% brings health back to 20 and uses one of the
        // two crystals.
        run("play", "give healing_crystal 2", "hurt 15");
        assertTrue(run("use").contains("[chat] [SAO] Crystal of Healing III: +75% HP"));
        assertEquals(20, me().m_21223_());
        assertEquals(1, count(me(), ModItems.HEALING_CRYSTAL.get()));
        // An immediate second use is refused as on cooldown.
        assertTrue(run("use").contains("[world] use: on cooldown"));

        // The first use of the corridor crystal records the current spot as its destination, 0,
        // 65, 0 as the tooltip shows; after moving, the second use returns there and uses up the
        // crystal.
        run("give corridor_crystal", "use");
        me().m_6021_(30, 65, 30);
        List<Component> tips = new ArrayList<>();
        ItemStack corridor = me().m_150109_().m_36056_();
        corridor.m_41720_().m_7373_(corridor, level(), tips, TooltipFlag.f_256752_);
        assertEquals("Destination: 0, 65, 0", tips.get(0).getString().replaceAll("\u00A7.", ""));
        assertTrue(run("use").contains("[chat] [SAO] Corridor Crystal: back to 0, 65, 0"));
        // The return lands on x = 0.5, the centre of block 0.
        assertEquals(0.5, me().m_20182_().f_82479_);
        assertEquals(0, count(me(), ModItems.CORRIDOR_CRYSTAL.get()));

        run("give mana_potion", "use");
        assertTrue(me().effects().containsKey(MobEffects.f_19605_));
        // Using one of two bento leaves one, and the held stack is named Bento.
        run("give bento 2", "use");
        assertEquals(1, count(me(), ModItems.BENTO.get()));
        assertEquals("Bento", me().m_150109_().m_36056_().m_41786_().getString());

        me().setCreative(true);
        // In creative mode, using the crystal does not use it up.
        run("give crystal_heal_25", "use");
        assertEquals(1, count(me(), ModItems.CRYSTAL_HEAL_25.get()), "kept in creative");

        run("give iron_katana");
        Zombie z = zombie();
        run("attack zombie");
        // A single hit from the katana kills a zombie with 20 health.
        assertTrue(z.m_21224_(), "one sword hit kills a 20-health zombie");
    }
}
