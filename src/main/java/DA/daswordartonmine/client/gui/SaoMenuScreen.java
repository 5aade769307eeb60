/*
 * Shows a five-icon category column, with a list of clickable rows beside the selected icon and a
 * profile panel for category 0. selCat and subView choose which rows getSubs builds, and it
 * rebuilds them from ClientSaoData on every render and again on each click. Rendering records
 * hovCat and hovSub, and the click handler acts on those values from the last frame drawn. Each
 * row's action string goes to doAction, which runs commands, prefills chat, switches subView,
 * opens other screens or sends skill-point packets. Ticks advance two slide-in fractions that init
 * and view changes reset to 0. Mouse motion over empty space turns the player.
 */
package DA.daswordartonmine.client.gui;

import DA.daswordartonmine.client.ClientSaoData;
import DA.daswordartonmine.common.SaoSounds;
import DA.daswordartonmine.common.network.NetworkHandler;
import DA.daswordartonmine.common.network.PacketSpendSkillPoint;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.ChatScreen;
import net.minecraft.client.gui.screens.GenericDirtMessageScreen;
import net.minecraft.client.gui.screens.OptionsScreen;
import net.minecraft.client.gui.screens.PauseScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Player;

import org.lwjgl.glfw.GLFW;

/**
 * SAO Menu Screen — column of category icons with sliding sub-item panels.
 */
public class SaoMenuScreen extends Screen {
    /**
     * Resolves p under the "daswordartonmine" namespace inside textures/gui/.
     */
    private static ResourceLocation tex(String p) { return new ResourceLocation("daswordartonmine", "textures/gui/" + p); }

    /**
     * These are indexed by category 0–4, the same numbers as selCat and the cases in getSubs. The
     * render loop hard-codes 5, so both icon arrays must keep exactly five entries.
     */
    private static final ResourceLocation[] CAT_ICO = {
        tex("icons/ringed_man.png"),       // 角色和道具 - Character & Items
        tex("icons/ringed_men.png"),       // 社交 - Social
        tex("icons/ringed_message.png"),   // 消息 - Messages
        tex("icons/ringed_location.png"),  // 定位 - Location
        tex("icons/ringed_config.png"),    // 设置 - Settings
    };
    /**
     * These highlighted variants are in the same order as CAT_ICO and are used when an icon is
     * selected or hovered.
     */
    private static final ResourceLocation[] CAT_ICO_ON = {
        tex("icons/ringed_man_on.png"), tex("icons/ringed_men_on.png"),
        tex("icons/ringed_message_on.png"), tex("icons/ringed_location_on.png"),
        tex("icons/ringed_config_on.png"),
    };

    // Under icons (highlight vs default)
    private static final ResourceLocation SI_SKILLS = tex("under_icons/skills.png");
    private static final ResourceLocation SI_SKILLS_ON = tex("under_icons/skills_on.png");
    private static final ResourceLocation SI_EQUIP = tex("under_icons/equipment.png");
    private static final ResourceLocation SI_EQUIP_ON = tex("under_icons/equipment_on.png");
    private static final ResourceLocation SI_ITEMS = tex("under_icons/items.png");
    private static final ResourceLocation SI_ITEMS_ON = tex("under_icons/items_on.png");
    private static final ResourceLocation SI_PARTY = tex("under_icons/party_and_profile.png");
    private static final ResourceLocation SI_PARTY_ON = tex("under_icons/party_and_profile_on.png");
    private static final ResourceLocation SI_FRIEND = tex("under_icons/friend.png");
    private static final ResourceLocation SI_FRIEND_ON = tex("under_icons/friend_on.png");
    private static final ResourceLocation SI_GUILD = tex("under_icons/guild.png");
    private static final ResourceLocation SI_GUILD_ON = tex("under_icons/guild_on.png");
    private static final ResourceLocation SI_OPT = tex("under_icons/option.png");
    private static final ResourceLocation SI_OPT_ON = tex("under_icons/option_on.png");
    private static final ResourceLocation SI_LOGOUT = tex("under_icons/logout.png");
    private static final ResourceLocation SI_LOGOUT_ON = tex("under_icons/logout_on.png");
    private static final ResourceLocation SI_MAP = tex("under_icons/field_map_and_position_check.png");
    private static final ResourceLocation SI_MAP_ON = tex("under_icons/field_map_and_position_check_on.png");
    private static final ResourceLocation SI_HELP = tex("under_icons/help_and_unknown.png");
    private static final ResourceLocation SI_HELP_ON = tex("under_icons/help_and_unknown_on.png");
    private static final ResourceLocation SI_MSG = tex("under_icons/quest_and_message_box.png");
    private static final ResourceLocation SI_MSG_ON = tex("under_icons/quest_and_message_box_on.png");

