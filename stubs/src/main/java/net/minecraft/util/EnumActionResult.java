// Stands in for Minecraft's EnumActionResult: what a use of an item or block answers.
package net.minecraft.util;

public enum EnumActionResult {
    SUCCESS,
    PASS,
    FAIL
}
