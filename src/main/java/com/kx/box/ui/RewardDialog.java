/*
 * Shows a video-reward panel over a dimmed full-screen backdrop, with a diamond icon and an OK
 * button. Pressing OK asks UIS to refresh the gem count, flies the diamond up 100 pixels over half
 * a second and then removes the dialog. setParent resets that animated diamond each time the
 * dialog is attached, so one instance can be shown again.
 */
package com.kx.box.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

public class RewardDialog extends Group {
	
	private Image imDiamond;
	UIS uis;

	public RewardDialog(final UIS uis) {
		this.uis = uis;
		Image bg = CreatTools.getInstance().creatNinePatchImage("morelevels_bg", "imBg", 400, 240, 800, 480);
		Color color = new Color(Color.BLACK);
		color.a = 0.7f;
		bg.setColor(color);
		addActor(bg);
		
		imDiamond = CreatTools.getInstance().creatImage("zuanshix1", 400, 262);
		
		// The empty ClickListener makes the backdrop handle taps, so touches anywhere on the
		// 800x480 area stop at the dialog.
		bg.addListener(new ClickListener());
		Image imBG1 = CreatTools.getInstance().creatNinePatchImage("morelevels_bg", "BG1", 400, 265, 385, 162);
		addActor(imBG1);
		Image imBG2 = CreatTools.getInstance().creatImage("text_bg", "BG2", 400, 351);
		addActor(imBG2);
		Label title = CreatTools.getInstance().creatLabel("g24", " ", "yoyochecknow",400, 338, Color.WHITE);
		title.setAlignment(Align.center);
		title.setText("Video Reward");
		Label content = CreatTools.getInstance().creatLabel("g21", "You gain:", "yoyochecknow", 340, 273, Color.WHITE);
		addActor(title);
		addActor(content);
		addActor(imDiamond);
		// A second, static diamond at the same spot stays visible while imDiamond is detached or
		// flying.
		addActor(CreatTools.getInstance().creatImage("zuanshix1", 400, 262));
		Image imBtn = CreatTools.getInstance().creatImage("OK", "money", 400, 143);
		imBtn.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				uis.refreshGem();
				imDiamond.clearActions();
				imDiamond.addAction(
								Actions.sequence(
										Actions.moveBy(0, 100, 0.5f),
										Actions.run(new Runnable() {
											
											@Override
											public void run() {
												RewardDialog.this.remove();
											}
										})
								)
				);
				// Re-adding puts imDiamond on top, since setParent had detached it.
				addActor(imDiamond);
			}
			
		});
		imBtn.setScale(0.7f);
		addActor(imBtn);
		
	}
	
	@Override
	protected void setParent(Group parent) {
		// Runs only on attach, not on removal: it stops the flight, detaches the diamond and puts
		// it back at y 262.
		if(parent!=null){
			imDiamond.clearActions();
			imDiamond.remove();
			imDiamond.setY(262);
		}
		super.setParent(parent);
	}
}
