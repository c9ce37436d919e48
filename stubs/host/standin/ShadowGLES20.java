package standin;

import android.opengl.GLES20;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.nio.IntBuffer;

/**
 * Stand-in for the GPU (no device here): the GL ES 2.0 calls that libGDX checks answer as a
 * working driver would; every other GLES20 call does nothing.
 */
@Implements(GLES20.class)
public class ShadowGLES20 {
	private static int nextId = 1;

	/**
	 * Fixed answers where a real driver reports its own limits, with compile, link and validate
	 * always passing; any other pname reads as 0.
	 */
	private static int answer(int pname) {
		switch (pname) {
		case GLES20.GL_COMPILE_STATUS:
		case GLES20.GL_LINK_STATUS:
		case GLES20.GL_VALIDATE_STATUS:
			return GLES20.GL_TRUE;
		case GLES20.GL_MAX_TEXTURE_SIZE:
			return 4096;
		case GLES20.GL_MAX_TEXTURE_IMAGE_UNITS:
		case GLES20.GL_MAX_VERTEX_ATTRIBS:
			return 16;
		default:
			return 0;
		}
	}

	private static void fill(int n, int[] ids, int offset) {
		for (int i = 0; i < n; i++)
			ids[offset + i] = nextId++;
	}

	private static void fill(int n, IntBuffer ids) {
		for (int i = 0; i < n; i++)
			ids.put(ids.position() + i, nextId++);
	}

	@Implementation
	protected static int glCreateShader(int type) {
		return nextId++;
	}

	@Implementation
	protected static int glCreateProgram() {
		return nextId++;
	}

	@Implementation
	protected static void glGenBuffers(int n, int[] ids, int offset) {
		fill(n, ids, offset);
	}

	@Implementation
	protected static void glGenBuffers(int n, IntBuffer ids) {
		fill(n, ids);
	}

	@Implementation
	protected static void glGenTextures(int n, int[] ids, int offset) {
		fill(n, ids, offset);
	}

	@Implementation
	protected static void glGenTextures(int n, IntBuffer ids) {
		fill(n, ids);
	}

	@Implementation
	protected static void glGenFramebuffers(int n, int[] ids, int offset) {
		fill(n, ids, offset);
	}

	@Implementation
	protected static void glGenFramebuffers(int n, IntBuffer ids) {
		fill(n, ids);
	}

	@Implementation
	protected static void glGenRenderbuffers(int n, int[] ids, int offset) {
		fill(n, ids, offset);
	}

	@Implementation
	protected static void glGenRenderbuffers(int n, IntBuffer ids) {
		fill(n, ids);
	}

	@Implementation
	protected static void glGetShaderiv(int shader, int pname, int[] params, int offset) {
		params[offset] = answer(pname);
	}

	@Implementation
	protected static void glGetShaderiv(int shader, int pname, IntBuffer params) {
		params.put(params.position(), answer(pname));
	}

	@Implementation
	protected static void glGetProgramiv(int program, int pname, int[] params, int offset) {
		params[offset] = answer(pname);
	}

	@Implementation
	protected static void glGetProgramiv(int program, int pname, IntBuffer params) {
		params.put(params.position(), answer(pname));
	}

	@Implementation
	protected static void glGetIntegerv(int pname, int[] params, int offset) {
		params[offset] = answer(pname);
	}

	@Implementation
	protected static void glGetIntegerv(int pname, IntBuffer params) {
		params.put(params.position(), answer(pname));
	}

	@Implementation
	protected static String glGetShaderInfoLog(int shader) {
		return "";
	}

	@Implementation
	protected static String glGetProgramInfoLog(int program) {
		return "";
	}

	@Implementation
	protected static String glGetString(int name) {
		return GLThreadShadowSurfaceView.glString(name);
	}

	@Implementation
	protected static int glCheckFramebufferStatus(int target) {
		return GLES20.GL_FRAMEBUFFER_COMPLETE;
	}
}
