/*
 * Presents a messaging screen: a column of five icons, a tabbed message panel with an input bar,
 * and a list of the other players, read from the connection's player info in m_7856_. Clicking a
 * player makes them the recipient and focuses input. Typed characters build inputText, and Enter
 * with a recipient passes a msg command to the player's f_108617_ and appends the text to the
 * local messages list. m_88315_ recomputes hovIcon and lays out the tabs and friend rows with the
 * same geometry that m_6375_ repeats for hit tests, so a layout change must be made in both
 * places. Messages live only in this instance and are kept across repeated m_7856_ calls.
 */
package DA.daswordartonmine.client.gui;

import DA.daswordartonmine.common.SaoSounds;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

import org.lwjgl.glfw.GLFW;

public class SaoChatScreen extends Screen {

    /**
     * Builds a location in the daswordartonmine namespace under textures/gui/.
     */
    private static ResourceLocation tex(String path) {
        return new ResourceLocation("daswordartonmine", "textures/gui/" + path);
    }

    // Icon textures - using the actual SAO icons from the pack
    private static final ResourceLocation[] ICONS_OFF = {
        tex("icons/ringed_man.png"),
        tex("icons/ringed_men.png"),
        tex("icons/ringed_message.png"),
        tex("icons/ringed_location.png"),
        tex("icons/ringed_config.png")
    };
    /**
     * Indexes match ICONS_OFF. Index 2, the message icon, is always drawn lit and is ignored by
     * clicks.
     */
    private static final ResourceLocation[] ICONS_ON = {
        tex("icons/ringed_man_on.png"),
        tex("icons/ringed_men_on.png"),
        tex("icons/ringed_message_on.png"),
        tex("icons/ringed_location_on.png"),
        tex("icons/ringed_config_on.png")
    };

    private static final int TAB_FRIENDS = 0;  // guild / friend list
    private static final int TAB_SYSTEM  = 1;  // system messages

    /**
     * Either 0 or 1; it decides which messages m_88315_ shows and which tab name is underlined.
     */
    private int activeTab = TAB_FRIENDS;

    // Online players list
    private final List<String> onlinePlayers = new ArrayList<>();
    /**
     * Stays -1 until a row is clicked; selectedFriendName holds the name that is actually used as
     * the recipient.
     */
    private int selectedFriend = -1;
    private String selectedFriendName = null;

    // Chat messages
    private final List<ChatMessage> messages = new ArrayList<>();
    /**
     * Holds only characters with code 32 or higher, added by m_5534_ and removed one at a time by
     * Backspace.
     */
    private String inputText = "";
    /**
     * While true, m_7933_ consumes every key except Escape, so those keys never reach super.
     */
    private boolean inputFocused = false;

    // Layout
    private int iconSize, iconX, iconStartY;
    private int panelX, panelY, panelW, panelH;
    private int friendPanelX, friendPanelW;
    private float anim = 0f;
    /**
     * Index of the icon under the mouse at the last draw, or -1; m_6375_ reads this value instead
     * of testing coordinates itself.
     */
    private int hovIcon = -1;

    /**
     * A line whose from is exactly System counts as a system line for both tab filtering and
     * formatting.
     */
    private record ChatMessage(String from, String text, long time) {}

    public SaoChatScreen() {
        super(Component.m_237119_());
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        anim = 0f;
        refreshPlayerList();

        iconSize = 48;
        iconX = 30;
        // Five icons with 8 px gaps take 280 px and are centred vertically; a 360 px tall screen
        // starts them at y 40.
        iconStartY = (f_96544_ - 5 * (iconSize + 8)) / 2;

        int contentX = iconX + iconSize + 30;
        // Content starts 30 px right of the icons. For example, width 640 gives contentX 108 and
        // contentW 502, so the friend panel is 160 wide at x 450 and the chat panel is 332 wide,
        // leaving a 10 px gap between them.
        int contentW = f_96543_ - contentX - 30;
        // Friend panel pinned to right side with equal padding
        friendPanelW = Math.min(160, contentW / 3);
        friendPanelX = contentX + contentW - friendPanelW;
        panelX = contentX;
        panelY = (int)(f_96544_ * 0.15f);
        panelW = contentW - friendPanelW - 10;
        // The panel spans 15% to 85% of the height; at 360 px that is y 54 with height 252.
        panelH = (int)(f_96544_ * 0.7f);

        // Seed system message
        if (messages.isEmpty()) {
            messages.add(new ChatMessage("System", "Welcome to SAO Messaging.", System.currentTimeMillis()));
        }
    }

    private void refreshPlayerList() {
        onlinePlayers.clear();
        Minecraft mc = Minecraft.m_91087_();
        // With no connection the list stays empty.
        if (mc.m_91403_() != null) {
            for (PlayerInfo info : mc.m_91403_().m_105142_()) {
                String name = info.m_105312_().getName();
                // Exclude self
                if (!name.equals(mc.f_91074_.m_7755_().getString())) {
                    onlinePlayers.add(name);
                }
            }
        }
    }