    // Geometry (at 0.65 scale, tunable)
    private static final float SC = 0.65f;
    private static final int ISZ = 52; // main icon size
    private static final int IGAP = 8; // gap between main icons
    /**
     * SW and SH are the sub-row width and height, and SGAP is the gap between rows. This gives a
     * row pitch of 48.
     */
    private static final int SW = 240, SH = 44, SGAP = 4;
    private static final int SICO = 28; // sub-item icon size
    private static final int PW = 180, PH = 280;

    // Colors
    private static final int GOLD = 0xFFEBA601;
    private static final int WHITE = 0xFFFBFBFB;
    private static final int DG = 0xFF4D4D4D;

    // State
    private int selCat = 0, hovCat = -1, hovSub = -1;
    /**
     * animProgress drives the slide-in of the main icons and the profile panel, and subAnim drives
     * the sub-items. Both are fractions from 0 to 1 that advance on each tick.
     */
    private float animProgress = 0, subAnim = 0;
    /**
     * doAction sets the sub-view to the same strings that getSubs switches on.
     */
    private String subView = "main"; // "main", "skills", "party", "guild", "friends"
    /**
     * -1 marks that no earlier mouse position exists, so the first move after opening cannot turn
     * the player.
     */
    private double lastMouseX = -1, lastMouseY = -1;

    public SaoMenuScreen() { super(Component.m_237113_("SAO Menu")); }

    @Override
    protected void m_7856_() { super.m_7856_(); animProgress = 0; subAnim = 0; subView = "main"; lastMouseX = -1; lastMouseY = -1;
        SaoSounds.playOpen();
    }

    @Override
    public void m_86600_() {
        super.m_86600_();
        // At 0.1 per tick, animProgress takes 10 ticks to reach 1. At 0.14 per tick, subAnim
        // reaches 0.98 after 7 ticks and is clamped to 1 on the 8th.
        if (animProgress < 1) animProgress = Math.min(1, animProgress + 0.1f);
        if (subAnim < 1) subAnim = Math.min(1, subAnim + 0.14f);
    }

    @Override
    public void m_94757_(double mx, double my) {
        // The player turns only when an earlier position exists and the last frame found no icon
        // or row under the mouse.
        if (lastMouseX >= 0 && hovCat < 0 && hovSub < 0) {
            Player p = Minecraft.m_91087_().f_91074_;
            if (p != null) {
                // Yaw grows by 0.15 per unit moved, so a 20-unit move right adds 3 degrees. Pitch
                // is clamped to ±90.
                p.m_146922_(p.m_146908_() + (float)(mx - lastMouseX) * 0.15f);
                p.m_146926_(Mth.m_14036_(p.m_146909_() + (float)(my - lastMouseY) * 0.15f, -90, 90));
                p.f_20885_ = p.m_146908_();
            }
        }
        // The position is stored even while hovering, so leaving an icon measures from the latest
        // event and causes no jump.
        lastMouseX = mx; lastMouseY = my;
    }

    /**
     * A row with its label, plain and highlighted icon, and the action string that doAction
     * dispatches.
     */
    private record Sub(String label, ResourceLocation ico, ResourceLocation icoOn, String action) {}

