/*
 * A lazily created singleton that builds Images and Labels from Assets regions and one shared
 * bitmap font. Images are centred on the given point, and labels are scaled through the FontSize
 * table keyed by names such as "g20". Dispose drops the instance, so the next getInstance builds a
 * fresh one with a fresh table. createVideoButton combines these helpers with ad readiness and a
 * daily count to build the video button.
 */
package com.kx.box.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Align;
import com.kx.box.Assets;
import com.kx.box.CrazyWheel;
import com.kx.box.UI;

import java.util.HashMap;

public class CreatTools {
	private static CreatTools instance;

	public static CreatTools getInstance() {
		if (instance == null) {
			instance = new CreatTools();
		}
		return instance;
	}

	public void Dispose() {
		instance = null;
	}

	private CreatTools() {
	}

	public static Color getColor(int r, int g, int b, int a) {
		// Turns 0–255 components into 0–1 floats; for example, 116 becomes about 0.455.
		return new Color(r / 255f, g / 255f, b / 255f, a / 255f);
	}

	/**
	 * 以接触到的区域进行对齐平移
	 * 
	 * @param box
	 * @param sta
	 */
	public void aligningX(Actor box, Actor sta) {
		// Labels are centred by preferred width, the width of their text. For example, a box at x
		// 100 with width 200 and a label 50 wide gives 100 + 100 - 25 = 175.
		if (Label.class.isInstance(sta)) {
			Label sta1 = (Label) sta;
			float x = box.getX();
			sta.setX(box.getWidth() / 2 - sta1.getPrefWidth() / 2 + x);
		} else {
			sta.setX(box.getX() + (box.getWidth() / 2 - sta.getWidth() / 2));
		}
	}

	public Image creatImage(String path, int dx, int dy) {
		return creatImage(path, path, dx, dy);
	}

	public Image creatImage(String path, String name, int dx, int dy) {
		return creatImage(path, name, dx, dy, 0, 0);
	}

	/**
	 * 创建图片
	 * 
	 * @param path
	 *            map中的路径名称
	 * @return
	 */
	public Image creatImage(String path, String name, int dx, int dy, int w,
			int h) {
		Image image = null;
		// Returns null for a null path, and so do the other builders below when given a null path
		// or font.
		if (path == null) {
		} else {
			image = new Image(Assets.findRegion(path));
			image.setOrigin(Align.center);
			// The size is overridden only when both w and h are non-zero; otherwise the region's
			// own size is kept.
			if (w != 0 && h != 0) {
				image.setSize(w, h);
			}
			// (dx, dy) becomes the centre: a 40×20 image at (63, 39) is placed at (43, 29).
			image.setPosition(dx - image.getWidth() / 2, dy - image.getHeight()
					/ 2);
			image.setName(name);
		}
		return image;
	}

	/** 存储的字体的大小 */
	private HashMap<String, Float> FontSize = new HashMap<String, Float>();
	{
		// A font key missing here makes FontSize.get return null, and unboxing that into a float
		// throws NullPointerException.
		FontSize.put("g29", 0.73f);
		FontSize.put("g28", 0.7f);
		FontSize.put("g26", 0.65f);
		FontSize.put("g25", 0.63f);
		FontSize.put("g24", 0.61f);
		FontSize.put("g21", 0.53f);
		FontSize.put("g20", 0.5f);
		FontSize.put("g18", 0.45f);
		FontSize.put("g17", 0.42f);
		FontSize.put("g13", 0.33f);
	}

	/**
	 * 生成label
	 * 
	 * @param font H：字体类型
	 * @param content H：字体内容
	 * @param name H：供查表使用的字符
	 * @param dx H：X坐标
	 * @param dy H：Y坐标
	 * @return
	 */
	public Label creatLabel(String font, String content, String name, int dx,
			int dy, Color color) {
		BitmapFont bitmapFont = null;
		Label label = null;
		if (font == null) {
		} else {
			bitmapFont = Assets.getBitmapFont();
			float fontScale = FontSize.get(font);
			if (color == null) {
				color = Color.WHITE;
			}
			LabelStyle style = new LabelStyle(bitmapFont, color);
			label = new Label(content, style);
			label.setPosition(dx, dy);
			label.setName(name);
			label.setFontScale(fontScale, fontScale);
			// Unlike creatImage, (dx, dy) is the label's lower-left corner, not its centre.
			label.setOrigin(dx, dy);
		}
		return label;
	}

	/**
	 * 创建带有字号偏移值的字体
	 * 
	 * @param font
	 * @param content
	 * @param name
	 * @param dx
	 * @param dy
	 * @param color
	 * @return
	 */
	public Label creatLabel2(String font, String content, String name, int dx,
			int dy, Color color) {
		BitmapFont bitmapFont = null;
		Label label = null;
		if (font == null) {
		} else {
			bitmapFont = Assets.getBitmapFont();
			float fontscale = FontSize.get(font);
			if (color == null) {
				color = Color.WHITE;
			}
			LabelStyle style = new LabelStyle(bitmapFont, color);
			label = new Label(content, style);
			// prefHeight is read before setFontScale, so it is the unscaled height. For g20 (0.5)
			// with a height of 40, y = dy - 40 × (0.5 - 0.25) = dy - 10, which shifts the scaled
			// text down by that amount.
			float y = (float) (dy - label.getPrefHeight() * (0.5 - 0.5 * fontscale));
			label.setPosition(dx, y);
			label.setName(name);
			label.setFontScale(fontscale, fontscale);
			label.setOrigin(dx, dy);
		}
		return label;
	}
	public Image creatNinePatchImage(String path,String name,int dx,int dy,int width,int height){
		Image image = null;
		if(path==null){
			
		}else{
			NinePatch ninePatch = Assets.findPath(path);
			image = new Image(new NinePatchDrawable(ninePatch));
			// Sized before being positioned, so the centring uses the requested width and height.
			image.setSize(width, height);
			image.setName(name);
			image.setPosition(dx-image.getWidth()/2,dy-image.getHeight()/2);
		}
		return image;
		
	}
	
	/**
	 * 创建带有视频按钮
	 * @param x X点坐标
	 * @param y Y点坐标
	 * 
	 * @return
	 */
	public Image createVideoButton(int x,int y,int width,int height){
		boolean isReady = false;
		// Active only when fewer than two ads have been shown today and the client reports an ad
		// ready; this picks the "liang" region and the pulse. Otherwise the "an" region is used.
		if(Assets.getPrefInt("TodayAdCount")<2&&CrazyWheel.client.isAdReadyToDisplay()){
			isReady = true;
		}
		Image videoButton = creatImage(isReady?"liang":"an", "videoButton", x, y);
		videoButton.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				CrazyWheel.pressVideoButton();
			}
		});
		if(isReady){
			Addlistener.addEffect(videoButton);
		}
		UI.buttonsArray.add(videoButton);
		// The button stays visible while the daily count is under two, even when no ad is ready.
		videoButton.setVisible(Assets.getPrefInt("TodayAdCount")<2);
		return videoButton;
	}
	/**
	 * 不进行任何操作
	 */
	public void setScale(Image actor,float scaleX,float scaleY){
	}
}
