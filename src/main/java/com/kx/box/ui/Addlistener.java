/*
 * Static helpers that attach scene2d click listeners and looping scale animations to actors. The
 * listener variants share TouchEvent.iftouchdown: a second touchDown is refused while the flag is
 * set, and it is cleared on touchUp. Most overloads funnel into the five-argument addlistener,
 * which calls TouchEvent.touchDown from clicked, touchUp on press and UP on release. The two-image
 * overload instead calls touchDown on press and clicked on click.
 */
package com.kx.box.ui;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.kx.box.ConstValue;
import com.kx.box.sound.SoundManager;

public class Addlistener {
	/** 添加动画的监听 */
	public static void addEvent(final Group pre, final Group next) {

		// pre squeezes to zero width over 0.1 s, then next is swapped in and expands over 0.1 s.
		// Touch stays off during both halves so a tap cannot restart the switch. Only next has
		// touch turned back on at the end.
		pre.setTouchable(Touchable.disabled);
		SequenceAction sequence = Actions.sequence(Actions.scaleTo(0, 1, 0.1f),
				Actions.run(new Runnable() {

					@Override
					public void run() {
						next.setScale(0, 1);
						next.setVisible(true);
						pre.setVisible(false);
						next.setTouchable(Touchable.disabled);
						SequenceAction sequence1 = Actions.sequence(
								Actions.scaleTo(1, 1, 0.1f),
								Actions.run(new Runnable() {

									@Override
									public void run() {
										next.setTouchable(Touchable.enabled);
									}
								}));
						next.addAction(sequence1);
					}
				}));
		sequence.setActor(pre);
		pre.addAction(sequence);
	}

