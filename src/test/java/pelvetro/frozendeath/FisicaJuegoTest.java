/*
 * Calls the game's physics checks one at a time on screen 21, setting the saw's and player's
 * previous and current positions by hand so each check sees one chosen move. The wall check is
 * expected to return false for a side wall or the top and true for a goal through the bottom; the
 * player and mask checks are judged by the headings, speeds, mask life and play substate they
 * leave behind.
 */
package pelvetro.frozendeath;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import pelvetro.objects.Sierra;

/** The rules that jobs 4 and 5 rest on: walls, goals, the player's hit and the mask's cuts. */
public class FisicaJuegoTest extends JuegoBase {
	@Test
	public void laSierraRebotaEnLasParedesYSoloElFondoEsGol() {
		arrancar(20);
		jugar(21);
		Sierra sierra = vista.mSierra;
		// From (90,70) to (95,72) at angle 0.38 the saw's right edge passes x 100; the reflection
		// turns cos negative and keeps speed 100.
		sierra.mXAnt = 90; sierra.mYAnt = 70; sierra.mX = 95; sierra.mY = 72; sierra.mAng = 0.38f; sierra.mV = 100;
		assertFalse(vista.fisicas.comprobarColisionesLimitesSierra(sierra));
		assertTrue("reflected off the right wall", Math.cos(sierra.mAng) < 0);
		assertTrue(sierra.mX + sierra.getRadio() <= 100);
		assertEquals(100, sierra.mV, 0);

		// Straight up from y 140 to 146 towards the top at y 150.
		sierra.mXAnt = 50; sierra.mYAnt = 140; sierra.mX = 50; sierra.mY = 146; sierra.mAng = (float) Math.PI / 2;
		assertFalse(vista.fisicas.comprobarColisionesLimitesSierra(sierra));
		assertTrue("reflected off the top", Math.sin(sierra.mAng) < 0);
		assertTrue(sierra.mY + sierra.getRadio() <= 150);

		// Straight down from y 1 to -7, through the bottom: a goal.
		sierra.mXAnt = 50; sierra.mYAnt = 1; sierra.mX = 50; sierra.mY = -7; sierra.mAng = -(float) Math.PI / 2;
		assertTrue("gone through the bottom", vista.fisicas.comprobarColisionesLimitesSierra(sierra));
	}

	@Test
	public void elGolpeDelJugadorDejaLaSierraEntreSusVelocidadesYMueveLaMascara() {
		arrancar(20);
		jugar(21); // saw speeds after the player's hit: 95 to 190
		// Speeds 1 and 1000 lie below and above 95..190, and both are expected to end inside that
		// range.
		for (float velocidad : new float[] { 1, 1000 }) {
			// The saw comes down from y 40 to 25 while the player rises from 10 to 12 at the same
			// x.
			vista.mSierra.mXAnt = 50; vista.mSierra.mYAnt = 40; vista.mSierra.mX = 50; vista.mSierra.mY = 25;
			vista.mSierra.mAng = -(float) Math.PI / 2; vista.mSierra.mV = velocidad;
			vista.mJugador.mXAnt = 50; vista.mJugador.mYAnt = 10; vista.mJugador.mX = 50; vista.mJugador.mY = 12;
			// Reset on each pass so both passes start from the same player and timer state.
			vista.mJugador.mUltimaColision = 0;
			FrozenDeathPhysics.actualizarTimersSierra();
			assertTrue(vista.fisicas.comprobarColisionPlayerSierra(vista.mSierra, vista.mJugador));
			assertTrue(vista.mSierra.mV >= 95 && vista.mSierra.mV <= 190);
			assertTrue("sent back up", Math.sin(vista.mSierra.mAng) > 0);
			assertTrue("the mask gets a new target", vista.mMascara.mIATime_Duracion > 0);
			assertTrue(vista.mMascara.mV >= 45 && vista.mMascara.mV <= 135);
		}
	}

	@Test
	public void unContactoCortaLaMascaraUnaVezYACeroMuere() {
		arrancar(20);
		jugar(21);
		vista.mSierra.mX = vista.mMascara.mX;
		vista.mSierra.mY = vista.mMascara.mY - 10;
		assertTrue(vista.fisicas.comprobarColisionSierraMascara(vista.mSierra, vista.mMascara));
		// The same contact a second time within the cut interval: life drops by 8 only once, from
		// 100 to 92.
		vista.mSierra.mX = vista.mMascara.mX;
		vista.mSierra.mY = vista.mMascara.mY - 10;
		assertTrue(vista.fisicas.comprobarColisionSierraMascara(vista.mSierra, vista.mMascara));
		assertEquals("one cut for one contact", 100 - 8, vista.mMascara.getVidaMascara(), 0.01);
		assertEquals("the saw looks worn", 1, vista.mSierra.getEstado());

		vista.mMascara.vidaMascara = 8;
		// Moving the last cut 201 ms back lets this contact cut again: 8 minus 8 leaves 0, the
		// mask stops and play enters the killing substate.
		atrasar(vista.mMascara, "timeUltimoCorte", 201);
		vista.fisicas.comprobarColisionSierraMascara(vista.mSierra, vista.mMascara);
		assertEquals(0, vista.mMascara.getVidaMascara(), 0);
		assertEquals(GLSurfaceViewJuego.SUBESTADO_JUGANDO_MATANDO_MASCARA, vista.subestado_jugando);
		assertEquals(0, vista.mMascara.mV, 0);
	}
}
