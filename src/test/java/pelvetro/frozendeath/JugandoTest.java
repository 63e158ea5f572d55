/*
 * Plays screens 21 and 22 through frames and touches: the level intro lasts until its timestamp is
 * moved back 3001 ms, touches place the player in the lower field, the saw put against the mask
 * cuts it and is shot away, and the killing substate's 2 s timer then picks the next screen or
 * selector and saves progress.
 */
package pelvetro.frozendeath;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import org.junit.Test;

import pelvetro.objects.SelectorNivel;

/** Job 4: playing a screen, from the level indicator to the mask's death. */
public class JugandoTest extends JuegoBase {
	@Test
	public void elJugadorDevuelveLaSierraQueCortaLaMascaraHastaMatarla() {
		arrancar(20);
		// Set by hand instead of through jugar, so the intro substate can be seen before its timer
		// is moved.
		vista.numPantalla = 21;
		vista.setEstado(GLSurfaceViewJuego.ESTADO_JUGANDO);
		frame();
		assertEquals(GLSurfaceViewJuego.SUBESTADO_JUGANDO_INTRO_LEVEL, vista.subestado_jugando);
		vista.timeSubestadoIntroLevel -= 3001;
		frame();
		assertEquals(GLSurfaceViewJuego.SUBESTADO_JUGANDO_ACCION, vista.subestado_jugando);

		// A touch at (30,20) puts the player at x 30 and y 33.5, that is 20 plus 8.5 plus 5.
		tocar(MotionEvent.ACTION_DOWN, 30, 20);
		assertEquals(30, vista.mJugador.mX, 0.01);
		assertEquals("the ball stays in the lower field", 20 + 8.5f + 5, vista.mJugador.mY, 0.01);

		// The saw reaches the mask: a cut, and the mask shoots it at the gap away from the player.
		vista.mSierra.mX = vista.mMascara.mX;
		vista.mSierra.mY = vista.mMascara.mY - 10;
		// Speed 0 so the next frame is the contact itself.
		vista.mSierra.mV = 0;
		frame();
		assertEquals(100 - vista.decrementoVidaMascara, vista.mMascara.getVidaMascara(), 0.01);
		assertTrue(vista.mSierra.mV >= 110 && vista.mSierra.mV <= 170);
		assertTrue("towards the right wall", Math.cos(vista.mSierra.mAng) > 0);

		// Life 5 is below one cut, so this contact kills the mask; moving the last cut 201 ms back
		// lets it cut again.
		vista.mMascara.vidaMascara = 5;
		atrasar(vista.mMascara, "timeUltimoCorte", 201);
		vista.mSierra.mX = vista.mMascara.mX;
		vista.mSierra.mY = vista.mMascara.mY - 10;
		vista.mSierra.mV = 0;
		frame();
		assertEquals(GLSurfaceViewJuego.SUBESTADO_JUGANDO_MATANDO_MASCARA, vista.subestado_jugando);
		// One frame into the killing substate the screen number has not changed yet.
		frame();
		assertEquals(21, vista.numPantalla);

		vista.timeSubestadoMatandoMascara -= 2001;
		frame();
		assertEquals("progress saved", 21, SelectorNivel.leerFicheroLVL());
		assertEquals("screen 22 follows on the same disc", 22, vista.numPantalla);
		assertEquals(GLSurfaceViewJuego.SUBESTADO_JUGANDO_INTRO_LEVEL, vista.subestado_jugando);
	}

	@Test
	public void trasLaSegundaPantallaDeUnDiscoVuelveAlSelectorEnElSiguiente() {
		// Screen 22 was already passed, so killing its mask leaves progress at 22 and sends the
		// auto selector to screen 23.
		arrancar(22);
		jugar(22);
		vista.setSubEstado(GLSurfaceViewJuego.SUBESTADO_JUGANDO_MATANDO_MASCARA);
		vista.timeSubestadoMatandoMascara -= 2001;
		frame();
		assertEquals(GLSurfaceViewJuego.ESTADO_SELECTOR_NIVELES_AUTO, vista.estado);
		assertEquals("replaying keeps the progress", 22, SelectorNivel.leerFicheroLVL());
		assertEquals("the selector has chosen the next disc", 23, vista.numPantalla);
	}

	@Test
	public void elToqueNoPasaDeLaSierraNiDeLosBordesYNoApuntaPorEncimaDe90() {
		arrancar(20);
		jugar(21);
		vista.mSierra.mX = 50;
		vista.mSierra.mY = 40;
		tocar(MotionEvent.ACTION_DOWN, 50, 20); // the player at (50,10) goes up towards the saw
		// Pulled towards the saw at (50,40), the player stops below y 24.5, that is 40 minus 7
		// minus 8.5.
		assertTrue(vista.mJugador.mY < 40 - 7 - 8.5f + 0.01f);

		// x 120 is past the field, so the player is held at 91.5.
		tocar(MotionEvent.ACTION_MOVE, 120, 20);
		assertEquals(100 - 8.5f, vista.mJugador.mX, 0.01);
		float x = vista.mJugador.mX, y = vista.mJugador.mY;
		// A touch high in the field at (20,95) neither moves the player nor pauses.
		tocar(MotionEvent.ACTION_DOWN, 20, 95);
		assertEquals(x, vista.mJugador.mX, 0);
		assertEquals(y, vista.mJugador.mY, 0);
		assertFalse(vista.obtenerPausado());
	}
}
