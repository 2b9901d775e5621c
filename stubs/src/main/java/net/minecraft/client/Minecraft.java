// Stands in for Minecraft's client: the stand-in server has no client, so nothing creates it.
package net.minecraft.client;

public class Minecraft {
}
