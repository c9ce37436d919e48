package com.kx.box.ui;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.kx.box.Assets;
import com.kx.box.ui.group.ShopGroup;

/**
 * The gem shop: six packs, each bought through the store by its product index.
 */
public class Shop extends Group {
	/** The gems of each pack, by product index. */
	public static final int[] PACKS = { 10, 30, 70, 150, 400, 850 };
	private final ShopGroup group = new ShopGroup();

	public Shop(final UIS press) {
		addActor(group);
		Addlistener.addlistener((Image) group.findActor("close"), new TouchEvent() {
			@Override
			void touchDown() {
				press.pressShopClose();
			}
		});
		// The button name is built from the pack's gems: index 2 is "Image70". The index is the
		// product index, and the gems go as the price argument.
		for (int i = 0; i < PACKS.length; i++) {
			final int productIndex = i;
			Addlistener.addlistener((Image) group.findActor("Image" + PACKS[i]), new TouchEvent() {
				@Override
				void touchDown() {
					press.pressGemBuy(productIndex, PACKS[productIndex]);
				}
			});
		}
		refresh();
	}

	public void refresh() {
		((Label) group.findActor("gemcount")).setText(Assets.getGem() + "");
	}

	public void clearGroup() {
		clear();
	}
}
