/*
 * Sets the music stream's volume directly, then sends volume keys, checking when the game's sound
 * flag flips and that the flag is stored in snd.
 */
package pelvetro.frozendeath;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.media.AudioManager;
import android.view.KeyEvent;

import org.junit.Test;

/** Job 9: the volume keys switch the game's sound at the lowest volumes. */
public class VolumenTest extends JuegoBase {
	@Test
	public void bajarAlMinimoApagaYSubirDesde2EnciendeElSonido() {
		arrancar(0);
		AudioManager audio = (AudioManager) actividad.getSystemService(Context.AUDIO_SERVICE);
		// Flags 0 show no volume UI for the change.
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0);
		tecla(KeyEvent.KEYCODE_VOLUME_DOWN);
		assertTrue("volume 3 is not low enough", vista.mSonidos.getSonidoOn());

		// Down at volume 1 turns sound off and writes 0; up does nothing at 1 and turns sound on
		// at 2, writing 1.
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 1, 0);
		tecla(KeyEvent.KEYCODE_VOLUME_DOWN);
		assertFalse(vista.mSonidos.getSonidoOn());
		assertEquals(0, Recursos.leerFicheroUnEntero("snd"));

		tecla(KeyEvent.KEYCODE_VOLUME_UP);
		assertFalse("volume 1 is not 2", vista.mSonidos.getSonidoOn());
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 2, 0);
		tecla(KeyEvent.KEYCODE_VOLUME_UP);
		assertTrue(vista.mSonidos.getSonidoOn());
		assertEquals(1, Recursos.leerFicheroUnEntero("snd"));
	}
}