    @Override
    public void m_86600_() {
        super.m_86600_();
        if (anim < 1f) anim = Math.min(1f, anim + 0.06f);
    }

    @Override
    public void m_88315_(GuiGraphics gfx, int mouseX, int mouseY, float pt) {
        gfx.m_280509_(0, 0, f_96543_, f_96544_, 0xBB000000);
        RenderSystem.enableBlend();

        // Draw side icons using actual SAO textures
        hovIcon = -1;
        for (int i = 0; i < 5; i++) {
            int iy = iconStartY + i * (iconSize + 8);
            boolean hov = mouseX >= iconX && mouseX <= iconX + iconSize
                    && mouseY >= iy && mouseY <= iy + iconSize;
            boolean active = (i == 2); // highlight chat icon
            if (hov) hovIcon = i;

            ResourceLocation ico = active || hov ? ICONS_ON[i] : ICONS_OFF[i];
            // The icons are 200x200 textures drawn into 48 px squares.
            gfx.m_280411_(ico, iconX, iy, iconSize, iconSize, 0, 0, 200, 200, 200, 200);
        }

        // Main chat panel
        gfx.m_280509_(panelX, panelY, panelX + panelW, panelY + panelH, 0xFFF8F8F8);
        gfx.m_280509_(panelX, panelY, panelX + panelW, panelY + 1, 0xFFDDDDDD);

        // Top tabs - text only, no background
        int tabH = 20;
        int tabY = panelY + 4;
        String[] tabNames = {"Friends", "System"};
        int tabX = panelX + 10;
        for (int i = 0; i < 2; i++) {
            // Tab width is the text width plus 8 px of padding on each side, with 4 px between
            // tabs; m_6375_ repeats both numbers.
            int tw = f_96547_.m_92895_(tabNames[i]) + 16;
            boolean hovTab = mouseX >= tabX && mouseX <= tabX + tw
                    && mouseY >= tabY && mouseY <= tabY + tabH;
            boolean act = (activeTab == i);
            // Just draw text, underline active tab
            if (act) {
                gfx.m_280056_(f_96547_, tabNames[i], tabX + 8, tabY + 5, 0xFFEBA601, false);
                gfx.m_280509_(tabX, tabY + tabH - 2, tabX + tw, tabY + tabH, 0xFFEBA601);
            } else {
                gfx.m_280056_(f_96547_, tabNames[i], tabX + 8, tabY + 5,
                        hovTab ? 0xFF666666 : 0xFF999999, false);
            }
            tabX += tw + 4;
        }

        // Divider under tabs
        gfx.m_280509_(panelX, panelY + tabH + 8, panelX + panelW, panelY + tabH + 9, 0xFFDDDDDD);

        // Messages area - no individual bubbles
        int msgAreaY = panelY + tabH + 12;
        int msgY = msgAreaY;
        // The System tab lists the system lines, the Friends tab the others.
        List<ChatMessage> shown = messages.stream().filter(m -> m.from.equals("System") == (activeTab == TAB_SYSTEM)).toList();
        // The newest lines that fit are drawn, oldest of them first, 12 px each, ending 36 px
        // above the panel bottom.
        int fit = Math.max(0, (panelY + panelH - 36 - msgAreaY) / 12);
        // For example, panelY 54 and panelH 252 give msgAreaY 86 and fit (306-36-86)/12 = 15, so
        // with 20 matching lines only the last 15 are drawn.
        for (ChatMessage msg : shown.subList(Math.max(0, shown.size() - fit), shown.size())) {
            boolean isSystem = msg.from.equals("System");
            int msgColor = isSystem ? 0xFF999999 : 0xFF333333;
            String line = isSystem ? "[System] " + msg.text : msg.from + ": " + msg.text;
            gfx.m_280056_(f_96547_, line, panelX + 8, msgY, msgColor, false);
            msgY += 12;
        }

        // Input bar at bottom of panel
        int inputY = panelY + panelH - 28;
        gfx.m_280509_(panelX, inputY, panelX + panelW, inputY + 24, 0xFFE0E0E0);
        // Without a recipient the placeholder replaces any typed text, which stays in inputText;
        // the trailing underscore shows that input is focused.
        String inputLabel = selectedFriendName != null
                ? "To: " + selectedFriendName + " > " + inputText + (inputFocused ? "_" : "")
                : "To: None (Select a Friend)";
        gfx.m_280056_(f_96547_, inputLabel, panelX + 6, inputY + 7, 0xFF444444, false);

        // Friend list panel on right
        int fpY = panelY;
        gfx.m_280509_(friendPanelX, fpY, friendPanelX + friendPanelW, fpY + panelH, 0xFFF8F8F8);
        gfx.m_280509_(friendPanelX, fpY, friendPanelX + 1, fpY + panelH, 0xFFDDDDDD);
        gfx.m_280056_(f_96547_, "Friends", friendPanelX + 8, fpY + 6, 0xFFEBA601, false);
        gfx.m_280509_(friendPanelX + 4, fpY + 18, friendPanelX + friendPanelW - 4, fpY + 19, 0xFFEBA601);

        // Rows are 16 px apart with a 14 px hit area. m_6375_ uses the same panelY + 24 + i*16
        // formula and bottom limit.
        int fy = fpY + 24;
        for (int i = 0; i < onlinePlayers.size(); i++) {
            boolean sel = (i == selectedFriend);
            boolean hov = mouseX >= friendPanelX && mouseX <= friendPanelX + friendPanelW
                    && mouseY >= fy && mouseY <= fy + 14;
            int nameColor = sel ? 0xFFEBA601 : (hov ? 0xFF555555 : 0xFF333333);
            if (sel) {
                gfx.m_280509_(friendPanelX + 2, fy - 1, friendPanelX + friendPanelW - 2, fy + 13, 0x22EBA601);
            }
            gfx.m_280056_(f_96547_, onlinePlayers.get(i), friendPanelX + 10, fy + 2, nameColor, false);
            fy += 16;
            if (fy > fpY + panelH - 10) break;
        }

        RenderSystem.disableBlend();
    }

