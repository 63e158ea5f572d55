/*
 * Pauses and resumes the activity through its controller while screen 21 is played. The ambient
 * track and the physics pause flag must follow. On resume timerSierra and timerSierraAnt must come
 * back to now, the snow must turn white again and every texture must load again.
 */
package pelvetro.objects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;

import pelvetro.frozendeath.FrozenDeathPhysics;
import pelvetro.frozendeath.JuegoBase;

/** Job 10: the activity paused and resumed. */
public class PausaTest extends JuegoBase {
	@Test
	public void pausaLosSonidosYAlVolverReiniciaTiemposNieveYTexturas() {
		// Giving every media source a 1000 ms length lets Robolectric's players prepare and report
		// that they play.
		ShadowMediaPlayer.setMediaInfoProvider(fuente -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		arrancar(20);
		jugar(21);
		vista.mNieve.todosARojo();
		control.pause();
		assertFalse(vista.mSonidos.sonidoAmbiente.isPlaying());
		assertTrue("the physics stops", vista.obtenerPausado());

		// Moving timerSierra 5 s back shows that resume sets it to the current time instead of
		// keeping the old value.
		FrozenDeathPhysics.timerSierra -= 5000;
		control.resume();
		assertTrue(vista.mSonidos.sonidoAmbiente.isPlaying());
		assertFalse("and goes on", vista.obtenerPausado());
		assertTrue(System.currentTimeMillis() - FrozenDeathPhysics.timerSierra < 1000);
		assertEquals(FrozenDeathPhysics.timerSierra, FrozenDeathPhysics.timerSierraAnt, 0);
		for (Nieve.CopoNieve copo : vista.mNieve.copos)
			assertEquals("the snow starts again white", 0, copo.color);

		int texturas = gpu.ultimaTextura;
		vista.mRenderer.onSurfaceChanged(gpu.gl, 480, 800);
		assertEquals("every texture loaded again", texturas + 37, gpu.ultimaTextura);
		frame();
		assertEquals("and the screen's background", texturas + 38, gpu.ultimaTextura);
	}
}
