// Stands in for Minecraft's CommandException: a command that failed.
package net.minecraft.command;

public class CommandException extends Exception {
}
