/*
 * Shows an item stack with YES and NO choices and sends the choice to the server, tagged with
 * entityId. m_7856_ sizes a window to the screen width and places two 50 px buttons, and m_86600_
 * advances a fade. m_88315_ draws the window, the item at double size, its name and the button
 * images, and records which button the mouse is over. A left click on a hovered button, Enter, or
 * Escape/E each play a sound, send one PacketLootResponse with the choice and call m_7379_.
 */
package DA.daswordartonmine.client.gui;

import DA.daswordartonmine.common.SaoSounds;
import DA.daswordartonmine.common.network.NetworkHandler;
import DA.daswordartonmine.common.network.PacketLootResponse;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

import org.lwjgl.glfw.GLFW;

public class LootPickupScreen extends Screen {

    private static final ResourceLocation WINDOW_BG =
            new ResourceLocation("daswordartonmine", "textures/gui/loot/window_blank.png");
    private static final ResourceLocation BTN_YES =
            new ResourceLocation("daswordartonmine", "textures/gui/loot/yes.png");
    private static final ResourceLocation BTN_NO =
            new ResourceLocation("daswordartonmine", "textures/gui/loot/no.png");

    /**
     * Passed back unchanged in every PacketLootResponse; the screen reads it nowhere else.
     */
    private final int entityId;
    /**
     * Read only to draw its icon, decorations, name and count.
     */
    private final ItemStack stack;

    // Layout - scaled from 1402x627 windowblank
    private int winX, winY, winW, winH;
    private int yesX, yesY, noX, noY;
    private int btnSize;

    private boolean hovYes = false;
    private boolean hovNo = false;
    /**
     * Fade progress from 0 to 1; m_88315_ doubles it, so drawing is fully opaque from anim 0.5 on.
     */
    private float anim = 0f;

    public LootPickupScreen(int entityId, ItemStack stack) {
        super(Component.m_237119_());
        this.entityId = entityId;
        this.stack = stack;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        anim = 0f;

        // Scale window to fit screen with a fixed height ratio
        winW = Math.min(340, f_96543_ - 40);
        // Width is capped at 340 and keeps a 20 px margin on each side on narrower screens; for
        // example, a 300 px wide screen gives winW 260 and winH 143.
        winH = (int)(winW * 0.55f);
        winX = (f_96543_ - winW) / 2;
        winY = (f_96544_ - winH) / 2;

        // Buttons: positioned at bottom of window, YES on left, NO on right
        btnSize = 50;
        int btnGap = 40;
        int btnTotalW = btnSize * 2 + btnGap;
        int btnStartX = winX + (winW - btnTotalW) / 2;
        // The 2*50+40 = 140 px button row is centred and sits 18 px above the window bottom. On a
        // 480x270 screen winX is 70 and winY is 41, so YES lands at 170,160 and NO at 260,160.
        int btnY = winY + winH - btnSize - 18;

        yesX = btnStartX;
        yesY = btnY;
        noX = btnStartX + btnSize + btnGap;
        noY = btnY;

        SaoSounds.playOpen();
    }

    @Override
    public void m_86600_() {
        super.m_86600_();
        // Advances 0.08 per call and clamps, so anim reaches 1 after 13 calls, while the drawn
        // alpha is already full after 7.
        if (anim < 1f) anim = Math.min(1f, anim + 0.08f);
    }