    /**
     * Builds a fresh list on each call. A subView without a case in the selected category gives an
     * empty list, and render then draws no row panel.
     */
    private List<Sub> getSubs() {
        List<Sub> list = new ArrayList<>();
        switch (selCat) {
            case 0: // 角色和道具
                switch (subView) {
                    case "main":
                        list.add(new Sub("Skills", SI_SKILLS, SI_SKILLS_ON, "skills"));
                        list.add(new Sub("Equipment", SI_EQUIP, SI_EQUIP_ON, "open_equipment"));
                        list.add(new Sub("Items", SI_ITEMS, SI_ITEMS_ON, "open_inventory"));
                        break;
                    case "skills": {
                        // Labels read ClientSaoData at call time, so the shown numbers follow that
                        // data frame by frame.
                        list.add(new Sub("Lv." + ClientSaoData.level + " - " + ClientSaoData.title, SI_SKILLS, SI_SKILLS_ON, "none"));
                        list.add(new Sub("XP: " + ClientSaoData.xp + "/" + ClientSaoData.xpToNextLevel, SI_SKILLS, SI_SKILLS_ON, "none"));
                        list.add(new Sub("STR: " + ClientSaoData.strength + "  [+]", SI_EQUIP, SI_EQUIP_ON, "spend_strength"));
                        list.add(new Sub("AGI: " + ClientSaoData.agility + "  [+]", SI_EQUIP, SI_EQUIP_ON, "spend_agility"));
                        list.add(new Sub("VIT: " + ClientSaoData.vitality + "  [+]", SI_EQUIP, SI_EQUIP_ON, "spend_vitality"));
                        list.add(new Sub("Points: " + ClientSaoData.skillPoints, SI_SKILLS, SI_SKILLS_ON, "none"));
                        list.add(new Sub("< Back", SI_HELP, SI_HELP_ON, "back"));
                        break;
                    }
                }
                break;

            case 1: // 社交 (Social)
                switch (subView) {
                    case "main":
                        list.add(new Sub("Party", SI_PARTY, SI_PARTY_ON, "party"));
                        list.add(new Sub("Guild", SI_GUILD, SI_GUILD_ON, "guild"));
                        list.add(new Sub("Friends", SI_FRIEND, SI_FRIEND_ON, "friends"));
                        break;
                    case "party":
                        // With no party members, only the create row and the back row appear.
                        if (ClientSaoData.partyMembers.isEmpty()) {
                            list.add(new Sub("Create Party", SI_PARTY, SI_PARTY_ON, "cmd:/sao party create"));
                        } else {
                            for (ClientSaoData.PartyMemberInfo m : ClientSaoData.partyMembers) {
                                // healthPercent is multiplied by 100 and truncated, so 0.876 shows
                                // as 87%.
                                String suf = m.isDead ? " [DEAD]" : " [" + (int)(m.healthPercent * 100) + "%]";
                                list.add(new Sub("Lv." + m.level + " " + m.name + suf, SI_PARTY, SI_PARTY_ON, "none"));
                            }
                            // Chat actions end in a space so the player can type the argument
                            // straight after the prefilled text.
                            list.add(new Sub("Invite Player...", SI_FRIEND, SI_FRIEND_ON, "chat:/sao party invite "));
                            list.add(new Sub("Leave Party", SI_LOGOUT, SI_LOGOUT_ON, "cmd:/sao party leave"));
                            list.add(new Sub("Disband Party", SI_LOGOUT, SI_LOGOUT_ON, "cmd:/sao party disband"));
                        }
                        list.add(new Sub("< Back", SI_HELP, SI_HELP_ON, "back"));
                        break;
                    case "guild":
                        list.add(new Sub("Create Guild...", SI_GUILD, SI_GUILD_ON, "chat:/sao guild create "));
                        list.add(new Sub("Join Guild...", SI_GUILD, SI_GUILD_ON, "chat:/sao guild join "));
                        list.add(new Sub("Leave Guild", SI_LOGOUT, SI_LOGOUT_ON, "cmd:/sao guild leave"));
                        list.add(new Sub("< Back", SI_HELP, SI_HELP_ON, "back"));
                        break;
                    case "friends":
                        list.add(new Sub("Add Friend...", SI_FRIEND, SI_FRIEND_ON, "chat:/sao friend add "));
                        list.add(new Sub("Remove Friend...", SI_FRIEND, SI_FRIEND_ON, "chat:/sao friend remove "));
                        list.add(new Sub("Send Message...", SI_MSG, SI_MSG_ON, "chat:/msg "));
                        list.add(new Sub("< Back", SI_HELP, SI_HELP_ON, "back"));
                        break;
                }
                break;

            case 2: // 消息 (Messages)
                list.add(new Sub("Open Chat", SI_MSG, SI_MSG_ON, "open_chat"));
                list.add(new Sub("Send Message...", SI_MSG, SI_MSG_ON, "chat:/msg "));
                break;

            case 3: // 定位 (Location)
                list.add(new Sub("Open Map", SI_MAP, SI_MAP_ON, "open_map"));
                break;

            case 4: // 设置 (Settings)
                list.add(new Sub("SAO Settings", SI_OPT, SI_OPT_ON, "open_sao_settings"));
                list.add(new Sub("Options", SI_OPT, SI_OPT_ON, "open_options"));
                list.add(new Sub("Menu", SI_HELP, SI_HELP_ON, "vanilla_menu"));
                list.add(new Sub("Logout", SI_LOGOUT, SI_LOGOUT_ON, "logout"));
                break;
        }
        return list;
    }

