/*
 * Draws a custom on-screen HUD each frame. It shows an animated health bar framed by a texture,
 * with name, level and health text, XP and stamina bars, a biome-based "Floor" title, XP popups, a
 * level-up banner, toasts, a party list and a row of hotbar slots. SAO_HUD is the entry point: it
 * reads the player, the config toggles and the shared ClientSaoData fields, then calls the private
 * helpers in a fixed order so later layers draw on top of earlier ones. The static animation
 * fields carry over between frames. tickAnimations ages and removes the timed entries that the
 * render helpers only read.
 */
package DA.daswordartonmine.client.hud;

import DA.daswordartonmine.client.ClientSaoData;
import DA.daswordartonmine.common.config.SaoConfig;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.Iterator;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.biome.Biome;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;

/**
 * Holds no instances; all state is static, so there is one HUD animation state for the whole
 * client.
 */
public class HudOverlay {
    private static final ResourceLocation HUD_TEXTURE = new ResourceLocation("daswordartonmine", "textures/gui/hud.png");
    private static final ResourceLocation DEAD_TEXTURE = new ResourceLocation("daswordartonmine", "textures/gui/dead.png");
    private static final ResourceLocation HEALTH_FILL = new ResourceLocation("daswordartonmine", "textures/gui/health_bar_base.png");
    private static final int TEXTURE_WIDTH = 1024;
    private static final int TEXTURE_HEIGHT = 300;
    private static final int DISPLAY_WIDTH = 230;
    private static final int DISPLAY_HEIGHT = 90;
    private static final int BAR_PIXEL_WIDTH = 192;
    private static final int BAR_PIXEL_HEIGHT = 15;
    private static final int BAR_OFFSET_X = 22;
    private static final int BAR_OFFSET_Y = 36;

    /**
     * A value of -1 marks these as not yet seeded; the first frame copies the real health into
     * them so the bar does not sweep up from zero. SAO_HUD and renderHealthBar both update these
     * same fields, so calling both in one frame would advance the animation twice.
     */
    private static float animatedHealth = -1f;
    private static float trailingHealth = -1f;
    private static float lastHealth = -1f;
    private static float flashTimer = 0f;
    /**
     * Blend factors applied per frame: the bar covers 12% of the remaining gap each frame, and the
     * grey trail covers 3%.
     */
    private static final float ANIMATION_SPEED = 0.12f;
    private static final float TRAILING_SPEED = 0.03f;

