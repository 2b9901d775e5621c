// Stands in for Forge's ISpecialArmor: armour that works out its own protection.
package net.minecraftforge.common;

public interface ISpecialArmor {
}
