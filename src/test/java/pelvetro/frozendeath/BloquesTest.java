/*
 * Drives the block set of screen 21 directly: after starting with 20 screens passed, each test
 * empties the set, adds its own blocks and sends the saw once into the bottom edge of the block at
 * (40,100)-(60,110). Blocks are read back by slot in the order they were added, through their hit
 * counters and removal flags, and the explosion through the effect number.
 */
package pelvetro.frozendeath;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import pelvetro.objects.BloqueArcanoidFD;
import pelvetro.objects.BloquesArcanoid;

/** Job 6's blocks: red ones break after 1 to 3 hits, steel holds, green heals, yellow explodes. */
public class BloquesTest extends JuegoBase {
	private BloquesArcanoid bloques;

	/** The saw goes up into the bottom edge of the block at (40,100)-(60,110). */
	private boolean golpear() {
		// Previous position 10 below and current position 5 below the edge at y 100, heading pi/2
		// (up): each call repeats the same hit and undoes the bounce of the previous one.
		vista.mSierra.mXAnt = 50; vista.mSierra.mYAnt = 90; vista.mSierra.mX = 50; vista.mSierra.mY = 95;
		vista.mSierra.mAng = (float) Math.PI / 2;
		return bloques.comprobarColisiones(vista.mSierra);
	}

	private void empezar() {
		arrancar(20);
		jugar(21);
		bloques = vista.mBloquesArcanoid;
		// Emptying the set removes the screen's own blocks, so slot 0 is always the block a test
		// adds first.
		bloques.ponerTodosaNull();
	}

	@Test
	public void losRojosSeRompenTrasSusGolpesYElAceroAguanta() {
		empezar();
		int[] modelos = { BloqueArcanoidFD.MODELO_ROJO_BASICO, BloqueArcanoidFD.MODELO_ROJO_REJILLA, BloqueArcanoidFD.MODELO_ROJO_CIRCULOS };
		// golpes is both the number of hits and the index into modelos: basic breaks on the first
		// hit, grid on the second, circles on the third.
		for (int golpes = 1; golpes <= 3; golpes++) {
			bloques.ponerTodosaNull();
			bloques.anyadirBloque(modelos[golpes - 1], 40, 100, 20, 10);
			for (int i = 1; i < golpes; i++)
				assertTrue(golpear());
			assertFalse(bloques.vector[0].isEliminado());
			assertTrue(golpear());
			assertTrue("the saw bounces down", Math.sin(vista.mSierra.mAng) < 0);
			assertTrue(bloques.vector[0].isEliminado());
			assertFalse("a broken block is not hit", golpear());
		}
		bloques.ponerTodosaNull();
		bloques.anyadirBloque(BloqueArcanoidFD.MODELO_ACERO, 40, 100, 20, 10);
		// Ten hits on steel all register and none removes it.
		for (int i = 0; i < 10; i++)
			assertTrue(golpear());
		assertFalse(bloques.vector[0].isEliminado());
	}

	@Test
	public void elVerdeCuraLosQueNoTocaLaSierra() {
		empezar();
		bloques.anyadirBloque(BloqueArcanoidFD.MODELO_VERDE, 40, 100, 20, 10);
		bloques.anyadirBloque(BloqueArcanoidFD.MODELO_ROJO_REJILLA, 0, 130, 20, 10);
		bloques.anyadirBloque(BloqueArcanoidFD.MODELO_ROJO_REJILLA, 55, 85, 10, 5); // its corner touches the saw
		// Both grid blocks start with one hit taken, so a heal shows as a drop back to 0.
		bloques.vector[1].numGolpesRecibidos = 1;
		bloques.vector[2].numGolpesRecibidos = 1;
		assertTrue(golpear());
		assertEquals("healed", 0, bloques.vector[1].numGolpesRecibidos);
		assertEquals("touching the saw: not healed", 1, bloques.vector[2].numGolpesRecibidos);
	}

	@Test
	public void elAmarilloDanaATodosLosDebilesConUnaExplosion() {
		empezar();
		bloques.anyadirBloque(BloqueArcanoidFD.MODELO_AMARILLO, 40, 100, 20, 10);
		// The basic and circles reds and the steel block sit away from the yellow one; after its
		// explosion each red carries one hit and steel none.
		bloques.anyadirBloque(BloqueArcanoidFD.MODELO_ROJO_BASICO, 0, 130, 20, 10);
		bloques.anyadirBloque(BloqueArcanoidFD.MODELO_ROJO_CIRCULOS, 20, 130, 20, 10);
		bloques.anyadirBloque(BloqueArcanoidFD.MODELO_ACERO, 60, 130, 20, 10);
		assertTrue(golpear());
		assertEquals("broken", 1, bloques.vector[1].numGolpesRecibidos);
		assertEquals(1, bloques.vector[2].numGolpesRecibidos);
		assertEquals(0, bloques.vector[3].numGolpesRecibidos);
		assertEquals("only the saw's hit", 1, bloques.vector[0].numGolpesRecibidos);
		assertEquals("radioactive effect", 5, leer(vista.mEfectoSeven, "numEfecto"));
	}
}
