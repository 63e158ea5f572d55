/*
 * Drives the level selector by taps and reads the chosen screen from vista.numPantalla, where disc
 * n opens screen 2n-1. A locked disc leaves the screen unchanged. The page follows the saved
 * progress unless a screen was chosen before, and the comic button replays only the sheets already
 * read.
 */
package pelvetro.frozendeath;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import pelvetro.objects.Comic;
import pelvetro.objects.SelectorNivel;

/** Job 2: the level selector, with its locked discs, pages and comic button. */
public class SelectorNivelesTest extends JuegoBase {
	/**
	 * Touch positions of the three disc columns and of the first row, in the units tocar takes.
	 */
	private static final float[] COLUMNAS = { 21.60f, 49.90f, 78.30f };
	private static final float FILA1 = 117.56f;

	@Test
	public void unDiscoAbiertoLlevaASuComicYUnoBloqueadoNoHaceNada() {
		arrancar(2);
		tocar(COLUMNAS[2], FILA1); // disc 3, screen 5: locked
		assertEquals(0, vista.numPantalla);

		tocar(COLUMNAS[1], FILA1); // disc 2, screens 3 and 4
		assertEquals(3, vista.numPantalla);
		frame();
		assertEquals(GLSurfaceViewJuego.ESTADO_SELECTOR_NIVELES, vista.estado);

		// Moving the transition's start 2001 ms into the past lets the next frame end it and
		// switch to the comic.
		atrasar(vista.mSelectorNiveles, "timeInicioTransicionJugar", 2001);
		frame();
		assertEquals(GLSurfaceViewJuego.ESTADO_COMIC, vista.estado);
		frame();
		assertEquals("disc 2's comic starts at sheet 4", 4, Comic.obtenerUltimaHojaMostrada());
	}

	@Test
	public void laPaginaDependeDelProgresoYElBotonLaCambia() {
		arrancar(23);
		tocar(COLUMNAS[0], FILA1);
		assertEquals("page 1 while screen 24 is not passed", 1, vista.numPantalla);

		// Progress 24 opens page 2, whose first disc gives screen 25, so a page holds 12 discs;
		// resetting the last chosen screen lets the page follow progress again.
		SelectorNivel.escribirFicheroLVL(24);
		SelectorNivel.ultimaPantallaSeleccionada = 0;
		vista.setEstado(GLSurfaceViewJuego.ESTADO_SELECTOR_NIVELES);
		tocar(COLUMNAS[1], FILA1); // disc 14, screen 27: locked
		assertEquals(1, vista.numPantalla);
		tocar(COLUMNAS[0], FILA1);
		assertEquals("page 2 opens once screen 24 is passed", 25, vista.numPantalla);

		vista.setEstado(GLSurfaceViewJuego.ESTADO_SELECTOR_NIVELES);
		tocar(75, 8); // the last screen chosen keeps page 2; the button goes to page 1
		tocar(COLUMNAS[1], FILA1);
		assertEquals(3, vista.numPantalla);
	}

	@Test
	public void elBotonDelComicMuestraLasHojasLeidasYVuelveAlSelector() {
		arrancar(10);
		Recursos.escribirFicheroUnEntero("ultimaHojaMostrada", 5);
		tocar(30, 8);
		assertEquals(GLSurfaceViewJuego.ESTADO_COMIC, vista.estado);
		// With 5 as the last sheet shown, four taps walk from sheet 1 to sheet 5 inside the comic,
		// and the next tap goes back to the selector.
		for (int hoja = 1; hoja < 5; hoja++)
			tocar(50, 75);
		assertEquals(GLSurfaceViewJuego.ESTADO_COMIC, vista.estado);
		tocar(50, 75);
		assertEquals(GLSurfaceViewJuego.ESTADO_SELECTOR_NIVELES, vista.estado);
	}
}
