// Stands in for FML's GameRegistry: the registered fuel handlers.
package net.minecraftforge.fml.common.registry;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraftforge.fml.common.IFuelHandler;

public class GameRegistry {

    private static final List<IFuelHandler> fuelHandlers = new ArrayList<>();

    public static void registerTileEntity(Class<? extends TileEntity> tile, String key) {
        TileEntity.register(key, tile);
    }

    public static void registerFuelHandler(IFuelHandler handler) {
        fuelHandlers.add(handler);
    }

    // the longest burn time any handler gives
    public static int getFuelValue(ItemStack stack) {
        int fuel = 0;
        for (IFuelHandler handler : fuelHandlers) {
            fuel = Math.max(fuel, handler.getBurnTime(stack));
        }
        return fuel;
    }

    // a new game registers its handlers again
    public static void clear() {
        fuelHandlers.clear();
    }
}
