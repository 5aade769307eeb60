/*
 * Lets the player assign sword skills to four key slots (R, V, B, N) held in ClientSkillSlots. The
 * constructor copies every SwordSkillManager.SKILLS entry into allSkills once. Each render pass
 * redraws the slot row and a scrolled, fading skill grid, and records which slot or cell is under
 * the cursor in hoveredSlot and hoveredSkill. Clicks rely on those fields from the latest frame:
 * clicking a cell stores its id in selectedSkillId, and a later click on a slot writes that id
 * into the slot and clears the selection. anim is reset in m_7856_, raised in m_86600_, and drives
 * the row-by-row fade-in.
 */
package DA.daswordartonmine.client.gui;

import DA.daswordartonmine.client.ClientSkillSlots;
import DA.daswordartonmine.common.SaoSounds;
import DA.daswordartonmine.common.skill.SwordSkillManager;

import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

/**
 * Skill binding screen — assign skills to SAO slots.
 * Top row: 4 slots (R/V/B/N). Below: grid of all skills with icons.
 * Click a skill then click a slot to assign.
 */
public class SaoSkillBindScreen extends Screen {

    // Textures
    private static ResourceLocation tex(String path) {
        return new ResourceLocation("daswordartonmine", "textures/gui/" + path);
    }
    private static ResourceLocation getSkillIcon(String skillId, boolean active) {
        // The listed dual-blade ids share one icon, and every id not listed falls back to the
        // one-handed sword icon; active picks the "_on" variant.
        String path = switch(skillId) {
            case "starburst_stream", "the_eclipse", "double_circular" -> active ? "skills/dual_blades_on.png" : "skills/dual_blades.png";
            case "parrying", "spinning_shield" -> active ? "skills/parrying_on.png" : "skills/parrying.png";
            case "battle_healing" -> active ? "skills/battle_healing_on.png" : "skills/battle_healing.png";
            case "blade_throwing" -> active ? "skills/blade_throwing_on.png" : "skills/blade_throwing.png";
            case "searching" -> active ? "skills/searching_on.png" : "skills/searching.png";
            case "tracking" -> active ? "skills/tracking_on.png" : "skills/tracking.png";
            default -> active ? "skills/one-handed_straight_sword_on.png" : "skills/one-handed_straight_sword.png";
        };
        return tex(path);
    }
    private static final ResourceLocation SLOT_BG = tex("hotbar/slot_bg.png");

    /**
     * combo of 0 or less hides the hit count in the grid.
     */
    private record SkillEntry(String id, String name, int combo, String tier) {}
    private final List<SkillEntry> allSkills = new ArrayList<>();
    /**
     * Both hover indices are reset to -1 and refilled on every render, so they reflect only the
     * cursor of the latest frame.
     */
    private int hoveredSkill = -1;
    private int hoveredSlot = -1;
    /**
     * Set by a grid click and cleared once a slot is assigned.
     */
    private String selectedSkillId = null; // skill selected for assignment
    /**
     * Counted in grid rows, not pixels.
     */
    private int scrollOffset = 0;
    /**
     * Fade-in progress from 0 to 1.
     */
    private float anim = 0f;

    // Layout
    private static final int COLS = 4;
    private static final int CELL_W = 120;
    private static final int CELL_H = 36;
    private static final int CELL_GAP = 4;
    private static final int ICON_SZ = 28;
    private static final int SLOT_SZ = 48;
    private static final int SLOT_GAP = 14;

    public SaoSkillBindScreen() {
        super(Component.m_237113_("Skill Bindings"));
        // Pre-populate skill list
        for (var entry : SwordSkillManager.SKILLS.entrySet()) {
            var d = entry.getValue();
            // A permission "sao.skill.x" becomes the tier "X"; the order of allSkills follows the
            // map's iteration order.
            String tier = d.permission().replace("sao.skill.", "").toUpperCase();
            allSkills.add(new SkillEntry(d.id(), d.name(), d.combo(), tier));
        }
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        // Resetting anim restarts the grid fade each time m_7856_ runs.
        anim = 0f;
        SaoSounds.playOpen();
    }

    @Override
    public void m_86600_() {
        super.m_86600_();
        // Steps by 0.08 and caps at 1, so 13 calls take anim from 0 to 1 (12 calls reach 0.96).
        if (anim < 1.0f) anim = Math.min(1f, anim + 0.08f);
    }