    @Override
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        // The overlay is drawn before scaling, so it uses full-screen coordinates.
        g.m_280509_(0, 0, f_96543_, f_96544_, 0x18000000);
        // The pose pushed here is popped at the end of render, which keeps the 0.65 scale from
        // leaking into later drawing.
        g.m_280168_().m_85836_();
        g.m_280168_().m_85841_(SC, SC, 1.0f);

        int smx = (int)(mouseX / SC), smy = (int)(mouseY / SC);
        // For example, an 854×480 screen gives sw 1313 and sh 738, so sy = (738 - 292) / 2 = 223
        // and cx = 656.
        int sw = (int)(f_96543_ / SC), sh = (int)(f_96544_ / SC);
        // This is five 52-unit icons plus four 8-unit gaps, giving 292.
        int totalH = 5 * ISZ + 4 * IGAP; // 292
        int cx = sw / 2, sy = (sh - totalH) / 2;

        // Hover is cleared, then set only while icons and rows are drawn, so clicks see the state
        // of the last frame.
        hovCat = -1; hovSub = -1;

        // === Profile panel (left) ===
        if (selCat == 0 && animProgress > 0.2f) {
            // The panel's right edge lands 20 units left of the icon column (cx - 26 - 20).
            renderProfile(g, cx - ISZ/2 - 20 - PW, sy - 10, smx, smy);
        }

        // === 5 Main icons (circular background) ===
        for (int i = 0; i < 5; i++) {
            // Icon i starts moving at animProgress 0.08·i and arrives at (1 + 0.4·i) / 5. Icon 4,
            // for example, stays at 0 until 0.32 and is in place at 0.52, while ox shrinks from
            // -80 to 0.
            float sl = Mth.m_14036_(animProgress * 5 - i * 0.4f, 0, 1);
            int ox = (int)((1-sl) * -80);
            int ix = cx - ISZ/2 + ox;
            int iy = sy + i * (ISZ + IGAP);
            boolean sel = (i == selCat);
            // The hit test is a circle of radius 26 at the icon centre, checked against the scaled
            // mouse.
            boolean hov = isCircle(smx, smy, ix + ISZ/2, iy + ISZ/2, ISZ/2);
            if (hov) hovCat = i;

            ResourceLocation t = (sel || hov) ? CAT_ICO_ON[i] : CAT_ICO[i];
            // The slide fraction doubles as alpha. The shader colour is restored to 1 right after
            // so later drawing is not faded.
            RenderSystem.setShaderColor(1, 1, 1, sl);
            g.m_280411_(t, ix, iy, ISZ, ISZ, 0, 0, 2000, 2000, 2000, 2000);
            RenderSystem.setShaderColor(1, 1, 1, 1);
        }

        // === Sub-items panel (right) ===
        List<Sub> subs = getSubs();
        if (!subs.isEmpty()) {
            int subX = cx + ISZ/2 + 14;
            int selY = sy + selCat * (ISZ + IGAP);
            // Centres the rows on the selected icon. For category 1 with three rows, selY is sy +
            // 60, so subSY = sy + 60 - 72 + 26 = sy + 14.
            int subSY = selY - subs.size() * (SH+SGAP) / 2 + ISZ/2;
            int totSH = subs.size() * (SH + SGAP);
            // The bottom clamp runs last, so a list taller than sh - 20 is pinned to the bottom
            // and its top can rise above 10.
            if (subSY < 10) subSY = 10;
            if (subSY + totSH > sh - 10) subSY = sh - 10 - totSH;

            for (int i = 0; i < subs.size(); i++) {
                Sub item = subs.get(i);
                // Rows slide in from 40 units right and are staggered by 0.4 at a faster rate of
                // 6.
                float sl = Mth.m_14036_(subAnim * 6 - i * 0.4f, 0, 1);
                int ox = (int)((1-sl) * 40);
                int iX = subX + ox;
                int iY = subSY + i * (SH + SGAP);
                // Edges are inclusive, and hover is tested against the row's current slid
                // position.
                boolean hov = smx >= iX && smx <= iX+SW && smy >= iY && smy <= iY+SH;
                if (hov) hovSub = i;

                // Background alpha ramps to 230. Hovered rows are gold and others near-white.
                int bga = (int)(sl * 230);
                g.m_280509_(iX, iY, iX+SW, iY+SH, hov ? (bga<<24)|0xEBA601 : (bga<<24)|0xFBFBFB);
                // Top highlight line
                g.m_280509_(iX, iY, iX+SW, iY+1, ((int)(sl*50))<<24 | 0xFFFFFF);

                // Small icon
                RenderSystem.setShaderColor(1, 1, 1, sl);
                g.m_280411_(hov ? item.icoOn : item.ico, iX+6, iY+8, SICO, SICO, 0, 0, 2000, 2000, 2000, 2000);
                RenderSystem.setShaderColor(1, 1, 1, 1);

                int lc = hov ? ((int)(sl*255)<<24)|0xFFFFFF : ((int)(sl*255)<<24)|0x4D4D4D;
                // With 9 as the text height, (44 - 9) / 2 + 1 places the text 18 units below the
                // row top.
                g.m_280056_(f_96547_, item.label, iX + SICO + 14, iY + (SH - 9)/2 + 1, lc, false);
            }

            // Selection line from main icon to sub panel
            if (subAnim > 0.1f) {
                int la = (int)(Mth.m_14036_(subAnim, 0, 1) * 160);
                g.m_280509_(cx+ISZ/2+2, sy+selCat*(ISZ+IGAP)+ISZ/2-1, cx+ISZ/2+12, sy+selCat*(ISZ+IGAP)+ISZ/2+1, (la<<24)|0xEBA601);
            }
        }