    @Override
    public boolean m_6375_(double mx, double my, int btn) {
        // Only the left button is handled here; other buttons go straight to super and leave focus
        // unchanged.
        if (btn != 0) return super.m_6375_(mx, my, btn);

        // Side icons; the chat icon (already open) is ignored
        if (hovIcon >= 0 && hovIcon != 2) {
            SaoSounds.playBack();
            m_7379_();
            return true;
        }

        // Top tabs
        int tabY = panelY + 4;
        int tabH = 20;
        int tabX = panelX + 10;
        String[] tabNames = {"Friends", "System"};
        for (int i = 0; i < 2; i++) {
            int tw = f_96547_.m_92895_(tabNames[i]) + 16;
            if (mx >= tabX && mx <= tabX + tw && my >= tabY && my <= tabY + tabH) {
                // Clicking the tab that is already active is still consumed, but no sound plays.
                if (activeTab != i) {
                    activeTab = i;
                    SaoSounds.playMove();
                }
                return true;
            }
            tabX += tw + 4;
        }

        // Friend list
        for (int i = 0; i < onlinePlayers.size(); i++) {
            int fy = panelY + 24 + i * 16;
            if (fy > panelY + panelH - 10) break;
            // The row hit test spans the full width of the friend panel.
            if (mx >= friendPanelX && mx <= friendPanelX + friendPanelW
                    && my >= fy && my <= fy + 14) {
                selectedFriend = i;
                selectedFriendName = onlinePlayers.get(i);
                // Choosing a player also focuses input and keeps any text already typed.
                inputFocused = true;
                SaoSounds.playClick();
                return true;
            }
        }

        // Input bar focus
        int inputY = panelY + panelH - 28;
        // The input bar can take focus without a recipient; typing then fills inputText, but Enter
        // sends nothing until a player is chosen.
        if (mx >= panelX && mx <= panelX + panelW && my >= inputY && my <= inputY + 24) {
            inputFocused = true;
            return true;
        }

        // A click outside every region drops focus before falling through to super.
        inputFocused = false;
        return super.m_6375_(mx, my, btn);
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        if (keyCode == GLFW.GLFW_KEY_ESCAPE) {
            SaoSounds.playBack();
            m_7379_();
            return true;
        }
        if (inputFocused) {
            // Backspace on empty text falls through to the final return true, so it is still
            // consumed.
            if (keyCode == GLFW.GLFW_KEY_BACKSPACE && !inputText.isEmpty()) {
                inputText = inputText.substring(0, inputText.length() - 1);
                return true;
            }
            if (keyCode == GLFW.GLFW_KEY_ENTER && selectedFriendName != null && !inputText.isEmpty()) {
                sendMessage();
                return true;
            }
            // Any other key is swallowed while input is focused, including keys that super would
            // handle.
            return true;
        }
        return super.m_7933_(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean m_5534_(char c, int modifiers) {
        // Characters below 32 are control codes and are passed to super instead of being added.
        if (inputFocused && c >= 32) {
            inputText += c;
            return true;
        }
        return super.m_5534_(c, modifiers);
    }

    private void sendMessage() {
        // This repeats the check in m_7933_, so the method holds its own precondition.
        if (selectedFriendName == null || inputText.isEmpty()) return;
        // Send as a /msg command
        Minecraft mc = Minecraft.m_91087_();
        // With recipient A and text hi, cmd is /msg A hi; the leading slash is stripped before the
        // text is passed to m_246623_.
        String cmd = "/msg " + selectedFriendName + " " + inputText;
        if (mc.f_91074_ != null) {
            mc.f_91074_.f_108617_.m_246623_(cmd.substring(1));
        }
        // Add to local chat display
        messages.add(new ChatMessage(mc.f_91074_.m_7755_().getString(), inputText, System.currentTimeMillis()));
        SaoSounds.playClick();
        // The recipient stays selected after sending, so the next Enter goes to the same player.
        inputText = "";
    }

    @Override
    public boolean m_7043_() { return false; }
}
