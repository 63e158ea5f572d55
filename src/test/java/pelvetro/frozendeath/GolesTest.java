/*
 * Plays goals on screen 21: the saw is put below the bottom edge and a frame puts play in the goal
 * substate; once that substate's timestamp is moved back 5000 ms, the next frame takes a saw away
 * and recentres the saw. The saws indicator is drawn into a proxy GL10 that counts glDrawElements
 * calls, one per LED, and the loss of the last saw is checked through the options shown after the
 * losing effect.
 */
package pelvetro.frozendeath;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Test;

import pelvetro.objects.IndicadorSierrasDisponibles;

/** Job 5: goals cost saws, and the last one loses the game. */
public class GolesTest extends JuegoBase {
	private void sierraPorLaPorteria() {
		// Speed 0 keeps the saw at (50,-8) through the frame.
		vista.mSierra.mV = 0;
		vista.mSierra.mX = 50;
		vista.mSierra.mY = -8;
		frame();
	}

	/** Counts the LEDs that the saws indicator draws. */
	private int leds() {
		// A one-slot array, since a lambda may only capture effectively final locals.
		int[] dibujados = { 0 };
		GL10 contador = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class },
				(proxy, metodo, args) -> {
					if (metodo.getName().equals("glDrawElements"))
						dibujados[0]++;
					return null;
				});
		new IndicadorSierrasDisponibles(vista).Render(contador);
		return dibujados[0];
	}

	@Test
	public void cadaGolCuestaUnaSierraYPerderLaUltimaMuestraElRipTrasElEfecto() {
		arrancar(20);
		jugar(21);
		assertEquals(6, vista.sierrasDisponibles);
		sierraPorLaPorteria();
		assertEquals(GLSurfaceViewJuego.SUBESTADO_JUGANDO_GOL, vista.subestado_jugando);
		// Moves the goal time back so the next frame treats the goal pause as over.
		vista.timeSubestadoGol -= 5000;
		frame();
		assertEquals(5, vista.sierrasDisponibles);
		assertEquals(GLSurfaceViewJuego.SUBESTADO_JUGANDO_ACCION, vista.subestado_jugando);
		assertEquals("back at the centre", 50, vista.mSierra.mX, 2);
		assertEquals(75, vista.mSierra.mY, 2);

		vista.sierrasDisponibles = 1;
		assertEquals("one LED for the last saw", 1, leds());
		sierraPorLaPorteria();
		assertEquals(GLSurfaceViewJuego.SUBESTADO_JUGANDO_PERDIENDO, vista.subestado_jugando);
		frame();
		assertFalse("the losing effect plays first", vista.obtenerVisibilidadOpciones());
		// 1501 ms back ends the losing effect, and the next frame shows the options.
		vista.timeSubestadoPerdiendo -= 1501;
		frame();
		assertTrue(vista.obtenerVisibilidadOpciones());
		assertFalse("game-over options: no continue", (Boolean) leer(vista.mOpciones, "continuar"));
		assertTrue((Boolean) leer(vista.mOpciones, "recargarSelector"));
	}
}
