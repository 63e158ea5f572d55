package pelvetro.frozendeath;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import pelvetro.objects.AgujerosNegros;

/** Job 6's black holes: the saw goes in one and out of the other, unless the player covers it. */
public class AgujerosNegrosTest extends JuegoBase {
	private AgujerosNegros agujeros;

	/** The saw falls into the middle of hole 1, at (10,115), heading straight down. */
	private boolean entrar() {
		// Only position and speed are set; the exit point and the returned speed are checked
		// against these.
		vista.mSierra.mX = 10;
		vista.mSierra.mY = 116;
		vista.mSierra.mV = 80;
		return agujeros.detectarColisiones();
	}

	@Test
	public void laSierraSaleHaciaAbajoPorElOtroAgujero() {
		arrancar(0);
		jugar(1); // holes at (10,115) and (90,137)
		agujeros = vista.mAgujerosNegros;
		assertTrue(entrar());
		assertEquals(90, vista.mSierra.mX, 0);
		assertEquals(137, vista.mSierra.mY, 0);
		assertEquals("the speed it came in with", 80, vista.mSierra.mV, 0);
		assertEquals("still heading down", 3 * Math.PI / 2, vista.mSierra.mAng, 0.01);
		assertEquals(AgujerosNegros.ESTADO_SALIENDO, agujeros.estado);

		// y 60 is well away from both holes, at y 115 and 137, so the state goes back to waiting.
		vista.mSierra.mY = 60;
		agujeros.detectarColisiones();
		assertEquals("waits again once clear of both", AgujerosNegros.ESTADO_ESPERANDO_ENTRADA, agujeros.estado);
	}

	@Test
	public void elJugadorQueTapaLaSalidaBloqueaElPaso() {
		arrancar(0);
		jugar(1);
		agujeros = vista.mAgujerosNegros;
		// The player stands next to the exit hole at (90,137). detectarColisiones then returns
		// false, and the saw stays at hole 1 with speed 80.
		vista.mJugador.mX = 85;
		vista.mJugador.mY = 130;
		assertFalse(entrar());
		assertEquals(10, vista.mSierra.mX, 0);
		assertEquals("its own speed back", 80, vista.mSierra.mV, 0);
	}
}
