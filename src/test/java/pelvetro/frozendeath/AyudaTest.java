/*
 * Checks the help image of a new player: with no saved progress, screen 1 opens with the options
 * visible and play paused, one tap closes both, and neither a second start of screen 1 nor a
 * player with progress nor screen 2 shows it.
 */
package pelvetro.frozendeath;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Job 8: the help image on the first screen of a new player. */
public class AyudaTest extends JuegoBase {
	@Test
	public void seMuestraUnaVezEnLaPrimeraPantallaYCualquierToqueLaCierra() {
		arrancar(0);
		jugar(1);
		assertTrue(vista.obtenerVisibilidadOpciones());
		assertTrue(vista.obtenerPausado());
		frame();
		tocar(70, 140);
		assertFalse(vista.obtenerVisibilidadOpciones());
		assertFalse(vista.obtenerPausado());

		jugar(1);
		assertFalse("only once", vista.obtenerVisibilidadOpciones());
	}

	@Test
	public void noSeMuestraConProgresoNiEnOtraPantalla() {
		arrancar(1);
		jugar(1);
		assertFalse(vista.obtenerVisibilidadOpciones());
		jugar(2);
		assertFalse(vista.obtenerVisibilidadOpciones());
	}
}
