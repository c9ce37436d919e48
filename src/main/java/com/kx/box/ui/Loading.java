package com.kx.box.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.kx.box.Assets;

/**
 * The loading screen: a bar that fills as the assets come in, with the percentage. It draws
 * without the atlas, which is what it waits for.
 */
public class Loading extends Actor {
	/**
	 * The loading screen has its own texture and font because the atlas is not loaded yet. Both
	 * are freed in dispose().
	 */
	private final Texture bar = new Texture("ui/loading.png");
	private final BitmapFont font = new BitmapFont();
	private float progress;

	@Override
	public void act(float delta) {
		super.act(delta);
		// Progress runs from 0 to 1.
		progress = Assets.getProgress();
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		batch.setColor(0.3f, 0.3f, 0.3f, parentAlpha);
		batch.draw(bar, 200, 200, 400, 24);
		batch.setColor(Color.WHITE);
		// The bar is 400 px at full progress, e.g. 0.5 fills 200 px.
		batch.draw(bar, 200, 200, 400 * progress, 24);
		// The percentage is truncated: 0.999 shows 99%.
		font.draw(batch, "LOADING " + (int) (progress * 100) + "%", 350, 260);
	}

	/**
	 * The assets are in: the bar is set full. The next act() reads the asset manager's progress
	 * again, so a loading screen shown after a resume follows the reload.
	 */
	public void afterLoading() {
		progress = 1;
	}

	public void dispose() {
		bar.dispose();
		font.dispose();
	}
}
