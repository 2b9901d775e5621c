/*
 * Forwards player crafting and smelting events, and IC2 machine-recipe and energy events, to
 * IC2.achievements as achievement checks or named stat increments. Every handler first drops
 * events whose player is null or whose stack passes the func_190926_b check. Crafting does more
 * than record: an electric-jetpack armor recipe takes the jetpack and an armor piece out of the
 * craft grid, attaches the new armor to the result and copies the old jetpack's enchantments onto
 * it. Crafting the item of Blocks.field_150343_Z hands back empty cells. The handlers keep no
 * state of their own.
 */
package ic2.core.platform.player;

import ic2.api.classic.event.EnergyUsedEvent;
import ic2.api.classic.event.MachineRecipeEvent;
import ic2.core.IC2;
import ic2.core.inventory.filters.ClassFilter;
import ic2.core.inventory.filters.ListFilter;
import ic2.core.inventory.transport.IItemTransporter;
import ic2.core.inventory.transport.TransporterManager;
import ic2.core.item.armor.base.ItemArmorElectricJetpackBase;
import ic2.core.item.armor.electric.ItemArmorElectricJetpack;
import ic2.core.platform.registry.Ic2Items;
import ic2.core.util.misc.StackUtil;

import java.util.Map;

import net.minecraft.enchantment.Enchantment;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.PlayerEvent;

public class CraftingHandler {
   @SubscribeEvent
   public void onCrafting(PlayerEvent.ItemCraftedEvent event) {
      EntityPlayer player = event.player;
      ItemStack crafted = event.crafting;
      if (player != null && !crafted.func_190926_b()) {
         IC2.achievements.onCrafting(player, crafted);
         // Only jetpack results that isArmorRecipe accepts get the armor-combining step; other
         // jetpack crafts are recorded only.
         if (crafted.func_77973_b() instanceof ItemArmorElectricJetpackBase && ItemArmorElectricJetpackBase.isArmorRecipe(crafted)) {
            // The craft grid is accessed through a transporter so that items can be pulled out of
            // it by filter rather than by slot index.
            IItemTransporter transporter = TransporterManager.manager.getTransporter(event.craftMatrix, true);
            // The jetpack is found by its class and the armor piece by the jetpackFilters list,
            // one item each.
            ItemStack jetpack = transporter.removeItem(new ClassFilter(ItemArmorElectricJetpackBase.class), null, 1, false);
            ItemStack armor = transporter.removeItem(new ListFilter(ItemArmorElectricJetpackBase.jetpackFilters), null, 1, false);
            // Only the jetpack result is checked here; the steps below rely on both removals
            // having found something.
            if (jetpack != null) {
               ItemStack oldArmor = ItemArmorElectricJetpack.getArmor(jetpack);
               if (oldArmor != null) {
                  // Armor that the old jetpack already carried goes back to the player, so it is
                  // not lost when the new piece replaces it.
                  player.func_71019_a(oldArmor, false);
               }

               // A copy of the removed armor is attached, not the removed stack itself.
               ItemArmorElectricJetpackBase.addJetpackArmor(crafted, armor.func_77946_l());
               ItemArmorElectricJetpackBase.addMarkArmorRecipe(crafted, false);
               // carry the old jetpack's enchantments over to the crafted one
               Map<Enchantment, Integer> map = EnchantmentHelper.func_82781_a(jetpack);
               if (map.size() > 0) {
                  for (Map.Entry<Enchantment, Integer> entry : map.entrySet()) {
                     crafted.func_77966_a(entry.getKey(), entry.getValue().intValue());
                  }
               }
            }
         }

         // For this result, each water or lava cell in the grid is matched with one empty cell for
         // the player.
         if (crafted.func_77973_b() == Item.func_150898_a(Blocks.field_150343_Z)) {
            // This transporter wraps the player rather than the craft grid, so the empty cells go
            // to the player's inventory.
            IItemTransporter transporter = TransporterManager.manager.getTransporter(player, true);

            for(int i = 0; i < event.craftMatrix.func_70302_i_(); ++i) {
               ItemStack item = event.craftMatrix.func_70301_a(i);
               if (StackUtil.isStackEqual(item, Ic2Items.waterCell) || StackUtil.isStackEqual(item, Ic2Items.lavaCell)) {
                  // One empty cell per matching slot. For example, two lava cells and one water
                  // cell in the grid give three empty cells.
                  ItemStack added = transporter.addItem(Ic2Items.emptyCell.func_77946_l(), null, true);
                  // When the stack returned by addItem passes func_190926_b, a fresh empty cell is
                  // dropped through func_71019_a instead.
                  if (added.func_190926_b()) {
                     player.func_71019_a(Ic2Items.emptyCell.func_77946_l(), true);
                  }
               }
            }
         }

      }
   }

