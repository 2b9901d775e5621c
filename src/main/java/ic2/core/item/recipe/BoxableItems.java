/*
 * Collects which items may be stored in a toolbox and which count as metal armor, and registers
 * the shared instance as the IBoxable and IMetalArmor handler for each of them through
 * ItemWrapper. init fills the sets once. It adds fixed IC2 and vanilla entries, then makes one
 * pass over every registered item that adds items by class or interface, marks iron, gold and
 * chain boots as metal armor, and runs each predicate in validItems. canBeStoredInToolbox then
 * answers from three sets: whole items, exact item-and-meta pairs, and type items whose stack name
 * must contain a validation substring. init reads the Ic2Items stacks and the item registry, so it
 * must run after both are filled.
 */
package ic2.core.item.recipe;

import com.google.common.base.Predicate;

import ic2.api.classic.item.IFluidScannerItem;
import ic2.api.classic.item.IMachineUpgradeItem;
import ic2.api.classic.item.IScannerItem;
import ic2.api.item.IBoxable;
import ic2.api.item.IElectricItem;
import ic2.api.item.IMetalArmor;
import ic2.api.item.ISpecialElectricItem;
import ic2.api.item.ItemWrapper;
import ic2.api.reactor.IBaseReactorComponent;
import ic2.core.platform.registry.Ic2Items;
import ic2.core.util.helpers.ItemWithMeta;

import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;

import net.minecraft.block.Block;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemArmor;
import net.minecraft.item.ItemBow;
import net.minecraft.item.ItemBucket;
import net.minecraft.item.ItemFishingRod;
import net.minecraft.item.ItemFood;
import net.minecraft.item.ItemHoe;
import net.minecraft.item.ItemPotion;
import net.minecraft.item.ItemShield;
import net.minecraft.item.ItemStack;
import net.minecraft.item.ItemSword;
import net.minecraft.item.ItemTool;
import net.minecraftforge.common.ISpecialArmor;

public class BoxableItems implements IBoxable, IMetalArmor {

	/**
	 * Predicates run on every registered item during initItems and their return values are
	 * ignored, so they act only through side effects, such as StringPredicate calling
	 * registerTypeItem.
	 */
	private Set<Predicate<Item>> validItems = new LinkedHashSet<Predicate<Item>>();
	/**
	 * Items for which isMetalArmor answers true, whatever the stack's metadata or the player.
	 */
	private Set<Item> armorItem = new HashSet<>();
	/**
	 * Items accepted at any metadata.
	 */
	private Set<Item> boxableItem = new HashSet<Item>();
	/**
	 * Accepted only when an ItemWithMeta built from the stack equals one built at registration, so
	 * other metadata of the same item is rejected unless it is added another way.
	 */
	private Set<ItemWithMeta> boxableMetaItems = new HashSet<ItemWithMeta>();
	/**
	 * Lowercase substrings matched against unlocalized names; insertion order is kept and repeated
	 * entries collapse to one.
	 */
	private Set<String> validationType = new LinkedHashSet<String>();
	/**
	 * Items whose item-level name matched a validation type; each stack is checked again by its
	 * own name, because stacks of one item can report different names.
	 */
	private Set<Item> boxableTypes = new HashSet<Item>();
	/**
	 * Shared instance handed to ItemWrapper as the handler and read by StringPredicate, so every
	 * registration lands in the same sets.
	 */
	public static BoxableItems instance = new BoxableItems();

	public static void init() {
		instance.initItems();
	}