    @Override
    public void m_88315_(GuiGraphics gfx, int mouseX, int mouseY, float pt) {
        // Background
        gfx.m_280509_(0, 0, this.f_96543_, this.f_96544_, 0xCC0A0A1A);

        hoveredSkill = -1;
        hoveredSlot = -1;

        // Title
        String title = selectedSkillId != null
                ? "Click a slot to assign: " + SwordSkillManager.SKILLS.get(selectedSkillId).name()
                : "Click a skill to assign it to a slot";
        int tw = this.f_96547_.m_92895_(title);
        gfx.m_280056_(this.f_96547_, title, (this.f_96543_ - tw) / 2, 10, 0xFFEBA601, true);

        // Skill slots (top row)
        String[] keys = {"R", "V", "B", "N"};
        // Four slots and three gaps give 4*48 + 3*14 = 234 pixels; with a width of 480, slot 0
        // starts at x 123 and slot i at 123 + 62*i.
        int slotsW = SLOT_SZ * 4 + SLOT_GAP * 3;
        int slotStartX = (this.f_96543_ - slotsW) / 2;
        int slotY = 28;
        for (int i = 0; i < 4; i++) {
            int sx = slotStartX + i * (SLOT_SZ + SLOT_GAP);
            // Bounds are inclusive, so the pixel just past the edge still counts; the 14-pixel
            // gaps keep neighbouring slots apart.
            boolean hover = mouseX >= sx && mouseX <= sx + SLOT_SZ
                    && mouseY >= slotY && mouseY <= slotY + SLOT_SZ;
            if (hover) hoveredSlot = i;

            // Unhovered slots draw at 80% alpha; the colour is reset right after so later draws
            // are not tinted.
            RenderSystem.setShaderColor(1, 1, 1, hover ? 1.0f : 0.8f);
            gfx.m_280411_(SLOT_BG, sx, slotY, SLOT_SZ, SLOT_SZ, 0, 0, 2000, 2000, 2000, 2000);
            RenderSystem.setShaderColor(1, 1, 1, 1);

            // Highlight border
            if (hover) {
                gfx.m_280509_(sx, slotY, sx + SLOT_SZ, slotY + 2, 0xFFEBA601);
                gfx.m_280509_(sx, slotY + SLOT_SZ - 2, sx + SLOT_SZ, slotY + SLOT_SZ, 0xFFEBA601);
            }

            // Skill icon in slot
            String slotSkill = ClientSkillSlots.getSlot(i);
            // An empty string marks an unassigned slot, and ids missing from SKILLS draw no icon.
            if (!slotSkill.isEmpty()) {
                SwordSkillManager.SkillDef def = SwordSkillManager.SKILLS.get(slotSkill);
                if (def != null) {
                    ResourceLocation ico = getSkillIcon(slotSkill, true);
                    int iSz = SLOT_SZ - 12;
                    gfx.m_280411_(ico, sx + 6, slotY + 6, iSz, iSz, 0, 0, 2000, 2000, 2000, 2000);
                }
            }

            // Slot label
            gfx.m_280056_(this.f_96547_, keys[i], sx + (SLOT_SZ - this.f_96547_.m_92895_(keys[i])) / 2,
                    slotY + SLOT_SZ + 3, 0xFFEBA601, true);

            // Skill name in slot
            if (!slotSkill.isEmpty()) {
                SwordSkillManager.SkillDef def = SwordSkillManager.SKILLS.get(slotSkill);
                if (def != null) {
                    String n = def.name();
                    int nw = this.f_96547_.m_92895_(n);
                    gfx.m_280056_(this.f_96547_, n, sx + (SLOT_SZ - nw) / 2, slotY + SLOT_SZ + 14, 0xFFCCCCCC, false);
                }
            }
        }

        // Skill grid
        int gridStartX = 20;
        // The grid starts at y 108 (28 + 48 + 32), below the slot names; a height of 360 gives
        // (360 - 108 - 20) / 40 = 5 visible rows.
        int gridStartY = slotY + SLOT_SZ + 32;
        int visibleRows = (this.f_96544_ - gridStartY - 20) / (CELL_H + CELL_GAP);

        // Ceiling division: 18 skills make (18 + 3) / 4 = 5 rows.
        int totalRows = (allSkills.size() + COLS - 1) / COLS;
        int maxScroll = Math.max(0, totalRows - visibleRows);

        for (int i = 0; i < allSkills.size(); i++) {
            // row is relative to the scrolled view, and cells outside the visible rows are skipped
            // before the hover test, so they can't be hovered.
            int row = i / COLS - scrollOffset;
            int col = i % COLS;
            if (row < 0 || row >= visibleRows) continue;

            SkillEntry skill = allSkills.get(i);
            // Each row lags 0.1 behind the one above: row 0 is fully shown at anim 0.25, while row
            // 3 first appears past anim 0.075 and is full at 0.325. Cells with a <= 0 are skipped,
            // hover included.
            float a = Math.min(1f, anim * 4f - row * 0.1f);
            if (a <= 0) continue;

            int cx = gridStartX + col * (CELL_W + CELL_GAP);
            int cy = gridStartY + row * (CELL_H + CELL_GAP);

            boolean hover = mouseX >= cx && mouseX <= cx + CELL_W
                    && mouseY >= cy && mouseY <= cy + CELL_H;
            if (hover) hoveredSkill = i;

            // Highlight the skill picked for assignment
            boolean isSelected = skill.id.equals(selectedSkillId);

            // Background
            int alpha = (int)(a * 220);
            // The fade alpha, at most 220, goes in the top byte; the selected cell gets the gold
            // fill, otherwise the hover or the dark default colour.
            int bgColor = isSelected ? (alpha << 24 | 0x00EBA601) :
                    hover ? (alpha << 24 | 0x00334466) : (alpha << 24 | 0x001A1A2A);
            gfx.m_280509_(cx, cy, cx + CELL_W, cy + CELL_H, bgColor);

            // Border
            int borderColor = isSelected ? 0xFFEBA601 : hover ? 0xFF6688AA : 0xFF333355;
            // Four 1-pixel rectangles form the top, bottom, left and right edges.
            gfx.m_280509_(cx, cy, cx + CELL_W, cy + 1, borderColor);
            gfx.m_280509_(cx, cy + CELL_H - 1, cx + CELL_W, cy + CELL_H, borderColor);
            gfx.m_280509_(cx, cy, cx + 1, cy + CELL_H, borderColor);
            gfx.m_280509_(cx + CELL_W - 1, cy, cx + CELL_W, cy + CELL_H, borderColor);

            // Icon
            ResourceLocation icon = getSkillIcon(skill.id, hover || isSelected);
            int a8 = (int)(a * 255);
            RenderSystem.setShaderColor(1, 1, 1, a);
            gfx.m_280411_(icon, cx + 3, cy + 4, ICON_SZ, ICON_SZ, 0, 0, 2000, 2000, 2000, 2000);
            RenderSystem.setShaderColor(1, 1, 1, 1);

            // Text
            int textColor = isSelected ? (a8 << 24 | 0x00FFFFFF) : (a8 << 24 | 0x00CCCCCC);
            gfx.m_280056_(this.f_96547_, skill.name, cx + ICON_SZ + 7, cy + 4, textColor, false);
            // A positive combo shows, for example, "3 hits | X"; otherwise only the tier is shown.
            String info = skill.combo > 0 ? (skill.combo + " hits | " + skill.tier) : skill.tier;
            gfx.m_280056_(this.f_96547_, info, cx + ICON_SZ + 7, cy + 16,
                    (int)(a * 180) << 24 | 0x00888888, false);
        }

        // Scroll indicator
        if (maxScroll > 0) {
            // Shown 1-based, so offset 0 with maxScroll 2 reads "1/3".
            String scroll = "Scroll: " + (scrollOffset + 1) + "/" + (maxScroll + 1);
            gfx.m_280056_(this.f_96547_, scroll, this.f_96543_ - this.f_96547_.m_92895_(scroll) - 10,
                    this.f_96544_ - 14, 0xFF666688, false);
        }

        // ESC hint
        String hint = "[ESC] Close  |  [K] Close  |  Scroll: Mouse Wheel";
        gfx.m_280056_(this.f_96547_, hint, (this.f_96543_ - this.f_96547_.m_92895_(hint)) / 2,
                this.f_96544_ - 14, 0xFF555566, false);
    }

