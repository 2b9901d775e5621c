// Stands in for Minecraft's PlayerControllerMP: the client player's interaction with the world (no client here).
package net.minecraft.client.multiplayer;

public class PlayerControllerMP {
}
