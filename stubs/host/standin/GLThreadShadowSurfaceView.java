package standin;

import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowSurfaceView;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;

/**
 * Stand-in for the GL thread (no device here): the renderer runs on the main looper. Once the view
 * is attached, laid out and has window insets it gets onSurfaceCreated once, onSurfaceChanged on a
 * size change, then onDrawFrame every 16 ms while rendering continuously; a queued event runs at
 * once on this thread; onPause stops the frames and onResume starts them again.
 */
@Implements(GLSurfaceView.class)
public class GLThreadShadowSurfaceView extends ShadowSurfaceView {
	/**
	 * Every GL10 call through this proxy does nothing and returns false, 0 or null by its return
	 * type, glGetString alone excepted; a real context draws and answers queries.
	 */
	static final GL10 GL = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(),
			new Class<?>[] { GL10.class }, new InvocationHandler() {
				@Override
				public Object invoke(Object proxy, Method method, Object[] args) {
					if (method.getName().equals("glGetString"))
						return glString((Integer) args[0]);
					Class<?> type = method.getReturnType();
					if (type == boolean.class)
						return false;
					if (type == int.class)
						return 0;
					return null;
				}
			});

	@RealObject
	private GLSurfaceView view;
	private GLSurfaceView.Renderer renderer;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private boolean continuous = true;
	private boolean paused;
	private boolean scheduled;
	private boolean created;
	private int width = -1;
	private int height = -1;
	private final Runnable frame = new Runnable() {
		@Override
		public void run() {
			scheduled = false;
			drawFrame();
		}
	};

	static String glString(int name) {
		switch (name) {
		case GL10.GL_VERSION:
			return "OpenGL ES 2.0";
		case GL10.GL_VENDOR:
			return "stand-in";
		case GL10.GL_RENDERER:
			return "stand-in";
		default:
			return "";
		}
	}

	@Implementation
	protected void setRenderer(GLSurfaceView.Renderer renderer) {
		this.renderer = renderer;
		schedule(0);
	}

	@Implementation
	protected void setRenderMode(int renderMode) {
		continuous = renderMode == GLSurfaceView.RENDERMODE_CONTINUOUSLY;
		schedule(16);
	}

	@Implementation
	protected void requestRender() {
		schedule(16);
	}

	@Implementation
	protected void queueEvent(Runnable r) {
		r.run();
	}

	@Implementation
	protected void onPause() {
		paused = true;
		handler.removeCallbacks(frame);
		scheduled = false;
	}

	@Implementation
	protected void onResume() {
		paused = false;
		schedule(0);
	}

	private void schedule(long delay) {
		if (renderer == null || paused || scheduled)
			return;
		scheduled = true;
		handler.postDelayed(frame, delay);
	}

	private void drawFrame() {
		if (paused)
			return;
		if (!view.isAttachedToWindow() || view.getWidth() == 0 || view.getRootWindowInsets() == null) {
			if (!created)
				schedule(16);
			return;
		}
		if (!created) {
			created = true;
			renderer.onSurfaceCreated(GL, null);
		}
		if (view.getWidth() != width || view.getHeight() != height) {
			width = view.getWidth();
			height = view.getHeight();
			renderer.onSurfaceChanged(GL, width, height);
		}
		renderer.onDrawFrame(GL);
		if (continuous)
			schedule(16);
	}
}
