package DA.daswordartonmine.common.item;

import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tiers;

/**
 * Every SAO weapon: an iron-tier sword whose attack damage and speed modifiers come from ModItems.
 */
public class SaoSwordItem extends SwordItem {
    public SaoSwordItem(int damage, float speed, Properties props) {
        super(Tiers.IRON, damage, speed, props);
    }
}
