/*
 * Stand-in for the device's OpenGL ES 1.0 (GL10), since there is no GPU here: it hands out a new
 * texture name for each glGenTextures, accepts every other call and draws nothing.
 */
package gpu;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;

public class GL10Simulado implements InvocationHandler {
	public final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class }, this);

	/** Last texture name handed out; names start at 1. */
	public int ultimaTextura = 0;

	@Override
	public Object invoke(Object proxy, Method metodo, Object[] args) throws Exception {
		if (metodo.getDeclaringClass() == Object.class)
			return metodo.invoke(this, args);
		// The IntBuffer overload gets no names here, unlike GL, which fills it.
		if (metodo.getName().equals("glGenTextures") && args[1] instanceof int[]) {
			int[] nombres = (int[]) args[1];
			for (int i = 0; i < (Integer) args[0]; i++)
				nombres[(Integer) args[2] + i] = ++ultimaTextura;
		}
		// glGetError answers GL_NO_ERROR (0); no other value is read back.
		return metodo.getReturnType() == int.class ? 0 : null;
	}
}