	/**
	 * 添加点击事件，转交五个参数的版本处理
	 * @param pressEffect 为真时按下变色并放大
	 * @param act 需要设置的对象
	 * @param playSound 为真，调用声音
	 * @param tou 监听事件
	 */
	public static void addlistener(boolean pressEffect,Image act,boolean playSound,TouchEvent tou){
		addlistener(pressEffect, act, playSound, tou, false);
	}
	/***
	 * * 
	 * 给选中的图片添加监听效果
	 * 
	 * @param segmentRegion
	 *            注册监听的区域对象
	 * @param effectRegion
	 *            闪烁区域对象
	 * @param touche
	 *            监听对象的具体实现
	 * 
	 */
	public static void addlistener(final Image segmentRegion,
			final Image effectRegion, final TouchEvent touche) {
		segmentRegion.addListener(new ClickListener() {

			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// Refuses overlapping presses so touche.touchDown fires once per press.
				if(touche.iftouchdown){
					return false;
				}else{
					touche.iftouchdown = true;
				}
				// The press shows effectRegion at full alpha and scale 1.1; release returns it to
				// 0.7 alpha and scale 1.
				effectRegion.setColor(1f, 1f, 1f,1f);
				effectRegion.addAction(Actions.scaleTo(1.1f, 1.1f, 0.1f,Interpolation.sine));
				touche.touchDown();
				// Also clears the flag after ConstValue.pressDelay, so a touchUp that never
				// reaches this listener does not block the next press.
				segmentRegion.addAction(Actions.delay(ConstValue.pressDelay,Actions.run(new Runnable() {
					@Override
					public void run() {
						touche.iftouchdown = false;
					}
				})));
				return super.touchDown(event, x, y, pointer, button);
			}
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				effectRegion.setColor(1f, 1f, 1f,0.7f);
				effectRegion.addAction(Actions.scaleTo(1.0f, 1.0f, 0.1f,Interpolation.sine));
				touche.touchUp();
				touche.iftouchdown = false;
				super.touchUp(event, x, y, pointer, button);
			}

			@Override
			public void touchDragged(InputEvent event, float x, float y,
					int pointer) {
				super.touchDragged(event, x, y, pointer);
			}

			@Override
			public void clicked(InputEvent event, float x, float y) {
				touche.clicked();
				super.clicked(event, x, y);
			}

		});

	}

	/**
	 * 使用默认时间和缩放量添加循环缩放效果
	 * 
	 * @param act
	 *            需要进行缩放的对象
	 */
	public static void addeffect(Actor act) {
		// The arguments land as addtime 1.1 and addscl 0.1, so each step lasts 1.1 s.
		addeffect(act, 1.1f, 0.1f);
	}

	/**
	 * 添加循环的缩放效果
	 * 
	 * @param act
	 *            需要进行缩放的对象
	 * @param addtime
	 *            每段缩放的时间
	 * @param addscl
	 *            缩放的增量
	 */
	public static void addeffect(Actor act, float addtime, float addscl) {
		SequenceAction sequenceinit;
		// scaleBy is relative, so each up/down pair returns to the starting scale. One cycle is
		// four steps, for example 4 × 1.1 s = 4.4 s, repeated forever through count -1.
		sequenceinit = Actions.sequence(
				Actions.scaleBy(addscl, addscl, addtime, Interpolation.linear),
				Actions.scaleBy(-addscl, -addscl, addtime, Interpolation.linear),
				Actions.scaleBy(addscl, addscl, addtime, Interpolation.linear),
				Actions.scaleBy(-addscl, -addscl, addtime, Interpolation.linear)
				);
		sequenceinit.setActor(act);
		act.addAction(Actions.repeat(-1, sequenceinit));
	}

	/**
	 * 添加监听对象
	 * 
	 * @param act
	 */
	public static void addlistener(Actor act, TouchEvent tou,
			boolean pressEffect) {
		// Always forwards with the press effect and sound turned on.
		addlistener(true, act, true, tou, false);
	}

	/**
	 *  添加普通切换场景的触摸事件
	 * @param act
	 * @param tou
	 */
	public static void addlistener(Image act, TouchEvent tou) {
		// Goes through the three-argument and four-argument overloads to the five-argument one,
		// with the press effect and sound on.
		addlistener(act,true,tou);
	}
	/**
	 *  添加普通切换场景的触摸事件
	 * @param act
	 * @param tou
	 */
	public static void addlistener(Image act, boolean effect,TouchEvent tou) {
		addlistener(true,act, effect, tou);
	}
	
	/**
	 * 添加循环的跳动缩放效果
	 */
	public static void addEffect(Actor actor){
		SequenceAction sequence;
		// Two quick 0.08 pulses of 0.1 s each, then a zero scaleBy that acts as a 1 s pause: a 1.4
		// s cycle.
		sequence = Actions.sequence(
				Actions.scaleBy(0.08f, 0.08f, 0.1f, Interpolation.fade),
				Actions.scaleBy(-0.08f, -0.08f, 0.1f, Interpolation.fade),
				Actions.scaleBy(0.08f, 0.08f, 0.1f, Interpolation.fade),
				Actions.scaleBy(-0.08f, -0.08f, 0.1f, Interpolation.fade),
				Actions.scaleBy(0.0f, 0.0f, 1f));
		sequence.setActor(actor);
		RepeatAction repeat = Actions.repeat(-1, sequence);
		// Clears earlier actions and resets the scale first, so a half-finished pulse or an
		// earlier loop cannot shift the size that this loop returns to.
		actor.clearActions();
		actor.setScale(1f);
		actor.addAction(repeat);	
	}
	/**
	 * 添加循环的跳动缩放效果，并添加点击监听
	 */
	public static void addEffectlistener(Image actor,TouchEvent tou){
		SequenceAction sequence;
		sequence = Actions.sequence(
				Actions.scaleBy(0.08f, 0.08f, 0.1f, Interpolation.fade),
				Actions.scaleBy(-0.08f, -0.08f, 0.1f, Interpolation.fade),
				Actions.scaleBy(0.08f, 0.08f, 0.1f, Interpolation.fade),
				Actions.scaleBy(-0.08f, -0.08f, 0.1f, Interpolation.fade),
				Actions.scaleBy(0.0f, 0.0f, 1f));
		sequence.setActor(actor);
		RepeatAction repeat = Actions.repeat(-1, sequence);
		actor.addAction(repeat);	
		// Unlike addEffect, existing actions and scale are left as they are before the loop and
		// listener are added.
		addlistener(true,actor, true, tou);
	}
	
	/**
	 * 可进行播放音效的选择
	 * @param pressEffect 为真时按下变色并放大
	 * @param act
	 * @param playSound 为真，调用声音
	 * @param tou
	 * @param tou1
	 */
	public static void addlistener(boolean pressEffect,Actor act,final boolean playSound,final TouchEvent tou,boolean tou1){
		// clicked fires only when the release lands on the actor, so tou.touchDown means a
		// completed tap, while tou.touchUp runs on every accepted press.
		act.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				tou.touchDown();
				super.clicked(event, x, y);
			}

			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				if(tou.iftouchdown){
					return false;
				}else{
					tou.iftouchdown = true;
				}
				if(pressEffect){
					// Bluish tint and 1.1 scale while pressed; touchUp restores white and scale 1.
					act.setColor(0.8f, 0.8f, 1f,1f);
					act.addAction(Actions.scaleTo(1.1f, 1.1f, 0.1f,Interpolation.sine));
				}
				tou.touchUp();
				if(playSound){
				SoundManager.pendingPlaySound("fx_button");
				}
				return super.touchDown(event, x, y, pointer, button);
				
			}
	
			@Override
			public void touchDragged(InputEvent event, float x, float y,
					int pointer) {
				super.touchDragged(event, x, y, pointer);
			}
			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				if(pressEffect){
					act.setColor(1f, 1f, 1f,1f);
					act.addAction(Actions.scaleTo(1f, 1f, 0.1f,Interpolation.sine));

				}
				// UP runs before the flag clears, so a press arriving inside UP is still refused.
				tou.UP();
				tou.iftouchdown = false;
				super.touchUp(event, x, y, pointer, button);
			}
			
		});
	}
}