    /**
     * Returns immediately when the HUD is disabled in config or there is no local player, so
     * nothing below runs on those frames. Blending is enabled here and disabled only at the very
     * end.
     */
    public static final IGuiOverlay SAO_HUD = (gui, gfx, partialTick, screenWidth, screenHeight) -> {
        if (!SaoConfig.ENABLE_SAO_HUD.get()) return;
        Minecraft mc = Minecraft.m_91087_();
        Player player = mc.f_91074_;
        if (player == null) return;
        Font font = mc.f_91062_;
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        gui.rightHeight = -1000;
        gui.leftHeight = -1000;

        float currentHealth = player.m_21223_();
        float maxHealth = player.m_21233_();
        // Guards the health ratios below against division by zero.
        if (maxHealth <= 0) maxHealth = 1f;

        // Initialize
        if (animatedHealth < 0) { animatedHealth = currentHealth; lastHealth = currentHealth; trailingHealth = currentHealth; }
        // A drop in health since the last frame restarts the white flash at full strength. At 0.05
        // per frame it fades out in about 20 frames.
        if (currentHealth < lastHealth) flashTimer = 1f;
        lastHealth = currentHealth;
        if (flashTimer > 0) flashTimer -= 0.05f;
        // Linear blend toward the real health. For example, animated 20 and current 10 gives 20 +
        // 0.12 × (10 − 20) = 18.8 this frame.
        animatedHealth = Mth.m_14179_(ANIMATION_SPEED, animatedHealth, currentHealth);
        if (trailingHealth < 0) trailingHealth = currentHealth;
        // The trail only lags on the way down, moving 3% per frame toward the animated value.
        // Continuing the example, 20 becomes about 19.96. When healing, it snaps to the animated
        // value so no grey shows.
        if (trailingHealth > animatedHealth) trailingHealth = Mth.m_14179_(TRAILING_SPEED, trailingHealth, animatedHealth);
        else trailingHealth = animatedHealth;

        // Both ratios are fractions of max health and scale the same fill width, so the grey trail
        // and the coloured fill line up at the left edge.
        float hp = animatedHealth / maxHealth;
        float trailHp = trailingHealth / maxHealth;

        // ---- HP BAR (drawn before hud.png, which frames it) ----
        // Bar position relative to hud background image
        int barX = 2;    // x offset inside HUD
        int barY = -4;     // y offset inside HUD
        int barW = 200;    // visible bar width
        int barH = 58;     // bar height (adjust to match hud.png)
        // With these values the fill area starts at (19, 19), is 168 px wide at full health and 8
        // px tall. At half health it is 84 px wide.
        int fillX = barX + 17;
        int fillY = barY + 23;
        int maxFillW = barW - 32; // padding from edges
        int fillH = 8;

        // Trailing (flush)
        if (trailHp > hp + 0.001f) {
            // Drawn before the coloured fill, so only the part beyond current health stays visible
            // as the grey trail.
            int trailW = (int)(maxFillW * trailHp);
            gfx.m_280509_(fillX, fillY, fillX + trailW, fillY + fillH, 0xFF888888);
        }
        // Current HP
        if (hp > 0.001f) {
            // The width is truncated to whole pixels. The 0.001 threshold skips drawing a sliver
            // when health is effectively zero.
            int fillW = (int)(maxFillW * hp);
            long timeMs = System.currentTimeMillis();
            // A ±0.06 colour wobble with a period of about 1.9 seconds, taken from wall-clock time
            // so it does not depend on frame rate.
            float pulse = (float)Math.sin(timeMs / 300.0) * 0.06f;
            float r, g, b;
            // Above 50% health the bar is green, above 25% it is orange, otherwise red with a
            // faster, stronger pulse.
            if (hp > 0.5f) { r = 0.15f + pulse; g = 1.0f; b = 0.15f + pulse; }
            else if (hp > 0.25f) { r = 1.0f; g = 0.7f + pulse; b = 0.1f; }
            else { float fastPulse = (float)Math.sin(timeMs / 150.0) * 0.12f; r = 1.0f; g = 0.12f + fastPulse; b = 0.12f + fastPulse; }
            // Moves each channel toward 1 by the flash amount. At flashTimer 1 the bar is pure
            // white, and at 0.5 it is halfway to white.
            if (flashTimer > 0) { r += (1f - r) * flashTimer; g += (1f - g) * flashTimer; b += (1f - b) * flashTimer; }
            // Clamps each channel to 0..1 and packs it as opaque ARGB. For example, (1, 0.7, 0.1)
            // gives 255, 178, 25.
            int fillColor = 0xFF000000 | ((int)(Mth.m_14036_(r, 0, 1) * 255) << 16) | ((int)(Mth.m_14036_(g, 0, 1) * 255) << 8) | (int)(Mth.m_14036_(b, 0, 1) * 255);
            gfx.m_280509_(fillX, fillY, fillX + fillW, fillY + fillH, fillColor);
        }

        // Draw hud background
        RenderSystem.setShaderColor(1f, 1f, 1f, 0.90f);
        // Stretches the whole 1024×300 frame image to 200×58 at 90% opacity over the fill. The
        // shader colour is reset right after so later draws are not faded.
        gfx.m_280411_(HUD_TEXTURE, barX, barY, barW, barH, 0, 0, TEXTURE_WIDTH, TEXTURE_HEIGHT, TEXTURE_WIDTH, TEXTURE_HEIGHT);
        RenderSystem.setShaderColor(1f, 1f, 1f, 1f);

        // ---- TEXT BELOW HUD ----
        int infoY = barY + barH + 1;
        // Player name
        String playerName = SaoConfig.SHOW_PLAYER_NAME_ON_HUD.get() ? player.m_7755_().getString() : "";
        int nameX = barX + 4;
        gfx.m_280056_(font, playerName, nameX, infoY, 0xFFFFFFFF, true);
        // The text row is built left to right: each piece advances afterName by its pixel width
        // plus a 4 px gap, so hiding the name or level closes the space.
        int afterName = nameX + font.m_92895_(playerName) + 4;

        // Level
        if (SaoConfig.SHOW_LEVEL_ON_HUD.get() && SaoConfig.ENABLE_LEVEL_SYSTEM.get()) {
            String lvText = "Lv." + ClientSaoData.level;
            gfx.m_280056_(font, lvText, afterName, infoY, 0xFFFFD700, true);
            afterName += font.m_92895_(lvText) + 4;
        }
        // HP text
        String hpText = Math.round(animatedHealth) + "/" + (int)maxHealth;
        // The number shown is the animated health rounded, not the real health. It counts down
        // along with the bar, for example 18.8 of 20 shows "19/20".
        gfx.m_280056_(font, hpText, afterName, infoY, 0xFFFFD700, true);

        // XP bar (below name)
        int xpX = barX + 4, xpY = infoY + 12, xpW = 100;
        // The background is a 100×2 strip at (6, 67). The fill width is 100 times the XP progress,
        // truncated to whole pixels.
        if (SaoConfig.SHOW_XP_BAR_ON_HUD.get()) {
            gfx.m_280509_(xpX, xpY, xpX + xpW, xpY + 2, 0xFF1A1A2A);
            gfx.m_280509_(xpX, xpY, xpX + (int)(xpW * ClientSaoData.getXpProgress()), xpY + 2, 0xFF3388FF);
        }

        // Stamina bar
        int hY = xpY + 4;
        // Dividing by 20 maps the player value onto the bar, so 20 fills all 100 px. The colour
        // changes to orange-red once the bar is at or below half.
        float stam = player.m_36324_().m_38702_() / 20f;
        gfx.m_280509_(xpX, hY, xpX + xpW, hY + 2, 0xFF1A1A2A);
        int sc = stam > 0.5f ? 0xFFCC2222 : 0xFFFF4400;
        gfx.m_280509_(xpX, hY, xpX + (int)(xpW * stam), hY + 2, sc);

        // Floor
        if (SaoConfig.SHOW_FLOOR_INDICATOR.get()) {
            // Takes the biome at the player's block position. The key's path has underscores
            // turned into spaces and is capitalized, falling back to "Unknown" when the holder has
            // no key.
            Holder<Biome> biome = player.m_9236_().m_204166_(player.m_20183_());
            String biomeName = biome.m_203543_().map(k -> k.m_135782_().m_135815_().replace("_", " ")).orElse("Unknown");
            String floorText = "Floor: " + capitalize(biomeName);
            // Centred horizontally at y = 5. Alpha 0xAA makes the title partly transparent.
            int floorX = (screenWidth - font.m_92895_(floorText)) / 2;
            gfx.m_280056_(font, floorText, floorX, 5, 0xAAFFFFFF, true);
        }

        // Overlays
        if (SaoConfig.ENABLE_XP_POPUP.get()) renderXpGains(gfx, font, screenWidth);
        // Each popup layer has its own config switch. The party list also needs at least one
        // member present.
        if (SaoConfig.ENABLE_LEVELUP_ANIMATION.get()) renderLevelUpAnimation(gfx, font, screenWidth, screenHeight);
        if (SaoConfig.ENABLE_TOAST_NOTIFICATIONS.get()) renderToasts(gfx, font, screenWidth);
        if (SaoConfig.ENABLE_PARTY_SYSTEM.get() && SaoConfig.PARTY_SHOW_ON_HUD.get() && !ClientSaoData.partyMembers.isEmpty()) {
            renderPartyDisplay(gfx, font, 1.0f);
        }

        // ---- CIRCULAR HOTBAR ----
        renderCircularHotbar(gfx, player, screenWidth, screenHeight);

        RenderSystem.disableBlend();
    };

