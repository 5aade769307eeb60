// Stand-in for the host (Minecraft 1.20.1 / Forge 47): a player: profile, inventory, food, cooldowns, XP level, game mode, permission level and received chat.
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    private final GameProfile profile;
    private Inventory inventory = new Inventory();
    private FoodData foodData = new FoodData();
    private ItemCooldowns cooldowns = new ItemCooldowns();
    public int f_36078_; // experienceLevel
    private boolean creative;
    private int permissionLevel;
    public final List<Component> receivedMessages = new ArrayList<>();

    protected Player(Level level, GameProfile profile) {
        super(level, 20);
        this.profile = profile;
        uuid = profile.getId();
    }

    public GameProfile m_36316_() { return profile; } // getGameProfile
    @Override public Component m_7755_() { return Component.m_237113_(profile.getName()); }
    public Inventory m_150109_() { return inventory; } // getInventory
    public FoodData m_36324_() { return foodData; } // getFoodData
    public ItemCooldowns m_36335_() { return cooldowns; } // getCooldowns
    public boolean m_7500_() { return creative; } // isCreative
    public void setCreative(boolean creative) { this.creative = creative; }
    public boolean m_20310_(int level) { return permissionLevel >= level; } // hasPermissions
    public int permissionLevel() { return permissionLevel; }
    public void setPermissionLevel(int level) { permissionLevel = level; }
    public void m_213846_(Component message) { receivedMessages.add(message); }
    public ItemStack m_21120_(InteractionHand hand) { return inventory.m_36056_(); } // getItemInHand: the main hand

    /** Host: a melee hit, 1 plus the held sword's damage. */
    public void attack(Entity target) {
        // Posts no AttackEntityEvent and skips cooldown, crits and enchantments, unlike Forge's
        // attack.
        float damage = 1 + (m_21120_(InteractionHand.MAIN_HAND).m_41720_() instanceof SwordItem s ? s.m_43299_() : 0);
        target.m_6469_(m_269291_().m_269075_(this), damage);
    }

    @Override
    public void mirror(LivingEntity from) { // also shares inventory, food and cooldowns, copies XP level and game mode
        super.mirror(from);
        if (from instanceof Player p) {
            inventory = p.inventory;
            foodData = p.foodData;
            cooldowns = p.cooldowns;
            f_36078_ = p.f_36078_;
            creative = p.creative;
        }
    }
}
