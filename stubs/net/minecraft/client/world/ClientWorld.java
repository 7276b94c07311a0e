package net.minecraft.client.world;

/**
 * Stand-in for the game's client world. Only its presence is checked: the host sets one when it
 * joins a world.
 */
public class ClientWorld {
}
