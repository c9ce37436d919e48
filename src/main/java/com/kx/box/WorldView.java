package com.kx.box;

/**
 * This class displays the world - it is a view device.
 */
public class WorldView
{
    public WorldView(Level world)
    {
    }

    /**
     * Displays the world.
     */
    public void render()
    {
    }
}
