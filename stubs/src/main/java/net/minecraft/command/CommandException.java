// Stands in for Minecraft's CommandException: a command that failed, with its message.
package net.minecraft.command;

public class CommandException extends Exception {

    public CommandException(String message, Object... args) {
        super(String.format(message, args));
    }
}