   @SubscribeEvent
   public void onFurnaceing(PlayerEvent.ItemSmeltedEvent event) {
      EntityPlayer player = event.player;
      ItemStack smelted = event.smelting;
      if (player != null && !smelted.func_190926_b()) {
         IC2.achievements.onSmelting(player, smelted, false);
      }
   }

   @SubscribeEvent
   public void onSmelting(MachineRecipeEvent.ItemSmeltedEvent event) {
      EntityPlayer player = event.getEntityPlayer();
      ItemStack output = event.getOutput();
      if (player != null && !output.func_190926_b()) {
         // Only automated machine smelting is recorded here; a non-automated event has no effect.
         if (event.isAutomated()) {
            // The stat grows by the output's func_190916_E amount, not by one per event.
            IC2.achievements.issueStat(player, "itemAutoSmelted", output.func_190916_E());
            IC2.achievements.onSmelting(player, output, true);
         }

      }
   }

   @SubscribeEvent
   public void onMacerated(MachineRecipeEvent.ItemMaceratedEvent event) {
      EntityPlayer player = event.getEntityPlayer();
      ItemStack output = event.getOutput();
      if (player != null && !output.func_190926_b()) {
         // The stat name depends on the automation flag, so automated and manual maceration are
         // counted separately.
         IC2.achievements.issueStat(player, event.isAutomated() ? "itemAutoMacerated" : "itemMacerated", output.func_190916_E());
      }
   }

   @SubscribeEvent
   public void onExtracted(MachineRecipeEvent.ItemExtractedEvent event) {
      EntityPlayer player = event.getEntityPlayer();
      ItemStack output = event.getOutput();
      if (player != null && !output.func_190926_b()) {
         IC2.achievements.issueStat(player, event.isAutomated() ? "itemAutoExtracted" : "itemExtracted", output.func_190916_E());
         // Unlike the other machine handlers, extraction also runs an achievement check, which is
         // passed the automation flag.
         IC2.achievements.onExtract(player, output, event.isAutomated());
      }
   }

   @SubscribeEvent
   public void onCompressed(MachineRecipeEvent.ItemCompressedEvent event) {
      EntityPlayer player = event.getEntityPlayer();
      ItemStack output = event.getOutput();
      if (player != null && !output.func_190926_b()) {
         IC2.achievements.issueStat(player, event.isAutomated() ? "itemAutoCompressed" : "itemCompressed", output.func_190916_E());
      }
   }

   @SubscribeEvent
   public void onRecycled(MachineRecipeEvent.ItemRecycledEvent event) {
      EntityPlayer player = event.getEntityPlayer();
      ItemStack output = event.getOutput();
      if (player != null && !output.func_190926_b()) {
         IC2.achievements.issueStat(player, event.isAutomated() ? "itemAutoRecycled" : "itemRecycled", output.func_190916_E());
      }
   }

   @SubscribeEvent
   public void onEnergyUsed(EnergyUsedEvent event) {
      EntityPlayer player = event.getEntityPlayer();
      ItemStack stack = event.getItem();
      if (player != null && !stack.func_190926_b()) {
         // This stat grows by the EU the event reports, not by a stack amount; the item stack only
         // decides whether the event counts.
         IC2.achievements.issueStat(player, "itemEnergyUsed", event.getUsedEU());
      }
   }

   @SubscribeEvent
   public void onMatterCreated(MachineRecipeEvent.MatterCreatedEvent event) {
      EntityPlayer player = event.getEntityPlayer();
      ItemStack stack = event.getOutput();
      if (player != null && !stack.func_190926_b()) {
         // The UU-matter stat does not depend on automation and counts the output's func_190916_E
         // amount.
         IC2.achievements.issueStat(player, "uuMatterProduced", stack.func_190916_E());
      }
   }
}