        g.m_280168_().m_85849_();
    }

    // === Profile panel ===
    private void renderProfile(GuiGraphics g, int px, int py, int mx, int my) {
        // The panel starts to fade in once animProgress passes 0.2, and reaches full alpha at
        // about 0.53.
        float al = Mth.m_14036_((animProgress - 0.2f) * 3, 0, 1);
        int bga = (int)(al * 200);
        g.m_280509_(px, py, px+PW, py+PH, (bga<<24)|0xFBFBFB);
        g.m_280509_(px, py, px+PW, py+2, ((int)(al*255))<<24 | 0xEBA601);

        Minecraft mc = Minecraft.m_91087_();
        // The background and gold bar still draw with no player; only the text and model are
        // skipped.
        if (mc.f_91074_ == null) return;
        int ta = (int)(al*255);

        String name = mc.f_91074_.m_7755_().getString();
        g.m_280056_(f_96547_, name, px + (PW - f_96547_.m_92895_(name))/2, py+8, (ta<<24)|0x4D4D4D, false);

        // The player model is placed below the panel centre. The offsets from a point 70 above the
        // panel middle to the scaled mouse are passed with it.
        InventoryScreen.m_274545_(g, px + PW/2, py + PH/2 + 20, 50,
            (float)(px + PW/2) - mx, (float)(py + PH/2 - 70) - my, mc.f_91074_);

        // The stats block starts 110 units above the panel bottom, with a 14-unit step after the
        // heading and 11 after each line.
        int sY = py + PH - 110, sX = px + 10;
        g.m_280056_(f_96547_, "Profile", sX, sY, (ta<<24)|0xEBA601, false); sY += 14;
        g.m_280056_(f_96547_, "Level: " + ClientSaoData.level, sX, sY, (ta<<24)|0x4D4D4D, false); sY += 11;
        g.m_280056_(f_96547_, "XP: " + ClientSaoData.xp + "/" + ClientSaoData.xpToNextLevel, sX, sY, (ta<<24)|0x888888, false); sY += 11;
        g.m_280056_(f_96547_, "STR: "+ClientSaoData.strength+"  AGI: "+ClientSaoData.agility, sX, sY, (ta<<24)|0x4D4D4D, false); sY += 11;
        g.m_280056_(f_96547_, "VIT: "+ClientSaoData.vitality+"  Pts: "+ClientSaoData.skillPoints, sX, sY, (ta<<24)|0x4D4D4D, false); sY += 11;
        g.m_280056_(f_96547_, "Title: "+ClientSaoData.title, sX, sY, (ta<<24)|0x888888, false);
    }

    private boolean isCircle(int mx, int my, int cx, int cy, int r) {
        // Compares squared distances, so no square root is needed, and points exactly on the rim
        // count as inside.
        return (mx-cx)*(mx-cx) + (my-cy)*(my-cy) <= r*r;
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // Only button 0 is handled here. A new category takes priority, and clicking the category
        // already selected falls through to the row check.
        if (button == 0) {
            if (hovCat >= 0 && hovCat != selCat) {
                // Switching category returns to the main view and replays the row slide-in.
                selCat = hovCat; subView = "main"; subAnim = 0; SaoSounds.playMove(); return true;
            }
            if (hovSub >= 0) {
                List<Sub> subs = getSubs();
                // The list is rebuilt here from current data, which may be shorter than when
                // hovSub was recorded; the bound check keeps the index in range.
                if (hovSub < subs.size()) { doAction(subs.get(hovSub).action); return true; }
            }
        }
        return super.m_6375_(mouseX, mouseY, button);
    }

    /**
     * Prefixed actions are handled first. "cmd:" sends the rest as a command and leaves the menu
     * open. "chat:" closes the menu and opens chat prefilled with the rest, so "chat:/msg "
     * prefills "/msg ". Unknown strings such as "none" match no case and do nothing.
     */
    private void doAction(String action) {
        Minecraft mc = Minecraft.m_91087_();
        if (action.startsWith("cmd:") || action.startsWith("chat:")) {
            if (action.startsWith("cmd:")) {
                SaoSounds.playClick();
                String cmd = action.substring(4);
                // The leading slash is dropped, so "cmd:/sao party leave" sends "sao party leave".
                if (cmd.startsWith("/")) cmd = cmd.substring(1);
                if (mc.f_91074_ != null) mc.f_91074_.f_108617_.m_246623_(cmd);
            } else {
                SaoSounds.playClick();
                this.m_7379_();
                mc.m_91152_(new ChatScreen(action.substring(5)));
            }
            return;
        }
        switch (action) {
            // Entering a sub-view resets subAnim so its rows slide in again.
            case "skills", "party", "guild", "friends" -> { subView = action; subAnim = 0; SaoSounds.playClick(); }
            case "back" -> { subView = "main"; subAnim = 0; SaoSounds.playBack(); }
            case "open_equipment", "open_inventory" -> { SaoSounds.playClick(); this.m_7379_(); mc.m_91152_(new InventoryScreen(mc.f_91074_)); }
            case "open_chat" -> { SaoSounds.playClick(); this.m_7379_(); mc.m_91152_(new SaoChatScreen()); }
            case "open_map" -> { SaoSounds.playClick(); this.m_7379_(); mc.m_91152_(new SaoMapScreen()); }
            // These three cases switch screens without calling m_7379_, so no close sound plays.
            // The options and SAO settings screens receive this menu as an argument.
            case "open_options" -> { SaoSounds.playClick(); mc.m_91152_(new OptionsScreen(this, mc.f_91066_)); }
            case "open_sao_settings" -> { SaoSounds.playClick(); mc.m_91152_(new SaoOptionsScreen(this)); }
            case "vanilla_menu" -> { SaoSounds.playClick(); mc.m_91152_(new PauseScreen(true)); }
            case "logout" -> {
                SaoSounds.playClick();
                this.m_7379_();
                if (mc.f_91073_ != null) {
                    // On logout the level is disconnected, a saving screen is shown while it closes,
                    // then the title screen. Nothing happens beyond closing the menu when no level
                    // is loaded.
                    mc.f_91073_.m_7462_();
                    mc.m_91320_(new GenericDirtMessageScreen(Component.m_237115_("menu.savingLevel")));
                    mc.m_91152_(new TitleScreen());
                }
            }
            // Each packet carries only the stat name, and every click sends a new packet.
            case "spend_strength" -> { SaoSounds.playClick(); NetworkHandler.sendToServer(new PacketSpendSkillPoint("strength")); }
            case "spend_agility" -> { SaoSounds.playClick(); NetworkHandler.sendToServer(new PacketSpendSkillPoint("agility")); }
            case "spend_vitality" -> { SaoSounds.playClick(); NetworkHandler.sendToServer(new PacketSpendSkillPoint("vitality")); }
        }
    }

    @Override
    public void m_7379_() {
        // The sound is played before the parent close, so Escape and the closing actions all play
        // it.
        SaoSounds.playClose();
        super.m_7379_();
    }

    /**
     * Escape is routed through m_7379_ so the close sound plays; other keys go to the parent
     * handler.
     */
    @Override public boolean m_7933_(int keyCode, int scanCode, int modifiers) { if (keyCode == GLFW.GLFW_KEY_ESCAPE) { this.m_7379_(); return true; } return super.m_7933_(keyCode, scanCode, modifiers); }
    @Override public boolean m_7043_() { return false; }
}
