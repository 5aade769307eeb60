/*
 * Registers the mod's items and one creative tab through two deferred registers that share the
 * "daswordartonmine" namespace. The static fields only queue suppliers when the class loads.
 * Nothing reaches the game registries until register(bus) attaches both registers to a mod event
 * bus. Weapons and plain materials go through the sword and misc helpers, which fix the properties
 * for each item, while crystals, food and potions construct their own item classes. The tab lists
 * every entry of ITEMS in registration order, so any item added to ITEMS here appears in it with
 * no further change.
 */
package DA.daswordartonmine.common.item;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModItems {
    /**
     * ITEMS holds suppliers rather than item instances, and each lambda runs only when Forge fires
     * the item registry event. Calling get() on any RegistryObject field here before that event
     * has run does not yield an item.
     */
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "daswordartonmine");
    /**
     * This register holds the creative tab, keyed by f_279569_ under the same namespace.
     * register(bus) attaches it to the bus together with ITEMS, so the tab exists only once both
     * have been hooked up.
     */
    public static final DeferredRegister<CreativeModeTab> TABS = DeferredRegister.create(Registries.f_279569_, "daswordartonmine");

    // ── RESSOURCES SPÉCIALES ──────────────────────────────────────
    public static final RegistryObject<Item> TELEPORT_CRYSTAL = ITEMS.register("teleport_crystal",
            () -> new SaoCrystalItem(SaoCrystalItem.CrystalType.TELEPORT, new Item.Properties().m_41487_(16)));
    /**
     * Like TELEPORT_CRYSTAL above, which matches crystal_teleport further down, this id builds the
     * same kind of item as crystal_heal_75. The effect comes only from the CrystalType, so the two
     * ids behave identically but are separate Item instances.
     */
    public static final RegistryObject<Item> HEALING_CRYSTAL = ITEMS.register("healing_crystal",
            () -> new SaoCrystalItem(SaoCrystalItem.CrystalType.HEAL_75, new Item.Properties().m_41487_(16)));
    /**
     * The corridor and recording crystals use their own classes and pass 1 to m_41487_. Every
     * SaoCrystalItem entry in this class passes 16 instead.
     */
    public static final RegistryObject<Item> CORRIDOR_CRYSTAL = ITEMS.register("corridor_crystal",
            () -> new CorridorCrystalItem(new Item.Properties().m_41487_(1)));
    public static final RegistryObject<Item> RECORDING_CRYSTAL = ITEMS.register("recording_crystal",
            () -> new RecordingCrystalItem(new Item.Properties().m_41487_(1)));

    // ── ARMES PAR TIER ────────────────────────────────────────────
    public static final RegistryObject<Item> WOOD_GREATSWORD = sword("wood_greatsword", 49, -2.6f);
    /**
     * Every weapon goes through sword(), so the name, damage and speed reach the SaoSwordItem
     * constructor unchanged, and the m_41487_ argument is fixed at 1. Each katana and its _alt
     * twin share identical numbers and differ only by registry id.
     */
    public static final RegistryObject<Item> WOOD_KATANA = sword("wood_katana", 49, -2.0f);
    public static final RegistryObject<Item> WOOD_KATANA_ALT = sword("wood_katana_alt", 49, -2.0f);
    public static final RegistryObject<Item> WOOD_HALBERD = sword("wood_halberd", 54, -2.8f);
    public static final RegistryObject<Item> ANNEAL_BLADE = sword("anneal_blade", 54, -2.2f);
    public static final RegistryObject<Item> STONE_GREATSWORD = sword("stone_greatsword", 59, -2.6f);
    public static final RegistryObject<Item> STONE_KATANA = sword("stone_katana", 56, -2.0f);
    public static final RegistryObject<Item> STONE_KATANA_ALT = sword("stone_katana_alt", 56, -2.0f);
    public static final RegistryObject<Item> STONE_HALBERD = sword("stone_halberd", 64, -2.8f);
    public static final RegistryObject<Item> SHADOW_DAGGER = sword("shadow_dagger", 54, -1.4f);
    public static final RegistryObject<Item> MATE_CHOPPER = sword("mate_chopper", 59, -2.2f);
    public static final RegistryObject<Item> IRON_GREATSWORD = sword("iron_greatsword", 69, -2.4f);
    public static final RegistryObject<Item> IRON_KATANA = sword("iron_katana", 64, -2.0f);
    public static final RegistryObject<Item> IRON_KATANA_ALT = sword("iron_katana_alt", 64, -2.0f);
    public static final RegistryObject<Item> IRON_HALBERD = sword("iron_halberd", 74, -2.8f);
    public static final RegistryObject<Item> GUILTY_THORN = sword("guilty_thorn", 69, -2.2f);
    public static final RegistryObject<Item> LIBERATOR = sword("liberator", 74, -2.4f);
    public static final RegistryObject<Item> TIME_PIERCING = sword("time_piercing", 69, -2.0f);
    /**
     * At 149 and 159, DARK_REPULSER and ELUCIDATOR have the two largest damage values in this
     * list, above OBJECT_ERASER's 139. ELUCIDATOR's item also supplies the icon for SAO_TAB.
     */
    public static final RegistryObject<Item> DARK_REPULSER = sword("dark_repulser", 149, -2.2f);
    public static final RegistryObject<Item> ELUCIDATOR = sword("elucidator", 159, -2.4f);
    public static final RegistryObject<Item> NIGHT_SKY_SWORD = sword("night_sky_sword", 89, -2.4f);
    public static final RegistryObject<Item> DARK_SCYTHE = sword("dark_scythe", 84, -2.6f);
    public static final RegistryObject<Item> BLUE_ROSE_SWORD = sword("blue_rose_sword", 94, -2.2f);
    public static final RegistryObject<Item> RED_ROSE_SWORD = sword("red_rose_sword", 94, -2.2f);
    public static final RegistryObject<Item> KARAKU_ERENAI = sword("karaku_erenai", 89, -2.0f);
    public static final RegistryObject<Item> ABSOLUTE_SWORD = sword("absolute_sword", 109, -2.4f);
    public static final RegistryObject<Item> DEMONIC_SWORD = sword("demonic_sword", 104, -2.6f);
    public static final RegistryObject<Item> SWORD_OF_DEATH = sword("sword_of_death", 119, -2.6f);
    public static final RegistryObject<Item> AXE_OF_DEATH = sword("axe_of_death", 114, -2.8f);
    public static final RegistryObject<Item> DRAGON_BONE_AXE = sword("dragon_bone_axe", 124, -2.8f);
    public static final RegistryObject<Item> OBJECT_ERASER = sword("object_eraser", 139, -2.8f);

    // ── CONSOMMABLES ─────────────────────────────────────────────
    public static final RegistryObject<Item> CRYSTAL_TELEPORT = ITEMS.register("crystal_teleport",
            () -> new SaoCrystalItem(SaoCrystalItem.CrystalType.TELEPORT, new Item.Properties().m_41487_(16)));
    /**
     * The heal crystals differ only in the CrystalType they pass. SaoCrystalItem multiplies by
     * 0.25, 0.50 or 0.75 according to that type, so the 25/50/75 in these ids have no effect on
     * their own.
     */
    public static final RegistryObject<Item> CRYSTAL_HEAL_25 = ITEMS.register("crystal_heal_25",
            () -> new SaoCrystalItem(SaoCrystalItem.CrystalType.HEAL_25, new Item.Properties().m_41487_(16)));
    public static final RegistryObject<Item> CRYSTAL_HEAL_50 = ITEMS.register("crystal_heal_50",
            () -> new SaoCrystalItem(SaoCrystalItem.CrystalType.HEAL_50, new Item.Properties().m_41487_(16)));
    public static final RegistryObject<Item> CRYSTAL_HEAL_75 = ITEMS.register("crystal_heal_75",
            () -> new SaoCrystalItem(SaoCrystalItem.CrystalType.HEAL_75, new Item.Properties().m_41487_(16)));
    public static final RegistryObject<Item> CRYSTAL_ANTIDOTE = ITEMS.register("crystal_antidote",
            () -> new SaoCrystalItem(SaoCrystalItem.CrystalType.ANTIDOTE, new Item.Properties().m_41487_(16)));
    public static final RegistryObject<Item> CRYSTAL_REGEN = ITEMS.register("crystal_regen",
            () -> new SaoCrystalItem(SaoCrystalItem.CrystalType.REGEN, new Item.Properties().m_41487_(16)));
    public static final RegistryObject<Item> CRYSTAL_REGEN_ALLY = ITEMS.register("crystal_regen_ally",
            () -> new SaoCrystalItem(SaoCrystalItem.CrystalType.REGEN_ALLY, new Item.Properties().m_41487_(16)));

    // ── NOURRITURE ────────────────────────────────────────────────────
    public static final RegistryObject<Item> BENTO = ITEMS.register("bento",
            () -> new SaoFoodItem(8, "Bento", new Item.Properties().m_41487_(16)));
    /**
     * Each food passes an integer first, then a display string typed by hand next to its id.
     * Renaming an id therefore leaves its string unchanged unless both are edited together.
     */
    public static final RegistryObject<Item> RAMEN = ITEMS.register("ramen",
            () -> new SaoFoodItem(7, "Ramen", new Item.Properties().m_41487_(16)));
    public static final RegistryObject<Item> SPICY_RAMEN = ITEMS.register("spicy_ramen",
            () -> new SaoFoodItem(9, "Spicy Ramen", new Item.Properties().m_41487_(16)));
    public static final RegistryObject<Item> BRIOCHE = ITEMS.register("brioche",
            () -> new SaoFoodItem(4, "Brioche", new Item.Properties().m_41487_(16)));
    public static final RegistryObject<Item> BEIGNET_CHOCO = ITEMS.register("beignet_choco",
            () -> new SaoFoodItem(5, "Beignet Choco", new Item.Properties().m_41487_(16)));
    public static final RegistryObject<Item> DONUT_CHOCO = ITEMS.register("donut_choco",
            () -> new SaoFoodItem(5, "Donut Choco", new Item.Properties().m_41487_(16)));
    public static final RegistryObject<Item> TOMATE = ITEMS.register("tomate",
            () -> new SaoFoodItem(3, "Tomate", new Item.Properties().m_41487_(16)));
    public static final RegistryObject<Item> MAIS = ITEMS.register("mais",
            () -> new SaoFoodItem(3, "Mais", new Item.Properties().m_41487_(16)));
    public static final RegistryObject<Item> SALADE = ITEMS.register("salade",
            () -> new SaoFoodItem(4, "Salade", new Item.Properties().m_41487_(16)));
    public static final RegistryObject<Item> BIERE = ITEMS.register("biere",
            () -> new SaoFoodItem(2, "Biere", new Item.Properties().m_41487_(16)));

    // ── POTIONS ───────────────────────────────────────────────────────
    public static final RegistryObject<Item> SOIN_POTION = ITEMS.register("soin_potion",
            () -> new SaoPotionItem(net.minecraft.world.effect.MobEffects.f_19601_, 1, 1, "Healing Potion: Instant Health II",
                    new Item.Properties().m_41487_(16)));
    /**
     * The effect id, 200 and 1 are the same values the REGEN crystal in SaoCrystalItem uses to
     * build its MobEffectInstance, which that class labels Regeneration II for 10s. At 20 ticks
     * per second, 200 ticks is the 10s in this label.
     */
    public static final RegistryObject<Item> MANA_POTION = ITEMS.register("mana_potion",
            () -> new SaoPotionItem(net.minecraft.world.effect.MobEffects.f_19605_, 200, 1, "Mana Potion: Regen II 10s",
                    new Item.Properties().m_41487_(16)));
    /**
     * This potion uses the same effect id as SOIN_POTION and differs only in passing 0 instead of
     * 1 as the third argument, and in its label.
     */
    public static final RegistryObject<Item> ANTIDOTE_POTION = ITEMS.register("antidote_potion",
            () -> new SaoPotionItem(net.minecraft.world.effect.MobEffects.f_19601_, 1, 0, "Antidote: Instant Health",
                    new Item.Properties().m_41487_(16)));
    /**
     * Here 400 is double MANA_POTION's 200, which matches the 20s against 10s in the two labels.
     */
    public static final RegistryObject<Item> REGEN_ALLY_POTION = ITEMS.register("regen_ally_potion",
            () -> new SaoPotionItem(net.minecraft.world.effect.MobEffects.f_19605_, 400, 1, "Ally Regen: Regen II 20s",
                    new Item.Properties().m_41487_(16)));

    // ── MATÉRIAUX : CRISTAUX ─────────────────────────────────────────
    public static final RegistryObject<Item> CLE_ARMURE     = misc("cle_armure", 1);
    /**
     * Each material is a plain Item built by misc(), and the second argument is the value handed
     * to m_41487_. Keys and coins pass 1, gems and hides pass 64, and orbs pass 16.
     */
    public static final RegistryObject<Item> CLE_FORCE      = misc("cle_force", 1);
    public static final RegistryObject<Item> CLE_MANA       = misc("cle_mana", 1);
    public static final RegistryObject<Item> CLE_VIE        = misc("cle_vie", 1);
    public static final RegistryObject<Item> GEMME_BLEUE    = misc("gemme_bleue", 64);
    public static final RegistryObject<Item> GEMME_JAUNE    = misc("gemme_jaune", 64);
    public static final RegistryObject<Item> GEMME_ORANGE   = misc("gemme_orange", 64);
    public static final RegistryObject<Item> GEMME_ROUGE    = misc("gemme_rouge", 64);
    public static final RegistryObject<Item> GEMME_VERTE    = misc("gemme_verte", 64);
    public static final RegistryObject<Item> GEMME_VIOLETTE = misc("gemme_violette", 64);
    public static final RegistryObject<Item> COL_ARGENT     = misc("col_argent", 1);
    public static final RegistryObject<Item> COL_CUIVRE     = misc("col_cuivre", 1);
    public static final RegistryObject<Item> COL_MITHRIL    = misc("col_mithril", 1);
    public static final RegistryObject<Item> COL_OR         = misc("col_or", 1);
    public static final RegistryObject<Item> ORBE_NATURE    = misc("orbe_nature", 16);
    public static final RegistryObject<Item> ORBE_SANG      = misc("orbe_sang", 16);
    public static final RegistryObject<Item> ORBE_VIE       = misc("orbe_vie", 16);

    // ── MATÉRIAUX : FORGERONNERIE ────────────────────────────────────
    public static final RegistryObject<Item> BARRE_OR        = misc("barre_or", 64);
    public static final RegistryObject<Item> PEAU_SANGLIER   = misc("peau_sanglier", 64);
    public static final RegistryObject<Item> PEAU_LOUP_SANG  = misc("peau_loup_sang", 64);
    public static final RegistryObject<Item> DARK_LEATHER    = misc("dark_leather", 64);

    // ── ÉQUIPEMENT : PÊCHE ───────────────────────────────────────────
    public static final RegistryObject<Item> SAC_DE_GEMME    = misc("sac_de_gemme", 1);
    public static final RegistryObject<Item> CANNE_A_PECHE   = misc("canne_a_peche", 1);

    // ── HELPERS ───────────────────────────────────────────────────
    private static RegistryObject<Item> sword(String name, int damage, float speed) {
        // The lambda captures damage and speed, so each supplier builds its SaoSwordItem with
        // those values when the registry event runs, not when the class loads. A new SaoSwordItem
        // is created on each invocation, so the supplier must not be called outside registration.
        return ITEMS.register(name, () -> new SaoSwordItem(damage, speed, new Item.Properties().m_41487_(1)));
    }
    private static RegistryObject<Item> misc(String name, int stack) {
        // This builds a vanilla Item with no behaviour of its own, and only the stack argument
        // varies between callers. Any material that needs a use action needs its own class, as the
        // crystals have.
        return ITEMS.register(name, () -> new Item(new Item.Properties().m_41487_(stack)));
    }
    private static RegistryObject<Item> armor(String name, net.minecraft.world.item.ArmorItem.Type type, int defense) {
        return ITEMS.register(name, () -> new net.minecraft.world.item.ArmorItem(
                SaoArmorMaterial.SAO_ASSASSIN, type, new Item.Properties().m_41487_(1)));
    }

    // ── ONGLET CRÉATIF ────────────────────────────────────────────
    public static final RegistryObject<CreativeModeTab> SAO_TAB = TABS.register("sao_tab",
            () -> CreativeModeTab.builder()
                    .m_257941_(net.minecraft.network.chat.Component.m_237113_("Sword Art Online"))
                    .m_257737_(() -> ELUCIDATOR.get().m_7968_())
                    .withTabsBefore(CreativeModeTabs.f_256797_)
                    .m_257501_((params, output) -> ITEMS.getEntries().forEach(e -> output.m_246326_(e.get())))
                    .m_257652_());

    /**
     * This attaches both deferred registers to the given mod event bus; until it runs, none of the
     * suppliers above are invoked. SAO_TAB's icon lambda calls ELUCIDATOR.get() and its display
     * lambda walks ITEMS.getEntries(). Both run lazily when the tab is built, after the items have
     * been registered, which is why they are lambdas rather than direct values. The tab is titled
     * "Sword Art Online" and is placed after f_256797_ through withTabsBefore.
     */
    public static void register(IEventBus bus) {
        ITEMS.register(bus);
        TABS.register(bus);
    }
}