    @Override
    public boolean m_6375_(double mx, double my, int button) {
        // Only the left button is handled here; other buttons go straight to super.
        if (button == 0) {
            // Click on slot → assign
            if (hoveredSlot >= 0 && selectedSkillId != null) {
                ClientSkillSlots.setSlot(hoveredSlot, selectedSkillId);
                SaoSounds.playClick();
                selectedSkillId = null;
                return true;
            }
            // Click on skill → select it
            if (hoveredSkill >= 0 && hoveredSkill < allSkills.size()) {
                // A new click replaces any earlier selection; clicking the selected cell again
                // keeps it.
                selectedSkillId = allSkills.get(hoveredSkill).id;
                SaoSounds.playClick();
                return true;
            }
        }
        return super.m_6375_(mx, my, button);
    }

    @Override
    public boolean m_6050_(double mx, double my, double delta) {
        int totalRows = (allSkills.size() + COLS - 1) / COLS;
        // Same visible row count as the grid drawn in m_88315_
        int visibleRows = (this.f_96544_ - (28 + SLOT_SZ + 32) - 20) / (CELL_H + CELL_GAP);
        int maxScroll = Math.max(0, totalRows - visibleRows);
        // Moves whole rows, with a positive delta scrolling up; the clamp comes before truncation,
        // so offset 2 and delta 0.5 give 1.5 and then 1.
        scrollOffset = (int) Math.max(0, Math.min(maxScroll, scrollOffset - delta));
        return true;
    }

    @Override
    public void m_7379_() {
        // Plays the close sound before super handles the rest.
        SaoSounds.playClose();
        super.m_7379_();
    }

    @Override
    public boolean m_7043_() { return false; }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // K and Escape both route through m_7379_, so both play the close sound.
        if (keyCode == InputConstants.KEY_ESCAPE || keyCode == InputConstants.KEY_K) {
            m_7379_();
            return true;
        }
        return super.m_7933_(keyCode, scanCode, modifiers);
    }
}