    /**
     * Gives an alternative bar layout: a 192×15 gradient bar at a fixed offset (22, 36) from the
     * given HUD origin, with a dark backing, flash blending through interpolateColor and a moving
     * highlight. It does not update trailingHealth.
     */
    private static void renderHealthBar(GuiGraphics gfx, Player player, int hudX, int hudY) {
        float currentHealth = player.m_21223_();
        float maxHealth = player.m_21233_();
        if (maxHealth <= 0) maxHealth = 1f;

        if (animatedHealth < 0) { animatedHealth = currentHealth; lastHealth = currentHealth; }
        if (currentHealth < lastHealth) flashTimer = 1f;
        lastHealth = currentHealth;
        if (flashTimer > 0) flashTimer -= 0.05f;
        animatedHealth = Mth.m_14179_(ANIMATION_SPEED, animatedHealth, currentHealth);

        float healthPercentage = animatedHealth / maxHealth;
        // The width is taken from the animated ratio, so it follows the same smoothing as the main
        // bar.
        int currentWidth = (int)(BAR_PIXEL_WIDTH * healthPercentage);
        long timeMs = System.currentTimeMillis();
        float pulse = (float)Math.sin(timeMs / 200.0) * 0.1f;
        int colorTop, colorBottom;

        if (healthPercentage > 0.5f) {
            colorBottom = getColor(0.1f + pulse, 0.6f, 0.1f);
            colorTop = getColor(0.3f + pulse, 1.0f, 0.3f);
        } else if (healthPercentage > 0.25f) {
            colorBottom = getColor(0.8f + pulse, 0.4f, 0f);
            colorTop = getColor(1.0f + pulse, 0.7f, 0.2f);
        } else {
            float fastPulse = (float)Math.sin(timeMs / 100.0) * 0.15f;
            colorBottom = getColor(0.5f + fastPulse, 0f, 0f);
            colorTop = getColor(1.0f + fastPulse, 0.2f, 0.2f);
        }
        if (flashTimer > 0) { colorTop = interpolateColor(colorTop, 0xFFFFFFFF, flashTimer); colorBottom = interpolateColor(colorBottom, 0xFFFFFFFF, flashTimer); }

        int barX = hudX + BAR_OFFSET_X, barY = hudY + BAR_OFFSET_Y;
        gfx.m_280509_(barX, barY, barX + BAR_PIXEL_WIDTH, barY + BAR_PIXEL_HEIGHT, 0xFF333333);
        gfx.m_280024_(barX, barY, barX + currentWidth, barY + BAR_PIXEL_HEIGHT, colorTop, colorBottom);
        // Maps a sine wave to 0..1, sweeping an 8 px translucent white stripe across the bar about
        // every 2.5 seconds. The stripe is drawn only while its left edge is inside the filled
        // part.
        float shimmer = (float)(Math.sin(timeMs / 400.0) * 0.5 + 0.5);
        int shimmerX = (int)(BAR_PIXEL_WIDTH * shimmer);
        if (shimmerX < currentWidth) gfx.m_280509_(barX + shimmerX, barY, barX + shimmerX + 8, barY + BAR_PIXEL_HEIGHT, 0x20FFFFFF);
    }

