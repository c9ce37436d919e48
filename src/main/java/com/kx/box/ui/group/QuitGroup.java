/*
 * Builds the exit dialog as a scene2d Group. Init, called once from the constructor, adds a text
 * background, a white EXIT THE GAME label, and three images in a row at y 199: yes, more games and
 * no.
 */
package com.kx.box.ui.group;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.kx.box.ui.CreatTools;

public class QuitGroup extends Group{
	public QuitGroup(){
		this.Init();
	}
	private void Init(){
		Image textBg = CreatTools.getInstance().creatImage("text_bg", "BG2", 409, 310);
		this.addActor(textBg);
		
		Label label = CreatTools.getInstance().creatLabel("g25", "EXIT THE GAME", "exitLabel", 290, 302, Color.WHITE);
		this.addActor(label);
		
		Image yes = CreatTools.getInstance().creatImage("yes", "yes", 196, 199);
		this.addActor(yes);
		
		Image moreGames = CreatTools.getInstance().creatImage("moregames", "moregame", 408, 199);
		this.addActor(moreGames);
		
		Image no = CreatTools.getInstance().creatImage("no", "no", 614, 199);
		this.addActor(no);
	}
}
