/*
 * Exercises the ball physics as a caller would: balls with a no-op Render go through one timed
 * step of BallsPhysics.calcularFisicas, and a Linea and a BloqueArcanoid are asked directly about
 * collisions. The step helper writes the static time0/time1 pair before each call, so each test
 * picks the length of the step instead of waiting on a clock. Results are checked as positions, as
 * headings by the sign of cos or sin, and as speeds.
 */
package pelvetro.ballphysics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Test;

/** Job 12: the ball physics as a caller uses it. */
public class BallsPhysicsTest {
	/**
	 * The third constructor argument is read back through getRadio; the tests expect two balls
	 * that have just bounced apart to be about 10 apart, and a ball at x 5 to touch the left edge.
	 */
	private static Ball bola(float x, float y, float ang, float v) {
		Ball bola = new Ball(x, y, 5, 150, 0.2f) {
			@Override
			public void Render(GL10 gl) {
			}
		};
		// mAng is in radians: pi/2 moves a ball towards +y and 0 towards +x, as libre and rapida
		// show.
		bola.mAng = ang;
		bola.mV = v;
		return bola;
	}

	/** One step of the given milliseconds for the balls. */
	private static void paso(long ms, Ball... bolas) {
		BallsPhysics fisica = new BallsPhysics();
		// time0 and time1 are static, so every BallsPhysics instance reads them; setting them to 0
		// and ms makes this call a step of exactly ms.
		BallsPhysics.time0 = 0;
		BallsPhysics.time1 = ms;
		fisica.calcularFisicas(bolas, bolas.length);
	}

	@Test
	public void lasBolasSeMuevenRebotanEnLaBandaYChocanEntreSi() {
		float pi = (float) Math.PI;
		// At speed 100 a 100 ms step covers 10 units: libre goes from y 120 to 130, and banda
		// would go from x 90 to 100, so its edge (radius 5) ends past 100.
		Ball libre = bola(20, 120, pi / 2, 100), banda = bola(90, 30, 0, 100);
		// a and b start 12 apart and head towards each other, 10 each, so they overlap during the
		// step.
		Ball a = bola(40, 75, 0, 100), b = bola(52, 75, pi, 100);
		Ball rapida = bola(94, 60, 0, 100); // its step ends past the edge, at 104
		// All five balls share one 100 ms step.
		paso(100, libre, banda, a, b, rapida);

		assertEquals(20, libre.mX, 0.001);
		assertEquals(130, libre.mY, 0.001);
		assertTrue("off the right cushion", Math.cos(banda.mAng) < 0);
		assertTrue(banda.mX + banda.getRadio() < 100);
		// The cushion bounce inside the step is expected to leave banda at speed 100.
		assertEquals(100, banda.mV, 0.001);
		assertTrue("a goes back left", Math.cos(a.mAng) < 0);
		assertTrue("b goes back right", Math.cos(b.mAng) > 0);
		assertEquals(100, a.mV, 0.5);
		// Centres at least 9.5 apart means the pair ends no more than 0.5 inside each other.
		assertTrue(b.mX - a.mX >= 10 - 0.5f);
		assertTrue("off the right cushion too", Math.cos(rapida.mAng) < 0);
		assertTrue(rapida.mX + rapida.getRadio() < 100);
		// Called on its own, the cushion rule maps 100 to 95.
		assertEquals("95 percent after a cushion", 95, new BallsPhysics().modificarVChoqueBanda(banda, 100), 0.001);
	}

	@Test(timeout = 5000)
	public void unaBolaQuietaContraLaBandaSeQuedaDentro() {
		// Speed 0 and already touching the edge; the timeout fails the test instead of hanging if
		// the step does not return.
		Ball bola = bola(5, 75, 0, 0);
		paso(50, bola);
		assertTrue(bola.mX - bola.getRadio() > 0);
	}

	@Test
	public void unPasoDemasiadoLargoNoSeSimula() {
		Ball bola = bola(50, 75, 0, 100);
		// 250 ms is expected to be rejected whole: the ball stays exactly at x 50 instead of
		// moving 25.
		paso(250, bola);
		assertEquals(50, bola.mX, 0);
	}

	@Test
	public void laLineaDevuelveLaBolaPorDondeVino() {
		// Previous position (50,90) and current (50,98) give a move upwards that crosses y 100 at
		// x 50.
		Ball bola = bola(50, 98, (float) Math.PI / 2, 100);
		bola.mXAnt = 50;
		bola.mYAnt = 90;
		assertTrue(new Linea(40, 100, 20).comprobarColisiones(bola));
		assertTrue(Math.sin(bola.mAng) < 0);
		assertTrue(bola.mY < 100 - bola.getRadio());

		// The same move at x 80 is expected to miss the same line.
		Ball lejos = bola(80, 98, (float) Math.PI / 2, 100);
		lejos.mXAnt = 80;
		lejos.mYAnt = 90;
		assertFalse(new Linea(40, 100, 20).comprobarColisiones(lejos));
	}

	@Test
	public void elBloqueCuentaSusGolpesYTocaPorCualquierEsquina() {
		BloqueArcanoid bloque = new BloqueArcanoid(40, 100, 20, 10) {
			@Override
			public void Render(GL10 gl) {
			}
		};
		// Two hits are needed to remove this block.
		bloque.numGolpesParaEliminar = 2;
		for (int golpe = 1; golpe <= 2; golpe++) {
			assertFalse(bloque.isEliminado());
			// A fresh ball each time, so both hits come from the same approach from below.
			Ball bola = bola(50, 95, (float) Math.PI / 2, 100);
			bola.mXAnt = 50;
			bola.mYAnt = 90;
			assertTrue(bloque.comprobarColisiones(bola));
		}
		assertTrue(bloque.isEliminado());

		Ball cerca = bola(36, 96, 0, 100); // passes by the lower-left corner, touching nothing
		cerca.mXAnt = 37;
		cerca.mYAnt = 97;
		// Moving from (37,97) to (36,96) in small steps, the ball is expected to end where its
		// move ends.
		assertFalse(bloque.comprobarColisionesPocoapoco(cerca));
		assertEquals("left where its move ends", 36, cerca.mX, 0.001);
		assertEquals(96, cerca.mY, 0.001);

		float[][] esquinas = { { 40, 100 }, { 60, 100 }, { 40, 110 }, { 60, 110 } };
		for (float[] esquina : esquinas) {
			// Each offset points away from the block: 3 on each axis puts the centre about 4.24
			// from the corner, inside radius 5, while 6 on each axis puts it about 8.49 away,
			// outside.
			float dx = esquina[0] == 40 ? -3 : 3, dy = esquina[1] == 100 ? -3 : 3;
			assertTrue(bloque.isEnContacto(new Position(esquina[0] + dx, esquina[1] + dy), 5));
			assertFalse(bloque.isEnContacto(new Position(esquina[0] + 2 * dx, esquina[1] + 2 * dy), 5));
		}
	}
}
