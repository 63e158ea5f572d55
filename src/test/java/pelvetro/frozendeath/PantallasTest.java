/*
 * Sets up every screen from 1 to 45 and draws five frames of each, expecting action play with a
 * full mask and at least five saws. It then checks the contents of screens 2, 22 and 45, and,
 * outside the game, that a spiral's turn starts where its straight slide ends.
 */
package pelvetro.frozendeath;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import pelvetro.objects.Espiral;

/** Job 6: every screen from 1 to 45 is set up and played. */
public class PantallasTest extends JuegoBase {
	@Test
	public void cadaPantallaSeMontaYSeJuega() {
		arrancar(45);
		for (int pantalla = 1; pantalla <= 45; pantalla++) {
			jugar(pantalla);
			for (int i = 0; i < 5; i++)
				frame();
			assertEquals("screen " + pantalla, GLSurfaceViewJuego.SUBESTADO_JUGANDO_ACCION, vista.subestado_jugando);
			assertEquals(100, vista.mMascara.getVidaMascara(), 0);
			assertTrue(vista.sierrasDisponibles >= 5);
		}

		jugar(2);
		// Slots 0 to 5 filled and slot 6 empty: six blocks on screen 2.
		assertNotNull(vista.mBloquesArcanoid.vector[5]);
		assertNull(vista.mBloquesArcanoid.vector[6]);
		assertEquals("one saw more on screen 2", 7, vista.sierrasDisponibles);
		assertNull(vista.mAgujerosNegros);
		jugar(22);
		assertNotNull(vista.mAgujerosNegros);
		assertNotNull(vista.mEspiral1);
		assertNotNull(vista.mEspiral2);
		jugar(45);
		assertEquals("8 saws, one less from screen 23 on", 8, vista.sierrasDisponibles);
	}

	@Test
	public void laEspiralEmpiezaSuGiroDondeAcabaSuTramoRecto() {
		Espiral espiral = new Espiral(50, 75, 50, 75);
		espiral.asignarMovAdicionalElipticoAlternativo(40);
		// Moving the creation time back 1000 ms makes the first mover call see the slide as
		// finished.
		atrasar(espiral, "timeCreacion", 1000);
		espiral.mover(0, 0); // the slide is over
		espiral.mover(0, 1999);
		float x = espiral.mX, y = espiral.mY;
		// Positions from mover(0, 1999) and mover(0, 2) are expected within 0.5 of each other on
		// both axes.
		espiral.mover(0, 2);
		assertEquals(x, espiral.mX, 0.5);
		assertEquals(y, espiral.mY, 0.5);
	}
}