    @Override
    public void m_88315_(GuiGraphics gfx, int mouseX, int mouseY, float pt) {
        // Semi-transparent dark overlay behind window
        gfx.m_280509_(0, 0, f_96543_, f_96544_, 0x66000000);

        float alpha = Math.min(1f, anim * 2f);
        // Before the first m_86600_ call anim is 0, so only the dark overlay is drawn. The hover
        // flags are set further down, so until a full draw happens they keep their previous
        // values.
        if (alpha <= 0f) return;

        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();

        // Draw window background with fade-in
        RenderSystem.setShaderColor(1f, 1f, 1f, alpha);
        gfx.m_280411_(WINDOW_BG, winX, winY, winW, winH, 0f, 0f, 1402, 627, 1402, 627);
        RenderSystem.setShaderColor(1f, 1f, 1f, 1f);

        // "Obtained Item" title at top of window
        String title = "Obtained Item";
        int titleW = f_96547_.m_92895_(title);
        // Gold/yellow text for title
        gfx.m_280056_(f_96547_, title, winX + (winW - titleW) / 2, winY + 10,
                0xFFEBA601, true);

        // Item icon area (center of window)
        int itemSize = 32;
        int itemX = winX + (winW - itemSize) / 2;
        // The 32 px icon box is centred horizontally, 28 px below the window top, under the title
        // at winY + 10.
        int itemY = winY + 28;

        // Item icon drawn at 2x scale
        gfx.m_280168_().m_85836_();
        // Translating before scaling makes the draw at 0,0 land at itemX, itemY in screen pixels.
        // The closing pose call after the draw keeps the 2x scale away from the name text.
        gfx.m_280168_().m_252880_(itemX, itemY, 0);
        gfx.m_280168_().m_85841_(2f, 2f, 1f);
        gfx.m_280480_(stack, 0, 0);
        gfx.m_280370_(f_96547_, stack, 0, 0);
        gfx.m_280168_().m_85849_();

        // Item name
        String itemName = stack.m_41786_().getString();
        // Counts above 1 are appended; for example, a stack of 5 shows as the name followed by x5.
        if (stack.m_41613_() > 1) itemName += " x" + stack.m_41613_();
        int nameW = f_96547_.m_92895_(itemName);
        gfx.m_280056_(f_96547_, itemName, winX + (winW - nameW) / 2, itemY + itemSize + 6,
                0xFFFFFFFF, true);

        // YES / NO buttons using actual texture images with hover scale
        hovYes = mouseX >= yesX && mouseX <= yesX + btnSize
                && mouseY >= yesY && mouseY <= yesY + btnSize;
        hovNo = mouseX >= noX && mouseX <= noX + btnSize
                && mouseY >= noY && mouseY <= noY + btnSize;

        float yesScale = hovYes ? 1.1f : 1.0f;
        float noScale  = hovNo  ? 1.1f : 1.0f;

        drawScaledButton(gfx, BTN_YES, yesX, yesY, btnSize, yesScale, alpha);
        drawScaledButton(gfx, BTN_NO,  noX,  noY,  btnSize, noScale, alpha);

        RenderSystem.disableBlend();
    }

    private void drawScaledButton(GuiGraphics gfx, ResourceLocation tex,
                                   int x, int y, int size, float scale, float alpha) {
        int scaledSize = (int)(size * scale);
        // The extra size is split between both sides: at scale 1.1, 50 becomes 55 and the image
        // shifts up and left by 2 px, so it stays roughly centred on the unscaled box.
        int offsetX = x - (scaledSize - size) / 2;
        int offsetY = y - (scaledSize - size) / 2;
        RenderSystem.setShaderColor(1f, 1f, 1f, alpha);
        // yes.png and no.png are 1080x1080
        gfx.m_280411_(tex, offsetX, offsetY, scaledSize, scaledSize, 0f, 0f, 1080, 1080, 1080, 1080);
        RenderSystem.setShaderColor(1f, 1f, 1f, 1f);
    }

    @Override
    public boolean m_6375_(double mx, double my, int btn) {
        if (btn == 0) {
            // Uses the flags from the last m_88315_ call rather than mx and my, so a click acts on
            // whatever was hovered at the last draw.
            if (hovYes) {
                SaoSounds.playClick();
                NetworkHandler.sendToServer(new PacketLootResponse(entityId, true));
                m_7379_();
                return true;
            }
            if (hovNo) {
                SaoSounds.playBack();
                NetworkHandler.sendToServer(new PacketLootResponse(entityId, false));
                m_7379_();
                return true;
            }
        }
        return super.m_6375_(mx, my, btn);
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // Escape and E both decline. Each path sends exactly one response before m_7379_, and any
        // other key goes to super.
        if (keyCode == GLFW.GLFW_KEY_ESCAPE || keyCode == GLFW.GLFW_KEY_E) { // NO
            SaoSounds.playBack();
            NetworkHandler.sendToServer(new PacketLootResponse(entityId, false));
            m_7379_();
            return true;
        }
        // Only the main GLFW_KEY_ENTER code accepts; keypad Enter has its own GLFW code and is not
        // matched here.
        if (keyCode == GLFW.GLFW_KEY_ENTER) { // YES
            SaoSounds.playClick();
            NetworkHandler.sendToServer(new PacketLootResponse(entityId, true));
            m_7379_();
            return true;
        }
        return super.m_7933_(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean m_7043_() { return false; }
}
