/*
 * Static tool and item helpers. Harvest checks compare the item's harvest level for the block's
 * tool type with the level the block requires. The damage readers and writers send items
 * implementing ICustomDamageItem to their own damage methods and all other items to the vanilla
 * stack damage value. Block states are turned into comma-separated name=value text and parsed
 * back, with "normal" standing for a state that has no properties. The public static material and
 * boat type fields are left null here.
 */
package ic2.core.util.helpers;

import ic2.api.item.ICustomDamageItem;

import java.util.Collection;
import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.item.EntityBoat;
import net.minecraft.item.Item;
import net.minecraft.item.ItemArmor;
import net.minecraft.item.ItemStack;

public class ToolHelper
{

    /**
     * Shared random source, used only when damage is applied without an entity.
     */
    static Random rand = new Random();

    public static Item.ToolMaterial bronzeToolMaterial;
    public static ItemArmor.ArmorMaterial bronzeArmorMaterial;
    public static ItemArmor.ArmorMaterial compositeArmorMaterial;

    public static EntityBoat.Type boatRubber;
    public static EntityBoat.Type boatCarbon;

    public static boolean isToolEffective(IBlockState state, ItemStack stack)
    {
        String tool = state.func_177230_c().getHarvestTool(state);
        // A block with no harvest tool type is never treated as effective, whatever the item is.
        if (stack.func_190926_b() || tool == null)
        {
            return false;
        }

        // The item's level for that tool type must reach the block's required level; a block
        // needing level 2 and a tool reporting 3 gives true.
        return stack.func_77973_b().getHarvestLevel(stack, tool, null, state) >= state.func_177230_c().getHarvestLevel(state);
    }

    public static void setDamage(ItemStack stack, int damage)
    {
        if (stack.func_190926_b())
        {
            return;
        }
        if (stack.func_77973_b() instanceof ICustomDamageItem)
        {
            ICustomDamageItem custom = (ICustomDamageItem) stack.func_77973_b();
            custom.setCustomDamage(stack, damage);
        }
        else
        {
            stack.func_77964_b(damage);
        }

    }

    public static int getDamage(ItemStack stack)
    {
        if (stack.func_190926_b())
        {
            return 0;
        }
        if (stack.func_77973_b() instanceof ICustomDamageItem)
        {
            return ((ICustomDamageItem) stack.func_77973_b()).getCustomDamage(stack);
        }
        return stack.func_77952_i();
    }

    public static int getMaxDamage(ItemStack stack)
    {
        if (stack.func_190926_b())
        {
            return 0;
        }
        if (stack.func_77973_b() instanceof ICustomDamageItem)
        {
            return ((ICustomDamageItem) stack.func_77973_b()).getMaxCustomDamage(stack);
        }
        return stack.func_77958_k();
    }

    /**
     * Remaining durability as max minus current; a max of 250 with 40 damage gives 210.
     */
    public static int getFreeDamage(ItemStack stack)
    {
        if (stack.func_190926_b())
        {
            return 0;
        }
        if (stack.func_77973_b() instanceof ICustomDamageItem)
        {
            ICustomDamageItem item = (ICustomDamageItem) stack.func_77973_b();
            return item.getMaxCustomDamage(stack) - item.getCustomDamage(stack);
        }
        return stack.func_77958_k() - stack.func_77952_i();
    }

    /**
     * Returns the used fraction between 0 and 1, not a percentage; 40 damage out of 250 gives
     * 0.16.
     */
    public static double getPercentage(ItemStack stack)
    {
        if (stack.func_190926_b())
        {
            return 0.0D;
        }
        if (stack.func_77973_b() instanceof ICustomDamageItem)
        {
            ICustomDamageItem item = (ICustomDamageItem) stack.func_77973_b();
            return item.getCustomDamage(stack) / (double) item.getMaxCustomDamage(stack);
        }
        return stack.func_77952_i() / (double) stack.func_77958_k();

    }

    /**
     * For vanilla items the result says whether the stack's damage now exceeds its max; custom
     * items report their own result.
     */
    public static boolean damageItem(ItemStack stack, int amount, EntityLivingBase entity)
    {
        if (stack.func_190926_b())
        {
            return false;
        }
        if (stack.func_77973_b() instanceof ICustomDamageItem)
        {
            return ((ICustomDamageItem) stack.func_77973_b()).applyCustomDamage(stack, amount, entity);
        }
        if (entity == null)
        {
            // Without an entity the random-based damage call is used with no player, so
            // player-only effects are skipped.
            return stack.func_96631_a(amount, rand, null);
        }
        stack.func_77972_a(amount, entity);
        return stack.func_77952_i() > stack.func_77958_k();
    }

    /**
     * Empty and property-less states both become "normal", the marker that stringToBlockState
     * reads back as the default state.
     */
    public static String blockStateToString(IBlockState state)
    {
        if (state == null)
        {
            return "normal";
        }
        Collection<IProperty<?>> list = ((IBlockState) state).func_177227_a();
        if (list.isEmpty())
        {
            return "normal";
        }
        String result = "";
        boolean first = true;
        for (IProperty prop : list)
        {
            if (!first)
            {
                result += ",";
            }
            first = false;
            // Each property adds name=value in the state's property order, for example
            // "facing=north,powered=false".
            result += prop.func_177701_a() + "=" + prop.func_177702_a(state.func_177229_b(prop));
        }
        return result;
    }

    /**
     * Starts from the default state and applies each name=value pair in turn; one unknown name or
     * value makes the whole result the default state, not a partly applied one.
     */
    public static IBlockState stringToBlockState(Block block, String state)
    {
        IBlockState defaultState = block.func_176223_P();
        IBlockState result = block.func_176223_P();
        if (state.equals("normal") || state.isEmpty())
        {
            return result;
        }

        String[] array = state.split(",");
        for (String entry : array)
        {
            String[] array2 = entry.split("=");
            // Property names are looked up on the default state because it carries every property
            // the block defines.
            IProperty prop = getProperty(defaultState, array2[0]);
            if (prop == null)
            {
                return defaultState;
            }
            Comparable value = getValue(prop, array2[1]);
            if (value == null)
            {
                return defaultState;
            }
            result = result.func_177226_a(prop, value);
        }

        return result;
    }

    private static Comparable getValue(IProperty prop, String value)
    {
        // A value is matched by comparing the property's own text form of each allowed value with
        // the given text.
        for (Object entry : prop.func_177700_c())
        {
            if (prop.func_177702_a((Comparable) entry).equals(value))
            {
                return (Comparable) entry;
            }
        }
        return null;
    }

    private static IProperty getProperty(IBlockState state, String key)
    {
        for (IProperty<?> prop : state.func_177228_b().keySet())
        {
            if (prop.func_177701_a().equals(key))
            {
                return prop;
            }
        }
        return null;
    }
}
