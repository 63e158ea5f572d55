package pelvetro.frozendeath;

import gpu.GL10Simulado;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the game with Robolectric as the Android host: builds ActividadPrincipal, plays the GL
 * thread's part with the GL10 stand-in and prints each screen it reaches.
 */
@RunWith(RobolectricTestRunner.class)
public class Arranque {
	/**
	 * Indexed by vista.estado, so the order must follow the ESTADO_ values from 0; a state outside
	 * 0 to 4 throws.
	 */
	private static final String[] PANTALLAS = { "carga inicial", "selector de niveles", "jugando",
			"selector de niveles (auto)", "comic" };

	@Test
	public void arrancar() throws InterruptedException {
		GLSurfaceViewJuego vista = Robolectric.buildActivity(ActividadPrincipal.class).setup().get().mVista;
		GL10Simulado gpu = new GL10Simulado();
		// The surface is created, then changed to 480x800, before any frame, as the GL thread
		// does.
		vista.mRenderer.onSurfaceCreated(gpu.gl, null);
		vista.mRenderer.onSurfaceChanged(gpu.gl, 480, 800);
		int estado = GLSurfaceViewJuego.ESTADO_NO_INICIALIZADO;
		// Three seconds of frames, one every 20 ms; only changes of state are printed.
		for (long fin = System.currentTimeMillis() + 3000; System.currentTimeMillis() < fin; Thread.sleep(20)) {
			vista.mRenderer.onDrawFrame(gpu.gl);
			if (vista.estado != estado) {
				estado = vista.estado;
				System.out.println("Frozen Death: " + PANTALLAS[estado]);
			}
		}
	}
}