    /**
     * Stacks one line per active XP gain, 12 px apart from y 30, centred horizontally. Each line
     * moves upward by its own yOffset.
     */
    private static void renderXpGains(GuiGraphics gfx, Font font, int screenWidth) {
        int y = 30;
        for (ClientSaoData.XpGainEntry entry : ClientSaoData.xpGains) {
            // Stays fully opaque until 20 ticks remain, then fades linearly. For example, 10 ticks
            // left gives alpha 0.5, or 127 in the top byte.
            float alpha = Math.min(1f, entry.ticksRemaining / 20f);
            int color = ((int)(alpha * 255) << 24) | 0x44FF44;
            String text = "+" + entry.amount + " XP";
            gfx.m_280056_(font, text, screenWidth / 2 - font.m_92895_(text) / 2, y - (int)entry.yOffset, color, true);
            y += 12;
        }
    }

    /**
     * Does nothing once the timer reaches zero. Otherwise it draws the banner at double scale a
     * third of the way down the screen.
     */
    private static void renderLevelUpAnimation(GuiGraphics gfx, Font font, int screenWidth, int screenHeight) {
        if (ClientSaoData.levelUpAnimTimer <= 0) return;
        // Assumes a 100-tick timer scale: alpha stays at 1 while 50 or more ticks remain, then
        // fades to 0.
        float progress = ClientSaoData.levelUpAnimTimer / 100f;
        float alpha = Math.min(1f, progress * 2f);
        int color = (int)(alpha * 255) << 24 | 0xFFD700;
        String text = "LEVEL UP!";
        String levelText = "Level " + ClientSaoData.levelUpNewLevel;
        float s = 2.0f;
        // Positions are divided by the scale factor because the pose is scaled by 2 before
        // drawing. At 2× the text appears centred on screen, and the level line is centred under
        // the title using half the width difference.
        int textX = (int)((screenWidth / 2) / s - font.m_92895_(text) / 2);
        int textY = (int)((screenHeight / 3) / s);
        // The push and pop bracket the scaling so it does not apply to anything drawn afterwards.
        gfx.m_280168_().m_85836_();
        gfx.m_280168_().m_85841_(s, s, 1f);
        gfx.m_280056_(font, text, textX, textY, color, true);
        gfx.m_280056_(font, levelText, textX + (font.m_92895_(text) - font.m_92895_(levelText)) / 2, textY + 14, 0xFFFFFFFF, true);
        gfx.m_280168_().m_85849_();
    }

