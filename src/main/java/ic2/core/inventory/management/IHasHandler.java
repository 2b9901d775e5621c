/*
 * Two interfaces. IHasHandler lets an object hand out its InventoryHandler. The nested
 * IInventoryHandler lists the operations that configure slots by side, slot type and access rule,
 * plus queries that read back the resulting slot lists and rules.
 */
package ic2.core.inventory.management;

import ic2.api.recipe.IRecipeInput;
import ic2.core.RotationList;

import java.util.List;
import java.util.Map;

import net.minecraft.util.EnumFacing;

public interface IHasHandler {

    InventoryHandler getHandler();

    /**
     * The setters take a RotationList of sides, while the queries take a single EnumFacing.
     * Switches such as forceNoDuplicates and allowOnlyOneStack take no argument.
     */
    public static interface IInventoryHandler {
        String getInventoryID();

        void dissableRotation();

        void dissableStrongRedstone();

        void forceNoDuplicates();

        void allowOnlyOneStack();

        void setMaxStacksizeModifier(int modifier);

        boolean canModifySlots();

        void modifySideAccess(RotationList list, AccessRule rule);

        boolean canModifySlotSide(EnumFacing face);

        void clearSide(RotationList list);

        void setTypeToSide(RotationList list, SlotType type);

        void clearTypeForSide(RotationList list, SlotType type);

        void addSlotsForSide(RotationList list, int... slots);

        void removeSlotsForSide(RotationList list, int... slots);

        void setAccessRuleForSlots(RotationList list, AccessRule rule, int... slots);

        void registerFilter(IRecipeInput filter);

        List<Integer> getAccessableSlotsForSide(EnumFacing face);

        AccessRule getSideAccess(EnumFacing face);

        Map<EnumFacing, AccessRule> getSlotRules(int slot);

        List<Integer> getSlotsForType(SlotType type);

        List<Integer> getAllSlots();
    }
}
