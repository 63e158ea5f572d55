/*
 * Opens the options with the menu key and taps their buttons by field coordinates: in the selector
 * sound, credits, help and continue, and during play the selector and reload buttons. Sound is
 * checked both on mSonidos and in file snd.
 */
package pelvetro.frozendeath;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Job 7: the options, opened and closed with the menu key. */
public class OpcionesTest extends JuegoBase {
	@Test
	public void enElSelectorSonidoAyudaCreditosYContinuar() {
		arrancar(20);
		tecla(KeyEvent.KEYCODE_MENU);
		assertTrue(vista.obtenerVisibilidadOpciones());

		// The first tap turns sound off and writes 0; the second writes 1.
		tocar(16, 112); // sound
		assertFalse(vista.mSonidos.getSonidoOn());
		assertEquals(0, Recursos.leerFicheroUnEntero("snd"));
		tocar(16, 112);
		assertEquals(1, Recursos.leerFicheroUnEntero("snd"));

		tocar(80, 112); // credits
		// Robolectric keeps the latest toast, so the credits text can be read back.
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Credits"));

		tocar(21, 83); // help
		assertTrue((Boolean) leer(vista.mOpciones, "ayudaVisible"));
		tocar(50, 30); // any tap leaves the help for the options
		assertFalse((Boolean) leer(vista.mOpciones, "ayudaVisible"));
		assertTrue(vista.obtenerVisibilidadOpciones());

		tocar(52, 98); // continue
		assertFalse(vista.obtenerVisibilidadOpciones());
		assertFalse(vista.obtenerPausado());

		tecla(KeyEvent.KEYCODE_MENU);
		// Back with the options open closes them, stays in the selector and is reported as
		// handled.
		assertTrue(tecla(KeyEvent.KEYCODE_BACK));
		assertFalse(vista.obtenerVisibilidadOpciones());
		assertEquals(GLSurfaceViewJuego.ESTADO_SELECTOR_NIVELES, vista.estado);
	}

	@Test
	public void jugandoPausanYLlevanAlSelectorOARecargarElDisco() {
		arrancar(20);
		jugar(22);
		tecla(KeyEvent.KEYCODE_MENU);
		assertTrue(vista.obtenerPausado());
		tocar(81, 84); // level selector
		assertEquals(GLSurfaceViewJuego.ESTADO_SELECTOR_NIVELES, vista.estado);
		assertFalse(vista.obtenerVisibilidadOpciones());

		jugar(22);
		tecla(KeyEvent.KEYCODE_MENU);
		// Screen 22 belongs to the disc that starts at 21, so reloading goes back to screen 21.
		tocar(75.5f, 113); // reload
		assertEquals(GLSurfaceViewJuego.ESTADO_SELECTOR_NIVELES_AUTO, vista.estado);
		assertEquals("the current disc starts again", 21, vista.numPantalla);
		assertFalse(vista.obtenerVisibilidadOpciones());
	}

	@Test
	public void laTeclaMenuNoAbreNadaCargandoNiEnElComic() {
		// One frame after creation the game is still loading, and the menu key must open nothing.
		crear(0);
		frame();
		tecla(KeyEvent.KEYCODE_MENU);
		assertFalse(vista.obtenerVisibilidadOpciones());
		frame();
		frame();
		vista.mComic.mostrarHojas(1, 3, GLSurfaceViewJuego.ESTADO_SELECTOR_NIVELES);
		tecla(KeyEvent.KEYCODE_MENU);
		assertFalse(vista.obtenerVisibilidadOpciones());
	}
}