    /**
     * Stacks toasts from y 50, right-aligned 10 px from the screen edge. Each toast is 26 px tall
     * with a 4 px gap, and its width fits the longer of title or message plus 20 px.
     */
    private static void renderToasts(GuiGraphics gfx, Font font, int screenWidth) {
        int toastY = 50;
        for (ClientSaoData.ToastEntry toast : ClientSaoData.toasts) {
            float alpha = Math.min(1f, toast.ticksRemaining / 20f);
            int bgAlpha = (int)(alpha * 200);
            int textAlpha = (int)(alpha * 255);
            // The background alpha tops out at 200, so toasts stay partly see-through even at full
            // strength. Text fades on the same ratio up to 255.
            int toastWidth = Math.max(font.m_92895_(toast.title), font.m_92895_(toast.message)) + 20;
            int toastX = screenWidth - toastWidth - 10;
            // The type string selects the background tint. Any unrecognised type gets the default
            // bluish tint.
            int bgColor = switch (toast.type) {
                case "success" -> (bgAlpha << 24) | 0x1A5A1A;
                case "warning" -> (bgAlpha << 24) | 0x5A5A1A;
                case "error" -> (bgAlpha << 24) | 0x5A1A1A;
                default -> (bgAlpha << 24) | 0x1A1A5A;
            };
            gfx.m_280509_(toastX, toastY, toastX + toastWidth, toastY + 26, bgColor);
            gfx.m_280509_(toastX, toastY, toastX + 2, toastY + 26, (textAlpha << 24) | 0xFFD700);
            gfx.m_280056_(font, toast.title, toastX + 6, toastY + 3, (textAlpha << 24) | 0xFFD700, false);
            gfx.m_280056_(font, toast.message, toastX + 6, toastY + 14, (textAlpha << 24) | 0xCCCCCC, false);
            toastY += 30;
        }
    }

