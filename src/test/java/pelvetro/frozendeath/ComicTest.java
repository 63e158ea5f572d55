/*
 * Follows the comic between the level selector and play: each tap moves to the next sheet, and
 * after the last one the state the comic was asked to end in takes over. Tests reach it either
 * through the selector, tapping disc 1 and moving the selector's transition timestamp back 2001
 * ms, or by calling mostrarHojas with a disc, or with a first and last sheet, plus the state to
 * end in. The sheet actually drawn is read back with Comic.obtenerUltimaHojaMostrada after a
 * frame.
 */
package pelvetro.frozendeath;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;

import org.junit.Test;

import pelvetro.objects.Comic;
import pelvetro.objects.SelectorNivel;

/** Job 3: the comic between the selector and the levels. */
public class ComicTest extends JuegoBase {
	@Test
	public void cadaToqueMuestraLaHojaSiguienteYTrasLaUltimaSeJuega() {
		arrancar(0);
		tocar(21.6f, 117.56f); // disc 1: sheets 1 to 3, then screen 1
		atrasar(vista.mSelectorNiveles, "timeInicioTransicionJugar", 2001);
		frame();
		// Three sheets: each frame draws the current one and each tap moves on, so the third tap
		// ends the comic on screen 1.
		for (int hoja = 1; hoja <= 3; hoja++) {
			assertEquals(GLSurfaceViewJuego.ESTADO_COMIC, vista.estado);
			frame();
			assertEquals(hoja, Comic.obtenerUltimaHojaMostrada());
			tocar(50, 75);
		}
		assertEquals(GLSurfaceViewJuego.ESTADO_JUGANDO, vista.estado);
		assertEquals(1, vista.numPantalla);
	}

	@Test
	public void laHoja7AbreElMarketUnaSolaVez() {
		arrancar(4);
		vista.numPantalla = 5;
		// The first tap moves from sheet 6 to 7 without starting any activity; the second leaves
		// 7, opens the store page and ends in the selector instead of play.
		vista.mComic.mostrarHojas(3, GLSurfaceViewJuego.ESTADO_JUGANDO); // disc 3: sheets 6 and 7
		tocar(50, 75);
		assertNull(shadowOf(actividad).getNextStartedActivity());
		tocar(50, 75);
		Intent market = shadowOf(actividad).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market://details?id=pelvetro.frozendeath", market.getDataString());
		assertEquals(GLSurfaceViewJuego.ESTADO_SELECTOR_NIVELES, vista.estado);

		// One tap on sheet 6 now ends the comic.
		vista.mComic.mostrarHojas(6, 7, GLSurfaceViewJuego.ESTADO_JUGANDO);
		tocar(50, 75);
		assertEquals("sheet 7 is skipped once rated", GLSurfaceViewJuego.ESTADO_JUGANDO, vista.estado);
		assertNull(shadowOf(actividad).getNextStartedActivity());
	}

	@Test
	public void losDiscosSinComicYElYaVistoVanDirectosYElUltimoSeRepite() {
		arrancar(44);
		vista.numPantalla = 23;
		// With no sheets for disc 12, the state changes at once.
		vista.mComic.mostrarHojas(12, GLSurfaceViewJuego.ESTADO_JUGANDO);
		assertEquals("disc 12 has no comic", GLSurfaceViewJuego.ESTADO_JUGANDO, vista.estado);

		vista.setEstado(GLSurfaceViewJuego.ESTADO_SELECTOR_NIVELES);
		vista.numPantalla = 27;
		vista.mComic.mostrarHojas(14, GLSurfaceViewJuego.ESTADO_JUGANDO);
		tocar(50, 75);
		assertEquals(GLSurfaceViewJuego.ESTADO_JUGANDO, vista.estado);
		// Disc 14 again right after being shown goes straight to play.
		vista.mComic.mostrarHojas(14, GLSurfaceViewJuego.ESTADO_JUGANDO);
		assertEquals("the comic just shown is not repeated", GLSurfaceViewJuego.ESTADO_JUGANDO, vista.estado);

		// Run twice to show disc 24 is not marked as seen: six taps leave it in the comic and the
		// seventh ends it.
		for (int vez = 0; vez < 2; vez++) {
			vista.mComic.mostrarHojas(24, GLSurfaceViewJuego.ESTADO_SELECTOR_NIVELES);
			assertEquals("disc 24 shows its comic every time", GLSurfaceViewJuego.ESTADO_COMIC, vista.estado);
			for (int hoja = 31; hoja < 37; hoja++)
				tocar(50, 75);
			assertEquals(GLSurfaceViewJuego.ESTADO_COMIC, vista.estado);
			tocar(50, 75);
			assertEquals(GLSurfaceViewJuego.ESTADO_SELECTOR_NIVELES, vista.estado);
		}
	}

	@Test
	public void atrasDejaElComicPorElSelector() {
		arrancar(0);
		vista.mComic.mostrarHojas(1, GLSurfaceViewJuego.ESTADO_JUGANDO);
		// The back key is reported as handled.
		assertTrue(tecla(KeyEvent.KEYCODE_BACK));
		assertEquals(GLSurfaceViewJuego.ESTADO_SELECTOR_NIVELES, vista.estado);
	}

	@Test
	public void enModoAntiguoLaHoja100ReiniciaElProgresoOSigue() {
		crear(5);
		// Progress 5 with no sheet read is what puts the game in old mode.
		Recursos.escribirFicheroUnEntero("ultimaHojaMostrada", 0);
		for (int i = 0; i < 3; i++)
			frame();
		assertTrue(vista.oldMode);
		tocar(21.6f, 117.56f);
		atrasar(vista.mSelectorNiveles, "timeInicioTransicionJugar", 2001);
		frame();
		assertEquals(GLSurfaceViewJuego.ESTADO_COMIC, vista.estado);
		// Right half of sheet 100: progress 5 is kept and play starts.
		tocar(80, 35); // right: go on
		assertEquals(GLSurfaceViewJuego.ESTADO_JUGANDO, vista.estado);
		assertEquals(5, SelectorNivel.leerFicheroLVL());

		vista.mComic.mostrarHojas(100, 100, GLSurfaceViewJuego.ESTADO_JUGANDO);
		tocar(50, 75); // between the two choices: nothing
		// After the left choice the state stays in the comic, and the next frame draws sheet 1.
		tocar(20, 35); // left: progress back to 0, and the story from the start
		assertEquals(0, SelectorNivel.leerFicheroLVL());
		assertEquals(GLSurfaceViewJuego.ESTADO_COMIC, vista.estado);
		frame();
		assertEquals(1, Comic.obtenerUltimaHojaMostrada());
	}
}
