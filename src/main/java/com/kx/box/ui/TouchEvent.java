package com.kx.box.ui;

/**
 * What a button does; Addlistener calls it from the button's touch listener.
 */
public abstract class TouchEvent {
	/** Set while a press is held, so a second press is refused until it ends. */
	public boolean iftouchdown;

	/**
	 * The only method a button must give; the others do nothing by default.
	 */
	abstract void touchDown();

	public void touchUp() {
	}

	public void clicked() {
	}

	public void UP() {
	}
}
