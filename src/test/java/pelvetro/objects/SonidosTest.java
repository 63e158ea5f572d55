/*
 * Follows the MediaPlayer fields of Sonidos through the selector, a screen's transition, its comic
 * and play, checking which raw resource each player was built from and whether it plays. Each
 * change of ambient track puts a new player in place and stops the old one. With snd at 0 nothing
 * plays until the pause menu turns sound on.
 */
package pelvetro.objects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.view.KeyEvent;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import pelvetro.frozendeath.GLSurfaceViewJuego;
import pelvetro.frozendeath.JuegoBase;
import pelvetro.frozendeath.R;
import pelvetro.frozendeath.Recursos;

/** Job 11: the ambient track of the selector and of each screen, and the effects. */
public class SonidosTest extends JuegoBase {
	@Before
	public void sonidosQueSePuedenReproducir() {
		ShadowMediaPlayer.setMediaInfoProvider(fuente -> new ShadowMediaPlayer.MediaInfo(1000, 0));
	}

	/**
	 * Passes only if the player was created from the given raw resource and is playing at the
	 * moment of the check.
	 */
	private static void suena(int pista, MediaPlayer reproductor) {
		assertEquals(pista, shadowOf(reproductor).getSourceResId());
		assertTrue(reproductor.isPlaying());
	}

	@Test
	public void elSelectorYLaPantallaTienenSuAmbienteYLosEfectosSuenan() {
		arrancar(20);
		Sonidos sonidos = vista.mSonidos;
		MediaPlayer ambienteSelector = sonidos.sonidoAmbiente;
		suena(R.raw.ambienteintro, ambienteSelector);

		tocar(21.6f, 89.8f); // disc 4, screen 7
		// 900 ms into the transition the gong already plays; after 1200 ms more, 2100 in all, the
		// next frame leaves the selector for the comic.
		atrasar(vista.mSelectorNiveles, "timeInicioTransicionJugar", 900);
		frame();
		suena(R.raw.gong, sonidos.sonidoGong);

		atrasar(vista.mSelectorNiveles, "timeInicioTransicionJugar", 1200);
		frame();
		assertFalse("the selector's track stops", ambienteSelector.isPlaying());
		tocar(50, 75); // the comic's only sheet
		assertEquals(GLSurfaceViewJuego.ESTADO_JUGANDO, vista.estado);
		suena(R.raw.ambiente1, sonidos.sonidoAmbiente); // screens 1, 4, 7... share track 1

		// Putting the saw 10 units above the mask's position makes the collision check register a
		// hit, which plays the first scream.
		vista.mSierra.mX = vista.mMascara.mX;
		vista.mSierra.mY = vista.mMascara.mY - 10;
		vista.fisicas.comprobarColisionSierraMascara(vista.mSierra, vista.mMascara);
		suena(R.raw.grito1, sonidos.sonidoGritoMascara1);
	}

	@Test
	public void conElSonidoApagadoNadaSuenaHastaEncenderlo() {
		// Recursos needs a context before snd can be written ahead of the start.
		Recursos.setContext(RuntimeEnvironment.getApplication());
		Recursos.escribirFicheroUnEntero("snd", 0);
		arrancar(20);
		Sonidos sonidos = vista.mSonidos;
		assertFalse(sonidos.sonidoAmbiente.isPlaying());
		sonidos.playGong();
		sonidos.playExplosion();
		assertFalse(sonidos.sonidoGong.isPlaying());
		assertFalse(sonidos.sonidoExplosion.isPlaying());

		tecla(KeyEvent.KEYCODE_MENU);
		tocar(16, 112); // sound on
		tocar(52, 98); // continue
		suena(R.raw.ambienteintro, sonidos.sonidoAmbiente);
	}

	@Test
	public void cambiarDePantallaCambiaDePista() {
		arrancar(20);
		MediaPlayer anterior = vista.mSonidos.sonidoAmbiente;
		// Screen n uses track ((n-1) mod 3)+1, so screen 21 gives 20 mod 3 = 2, track 3, and
		// screen 20 gives track 2.
		jugar(21);
		suena(R.raw.ambiente3, vista.mSonidos.sonidoAmbiente);
		assertNotSame(anterior, vista.mSonidos.sonidoAmbiente);
		assertFalse(anterior.isPlaying());
		jugar(20);
		suena(R.raw.ambiente2, vista.mSonidos.sonidoAmbiente);
		anterior = vista.mSonidos.sonidoAmbiente;
		vista.mSonidos.playAmbiente(Sonidos.AMBIENTE_4); // has no track: the last one just stops
		assertFalse(anterior.isPlaying());
	}
}
