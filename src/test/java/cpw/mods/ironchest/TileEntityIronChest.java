package cpw.mods.ironchest;

import net.minecraft.tileentity.TileEntity;

// Iron Chests' tile, present on the class path as when that mod is installed
public class TileEntityIronChest extends TileEntity {
}