	private void initItems() {
		this.registerBoxable(new StringPredicate());
		this.registerMetaItem(Ic2Items.miningPipe);
		this.registerMetaItem(Ic2Items.machineBuffer);
		this.registerMetaItem(Ic2Items.machineTank);
		this.registerMetaItem(Ic2Items.teleporter);
		this.registerMetaItem(Ic2Items.teleporterHub);

		this.registerItem(Ic2Items.treeTap);
		this.registerItem(Ic2Items.wrench);
		this.registerItem(Ic2Items.cutter);
		this.registerItem(Ic2Items.cfSprayer);
		this.registerItem(Ic2Items.euReader);
		this.registerItem(Ic2Items.machineTool);
		this.registerItem(Ic2Items.memoryStick);
		this.registerItem(Ic2Items.padUpgradeArmorPriorty);
		this.registerItem(Ic2Items.automationUpgrade);

		this.registerMetaItem(Ic2Items.painter);
		// The first painters entry is registered as a whole item, which accepts every metadata of
		// that item.
		this.registerItem(Ic2Items.painters[0]);

		this.registerItem(Ic2Items.filledTinCan);
		this.registerItem(Ic2Items.frequencyTransmitter);

		this.registerItem(Ic2Items.jetpack);
		this.registerItem(Ic2Items.cfPack);
		this.registerItem(Ic2Items.solarHelmet);
		this.registerItem(Ic2Items.staticBoots);

		this.registerItem(Ic2Items.emptyCell);
		this.registerItem(Ic2Items.cropStick);
		this.registerMetaItem(Ic2Items.tfbp);
		this.registerMetaItem(Ic2Items.tfbpBiome);
		this.registerItem(Ic2Items.tfbpBiomeChilling);
		this.registerItem(Ic2Items.dynamite);
		this.registerItem(Ic2Items.stickyDynamite);
		this.registerItem(Ic2Items.dynamiteRemote);
		this.registerItem(Ic2Items.industrialCoin);
		this.registerItem(Ic2Items.hydrationCell);
		this.registerItem(Ic2Items.weedEx);
		this.registerMetaItem(Ic2Items.fertilizer);
		this.registerMetaItem(Ic2Items.constructionFoamPellet);

		// Vanilla entries are registered as whole items, so every metadata of them passes.
		this.registerItem(Items.field_151032_g);
		this.registerItem(Items.field_151104_aV);
		this.registerItem(Items.field_151133_ar);
		this.registerItem(Items.field_151033_d);

		this.registerBlock(Blocks.field_150478_aa);
		this.registerItem(Ic2Items.woodenScaffold);
		this.registerItem(Ic2Items.ironScaffold);

		this.registerItem(Items.field_185160_cR);

		// Must come before the registry loop, because StringPredicate reads these substrings while
		// the loop runs; the repeated "grafter" and "meter" are stored only once.
		this.registerTypes("tool", "wrench", "wand", "rod", "scepter", "screwdriver", "meter", "hammer", "magnifying", "pipette", "grafter", "grafter", "reader", "soldering", "meter", "handsaw", "gun", "key", "chisel");

		// Walks every registered item once, and one item can match several of the checks below.
		for (Item item : Item.field_150901_e) {
			// Any item of these classes or interfaces becomes boxable at every metadata, which
			// takes in tools, weapons, armor, food, electric items and reactor components from any
			// mod.
			if (item instanceof IMachineUpgradeItem || item instanceof ItemFood || item instanceof ItemShield || item instanceof ItemPotion
					|| item instanceof ItemTool || item instanceof ItemHoe || item instanceof ItemBow || item instanceof ItemSword ||item instanceof ItemArmor|| item instanceof ISpecialArmor || item instanceof IBaseReactorComponent
					|| item instanceof IScannerItem || item instanceof IFluidScannerItem || item instanceof IElectricItem || item instanceof ISpecialElectricItem || item instanceof ItemBucket ||item instanceof ItemFishingRod) {
				this.registerItem(item);
			}
			// Iron, gold and chain boots count as metal armor
			if(item instanceof ItemArmor) {
				ItemArmor armor = (ItemArmor)item;
				ItemArmor.ArmorMaterial mat = armor.func_82812_d();
				// The slot test keeps helmets, chestplates and leggings of these materials out.
				if ((mat == ItemArmor.ArmorMaterial.IRON || mat == ItemArmor.ArmorMaterial.GOLD || mat == ItemArmor.ArmorMaterial.CHAIN) && armor.field_77881_a == EntityEquipmentSlot.FEET) {
					this.addArmorItem((ItemArmor)item);
				}
			}
			// Results are discarded; StringPredicate records its matches itself through
			// registerTypeItem.
			for(Predicate<Item> able: this.validItems) {
				able.apply(item);
			}
		}
	}

