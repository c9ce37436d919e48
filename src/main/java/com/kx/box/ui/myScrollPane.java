package com.kx.box.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;

/**
 * Scrolls the pages of the level grid and settles on a whole page after a drag or a fling,
 * telling the level select which page is shown.
 */
public class myScrollPane extends ScrollPane {
	private int pages = 1;
	private LevelSelect select;

	public myScrollPane(Actor widget) {
		super(widget);
		setFlickScroll(true);
		setOverscroll(false, false);
	}

	public void setPage(int pages) {
		// At least one page, so the clamp below keeps a valid range.
		this.pages = Math.max(1, pages);
	}

	public void setSelect(LevelSelect select) {
		this.select = select;
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		// Waits until the drag or fling ends. A zero width would make the page a division by zero.
		if (isPanning() || isFlinging() || getWidth() == 0)
			return;
		// With a width of 800 and scrollX 1300, 1.625 rounds to page 2, which settles at 1600.
		int page = Math.round(getScrollX() / getWidth());
		page = Math.max(0, Math.min(pages - 1, page));
		if (getScrollX() != page * getWidth())
			setScrollX(page * getWidth());
		if (select != null)
			select.setInWhichPage(page);
	}
}