    /**
     * The hudScale argument only shifts the start row; with 1.0 the "Party" header sits at y 95.
     * Each member takes 20 px: a name line, then a 4 px bar with its text.
     */
    private static void renderPartyDisplay(GuiGraphics gfx, Font font, float hudScale) {
        int partyX = 5, partyY = (int)(75 * hudScale) + 20;
        gfx.m_280509_(partyX - 2, partyY - 2, partyX + 90, partyY + 10, 0x88000000);
        gfx.m_280056_(font, "Party", partyX, partyY, 0xFFFFD700, true);
        partyY += 14;
        for (ClientSaoData.PartyMemberInfo member : ClientSaoData.partyMembers) {
            String nameText = "Lv." + member.level + " " + member.name;
            int nameColor = member.isDead ? 0xFFFF4444 : 0xFFCCCCCC;
            gfx.m_280056_(font, nameText, partyX, partyY, nameColor, true);
            partyY += 10;
            int barWidth = 80, barHeight = 4;
            gfx.m_280509_(partyX, partyY, partyX + barWidth, partyY + barHeight, 0xFF333333);
            if (member.isDead) {
                int hpColor = 0xFFFF0000;
                gfx.m_280509_(partyX, partyY, partyX + 2, partyY + barHeight, hpColor);
            } else {
                // The bar uses the same thresholds as the main bar and is clamped to 0..1. The
                // percentage text is not clamped; 0.734 shows "73%".
                int hpColor = member.healthPercent > 0.5f ? 0xFF44FF44 : member.healthPercent > 0.25f ? 0xFFFFAA00 : 0xFFFF4444;
                int fillWidth = (int)(barWidth * Mth.m_14036_(member.healthPercent, 0f, 1f));
                gfx.m_280509_(partyX, partyY, partyX + fillWidth, partyY + barHeight, hpColor);
            }
            // Dead members get a 2 px red stub and "DEAD" instead of a fill and a percentage.
            String hpText = member.isDead ? "DEAD" : (int)(member.healthPercent * 100) + "%";
            int hpTextColor = member.isDead ? 0xFFFF4444 : 0xFFAAAAAA;
            gfx.m_280056_(font, hpText, partyX + barWidth + 4, partyY - 2, hpTextColor, false);
            partyY += 10;
        }
    }

    // ---- CIRCULAR HOTBAR ----
    private static final ResourceLocation SLOT_BG = new ResourceLocation("daswordartonmine", "textures/gui/hotbar/slot_bg.png");

    /**
     * Lays the nine hotbar slots out in one horizontal row, centred at the bottom of the screen, 4
     * px above the edge.
     */
    private static void renderCircularHotbar(GuiGraphics gfx, Player player, int screenWidth, int screenHeight) {
        int slotCount = 9;
        int slotSize = 22;
        int gap = 3;
        // Nine 22 px slots with 3 px gaps are 9 × 25 − 3 = 222 px wide.
        int totalWidth = slotCount * (slotSize + gap) - gap;
        int startX = (screenWidth - totalWidth) / 2;
        int baseY = screenHeight - slotSize - 4;

        int selectedSlot = player.m_150109_().f_35977_;

        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();

        for (int i = 0; i < slotCount; i++) {
            int sx = startX + i * (slotSize + gap);
            boolean selected = i == selectedSlot;

            // Slot background
            if (selected) {
                RenderSystem.setShaderColor(1f, 0.85f, 0.3f, 1f); // golden tint
            } else {
                // Unselected slots are tinted light grey at 85% opacity.
                RenderSystem.setShaderColor(0.85f, 0.85f, 0.85f, 0.85f);
            }
            gfx.m_280411_(SLOT_BG, sx, baseY, slotSize, slotSize, 0, 0, 2000, 2000, 2000, 2000);
            // The tint is reset inside the loop so items and the next slot's background start
            // untinted.
            RenderSystem.setShaderColor(1f, 1f, 1f, 1f);

            // Item
            ItemStack stack = player.m_150109_().m_8020_(i);
            if (!stack.m_41619_()) {
                // A 16 px item icon inside a 22 px slot gets a 3 px offset on each side.
                int itemX = sx + (slotSize - 16) / 2;
                int itemY = baseY + (slotSize - 16) / 2;
                gfx.m_280480_(stack, itemX, itemY);
                // After the icon, a second call with the font draws the stack's decorations over
                // it.
                gfx.m_280370_(Minecraft.m_91087_().f_91062_, stack, itemX, itemY);
            }
        }

        RenderSystem.disableBlend();
    }