	private void addToList(Item item) {
		// Every registration path ends here and ties the item to this shared handler in
		// ItemWrapper, while the local sets decide the actual answer.
		ItemWrapper.registerBoxable(item, instance);
	}

	public void registerBlock(Block block) {
		// Converts the block to its item form, so the block is accepted in item stacks at any
		// metadata.
		Item item = Item.func_150898_a(block);
		this.boxableItem.add(item);
		addToList(item);
	}

	public void registerItem(Item item) {
		this.boxableItem.add(item);
		addToList(item);
	}

	public void registerItem(ItemStack stack) {
		this.registerItem(stack.func_77973_b());
		addToList(stack.func_77973_b());
	}

	public void registerMetaItem(ItemStack stack) {
		// Registration with ItemWrapper is per item, but canBeStoredInToolbox still rejects any
		// other metadata.
		this.boxableMetaItems.add(new ItemWithMeta(stack));
		addToList(stack.func_77973_b());
	}

	public void registerTypeItem(Item item) {
		// Adds the item without a name check, because the substring test is made per stack in
		// canBeStoredInToolbox.
		this.boxableTypes.add(item);
		addToList(item);
	}

	public void registerBoxable(Predicate<Item> box) {
		// Predicates are applied only in the registry loop of initItems, so one added after init
		// never runs.
		this.validItems.add(box);
	}

	public void registerTypes(String... preFixes) {
		for (String prefix : preFixes) {
			// Lowercased with Locale.ENGLISH, so matching works the same whatever the system
			// locale is.
			this.validationType.add(prefix.toLowerCase(Locale.ENGLISH));
		}
	}

	public void registerType(String preFix) {
		this.validationType.add(preFix.toLowerCase(Locale.ENGLISH));
	}

	@Override
	public boolean canBeStoredInToolbox(ItemStack stack) {
		// Empty stacks and stacks without an item are never boxable.
		if (stack.func_190926_b() || stack.func_77973_b() == null) {
			return false;
		}
		// Cheapest check first: whole-item entries accept any metadata and NBT.
		if (this.boxableItem.contains(stack.func_77973_b())) {
			return true;
		}
		if (this.boxableMetaItems.contains(new ItemWithMeta(stack))) {
			return true;
		}
		if (this.boxableTypes.contains(stack.func_77973_b())) {
			// Example: a stack of a type item whose name lowercases to contain "wrench" passes,
			// while another stack of the same item whose name holds no listed substring is
			// rejected.
			String name = stack.func_77977_a().toLowerCase(Locale.ENGLISH);
			for (String id : this.validationType) {
				if (name.contains(id)) {
					return true;
				}
			}
		}
		return false;
	}

	public void addArmorItem(ItemArmor item) {
		this.armorItem.add(item);
		// Also registers this instance as the metal armor handler for the item.
		ItemWrapper.registerMetalArmor(item, instance);
	}

	@Override
	public boolean isMetalArmor(ItemStack stack, EntityPlayer player) {
		if (stack.func_190926_b() || stack.func_77973_b() == null) {
			return false;
		}

		// Matches by item only, so the stack's metadata and NBT and the player do not matter.
		return this.armorItem.contains(stack.func_77973_b());
	}

	/**
	 * Registers items whose unlocalized name contains one of the validation types
	 * as type items; the per-stack name check happens in canBeStoredInToolbox.
	 */
	public static class StringPredicate implements Predicate<Item> {

		@Override
		public boolean apply(Item input) {
			// Uses the item-level unlocalized name and registers the item at the first matching
			// substring; false is returned on every path because the loop in initItems ignores the
			// result.
			String name = input.func_77658_a().toLowerCase(Locale.ENGLISH);
			for (String id : instance.validationType) {
				if (name.contains(id)) {
					instance.registerTypeItem(input);
					return false;
				}
			}
			return false;
		}
	}

}
