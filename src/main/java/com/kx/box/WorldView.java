package com.kx.box;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * This class displays the world - it is a view device.
 */
public class WorldView
{
    private static final float GROUND = 90;
    private final Level world;
    private final OrthographicCamera camera = new OrthographicCamera(800, 480);

    public WorldView(Level world)
    {
        this.world = world;
    }

    /**
     * Displays the world.
     */
    public void render()
    {
        // The camera follows the rider, who rides a third of the screen from the left.
        camera.position.set(world.getRiderX() + 130, 240, 0);
        // Must run before combined is read, or the batch draws with the previous position.
        camera.update();
        SpriteBatch batch = CrazyWheel.getSpriteBatch();
        batch.setProjectionMatrix(camera.combined);
        batch.begin();
        // The strip starts at the camera's left edge and is as wide as the 800-unit view, so the
        // ground always fills the screen.
        batch.draw(Assets.findRegion("ground"), camera.position.x - 400, 0, 800, GROUND);
        for (float spike : world.getSpikes())
            batch.draw(Assets.findRegion("spike"), spike - 20, GROUND, 40, 30);
        batch.draw(Assets.findRegion("finish"), world.getLength(), GROUND, 16, 160);
        // Subtracting 25 centres the 50-wide sprite; rider Y counts up from the ground.
        batch.draw(Assets.findRegion("rider"), world.getRiderX() - 25, GROUND + world.getRiderY(), 50, 60);
        batch.end();
    }
}