    private static void drawFilledCircle(GuiGraphics gfx, int cx, int cy, int radius, int color) {
        for (int y = -radius; y <= radius; y++) {
            // Half-width at this y using circle equation
            int hw = (int) Math.sqrt(radius * radius - y * y);
            // Each row spans cx − hw to cx + hw. For example, with radius 5, row y = 3 gives hw 4,
            // a 9-column span. Rows where hw is 0, the top and bottom tips, are skipped.
            if (hw > 0) gfx.m_280509_(cx - hw, cy + y, cx + hw, cy + y + 1, color);
        }
    }

    /**
     * Each call advances every timed effect by one step. Expired entries are removed through their
     * iterators, which avoids a ConcurrentModificationException while looping.
     */
    public static void tickAnimations() {
        Iterator<ClientSaoData.XpGainEntry> xpIt = ClientSaoData.xpGains.iterator();
        // XP popups drift 0.5 px upward per step; renderXpGains subtracts yOffset from the row.
        while (xpIt.hasNext()) { ClientSaoData.XpGainEntry e = xpIt.next(); e.ticksRemaining--; e.yOffset += 0.5f; if (e.ticksRemaining <= 0) xpIt.remove(); }
        if (ClientSaoData.levelUpAnimTimer > 0) ClientSaoData.levelUpAnimTimer--;
        Iterator<ClientSaoData.DamageNumberEntry> dmgIt = ClientSaoData.damageNumbers.iterator();
        // Damage numbers move by their velocity, which grows by 0.002 each step, so their motion
        // speeds up in that direction over time.
        while (dmgIt.hasNext()) { ClientSaoData.DamageNumberEntry e = dmgIt.next(); e.ticksRemaining--; e.y += e.velocityY; e.velocityY += 0.002f; if (e.ticksRemaining <= 0) dmgIt.remove(); }
        Iterator<ClientSaoData.ToastEntry> toastIt = ClientSaoData.toasts.iterator();
        while (toastIt.hasNext()) { ClientSaoData.ToastEntry e = toastIt.next(); e.ticksRemaining--; if (e.ticksRemaining <= 0) toastIt.remove(); }
    }

    /**
     * Clamps each channel to 0..1 before packing opaque ARGB, so the pulse offsets that push red
     * above 1 cap at 255.
     */
    private static int getColor(float r, float g, float b) {
        return 0xFF000000 | ((int)(Mth.m_14036_(r, 0f, 1f) * 255) << 16) | ((int)(Mth.m_14036_(g, 0f, 1f) * 255) << 8) | (int)(Mth.m_14036_(b, 0f, 1f) * 255);
    }
    /**
     * Blends each RGB channel linearly by f and forces full alpha. f 0 keeps c1's colour and f 1
     * gives c2's. Black toward white at 0.5 gives 0xFF7F7F7F.
     */
    private static int interpolateColor(int c1, int c2, float f) {
        int r = (int)(((c1 >> 16) & 0xFF) + (((c2 >> 16) & 0xFF) - ((c1 >> 16) & 0xFF)) * f);
        int g = (int)(((c1 >> 8) & 0xFF) + (((c2 >> 8) & 0xFF) - ((c1 >> 8) & 0xFF)) * f);
        int b = (int)((c1 & 0xFF) + ((c2 & 0xFF) - (c1 & 0xFF)) * f);
        return 0xFF000000 | (r << 16) | (g << 8) | b;
    }
    /**
     * Null or empty input is returned unchanged.
     */
    private static String capitalize(String s) {
        if (s == null || s.isEmpty()) return s;
        StringBuilder sb = new StringBuilder();
        // Uppercases the first letter of each space-separated word and rejoins the words with
        // single spaces, so "dark forest" becomes "Dark Forest". Empty pieces from repeated spaces
        // are dropped, and the trailing space is trimmed.
        for (String w : s.split(" ")) {
            if (!w.isEmpty()) { sb.append(Character.toUpperCase(w.charAt(0))); if (w.length() > 1) sb.append(w.substring(1)); sb.append(" "); }
        }
        return sb.toString().trim();
    }
}
